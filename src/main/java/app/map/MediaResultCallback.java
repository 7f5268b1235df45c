/*
 * Result callbacks for the product edit screen. onResponse ignores kind and handles a JSON product
 * response: it hides loading, parses the JSON into a Product, hands it to the parent fragment
 * manager and pops back. onActivityResult branches on kind. Kind 1 gets a permission map and may
 * start the camera. Kind 2 gets a gallery picker result and adds the chosen images. Any other kind
 * gets a camera result and adds the photo at the fragment's photoUri. Every path that adds media
 * then calls updateSubmitState.
 */
package app.map;

import app.adapter.MultiTypeAdapter2;
import app.feed.AnyUserDeserializer;
import androidx.fragment.app.FragmentActivity;

import com.android.volley.Response;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import kotlin.collections.ArraysKt;

import com.google.gson.GsonBuilder;
import com.google.gson.FieldNamingPolicy;

import kotlin.jvm.internal.Intrinsics;
import androidx.core.os.BundleKt;
import kotlin.Pair;

import com.brivovik.dat.main.MainActivity;
import com.brivovik.dat.models.market.Product;
import com.brivovik.dat.models.media.MediaUri;
import com.brivovik.dat.models.user.AnyUser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import org.json.JSONObject;

public final class MediaResultCallback implements Response.Listener, ActivityResultCallback {
    public final int kind;
    public final ProductEditFragment fragment;

    public MediaResultCallback(ProductEditFragment productEditFragment, int kind) {
        this.kind = kind;
        this.fragment = productEditFragment;
    }

    @Override
    public void onResponse(Object obj) {
        JSONObject jSONObject = (JSONObject) obj;
        ProductEditFragment productEditFragment = this.fragment;
        // Loading is hidden before the isAdded check, so the indicator goes away even when the
        // fragment is detached.
        FragmentActivity hostActivity = productEditFragment.getHostActivity();
        MainActivity mainActivity = null;
        MainActivity loadingActivity = null;
        if (hostActivity instanceof MainActivity) {
            loadingActivity = (MainActivity) hostActivity;
        }
        if (loadingActivity != null) {
            loadingActivity.hideLoading();
        }
        if (productEditFragment.isAdded()) {
            // LOWER_CASE_WITH_UNDERSCORES maps a Java field such as fooBar to the JSON key
            // foo_bar. Fields of type AnyUser are parsed by AnyUserDeserializer kind 10.
            GsonBuilder builder = new GsonBuilder();
            FieldNamingPolicy namingPolicy = FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES;
            Objects.requireNonNull(namingPolicy);
            builder.setFieldNamingPolicy(namingPolicy);
            builder.registerTypeAdapter(AnyUser.class, new AnyUserDeserializer(10));
            Product product = (Product) builder.create().fromJson(jSONObject.toString(), Product.class);
            // The Product goes under PRODUCT_RESULT_KEY in a result keyed
            // PRODUCT_FRAGMENT_RESULT_KEY. This step is skipped when the fragment is detached,
            // because the parent fragment manager is not available then.
            Bundle bundle = BundleKt.bundleOf(new Pair("PRODUCT_RESULT_KEY", product));
            productEditFragment.getParentFragmentManager().setFragmentResult("PRODUCT_FRAGMENT_RESULT_KEY", bundle);
        }
        // The pop runs whether or not the result was posted, as long as the host is a
        // MainActivity.
        FragmentActivity hostActivity2 = productEditFragment.getHostActivity();
        if (hostActivity2 instanceof MainActivity) {
            mainActivity = (MainActivity) hostActivity2;
        }
        if (mainActivity != null) {
            mainActivity.popToCurrentTag();
        }
    }

    @Override
    public void onActivityResult(Object obj) {
        ProductEditFragment productEditFragment = this.fragment;
        switch (this.kind) {
            case 1: {
                Map permissions = (Map) obj;
                Intrinsics.checkNotNullParameter(permissions, "permissions");
                Set entries = permissions.entrySet();
                // An empty map starts the camera at once. Otherwise the loop stops at the first
                // entry whose value is false. For example, {CAMERA=true} reaches the end and
                // launches, while {CAMERA=false} returns without launching.
                if (entries == null || !entries.isEmpty()) {
                    // Open the camera only when every requested permission was granted
                    Iterator iterator = entries.iterator();
                    do {
                        if (!iterator.hasNext()) {
                            productEditFragment.launchCamera();
                            return;
                        }
                    } while ((Boolean) ((Map.Entry) iterator.next()).getValue());
                    return;
                }
                productEditFragment.launchCamera();
                return;
            }
            case 2: {
                ActivityResult result = (ActivityResult) obj;
                Intrinsics.checkNotNullParameter(result, "result");
                // -1 is Activity.RESULT_OK. A cancelled pick, or a missing intent, extras or list,
                // adds nothing and leaves the submit state unchanged.
                if (result.getResultCode() == -1) {
                    Intent intent = result.getData();
                    if (intent != null) {
                        Bundle extras = intent.getExtras();
                        if (extras != null) {
                            // Each string is parsed as a Uri and wrapped as a GALLERY MediaUri.
                            // The whole batch goes to the adapter in one addItems call.
                            ArrayList<String> stringArrayList = extras.getStringArrayList("SELECTED_IMAGES_RESULT_KEY");
                            if (stringArrayList != null) {
                                ArrayList arrayList = new ArrayList();
                                Iterator<String> iterator = stringArrayList.iterator();
                                Intrinsics.checkNotNullExpressionValue(iterator, "iterator(...)");
                                while (iterator.hasNext()) {
                                    Uri uri = Uri.parse(iterator.next());
                                    Intrinsics.checkNotNullExpressionValue(uri, "parse(...)");
                                    arrayList.add(new MediaUri(uri, MediaUri.MEDIA_TYPE.GALLERY, null));
                                }
                                MultiTypeAdapter2 mediaAdapter = productEditFragment.adapter;
                                if (mediaAdapter == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                                    throw null;
                                }
                                mediaAdapter.addItems(arrayList);
                                productEditFragment.updateSubmitState();
                            }
                        }
                    }
                }
                return;
            }
            default: {
                ActivityResult result2 = (ActivityResult) obj;
                Intrinsics.checkNotNullParameter(result2, "result");
                if (result2.getResultCode() == -1) {
                    // On RESULT_OK, photoUri must be non-null or checkNotNull throws. The photo is
                    // then added as a one-item CAMERA list.
                    Uri uri2 = productEditFragment.photoUri;
                    Intrinsics.checkNotNull(uri2);
                    MediaUri mediaUri = new MediaUri(uri2, MediaUri.MEDIA_TYPE.CAMERA, null);
                    MultiTypeAdapter2 mediaAdapter2 = productEditFragment.adapter;
                    if (mediaAdapter2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                        throw null;
                    }
                    mediaAdapter2.addItems(ArraysKt.asList(new MediaUri[]{mediaUri}));
                    productEditFragment.updateSubmitState();
                }
                // photoUri is cleared after every camera result, including a cancelled one, so
                // each capture needs a new photoUri.
                productEditFragment.photoUri = null;
                return;
            }
        }
    }
}
