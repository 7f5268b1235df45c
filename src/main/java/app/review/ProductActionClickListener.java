/*
 * Handles the taps on a product detail screen, with the constructor's kind choosing the action.
 * Kind 0 edits an own product or toggles a like on someone else's, 1 opens the seller's profile,
 * and 2 asks the server for a chat room about the product. Any other value flips the product
 * between on sale and reserved. The network actions build a URL from ApiConfig, post a JSON body
 * through the shared ApiRequestQueue, and hand results to listeners such as MarketCallback and
 * ViewHideAction. Every branch reads the product from the fragment through requireProduct, so the
 * product must be set before any tap arrives.
 */
package app.review;

import app.util.BitmapDescriptors;

import kotlin.jvm.internal.Ref;
import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;
import app.parcel.DimensionUtils;

import api.ApiEndpoint;

import app.adapter.ActionCallback;
import app.adapter.ToggleAction;
import app.clicks.UserProfileFragment;
import app.core.LikeResponseListener;
import app.map.ProductEditFragment;
import app.profile2.ProfessionalProfileFragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.Toast;

import com.brivovik.dat.main.MainActivity;
import com.brivovik.dat.models.market.Product;
import com.brivovik.dat.models.user.AnyUser;

import javax.crypto.KeyGenerator;

import org.json.JSONException;
import org.json.JSONObject;

import config.ApiConfig;

import app.network.ApiErrorListener;
import app.network.ApiRequest;
import app.network.ApiRequestQueue;

public final class ProductActionClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; the same class serves several buttons, one per value.
     */
    public final int kind;
    public final ProductDetailFragment fragment;

    public ProductActionClickListener(ProductDetailFragment productDetailFragment, int i) {
        this.kind = i;
        this.fragment = productDetailFragment;
    }

    @Override
    public final void onClick(View view) {
        // Everything runs inside one try so that checked exceptions, such as
        // NoSuchAlgorithmException from KeyGenerator.getInstance, can escape a method that
        // declares none.
        try {
            ProductDetailFragment fragment = this.fragment;
            switch (this.kind) {
                case 0: {
                    // Owners get the edit screen; for anyone else the same button acts as a like
                    // toggle.
                    if (requireProduct().isOwnProduct()) {
                        androidx.fragment.app.FragmentActivity host = fragment.getActivity();
                        MainActivity mainActivity = host instanceof MainActivity ? (MainActivity) host : null;
                        if (mainActivity != null) {
                            Product product = requireProduct();
                            androidx.fragment.app.Fragment editFragment = new ProductEditFragment();
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("INTENT_PRODUCT", product);
                            editFragment.setArguments(bundle);
                            int defaultFlags = MainActivity.DEFAULT_FLAGS;
                            mainActivity.replaceCurrentFragment(editFragment, null);
                        }
                    } else {
                        // The count and flag change locally before any request is sent, so the
                        // screen updates at once. For example, a product at 4 likes that is not
                        // liked becomes 5 likes and liked, and the request then carries like=true.
                        if (requireProduct().getLiked()) {
                            Product product = requireProduct();
                            product.setLikeCount(product.getLikeCount() - 1);
                            requireProduct().setLiked(false);
                        } else {
                            Product product = requireProduct();
                            product.setLikeCount(product.getLikeCount() + 1);
                            requireProduct().setLiked(true);
                        }
                        // Views are refreshed from the already toggled product, so they show the
                        // new state before the server answers.
                        fragment.updateLikeViews();
                        // Captured once, so the request body, the response listener and the error
                        // action all see the same new value.
                        boolean liked = requireProduct().getLiked();
                        Context context = fragment.getContext();
                        if (context != null) {
                            // The ref is handed to the error callback now and filled only after
                            // the request is queued, because the request object does not exist yet
                            // when the callback is built.
                            Ref.ObjectRef requestRef = new Ref.ObjectRef();
                            long productId = requireProduct().getId();
                            LikeResponseListener responseListener = new LikeResponseListener(context, liked);
                            ToggleAction errorAction = new ToggleAction(fragment, liked, 1);
                            ActionCallback actionCallback = new ActionCallback(context, requestRef, 16);
                            ApiEndpoint endpoint = ApiEndpoint.SET_LIKE_PRODUCT;
                            Uri.Builder builder = DimensionUtils.newUriBuilder(endpoint, "e");
                            // Scheme, authority and base path segments come from ApiConfig, and
                            // the segments are appended in array order; DimensionUtils.buildUrl
                            // then finishes the URL with the api, v1 and endpoint parts.
                            builder.scheme(ApiConfig.scheme).encodedAuthority(ApiConfig.authority);
                            String[] pathSegments = ApiConfig.pathSegments;
                            for (String segment : pathSegments) {
                                builder.appendPath(segment);
                            }
                            String url = DimensionUtils.buildUrl(builder, "api", "v1", endpoint, "toString(...)");
                            JSONObject body = new JSONObject();
                            try {
                                // The id is sent as a string, not a number. A JSONException here
                                // is only printed, and the request is still sent.
                                body.put("product_id", String.valueOf(productId));
                                body.put("like", liked);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            ApiRequest request = new ApiRequest(context, 1, true, url, body, responseListener,
                                    new ApiErrorListener(context, BitmapDescriptors.getEndpointName(endpoint), errorAction, actionCallback));
                            ((ApiRequestQueue) ApiRequestQueue.Companion.getInstance(context)).add(request);
                            requestRef.element = request;
                        }
                        Context toastContext = fragment.getContext();
                        // The message follows the local liked flag and is shown straight away,
                        // before any server answer; the flag picks one of two string resources,
                        // and a length of 0 is Toast.LENGTH_SHORT.
                        Toast.makeText(toastContext, fragment.getString(requireProduct().getLiked() ? 2131886584 : 2131886587), 0).show();
                    }
                    return;
                }
                case 1: {
                    // The seller's user type decides which profile screen opens and the argument
                    // key the user is passed under.
                    AnyUser user = requireProduct().getUser();
                    AnyUser.UserType type = user.getUserType();
                    switch (type) {
                        case PARTICULAR: {
                            androidx.fragment.app.FragmentActivity host = fragment.getActivity();
                            MainActivity mainActivity = host instanceof MainActivity ? (MainActivity) host : null;
                            if (mainActivity != null) {
                                androidx.fragment.app.Fragment profileFragment = new UserProfileFragment();
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("INTENT_PARTICULAR_USER", user);
                                profileFragment.setArguments(bundle);
                                int defaultFlags = MainActivity.DEFAULT_FLAGS;
                                mainActivity.replaceCurrentFragment(profileFragment, null);
                            }
                            break;
                        }
                        case PROFESSIONAL: {
                            androidx.fragment.app.FragmentActivity host = fragment.getActivity();
                            MainActivity mainActivity = host instanceof MainActivity ? (MainActivity) host : null;
                            if (mainActivity != null) {
                                ProfessionalProfileFragment profileFragment = new ProfessionalProfileFragment();
                                DimensionUtils.putParcelableArgument("INTENT_PROFESSIONAL_USER", user, profileFragment);
                                int defaultFlags = MainActivity.DEFAULT_FLAGS;
                                mainActivity.replaceCurrentFragment(profileFragment, null);
                            }
                            break;
                        }
                        default:
                            // Any user type other than these two ends the tap with
                            // NoWhenBranchMatchedException; a null type fails earlier, on the
                            // switch itself.
                            throw new NoWhenBranchMatchedException();
                    }
                    return;
                }
                case 2: {
                    androidx.fragment.app.FragmentActivity host = fragment.getActivity();
                    MainActivity mainActivity = host instanceof MainActivity ? (MainActivity) host : null;
                    if (mainActivity != null) {
                        // The overlay shown here is hidden by MarketCallback's chat-room branch on
                        // success or by ViewHideAction kind 0 on error.
                        mainActivity.showLoading();
                    }
                    Context context = fragment.getContext();
                    if (context != null) {
                        Ref.ObjectRef requestRef = new Ref.ObjectRef();
                        long productId = requireProduct().getId();
                        // Kind 1 sends the response to MarketCallback's chat-room branch, which
                        // opens the messages screen with the returned room.
                        MarketCallback responseListener = new MarketCallback(fragment, 1);
                        ViewHideAction errorAction = new ViewHideAction(fragment, 0);
                        ActionCallback actionCallback = new ActionCallback(context, requestRef, 14);
                        ApiEndpoint endpoint = ApiEndpoint.CREATE_PRODUCT_CHAT_ROOM;
                        Uri.Builder builder = DimensionUtils.newUriBuilder(endpoint, "e");
                        builder.scheme(ApiConfig.scheme).encodedAuthority(ApiConfig.authority);
                        String[] pathSegments = ApiConfig.pathSegments;
                        for (String segment : pathSegments) {
                            builder.appendPath(segment);
                        }
                        String url = DimensionUtils.buildUrl(builder, "api", "v1", endpoint, "toString(...)");
                        JSONObject body = new JSONObject();
                        try {
                            body.put("product_id", String.valueOf(productId));
                            // A new 256-bit AES key is generated for each request and sent
                            // Base64-encoded with default flags, next to the product id.
                            KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
                            keyGenerator.init(256);
                            String encryptionKey = Base64.encodeToString(keyGenerator.generateKey().getEncoded(), 0);
                            Intrinsics.checkNotNullExpressionValue(encryptionKey, "encodeToString(...)");
                            body.put("encryption_key", encryptionKey);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        ApiRequest request = new ApiRequest(context, 1, true, url, body, responseListener,
                                new ApiErrorListener(context, BitmapDescriptors.getEndpointName(endpoint), errorAction, actionCallback));
                        ((ApiRequestQueue) ApiRequestQueue.Companion.getInstance(context)).add(request);
                        requestRef.element = request;
                    }
                    return;
                }
                default: {
                    // ON_SALE becomes RESERVED, and any other state, including SOLD, becomes
                    // ON_SALE; no user is passed for either change.
                    Product.ProductState state = requireProduct().getState();
                    Product.ProductState onSale = Product.ProductState.ON_SALE;
                    fragment.changeProductState(state == onSale ? Product.ProductState.RESERVED : onSale, null);
                    return;
                }
            }
        } catch (Throwable thrown) {
            // The helper itself throws, so this throw never completes; it only shows the compiler
            // that the path ends.
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Reads the fragment's field on every call rather than caching it. It throws
     * UninitializedPropertyAccessException while the product is still null.
     */
    private Product requireProduct() {
        Product product = this.fragment.product;
        if (product == null) {
            Intrinsics.throwUninitializedPropertyAccessException("product");
            throw null;
        }
        return product;
    }

    // Rethrows checked exceptions (such as from KeyGenerator.getInstance) without declaring them.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
