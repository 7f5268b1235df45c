/*
 * Turns one View.OnClickListener into a dispatcher for many tap actions: the kind number picks a
 * branch in onClick, and owner and payload are cast to whatever objects that branch needs.
 * Navigation branches build a fragment with a Bundle of arguments and hand it to the hosting
 * MainActivity's replaceCurrentFragment. Form branches read the owner fragment's binding fields
 * and build a URL from ApiConfig's scheme, authority and segments plus api and v1 pieces. They
 * then fill a JSONObject and add an ApiRequest or MediaMultipartRequest to the queue from
 * ApiRequestQueue.Companion.getInstance. Form branches first check the owner's validity flag, and
 * otherwise show a short Toast using payload as the Context.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.model.LatLng;
import com.brivovik.dat.common.gallery.ZoomableImageGallery;
import com.brivovik.dat.login.MainLoginActivity;
import com.brivovik.dat.main.MainActivity;
import com.brivovik.dat.market.detail.SelectBuyerActivity;
import com.brivovik.dat.models.logbook.LogBook;
import com.brivovik.dat.models.logbook.LogBookCompanion;
import com.brivovik.dat.models.logbook.LogBookOtherData;
import com.brivovik.dat.models.logbook.SimpleLogBook;
import com.brivovik.dat.models.market.Product;
import com.brivovik.dat.models.market.ProductCategory;
import com.brivovik.dat.models.place.SimplePoi;
import com.brivovik.dat.models.user.AnyUser;
import com.brivovik.dat.models.user.Follow;
import com.brivovik.dat.models.user.Instructor;
import com.brivovik.dat.models.user.Like;
import com.brivovik.dat.models.user.Notice;
import com.brivovik.dat.models.user.SimpleProfessional;
import com.brivovik.dat.models.user.UserNotification;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import org.json.JSONException;
import org.json.JSONObject;

import app.account.AccountFragment;
import app.account.InstructorFragment;
import app.account.MediaLoadCallback;
import app.account.ProfileEditFragment;
import app.actions.CustomNotificationHolder;
import app.actions.LogbookCommentHolder;
import app.actions.LogbookCommentLikeHolder;
import app.actions.LogbookCommentReplyHolder;
import app.actions.LogbookLikeHolder;
import app.actions.NoticeFragment;
import app.actions.NotificationListAdapter;
import app.actions.NotificationViewHolder;
import app.actions.NotificationsFragment;
import app.actions.PoiArchivedHolder;
import app.actions.PoiValidatedHolder;
import app.actions.ProRequestAcceptHolder;
import app.actions.ProRequestDeniedHolder;
import api.ApiEndpoint;
import api.ApiRequests;
import app.clicks.UserProfileFragment;
import views.ItemModel;
import views.ProductReviewBinding;
import views.ProfileBinding;
import app.util.BitmapDescriptors;
import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;
import androidx.core.os.BundleKt;
import app.core.DispatchCallback;
import app.core.DispatchTask;
import app.core.PostsBinding;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import app.map.ItemViewHolder;
import app.map.MediaListConsumer;
import app.map.MediaResultCallback;
import app.map.ProductCategoryListFragment;
import app.map.ProductEditFragment;
import app.maps.clustering.MapMarker;
import config.ApiConfig;
import app.network.api.ApiRequestType;
import app.network.api.ApiRequestFactory;
import api.MediaMultipartRequest;
import app.parcel.DimensionUtils;
import app.place.ui.PoiDetailFragment;
import app.productfilter.ProductsFragment;
import app.profile2.ProfessionalProfileFragment;
import app.review.NewProductReviewFragment;
import app.review.ProductDetailFragment;
import app.network.ApiErrorListener;
import app.network.ApiRequest;
import app.network.ApiRequestQueue;
import util.StringFormatter;

/**
 * Holds no state beyond the three final fields set at construction, so each instance is bound to
 * one action. A given kind must be paired with the owner and payload types its branch casts to;
 * otherwise onClick fails with ClassCastException at the first cast, only when the view is tapped.
 */
public final class ActionClickListener2 implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Values 0 to 28 each have their own case. Every other value,
     * including negatives, falls into the default case, which opens a user profile through a
     * NotificationListAdapter's fragment.
     */
    public final int kind;
    /**
     * The object the action works on or navigates from; its runtime type depends on kind. For
     * example it is a ProductEditFragment for 15, a GoogleSignInClient for 10, a plain Context for
     * 13, and a list adapter for 5, 6, 7, 14 and the notification kinds.
     */
    public final Object owner;
    /**
     * Extra data for the branch, cast per kind: an AnyUser or SimplePoi for navigation, a view
     * holder whose position picks the list item, a CallbackManager or ActivityResultLauncher for
     * sign-in, a MenuItem for 11, or a Context that the form branches use for their Toast.
     */
    public final Object payload;

    /**
     * Stores the three values without any check; a mismatched combination is only detected when
     * onClick casts them.
     */
    public ActionClickListener2(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    /**
     * Kind 15. Sends the ProductEditFragment form as a multipart request together with the
     * adapter's media items. It updates the product when feet.product is set and creates one when
     * it is null. Both paths read name, price and description from the binding and require a
     * chosen productCategory. Both show the MainActivity loading indicator before building the
     * request.
     */
    private final void saveProduct(View view) {
        ProductEditFragment feet = (ProductEditFragment) this.owner;
        // formValid gates the whole save. When it is false, no request is built and execution
        // skips to the Toast at the end, which casts payload to Context.
        if (feet.formValid) {
            // A non-null product means the form edits an existing product. This path targets
            // ApiEndpoint.UPDATE_PRODUCT and puts product_id in the body; the else branch targets
            // CREATE_PRODUCT without an id.
            if (feet.product != null) {
                Context context = feet.getContext();
                // getContext returns null once the fragment is detached from its host. In that
                // case the click is ignored without any loading indicator or Toast.
                if (context != null) {
                    FragmentActivity hostActivity = feet.getActivity();
                    MainActivity mainActivity;
                    // The loading indicator is optional: a host that is not a MainActivity, or a
                    // null activity, skips showLoading, but the request below is still built and
                    // queued.
                    if (hostActivity instanceof MainActivity) {
                        mainActivity = (MainActivity) hostActivity;
                    } else {
                        mainActivity = null;
                    }
                    if (mainActivity != null) {
                        mainActivity.showLoading();
                    }
                    // The holder starts empty and is handed to ActionCallback before the request
                    // exists. It is filled only after the request is queued, so the callback
                    // reaches the request through this shared reference rather than through a
                    // constructor argument.
                    Ref.ObjectRef requestRef = new Ref.ObjectRef();
                    Product product = feet.product;
                    // Re-checks the same product read above; checkNotNull throws
                    // NullPointerException if it is null.
                    Intrinsics.checkNotNull(product);
                    long productId = product.getId();
                    ItemModel itemModel = feet.binding;
                    // Kotlin lateinit check: reading binding before it is assigned throws
                    // UninitializedPropertyAccessException naming the property, so the throw null
                    // after it never runs. The same guard is repeated before each binding read
                    // below.
                    if (itemModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // DimensionUtils.getText extracts the text of each EditText; the three values
                    // are read fresh on every click, so edits made after an earlier failed save
                    // are picked up.
                    String name = DimensionUtils.getText((EditText) itemModel.nameField);
                    ItemModel itemModel2 = feet.binding;
                    if (itemModel2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    String price = DimensionUtils.getText((EditText) itemModel2.priceField);
                    ItemModel itemModel3 = feet.binding;
                    if (itemModel3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    String description = DimensionUtils.getText((EditText) itemModel3.descriptionField);
                    ProductCategory productCategory = feet.productCategory;
                    // No category chosen means checkNotNull throws NullPointerException before any
                    // URL or body is built.
                    Intrinsics.checkNotNull(productCategory);
                    MultiTypeAdapter2 multiTypeAdapter2 = feet.adapter;
                    if (multiTypeAdapter2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                        throw null;
                    }
                    // The update path reports results to MediaResultCallback and
                    // MediaListConsumer, both built with selector 0 on the fragment. The create
                    // path below uses a DispatchTask and MediaListConsumer selector 1, so the two
                    // outcomes reach different handlers.
                    MediaResultCallback resultCallback = new MediaResultCallback(feet, 0);
                    MediaListConsumer errorCallback = new MediaListConsumer(feet, 0);
                    ActionCallback actionCallback = new ActionCallback(context, requestRef, 20);
                    Intrinsics.checkNotNullParameter(name, "name");
                    Intrinsics.checkNotNullParameter(price, "price");
                    Intrinsics.checkNotNullParameter(description, "description");
                    // The media list is the adapter's own items list, passed directly to the
                    // request rather than as a snapshot.
                    ArrayList medias = multiTypeAdapter2.items;
                    Intrinsics.checkNotNullParameter(medias, "medias");
                    ApiEndpoint endpoint = ApiEndpoint.UPDATE_PRODUCT;
                    // The URI is started by DimensionUtils.newUriBuilder, then given ApiConfig's
                    // scheme and encoded authority, and ApiConfig's base path segments are
                    // appended in array order.
                    Uri.Builder builder = DimensionUtils.newUriBuilder(endpoint, "e");
                    builder.scheme(ApiConfig.scheme).encodedAuthority(ApiConfig.authority);
                    String[] pathSegments = ApiConfig.pathSegments;
                    for (String segment : pathSegments) {
                        builder.appendPath(segment);
                    }
                    // DimensionUtils.buildUrl receives the builder, the api and v1 pieces and the
                    // endpoint, and returns the finished URL string.
                    String url = DimensionUtils.buildUrl(builder, "api", "v1", endpoint, "toString(...)");
                    // The body is filled field by field inside one try block. Android's
                    // JSONObject.put throws JSONException for a NaN or infinite double, so a price
                    // typed as NaN leaves out description and category_id. The request is still
                    // sent with the fields added before the failure.
                    JSONObject body = new JSONObject();
                    try {
                        body.put("product_id", String.valueOf(productId));
                        body.put("name", name);
                        // Commas become dots before parsing, so "12,50" is sent as the number
                        // 12.5. An empty or non-numeric field makes Double.parseDouble throw
                        // NumberFormatException, which is not a JSONException, so it propagates
                        // out of onClick before anything is queued.
                        body.put("price", Double.parseDouble(price.toString().replace(",", ".")));
                        body.put("description", description);
                        // Both ids are sent as decimal strings, not JSON numbers.
                        body.put("category_id", String.valueOf(productCategory.getId()));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // ApiErrorListener receives the endpoint's name from
                    // BitmapDescriptors.getEndpointName, the error callback and the ActionCallback
                    // that holds the request reference.
                    ApiErrorListener errorListener = new ApiErrorListener(context, BitmapDescriptors.getEndpointName(endpoint), errorCallback, actionCallback);
                    Context requestContext;
                    // The context is captured once, and the same one is used both for the request
                    // and for obtaining the queue instance.
                    MediaMultipartRequest request = new MediaMultipartRequest(requestContext = context, url, body, resultCallback, medias, errorListener, 6);
                    ((ApiRequestQueue) ApiRequestQueue.Companion.getInstance(requestContext)).add(request);
                    requestRef.element = request;
                }
            } else {
                // Create path: the form is read and checked in the same way as the update above,
                // but no product id is sent. The success handler is a DispatchTask built with
                // selector 7, the fragment and the context.
                Context context2 = feet.getContext();
                if (context2 != null) {
                    FragmentActivity hostActivity3 = feet.getActivity();
                    MainActivity mainActivity;
                    if (hostActivity3 instanceof MainActivity) {
                        mainActivity = (MainActivity) hostActivity3;
                    } else {
                        mainActivity = null;
                    }
                    if (mainActivity != null) {
                        mainActivity.showLoading();
                    }
                    Ref.ObjectRef requestRef2 = new Ref.ObjectRef();
                    ItemModel itemModel4 = feet.binding;
                    if (itemModel4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    String name2 = DimensionUtils.getText((EditText) itemModel4.nameField);
                    ItemModel itemModel5 = feet.binding;
                    if (itemModel5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    String price2 = DimensionUtils.getText((EditText) itemModel5.priceField);
                    ItemModel itemModel6 = feet.binding;
                    if (itemModel6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    String description2 = DimensionUtils.getText((EditText) itemModel6.descriptionField);
                    ProductCategory productCategory2 = feet.productCategory;
                    Intrinsics.checkNotNull(productCategory2);
                    MultiTypeAdapter2 multiTypeAdapter22 = feet.adapter;
                    if (multiTypeAdapter22 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                        throw null;
                    }
                    DispatchTask resultTask = new DispatchTask(7, feet, context2);
                    MediaListConsumer errorCallback2 = new MediaListConsumer(feet, 1);
                    // ActionCallback selector 21 for creation versus 20 for the update above; both
                    // share their path's request holder.
                    ActionCallback actionCallback2 = new ActionCallback(context2, requestRef2, 21);
                    Intrinsics.checkNotNullParameter(name2, "name");
                    Intrinsics.checkNotNullParameter(price2, "price");
                    Intrinsics.checkNotNullParameter(description2, "description");
                    ArrayList medias2 = multiTypeAdapter22.items;
                    Intrinsics.checkNotNullParameter(medias2, "medias");
                    ApiEndpoint endpoint2 = ApiEndpoint.CREATE_PRODUCT;
                    Uri.Builder builder2 = DimensionUtils.newUriBuilder(endpoint2, "e");
                    builder2.scheme(ApiConfig.scheme).encodedAuthority(ApiConfig.authority);
                    String[] pathSegments2 = ApiConfig.pathSegments;
                    for (String segment : pathSegments2) {
                        builder2.appendPath(segment);
                    }
                    String url2 = DimensionUtils.buildUrl(builder2, "api", "v1", endpoint2, "toString(...)");
                    JSONObject body2 = new JSONObject();
                    try {
                        body2.put("name", name2);
                        // Same comma-to-dot conversion as the update path: "7,5" becomes 7.5.
                        body2.put("price", Double.parseDouble(price2.toString().replace(",", ".")));
                        body2.put("description", description2);
                        body2.put("category_id", String.valueOf(productCategory2.getId()));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    ApiErrorListener errorListener2 = new ApiErrorListener(context2, BitmapDescriptors.getEndpointName(endpoint2), errorCallback2, actionCallback2);
                    Context requestContext2;
                    MediaMultipartRequest request2 = new MediaMultipartRequest(requestContext2 = context2, url2, body2, resultTask, medias2, errorListener2, 3);
                    ((ApiRequestQueue) ApiRequestQueue.Companion.getInstance(requestContext2)).add(request2);
                    requestRef2.element = request2;
                }
            }
            return;
        }
        // Reached only when formValid is false. The message comes from a string resource on the
        // fragment and is shown with Toast duration 0, the short length, through payload cast to
        // Context.
        String string = feet.getString(2131886385);
        Toast.makeText((Context) this.payload, string, 0).show();
    }

    /**
     * Kind 17. Sends the InstructorFragment's chosen type and its media list as a multipart
     * request when continueEnabled is set. Unlike the ApiEndpoint-based senders, the URL path and
     * the endpoint name given to the error listener both come from ApiRequestType, through two
     * separate switches.
     */
    private final void submitInstructorRequest(View view) {
        InstructorFragment fragment = (InstructorFragment) this.owner;
        boolean continueEnabled = fragment.continueEnabled;
        // Loop counter for appending ApiConfig path segments, starting at 0.
        int index = 0;
        if (continueEnabled) {
            Context context = fragment.getContext();
            if (context != null) {
                FragmentActivity hostActivity2 = fragment.getActivity();
                MainActivity hostActivity;
                if (hostActivity2 instanceof MainActivity) {
                    hostActivity = (MainActivity) hostActivity2;
                } else {
                    hostActivity = null;
                }
                if (hostActivity != null) {
                    hostActivity.showLoading();
                }
                Ref.ObjectRef apiRqRef = new Ref.ObjectRef();
                PostsBinding postsBinding = fragment.binding;
                if (postsBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Instructor.Type t;
                // getCheckedRadioButtonId returns -1 when nothing is checked. Only the one button
                // whose id matches gives INSTRUCTOR; any other state, including no selection,
                // gives DIVEMASTER.
                if (((RadioGroup) postsBinding.typeGroup).getCheckedRadioButtonId() == 2131297301) {
                    t = Instructor.Type.INSTRUCTOR;
                } else {
                    t = Instructor.Type.DIVEMASTER;
                }
                // The media comes from the fragment's mAdapter; an unassigned adapter throws
                // UninitializedPropertyAccessException like the binding check above.
                MultiTypeAdapter2 multiTypeAdapter2 = fragment.mAdapter;
                if (multiTypeAdapter2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                    throw null;
                }
                // Success goes to a DispatchTask with selector 11, and failure goes to
                // MediaLoadCallback with selector 0; both are bound to this fragment.
                DispatchTask resultTask = new DispatchTask(11, fragment, context);
                MediaLoadCallback errorCallback = new MediaLoadCallback(fragment, 0);
                ActionCallback actionCallback = new ActionCallback(context, apiRqRef, 27);
                Intrinsics.checkNotNullParameter(t, "type");
                ArrayList medias = multiTypeAdapter2.items;
                Intrinsics.checkNotNullParameter(medias, "medias");
                // The request type is fixed here, and the two switches below derive both the URL
                // path and the endpoint name from it.
                ApiRequestType requestType = ApiRequestType.REQUEST_INSTRUCTOR;
                Intrinsics.checkNotNullParameter(requestType, "e");
                Uri.Builder builder = new Uri.Builder();
                builder.scheme(ApiConfig.scheme).encodedAuthority(ApiConfig.authority);
                String[] pathSegments = ApiConfig.pathSegments;
                int length = pathSegments.length;
                for (; index < length; index++) {
                    builder.appendPath(pathSegments[index]);
                }
                // StringFormatter.appendPaths is given api, v1 and particular after the base
                // segments, so the path goes below the particular part rather than through
                // DimensionUtils.buildUrl.
                StringFormatter.appendPaths(builder, "api", "v1", "particular");
                String endpointName = "login";
                String path;
                // requestType is fixed to REQUEST_INSTRUCTOR, so this switch always yields
                // "requestInstructor". The other cases and the NoWhenBranchMatchedException
                // default matter only if the constant is changed; UPDATE_PROFILE, for example,
                // would give "updateProfile".
                switch (requestType) {
                    case LOGIN:
                        path = "login";
                        break;
                    case FORGOT_PASSWORD:
                        path = "forgotPassword";
                        break;
                    case FORGOT_PASSWORD_CODE:
                        path = "forgotPasswordCode";
                        break;
                    case FORGOT_PASSWORD_RESET:
                        path = "forgotPasswordReset";
                        break;
                    case REGISTER:
                        path = "register";
                        break;
                    case FACEBOOK_ACCESS:
                        path = "facebookAccess";
                        break;
                    case SET_FACEBOOK_FRIENDS:
                        path = "setFacebookFriends";
                        break;
                    case GOOGLE_ACCESS:
                        path = "googleAccess";
                        break;
                    case SEND_EMAIL_VERIFICATION_CODE:
                        path = "sendEmailVerificationCode";
                        break;
                    case GET_EMAIL_VERIFICATION_CODE:
                        path = "getEmailVerificationCode";
                        break;
                    case GET_USER:
                        path = "getCurrentUser";
                        break;
                    case UPDATE_PROFILE:
                        path = "updateProfile";
                        break;
                    case GET_SUGGESTED_USERS:
                        path = "getSuggestedUsers";
                        break;
                    case SEND_SPECIFIC_LOCATION:
                        path = "sendSpecificLocation";
                        break;
                    case CREATE_LOGBOOK:
                        path = "createLogbook";
                        break;
                    case UPDATE_LOGBOOK:
                        path = "updateLogbook";
                        break;
                    case REQUEST_INSTRUCTOR:
                        path = "requestInstructor";
                        break;
                    case GET_INSTRUCTOR_MEDIA:
                        path = "getInstructorMedia";
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                // StringFormatter.buildUrl receives the builder and the chosen path and returns
                // the final URL string.
                String url = StringFormatter.buildUrl(builder, path, "toString(...)");
                JSONObject body = new JSONObject();
                try {
                    // t.getText() supplies the form of the instructor type that is sent. A
                    // JSONException here leaves the body empty, but the request is still sent.
                    body.put("type", t.getText());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Repeats the mapping to choose the name given to ApiErrorListener. endpointName
                // starts as "login", which the LOGIN case keeps; for the fixed type it ends as
                // "requestInstructor".
                switch (requestType) {
                    case LOGIN:
                        break;
                    case FORGOT_PASSWORD:
                        endpointName = "forgotPassword";
                        break;
                    case FORGOT_PASSWORD_CODE:
                        endpointName = "forgotPasswordCode";
                        break;
                    case FORGOT_PASSWORD_RESET:
                        endpointName = "forgotPasswordReset";
                        break;
                    case REGISTER:
                        endpointName = "register";
                        break;
                    case FACEBOOK_ACCESS:
                        endpointName = "facebookAccess";
                        break;
                    case SET_FACEBOOK_FRIENDS:
                        endpointName = "setFacebookFriends";
                        break;
                    case GOOGLE_ACCESS:
                        endpointName = "googleAccess";
                        break;
                    case SEND_EMAIL_VERIFICATION_CODE:
                        endpointName = "sendEmailVerificationCode";
                        break;
                    case GET_EMAIL_VERIFICATION_CODE:
                        endpointName = "getEmailVerificationCode";
                        break;
                    case GET_USER:
                        endpointName = "getCurrentUser";
                        break;
                    case UPDATE_PROFILE:
                        endpointName = "updateProfile";
                        break;
                    case GET_SUGGESTED_USERS:
                        endpointName = "getSuggestedUsers";
                        break;
                    case SEND_SPECIFIC_LOCATION:
                        endpointName = "sendSpecificLocation";
                        break;
                    case CREATE_LOGBOOK:
                        endpointName = "createLogbook";
                        break;
                    case UPDATE_LOGBOOK:
                        endpointName = "updateLogbook";
                        break;
                    case REQUEST_INSTRUCTOR:
                        endpointName = "requestInstructor";
                        break;
                    case GET_INSTRUCTOR_MEDIA:
                        endpointName = "getInstructorMedia";
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                ApiErrorListener errorListener = new ApiErrorListener(context, endpointName, errorCallback, actionCallback);
                // This MediaMultipartRequest constructor takes no trailing number, unlike the ones
                // in saveProduct and sendBugReport.
                MediaMultipartRequest request = new MediaMultipartRequest(context, url, body, resultTask, medias, errorListener);
                ((ApiRequestQueue) ApiRequestQueue.Companion.getInstance(context)).add(request);
                apiRqRef.element = request;
            }
            return;
        }
        // Shown when continueEnabled is false, using the same short Toast through payload as
        // Context as the other form branches.
        String string = fragment.getString(2131886385);
        Toast.makeText((Context) this.payload, string, 0).show();
    }

    /**
     * Kind 18. When AccountFragment.isFormValid is true, posts the typed message, a device-info
     * JSON string and the email to the SEND_BUG endpoint as a multipart request carrying the
     * adapter's media items. Otherwise it shows the short Toast.
     */
    private final void sendBugReport(View view) {
        AccountFragment accountFragment = (AccountFragment) this.owner;
        boolean isFormValid = accountFragment.isFormValid;
        int index = 0;
        if (isFormValid) {
            Context context = accountFragment.getContext();
            if (context != null) {
                FragmentActivity hostActivity2 = accountFragment.getActivity();
                MainActivity hostActivity;
                if (hostActivity2 instanceof MainActivity) {
                    hostActivity = (MainActivity) hostActivity2;
                } else {
                    hostActivity = null;
                }
                if (hostActivity != null) {
                    hostActivity.showLoading();
                }
                Ref.ObjectRef apiRqRef = new Ref.ObjectRef();
                views.ItemViewHolder profileBinding = accountFragment.binding;
                if (profileBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The message is read straight from the EditText with toString, not through
                // DimensionUtils.getText as in saveProduct.
                String message = ((EditText) profileBinding.messageField).getText().toString();
                // The device description is produced on each click and sent as a string field
                // under device_info, not as a nested JSON object.
                String deviceInfoJson = BitmapDescriptors.getDeviceInfoJson();
                MultiTypeAdapter2 mAdapter = accountFragment.adapter;
                if (mAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                    throw null;
                }
                views.ItemViewHolder profileBinding2 = accountFragment.binding;
                if (profileBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                String email = ((EditText) profileBinding2.emailField).getText().toString();
                // A DispatchTask with selector 12 handles success, and a CallbackDispatcher with
                // selector 16 handles errors.
                DispatchTask resultTask = new DispatchTask(12, accountFragment, context);
                CallbackDispatcher errorCallback = new CallbackDispatcher(16, accountFragment);
                ActionCallback actionCallback = new ActionCallback(context, apiRqRef, 28);
                Intrinsics.checkNotNullParameter(message, "message");
                Intrinsics.checkNotNullParameter(deviceInfoJson, "deviceJsonString");
                ArrayList medias = mAdapter.items;
                Intrinsics.checkNotNullParameter(medias, "medias");
                ApiEndpoint endpoint = ApiEndpoint.SEND_BUG;
                Uri.Builder builder = DimensionUtils.newUriBuilder(endpoint, "e");
                builder.scheme(ApiConfig.scheme).encodedAuthority(ApiConfig.authority);
                String[] pathSegments = ApiConfig.pathSegments;
                int length = pathSegments.length;
                for (; index < length; index++) {
                    builder.appendPath(pathSegments[index]);
                }
                String url = DimensionUtils.buildUrl(builder, "api", "v1", endpoint, "toString(...)");
                JSONObject body = new JSONObject();
                try {
                    body.put("message", message);
                    body.put("device_info", deviceInfoJson);
                    // The same address is sent as both email and email_confirmation, so the two
                    // fields always match. An empty field sends two empty strings.
                    if (email != null) {
                        body.put("email", email);
                        body.put("email_confirmation", email);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ApiErrorListener errorListener = new ApiErrorListener(context, BitmapDescriptors.getEndpointName(endpoint), errorCallback, actionCallback);
                MediaMultipartRequest request = new MediaMultipartRequest(context, url, body, resultTask, medias, errorListener, 4);
                ((ApiRequestQueue) ApiRequestQueue.Companion.getInstance(context)).add(request);
                apiRqRef.element = request;
            }
            return;
        }
        // Shown when isFormValid is false; no request is built.
        String string = accountFragment.getString(2131886385);
        Toast.makeText((Context) this.payload, string, 0).show();
    }

    /**
     * Kind 19. Takes the UserNotification at the NotificationViewHolder's current position and
     * requires its custom Notice. It then opens a NoticeFragment holding that notice under
     * INTENT_NOTICE in the hosting MainActivity.
     */
    private final void openNoticeDetail(View view) {
        NotificationListAdapter notificationListAdapter = (NotificationListAdapter) this.owner;
        Fragment baseFragment = notificationListAdapter.fragment;
        // The position is read at click time, so it reflects the row's current place in the list.
        // A holder reporting -1 makes ArrayList.get throw IndexOutOfBoundsException. A
        // notification without a Notice makes the checkNotNull below throw NullPointerException.
        Notice notice = ((UserNotification) notificationListAdapter.notifications.get(((NotificationViewHolder) this.payload).getPosition())).getCustomInfo();
        Intrinsics.checkNotNull(notice);
        // getClass is called only for its null check: a null fragment throws NullPointerException
        // here rather than later.
        baseFragment.getClass();
        FragmentActivity hostActivity = baseFragment.getActivity();
        MainActivity mainActivity;
        if (hostActivity instanceof MainActivity) {
            mainActivity = (MainActivity) hostActivity;
        } else {
            mainActivity = null;
        }
        // When the host is not a MainActivity, or the fragment is detached so getActivity returns
        // null, the tap does nothing.
        if (mainActivity != null) {
            Fragment noticeFragment = new NoticeFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("INTENT_NOTICE", notice);
            noticeFragment.setArguments(bundle);
            mainActivity.replaceCurrentFragment(noticeFragment, null);
        }
    }

    /**
     * Kind 20. Reads the Follow on the notification at the ProRequestAcceptHolder's position and
     * passes its getFollowed() user to NotificationsFragment.openUser; no request is sent here. A
     * notification without follower info throws NullPointerException at checkNotNull.
     */
    private final void acceptFollowRequest(View view) {
        NotificationListAdapter notificationListAdapter = (NotificationListAdapter) this.owner;
        NotificationsFragment notificationsFragment = notificationListAdapter.fragment;
        Follow follow = ((UserNotification) notificationListAdapter.notifications.get(((ProRequestAcceptHolder) this.payload).getPosition())).getFollowerInfo();
        Intrinsics.checkNotNull(follow);
        notificationsFragment.openUser(follow.getFollowed());
    }

    /**
     * Kind 21. Opens the logbook carried by the notification at the ProRequestDeniedHolder's
     * position through NotificationsFragment.openLogBook; a missing logbook throws
     * NullPointerException.
     */
    private final void openLogBookFromNotice(View view) {
        NotificationListAdapter notificationListAdapter = (NotificationListAdapter) this.owner;
        NotificationsFragment notificationsFragment = notificationListAdapter.fragment;
        LogBook logBook = ((UserNotification) notificationListAdapter.notifications.get(((ProRequestDeniedHolder) this.payload).getPosition())).getLogbookInfo();
        Intrinsics.checkNotNull(logBook);
        notificationsFragment.openLogBook(logBook);
    }

    /**
     * Kind 22. Same body as kinds 21, 23 and 26; only the holder class that payload is cast to
     * differs, and a different holder type throws ClassCastException.
     */
    private final void openLogBookFromSessionNotice(View view) {
        NotificationListAdapter notificationListAdapter = (NotificationListAdapter) this.owner;
        NotificationsFragment notificationsFragment = notificationListAdapter.fragment;
        LogBook logBook = ((UserNotification) notificationListAdapter.notifications.get(((LogbookLikeHolder) this.payload).getPosition())).getLogbookInfo();
        Intrinsics.checkNotNull(logBook);
        notificationsFragment.openLogBook(logBook);
    }

    /**
     * Kind 23, the same logbook lookup with payload cast to LogbookCommentHolder.
     */
    private final void openLogBookFromRequestNotice(View view) {
        NotificationListAdapter notificationListAdapter = (NotificationListAdapter) this.owner;
        NotificationsFragment notificationsFragment = notificationListAdapter.fragment;
        LogBook logBook = ((UserNotification) notificationListAdapter.notifications.get(((LogbookCommentHolder) this.payload).getPosition())).getLogbookInfo();
        Intrinsics.checkNotNull(logBook);
        notificationsFragment.openLogBook(logBook);
    }

    /**
     * Kind 24. Goes one level deeper than the other logbook openers: the notification's Like must
     * be present and must itself carry a logbook. Each missing level throws NullPointerException
     * at its own checkNotNull.
     */
    private final void openLikedLogBook(View view) {
        NotificationListAdapter notificationListAdapter = (NotificationListAdapter) this.owner;
        NotificationsFragment notificationsFragment = notificationListAdapter.fragment;
        Like like = ((UserNotification) notificationListAdapter.notifications.get(((LogbookCommentReplyHolder) this.payload).getPosition())).getLikeInfo();
        Intrinsics.checkNotNull(like);
        LogBook logBook = like.getLogbookInfo();
        Intrinsics.checkNotNull(logBook);
        notificationsFragment.openLogBook(logBook);
    }

    /**
     * Kind 25. Same lookup as kind 20 but opens follow.getFollowable() instead of getFollowed(),
     * so the other side of the follow relation is shown.
     */
    private final void acceptFollowBack(View view) {
        NotificationListAdapter notificationListAdapter = (NotificationListAdapter) this.owner;
        NotificationsFragment notificationsFragment = notificationListAdapter.fragment;
        Follow follow = ((UserNotification) notificationListAdapter.notifications.get(((LogbookCommentLikeHolder) this.payload).getPosition())).getFollowerInfo();
        Intrinsics.checkNotNull(follow);
        notificationsFragment.openUser(follow.getFollowable());
    }

    /**
     * Kind 26, the same logbook lookup with payload cast to PoiValidatedHolder.
     */
    private final void openLogBookFromLikeNotice(View view) {
        NotificationListAdapter notificationListAdapter = (NotificationListAdapter) this.owner;
        NotificationsFragment notificationsFragment = notificationListAdapter.fragment;
        LogBook logBook = ((UserNotification) notificationListAdapter.notifications.get(((PoiValidatedHolder) this.payload).getPosition())).getLogbookInfo();
        Intrinsics.checkNotNull(logBook);
        notificationsFragment.openLogBook(logBook);
    }

    /**
     * Kind 27. Reads the Product from the notification at the PoiArchivedHolder's position and
     * hands it to NotificationsFragment.openProduct; a missing product throws
     * NullPointerException.
     */
    private final void openProductFromNotification(View view) {
        NotificationListAdapter notificationListAdapter = (NotificationListAdapter) this.owner;
        NotificationsFragment notificationsFragment = notificationListAdapter.fragment;
        Product product = ((UserNotification) notificationListAdapter.notifications.get(((PoiArchivedHolder) this.payload).getPosition())).getProductInfo();
        Intrinsics.checkNotNull(product);
        notificationsFragment.openProduct(product);
    }

    /**
     * Kind 28. Records the clicked notification's id in the adapter's lastId, then opens a
     * NewProductReviewFragment for that notification's product, tagged as coming from
     * NOTIFICATIONS.
     */
    private final void openProductDetail(View view) {
        NotificationListAdapter notificationListAdapter = (NotificationListAdapter) this.owner;
        ArrayList arrayList = notificationListAdapter.notifications;
        CustomNotificationHolder customNotificationHolder = (CustomNotificationHolder) this.payload;
        // lastId is written before the product check and the host check, so it changes even when
        // the product is missing or no screen opens.
        notificationListAdapter.lastId = ((UserNotification) arrayList.get(customNotificationHolder.getPosition())).getId();
        Product product = ((UserNotification) notificationListAdapter.notifications.get(customNotificationHolder.getPosition())).getProductInfo();
        Intrinsics.checkNotNull(product);
        Fragment baseFragment = notificationListAdapter.fragment;
        baseFragment.getClass();
        FragmentActivity hostActivity = baseFragment.getActivity();
        MainActivity mainActivity;
        if (hostActivity instanceof MainActivity) {
            mainActivity = (MainActivity) hostActivity;
        } else {
            mainActivity = null;
        }
        if (mainActivity != null) {
            // The origin enum is stored with putSerializable under INTENT_COMING_FROM, while the
            // product is stored with putParcelable under INTENT_PRODUCT.
            NewProductReviewFragment.NewReviewComingFrom comingFrom = NewProductReviewFragment.NewReviewComingFrom.NOTIFICATIONS;
            Intrinsics.checkNotNullParameter(comingFrom, "comingFrom");
            Fragment reviewFragment = new NewProductReviewFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("INTENT_PRODUCT", product);
            bundle.putSerializable("INTENT_COMING_FROM", comingFrom);
            reviewFragment.setArguments(bundle);
            mainActivity.replaceCurrentFragment(reviewFragment, null);
        }
    }

    /**
     * Dispatches on kind. Every case ends with return, so no branch falls through into the next
     * one. Cases 15 and 17 to 28 delegate to the private helpers above, passing the clicked view
     * on.
     */
    @Override
    public final void onClick(View view) {
        // index is the segment loop counter in cases 12 and 16; popActivity and fallbackActivity
        // are assigned only in case 14.
        int index = 0;
        MainActivity popActivity = null;
        Activity fallbackActivity = null;
        switch (this.kind) {
            // Opens the profile of payload's AnyUser from a CreateLogBookFragment. PARTICULAR
            // users get UserProfileFragment with the user under INTENT_PARTICULAR_USER.
            // PROFESSIONAL users get ProfessionalProfileFragment, with INTENT_PROFESSIONAL_USER
            // set through DimensionUtils.putParcelableArgument.
            case 0:
                {
                    Fragment created = (CreateLogBookFragment) this.owner;
                    // getClass only forces a NullPointerException if owner is null.
                    created.getClass();
                    AnyUser anyUser = (AnyUser) this.payload;
                    AnyUser.UserType userType = anyUser.getUserType();
                    switch (userType) {
                        case PARTICULAR:
                            {
                                FragmentActivity hostActivity = created.getActivity();
                                MainActivity mainActivity;
                                if (hostActivity instanceof MainActivity) {
                                    mainActivity = (MainActivity) hostActivity;
                                } else {
                                    mainActivity = null;
                                }
                                if (mainActivity != null) {
                                    Fragment userProfileFragment = new UserProfileFragment();
                                    Bundle bundle = new Bundle();
                                    bundle.putParcelable("INTENT_PARTICULAR_USER", anyUser);
                                    userProfileFragment.setArguments(bundle);
                                    mainActivity.replaceCurrentFragment(userProfileFragment, null);
                                }
                                break;
                            }
                        case PROFESSIONAL:
                            {
                                FragmentActivity hostActivity = created.getActivity();
                                MainActivity mainActivity;
                                if (hostActivity instanceof MainActivity) {
                                    mainActivity = (MainActivity) hostActivity;
                                } else {
                                    mainActivity = null;
                                }
                                if (mainActivity != null) {
                                    ProfessionalProfileFragment professionalFragment = new ProfessionalProfileFragment();
                                    DimensionUtils.putParcelableArgument("INTENT_PROFESSIONAL_USER", anyUser, professionalFragment);
                                    mainActivity.replaceCurrentFragment(professionalFragment, null);
                                }
                                break;
                            }
                        // Any user type other than the two above throws
                        // NoWhenBranchMatchedException, so a new AnyUser.UserType value needs its
                        // own case here.
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                    return;
                }
            // Fetches the full professional user for payload's SimpleProfessional id with
            // ApiRequests.getUserById, after showing the loading indicator. Success goes to
            // ActivityResultHandler selector 5 and errors go to MediaCallback selector 0.
            case 1:
                {
                    CreateLogBookFragment fragment = (CreateLogBookFragment) this.owner;
                    Context context = fragment.getContext();
                    if (context != null) {
                        FragmentActivity hostActivity = fragment.getActivity();
                        MainActivity mainActivity;
                        if (hostActivity instanceof MainActivity) {
                            mainActivity = (MainActivity) hostActivity;
                        } else {
                            mainActivity = null;
                        }
                        if (mainActivity != null) {
                            mainActivity.showLoading();
                        }
                        Ref.ObjectRef apiRqRef = new Ref.ObjectRef();
                        // The returned request is stored in the same holder that ActionCallback
                        // selector 2 was given, so the callback reaches the request that was made.
                        apiRqRef.element = ApiRequests.getUserById(context, ((SimpleProfessional) this.payload).getId(), AnyUser.UserType.PROFESSIONAL,
                                new ActivityResultHandler(fragment, 5), new MediaCallback(fragment, 0), new ActionCallback(context, apiRqRef, 2));
                    }
                    return;
                }
            // Opens PoiDetailFragment for payload's SimplePoi, but only when poi.isActive(); an
            // inactive point gives no feedback.
            case 2:
                {
                    Fragment created = (CreateLogBookFragment) this.owner;
                    created.getClass();
                    SimplePoi poi = (SimplePoi) this.payload;
                    if (poi.isActive()) {
                        FragmentActivity hostActivity = created.getActivity();
                        MainActivity mainActivity;
                        if (hostActivity instanceof MainActivity) {
                            mainActivity = (MainActivity) hostActivity;
                        } else {
                            mainActivity = null;
                        }
                        if (mainActivity != null) {
                            long id = poi.getId();
                            String name = poi.getName();
                            Number distance = poi.getDistance();
                            // The name must be non-null; checkNotNullParameter throws otherwise,
                            // before any fragment is created.
                            Intrinsics.checkNotNullParameter(name, "name");
                            Fragment poiDetailFragment = new PoiDetailFragment();
                            Bundle bundle = new Bundle();
                            bundle.putLong("INTENT_ID", id);
                            bundle.putString("INTENT_NAME", name);
                            // Distance is optional: null leaves out INTENT_DISTANCE entirely, and
                            // longValue truncates a fractional value, so 1234.9 is stored as 1234.
                            if (distance != null) {
                                bundle.putLong("INTENT_DISTANCE", distance.longValue());
                            }
                            poiDetailFragment.setArguments(bundle);
                            mainActivity.replaceCurrentFragment(poiDetailFragment, null);
                        }
                    }
                    return;
                }
            // Saves the logbook form of CreateLogBookFragment. When canSave is false, only the
            // Toast appears. Otherwise a null logBook means create, with CREATE_LOGBOOK and the
            // typed number, and an existing one means update, with UPDATE_LOGBOOK and logbook_id.
            case 3:
                {
                    CreateLogBookFragment fragment2 = (CreateLogBookFragment) this.owner;
                    // The keyboard is hidden before the canSave check, so it closes on every tap,
                    // including rejected ones.
                    fragment2.showKeyboardOff();
                    if (fragment2.canSave) {
                        if (fragment2.logBook == null) {
                            Context context = fragment2.getContext();
                            if (context != null) {
                                FragmentActivity hostActivity = fragment2.getActivity();
                                MainActivity mainActivity;
                                if (hostActivity instanceof MainActivity) {
                                    mainActivity = (MainActivity) hostActivity;
                                } else {
                                    mainActivity = null;
                                }
                                if (mainActivity != null) {
                                    mainActivity.showLoading();
                                }
                                long timeInMillis = fragment2.getDateTime().getTimeInMillis();
                                // The dive time is formatted as yyyy-MM-dd HH:mm in the
                                // Europe/Madrid zone with a Spanish locale, whatever the device
                                // settings, so the same instant always gives the same string.
                                // Seconds are dropped.
                                Locale locale = new Locale("es", "ES");
                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", locale);
                                simpleDateFormat.setTimeZone(TimeZone.getTimeZone("Europe/Madrid"));
                                String format = simpleDateFormat.format(Long.valueOf(timeInMillis));
                                Intrinsics.checkNotNullExpressionValue(format, "format(...)");
                                Ref.ObjectRef apiRqRef2 = new Ref.ObjectRef();
                                ProfileBinding logBookBinding = fragment2.binding;
                                if (logBookBinding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                // The checkbox state becomes the first argument of
                                // ApiRequestFactory.buildLogBookJson.
                                boolean isChecked = ((CheckBox) logBookBinding.checkBox).isChecked();
                                ProfileBinding logBookBinding2 = fragment2.binding;
                                if (logBookBinding2 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                // The number is only used on the create path, where it is added to
                                // the body after the shared fields.
                                String number = logBookBinding2.numberField.getText().toString();
                                ProfileBinding logBookBinding3 = fragment2.binding;
                                if (logBookBinding3 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                // Depth accepts a comma as the decimal separator: "18,5" becomes
                                // 18.5. An empty field throws NumberFormatException out of onClick
                                // before anything is queued.
                                double depth = Double.parseDouble(((EditText) logBookBinding3.depthField).getText().toString().replace(",", "."));
                                ProfileBinding logBookBinding4 = fragment2.binding;
                                if (logBookBinding4 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                String durationText = logBookBinding4.durationField.getText().toString();
                                Intrinsics.checkNotNullParameter(durationText, "str");
                                // the duration field carries a five-character suffix after the number
                                String substring = durationText.substring(0, durationText.length() - 5);
                                Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
                                // Example: a field of seven characters, "45" followed by the
                                // five-character suffix, leaves "45", which is parsed as 45. Text
                                // shorter than five characters makes substring throw
                                // StringIndexOutOfBoundsException, and a non-numeric remainder
                                // makes parseInt throw NumberFormatException.
                                int duration = Integer.parseInt(substring);
                                SimplePoi simplePoi = fragment2.poi;
                                // A point must have been chosen, or checkNotNull throws
                                // NullPointerException. The professional is optional and gives a
                                // null professionalId when it is absent.
                                Intrinsics.checkNotNull(simplePoi);
                                long poiId = simplePoi.getId();
                                SimpleProfessional simpleProfessional = fragment2.professional;
                                Long professionalId = simpleProfessional != null ? Long.valueOf(simpleProfessional.getId()) : null;
                                ProfileBinding logBookBinding5 = fragment2.binding;
                                if (logBookBinding5 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                String notes = ((EditText) logBookBinding5.notesField).getText().toString();
                                MultiTypeAdapter2 mAdapter = fragment2.adapter;
                                if (mAdapter == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                                    throw null;
                                }
                                List companions = fragment2.companions;
                                // logBookOtherData is lateinit-checked like binding; unset data
                                // throws UninitializedPropertyAccessException.
                                LogBookOtherData logBookOtherData = fragment2.logBookOtherData;
                                if (logBookOtherData == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("logBookOtherData");
                                    throw null;
                                }
                                // Create-path handlers are ActivityResultHandler selector 4 for
                                // success, ErrorToastCallback selector 1 with the context for
                                // errors, and ActionCallback selector 1. The update path uses
                                // selectors 3, 0 and 0.
                                ActivityResultHandler resultHandler = new ActivityResultHandler(fragment2, 4);
                                ErrorToastCallback errorCallback = new ErrorToastCallback(fragment2, context, 1);
                                ActionCallback actionCallback = new ActionCallback(context, apiRqRef2, 1);
                                Intrinsics.checkNotNullParameter(number, "number");
                                ArrayList medias = mAdapter.items;
                                Intrinsics.checkNotNullParameter(medias, "medias");
                                Intrinsics.checkNotNullParameter(companions, "companions");
                                ApiRequestType requestType = ApiRequestType.CREATE_LOGBOOK;
                                Intrinsics.checkNotNullParameter(requestType, "e");
                                Uri.Builder builder = new Uri.Builder();
                                builder.scheme(ApiConfig.scheme).encodedAuthority(ApiConfig.authority);
                                String[] pathSegments = ApiConfig.pathSegments;
                                for (String segment : pathSegments) {
                                    builder.appendPath(segment);
                                }
                                // The logbook requests go below the particular part, as in
                                // submitInstructorRequest.
                                StringFormatter.appendPaths(builder, "api", "v1", "particular");
                                String path;
                                // requestType is fixed to CREATE_LOGBOOK, so this switch resolves
                                // to "createLogbook".
                                switch (requestType) {
                                    case LOGIN:
                                        path = "login";
                                        break;
                                    case FORGOT_PASSWORD:
                                        path = "forgotPassword";
                                        break;
                                    case FORGOT_PASSWORD_CODE:
                                        path = "forgotPasswordCode";
                                        break;
                                    case FORGOT_PASSWORD_RESET:
                                        path = "forgotPasswordReset";
                                        break;
                                    case REGISTER:
                                        path = "register";
                                        break;
                                    case FACEBOOK_ACCESS:
                                        path = "facebookAccess";
                                        break;
                                    case SET_FACEBOOK_FRIENDS:
                                        path = "setFacebookFriends";
                                        break;
                                    case GOOGLE_ACCESS:
                                        path = "googleAccess";
                                        break;
                                    case SEND_EMAIL_VERIFICATION_CODE:
                                        path = "sendEmailVerificationCode";
                                        break;
                                    case GET_EMAIL_VERIFICATION_CODE:
                                        path = "getEmailVerificationCode";
                                        break;
                                    case GET_USER:
                                        path = "getCurrentUser";
                                        break;
                                    case UPDATE_PROFILE:
                                        path = "updateProfile";
                                        break;
                                    case GET_SUGGESTED_USERS:
                                        path = "getSuggestedUsers";
                                        break;
                                    case SEND_SPECIFIC_LOCATION:
                                        path = "sendSpecificLocation";
                                        break;
                                    case CREATE_LOGBOOK:
                                        path = "createLogbook";
                                        break;
                                    case UPDATE_LOGBOOK:
                                        path = "updateLogbook";
                                        break;
                                    case REQUEST_INSTRUCTOR:
                                        path = "requestInstructor";
                                        break;
                                    case GET_INSTRUCTOR_MEDIA:
                                        path = "getInstructorMedia";
                                        break;
                                    default:
                                        throw new NoWhenBranchMatchedException();
                                }
                                String url = StringFormatter.buildUrl(builder, path, "toString(...)");
                                // bodyRef starts as an empty JSONObject so the request always has
                                // a body. If buildLogBookJson throws JSONException, the empty
                                // object is sent. If only the later put fails, the built body is
                                // sent without number.
                                Ref.ObjectRef bodyRef = new Ref.ObjectRef();
                                bodyRef.element = new JSONObject();
                                try {
                                    // The shared factory fills the common logbook fields; each
                                    // path then adds its own key, number here and logbook_id on
                                    // update.
                                    JSONObject body = ApiRequestFactory.buildLogBookJson(isChecked, format, depth, duration, poiId, professionalId, notes, companions, logBookOtherData);
                                    bodyRef.element = body;
                                    body.put("number", number);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                String endpointName;
                                // The second switch gives "createLogbook" as the error listener's
                                // endpoint name.
                                switch (requestType) {
                                    case LOGIN:
                                        endpointName = "login";
                                        break;
                                    case FORGOT_PASSWORD:
                                        endpointName = "forgotPassword";
                                        break;
                                    case FORGOT_PASSWORD_CODE:
                                        endpointName = "forgotPasswordCode";
                                        break;
                                    case FORGOT_PASSWORD_RESET:
                                        endpointName = "forgotPasswordReset";
                                        break;
                                    case REGISTER:
                                        endpointName = "register";
                                        break;
                                    case FACEBOOK_ACCESS:
                                        endpointName = "facebookAccess";
                                        break;
                                    case SET_FACEBOOK_FRIENDS:
                                        endpointName = "setFacebookFriends";
                                        break;
                                    case GOOGLE_ACCESS:
                                        endpointName = "googleAccess";
                                        break;
                                    case SEND_EMAIL_VERIFICATION_CODE:
                                        endpointName = "sendEmailVerificationCode";
                                        break;
                                    case GET_EMAIL_VERIFICATION_CODE:
                                        endpointName = "getEmailVerificationCode";
                                        break;
                                    case GET_USER:
                                        endpointName = "getCurrentUser";
                                        break;
                                    case UPDATE_PROFILE:
                                        endpointName = "updateProfile";
                                        break;
                                    case GET_SUGGESTED_USERS:
                                        endpointName = "getSuggestedUsers";
                                        break;
                                    case SEND_SPECIFIC_LOCATION:
                                        endpointName = "sendSpecificLocation";
                                        break;
                                    case CREATE_LOGBOOK:
                                        endpointName = "createLogbook";
                                        break;
                                    case UPDATE_LOGBOOK:
                                        endpointName = "updateLogbook";
                                        break;
                                    case REQUEST_INSTRUCTOR:
                                        endpointName = "requestInstructor";
                                        break;
                                    case GET_INSTRUCTOR_MEDIA:
                                        endpointName = "getInstructorMedia";
                                        break;
                                    default:
                                        throw new NoWhenBranchMatchedException();
                                }
                                ApiErrorListener errorListener = new ApiErrorListener(context, endpointName, resultHandler == null ? null : errorCallback, actionCallback);
                                // The body is read back from bodyRef, so the request gets
                                // whichever object the try block last stored.
                                MediaMultipartRequest createLogBook = new MediaMultipartRequest(context, url, (JSONObject) bodyRef.element, resultHandler, medias, errorListener);
                                ((ApiRequestQueue) ApiRequestQueue.Companion.getInstance(context)).add(createLogBook);
                                apiRqRef2.element = createLogBook;
                            }
                        } else {
                            // Update path: the form is read in the same way, except that
                            // numberField is not read and the existing logbook's id is required.
                            Context context = fragment2.getContext();
                            if (context != null) {
                                FragmentActivity hostActivity = fragment2.getActivity();
                                MainActivity mainActivity;
                                if (hostActivity instanceof MainActivity) {
                                    mainActivity = (MainActivity) hostActivity;
                                } else {
                                    mainActivity = null;
                                }
                                if (mainActivity != null) {
                                    mainActivity.showLoading();
                                }
                                long timeInMillis = fragment2.getDateTime().getTimeInMillis();
                                Locale locale = new Locale("es", "ES");
                                SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd HH:mm", locale);
                                simpleDateFormat2.setTimeZone(TimeZone.getTimeZone("Europe/Madrid"));
                                String format2 = simpleDateFormat2.format(Long.valueOf(timeInMillis));
                                Intrinsics.checkNotNullExpressionValue(format2, "format(...)");
                                Ref.ObjectRef apiRqRef3 = new Ref.ObjectRef();
                                ProfileBinding logBookBinding6 = fragment2.binding;
                                if (logBookBinding6 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                boolean isChecked2 = ((CheckBox) logBookBinding6.checkBox).isChecked();
                                // The existing logbook is re-checked for null before its id is
                                // read.
                                LogBook logBook = fragment2.logBook;
                                Intrinsics.checkNotNull(logBook);
                                long logBookId = logBook.getId();
                                ProfileBinding logBookBinding7 = fragment2.binding;
                                if (logBookBinding7 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                double depth2 = Double.parseDouble(((EditText) logBookBinding7.depthField).getText().toString().replace(",", "."));
                                ProfileBinding logBookBinding8 = fragment2.binding;
                                if (logBookBinding8 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                String durationText2 = logBookBinding8.durationField.getText().toString();
                                Intrinsics.checkNotNullParameter(durationText2, "str");
                                String substring2 = durationText2.substring(0, durationText2.length() - 5);
                                Intrinsics.checkNotNullExpressionValue(substring2, "substring(...)");
                                int duration2 = Integer.parseInt(substring2);
                                SimplePoi simplePoi2 = fragment2.poi;
                                Intrinsics.checkNotNull(simplePoi2);
                                long poiId2 = simplePoi2.getId();
                                SimpleProfessional simpleProfessional2 = fragment2.professional;
                                Long professionalId2 = simpleProfessional2 != null ? Long.valueOf(simpleProfessional2.getId()) : null;
                                ProfileBinding logBookBinding9 = fragment2.binding;
                                if (logBookBinding9 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                String notes2 = ((EditText) logBookBinding9.notesField).getText().toString();
                                MultiTypeAdapter2 mAdapter2 = fragment2.adapter;
                                if (mAdapter2 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                                    throw null;
                                }
                                List companions2 = fragment2.companions;
                                LogBookOtherData logBookOtherData2 = fragment2.logBookOtherData;
                                if (logBookOtherData2 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("logBookOtherData");
                                    throw null;
                                }
                                ActivityResultHandler resultHandler2 = new ActivityResultHandler(fragment2, 3);
                                ErrorToastCallback errorCallback2 = new ErrorToastCallback(fragment2, context, 0);
                                ActionCallback actionCallback2 = new ActionCallback(context, apiRqRef3, 0);
                                ArrayList medias2 = mAdapter2.items;
                                Intrinsics.checkNotNullParameter(medias2, "medias");
                                Intrinsics.checkNotNullParameter(companions2, "companions");
                                // UPDATE_LOGBOOK makes both switches below resolve to
                                // "updateLogbook".
                                ApiRequestType requestType2 = ApiRequestType.UPDATE_LOGBOOK;
                                Intrinsics.checkNotNullParameter(requestType2, "e");
                                Uri.Builder builder2 = new Uri.Builder();
                                builder2.scheme(ApiConfig.scheme).encodedAuthority(ApiConfig.authority);
                                String[] pathSegments2 = ApiConfig.pathSegments;
                                for (String segment : pathSegments2) {
                                    builder2.appendPath(segment);
                                }
                                StringFormatter.appendPaths(builder2, "api", "v1", "particular");
                                String path2;
                                switch (requestType2) {
                                    case LOGIN:
                                        path2 = "login";
                                        break;
                                    case FORGOT_PASSWORD:
                                        path2 = "forgotPassword";
                                        break;
                                    case FORGOT_PASSWORD_CODE:
                                        path2 = "forgotPasswordCode";
                                        break;
                                    case FORGOT_PASSWORD_RESET:
                                        path2 = "forgotPasswordReset";
                                        break;
                                    case REGISTER:
                                        path2 = "register";
                                        break;
                                    case FACEBOOK_ACCESS:
                                        path2 = "facebookAccess";
                                        break;
                                    case SET_FACEBOOK_FRIENDS:
                                        path2 = "setFacebookFriends";
                                        break;
                                    case GOOGLE_ACCESS:
                                        path2 = "googleAccess";
                                        break;
                                    case SEND_EMAIL_VERIFICATION_CODE:
                                        path2 = "sendEmailVerificationCode";
                                        break;
                                    case GET_EMAIL_VERIFICATION_CODE:
                                        path2 = "getEmailVerificationCode";
                                        break;
                                    case GET_USER:
                                        path2 = "getCurrentUser";
                                        break;
                                    case UPDATE_PROFILE:
                                        path2 = "updateProfile";
                                        break;
                                    case GET_SUGGESTED_USERS:
                                        path2 = "getSuggestedUsers";
                                        break;
                                    case SEND_SPECIFIC_LOCATION:
                                        path2 = "sendSpecificLocation";
                                        break;
                                    case CREATE_LOGBOOK:
                                        path2 = "createLogbook";
                                        break;
                                    case UPDATE_LOGBOOK:
                                        path2 = "updateLogbook";
                                        break;
                                    case REQUEST_INSTRUCTOR:
                                        path2 = "requestInstructor";
                                        break;
                                    case GET_INSTRUCTOR_MEDIA:
                                        path2 = "getInstructorMedia";
                                        break;
                                    default:
                                        throw new NoWhenBranchMatchedException();
                                }
                                String url2 = StringFormatter.buildUrl(builder2, path2, "toString(...)");
                                Ref.ObjectRef bodyRef2 = new Ref.ObjectRef();
                                bodyRef2.element = new JSONObject();
                                try {
                                    JSONObject body2 = ApiRequestFactory.buildLogBookJson(isChecked2, format2, depth2, duration2, poiId2, professionalId2, notes2, companions2, logBookOtherData2);
                                    bodyRef2.element = body2;
                                    // logbook_id is sent as a decimal string: an id of 42 becomes
                                    // "42".
                                    body2.put("logbook_id", String.valueOf(logBookId));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                String endpointName2;
                                switch (requestType2) {
                                    case LOGIN:
                                        endpointName2 = "login";
                                        break;
                                    case FORGOT_PASSWORD:
                                        endpointName2 = "forgotPassword";
                                        break;
                                    case FORGOT_PASSWORD_CODE:
                                        endpointName2 = "forgotPasswordCode";
                                        break;
                                    case FORGOT_PASSWORD_RESET:
                                        endpointName2 = "forgotPasswordReset";
                                        break;
                                    case REGISTER:
                                        endpointName2 = "register";
                                        break;
                                    case FACEBOOK_ACCESS:
                                        endpointName2 = "facebookAccess";
                                        break;
                                    case SET_FACEBOOK_FRIENDS:
                                        endpointName2 = "setFacebookFriends";
                                        break;
                                    case GOOGLE_ACCESS:
                                        endpointName2 = "googleAccess";
                                        break;
                                    case SEND_EMAIL_VERIFICATION_CODE:
                                        endpointName2 = "sendEmailVerificationCode";
                                        break;
                                    case GET_EMAIL_VERIFICATION_CODE:
                                        endpointName2 = "getEmailVerificationCode";
                                        break;
                                    case GET_USER:
                                        endpointName2 = "getCurrentUser";
                                        break;
                                    case UPDATE_PROFILE:
                                        endpointName2 = "updateProfile";
                                        break;
                                    case GET_SUGGESTED_USERS:
                                        endpointName2 = "getSuggestedUsers";
                                        break;
                                    case SEND_SPECIFIC_LOCATION:
                                        endpointName2 = "sendSpecificLocation";
                                        break;
                                    case CREATE_LOGBOOK:
                                        endpointName2 = "createLogbook";
                                        break;
                                    case UPDATE_LOGBOOK:
                                        endpointName2 = "updateLogbook";
                                        break;
                                    case REQUEST_INSTRUCTOR:
                                        endpointName2 = "requestInstructor";
                                        break;
                                    case GET_INSTRUCTOR_MEDIA:
                                        endpointName2 = "getInstructorMedia";
                                        break;
                                    default:
                                        throw new NoWhenBranchMatchedException();
                                }
                                ApiErrorListener errorListener2 = new ApiErrorListener(context, endpointName2, errorCallback2, actionCallback2);
                                MediaMultipartRequest updateLogBook = new MediaMultipartRequest(context, url2, (JSONObject) bodyRef2.element, resultHandler2, medias2, errorListener2, (byte) 0);
                                ((ApiRequestQueue) ApiRequestQueue.Companion.getInstance(context)).add(updateLogBook);
                                apiRqRef3.element = updateLogBook;
                            }
                        }
                    } else {
                        // canSave is false, so the form is not sent. The Toast uses payload, so
                        // kind 3 needs a Context as payload while owner is the fragment.
                        String string6 = fragment2.getString(2131886385);
                        Toast.makeText((Context) this.payload, string6, 0).show();
                    }
                    return;
                }
            // Same navigation as case 2, but from a LogBookDetailFragment owner. Active points
            // open PoiDetailFragment with INTENT_ID, INTENT_NAME and, when known, the truncated
            // INTENT_DISTANCE.
            case 4:
                {
                    Fragment detailFragment = (LogBookDetailFragment) this.owner;
                    detailFragment.getClass();
                    SimplePoi poi2 = (SimplePoi) this.payload;
                    if (poi2.isActive()) {
                        FragmentActivity hostActivity = detailFragment.getActivity();
                        MainActivity mainActivity;
                        if (hostActivity instanceof MainActivity) {
                            mainActivity = (MainActivity) hostActivity;
                        } else {
                            mainActivity = null;
                        }
                        if (mainActivity != null) {
                            long id = poi2.getId();
                            String name = poi2.getName();
                            Number distance = poi2.getDistance();
                            Intrinsics.checkNotNullParameter(name, "name");
                            Fragment poiDetailFragment = new PoiDetailFragment();
                            Bundle bundle = new Bundle();
                            bundle.putLong("INTENT_ID", id);
                            bundle.putString("INTENT_NAME", name);
                            if (distance != null) {
                                bundle.putLong("INTENT_DISTANCE", distance.longValue());
                            }
                            poiDetailFragment.setArguments(bundle);
                            mainActivity.replaceCurrentFragment(poiDetailFragment, null);
                        }
                    }
                    return;
                }
            // Opens ZoomableImageGallery at the tapped media. owner is a MultiTypeAdapter whose
            // listener must be a LogBookDetailFragment, and payload is the row's ViewHolder.
            case 5:
                {
                    LogBookDetailFragment fragment3 = (LogBookDetailFragment) ((MultiTypeAdapter) this.owner).listener;
                    // The holder's position is sent as INTENT_IMAGE_POSITION, so tapping the third
                    // row sends 2.
                    int position = ((androidx.recyclerview.widget.RecyclerView.ViewHolder) this.payload).getPosition();
                    FragmentActivity hostActivity = fragment3.getActivity();
                    MainActivity mainActivity;
                    if (hostActivity instanceof MainActivity) {
                        mainActivity = (MainActivity) hostActivity;
                    } else {
                        mainActivity = null;
                    }
                    if (mainActivity != null) {
                        Intent zoomableImageGallery = new Intent(mainActivity, ZoomableImageGallery.class);
                        Object logbook = fragment3.logbook;
                        if (logbook == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("logbook");
                            throw null;
                        }
                        // The URL list comes from the fragment's logbook, which is null-checked
                        // and cast to LogBook. getMediaUrls is given the activity, and the list
                        // travels as a string ArrayList extra.
                        zoomableImageGallery.putStringArrayListExtra("INTENT_IMAGES_ARRAY", ((LogBook) logbook).getMediaUrls(mainActivity));
                        zoomableImageGallery.putExtra("INTENT_IMAGE_POSITION", position);
                        fragment3.startActivity(zoomableImageGallery);
                        // Called right after startActivity so that the given enter and exit
                        // animations replace the default transition for that launch.
                        mainActivity.overridePendingTransition(2130771997, 2130771998);
                    }
                    return;
                }
            // Opens the UserProfileFragment of the companion at the tapped position. owner is a
            // MultiTypeAdapter2 whose items must be LogBookCompanion objects and whose listener
            // must be a CompanionListener fragment.
            case 6:
                {
                    MultiTypeAdapter2 adapter = (MultiTypeAdapter2) this.owner;
                    Fragment listener = (CompanionListener) adapter.listener;
                    LogBookCompanion companion = (LogBookCompanion) adapter.items.get(((ClickableViewHolder) this.payload).getPosition());
                    listener.getClass();
                    Intrinsics.checkNotNullParameter(companion, "logbookCompanion");
                    FragmentActivity hostActivity = listener.getActivity();
                    MainActivity mainActivity;
                    if (hostActivity instanceof MainActivity) {
                        mainActivity = (MainActivity) hostActivity;
                    } else {
                        mainActivity = null;
                    }
                    if (mainActivity != null) {
                        // The companion's particular user must be non-null, or
                        // checkNotNullParameter throws before any fragment is created.
                        AnyUser user = companion.getParticular();
                        Intrinsics.checkNotNullParameter(user, "user");
                        Fragment userProfileFragment = new UserProfileFragment();
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("INTENT_PARTICULAR_USER", user);
                        userProfileFragment.setArguments(bundle);
                        mainActivity.replaceCurrentFragment(userProfileFragment, null);
                    }
                    return;
                }
            // Opens LogBookDetailFragment for the SimpleLogBook at the LogBookViewHolder's
            // position, passed under LOGBOOK_INTENT.
            case 7:
                {
                    MultiTypeAdapter2 multiTypeAdapter22 = (MultiTypeAdapter2) this.owner;
                    Fragment baseFragment = (LogBookListener) multiTypeAdapter22.listener;
                    SimpleLogBook simpleLogBook = (SimpleLogBook) multiTypeAdapter22.items.get(((LogBookViewHolder) this.payload).getPosition());
                    baseFragment.getClass();
                    Intrinsics.checkNotNullParameter(simpleLogBook, "logbook");
                    FragmentActivity hostActivity = baseFragment.getActivity();
                    MainActivity mainActivity;
                    if (hostActivity instanceof MainActivity) {
                        mainActivity = (MainActivity) hostActivity;
                    } else {
                        mainActivity = null;
                    }
                    if (mainActivity != null) {
                        Fragment logBookDetailFragment = new LogBookDetailFragment();
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("LOGBOOK_INTENT", simpleLogBook);
                        logBookDetailFragment.setArguments(bundle);
                        mainActivity.replaceCurrentFragment(logBookDetailFragment, null);
                    }
                    return;
                }
            // Starts driving directions to the selected map marker in the Google Maps app. Without
            // a selected marker nothing happens.
            case 8:
                {
                    app.adapter.UserProfileFragment fragment4 = (app.adapter.UserProfileFragment) this.owner;
                    MapMarker dataPoint = fragment4.selectedPoi;
                    if (dataPoint != null) {
                        LatLng latLng = dataPoint.position;
                        // The destination is sent as daddr=latitude,longitude using Java's default
                        // double text, so a marker at 1.5, -2.25 gives daddr=1.5,-2.25.
                        Uri gmmIntentUri = Uri.parse("http://maps.google.com/maps?daddr=" + latLng.latitude + "," + latLng.longitude);
                        Intent mapIntent = new Intent("android.intent.action.VIEW", gmmIntentUri);
                        // setPackage restricts the intent to the Maps app. resolveActivity returns
                        // null when that app cannot handle it, so the tap does nothing instead of
                        // throwing ActivityNotFoundException. payload supplies the Context for the
                        // package manager.
                        mapIntent.setPackage("com.google.android.apps.maps");
                        if (mapIntent.resolveActivity(((Context) this.payload).getPackageManager()) != null) {
                            fragment4.startActivity(mapIntent);
                        }
                    }
                    return;
                }
            // Starts Facebook login from MainLoginActivity, with the CallbackManager in payload
            // registered to receive the result.
            case 9:
                {
                    MainLoginActivity loginActivity = (MainLoginActivity) this.owner;
                    CallbackManager callbackManager = (CallbackManager) this.payload;
                    // Logging out first drops any cached session, so the login begins from a
                    // signed-out state and again asks for public_profile, email and user_friends.
                    LoginManager.getInstance().logOut();
                    LoginManager.getInstance().logInWithReadPermissions(loginActivity, callbackManager, Arrays.asList("public_profile", "email", "user_friends"));
                    return;
                }
            // Launches Google Sign-In. owner supplies the sign-in Intent, and payload is the
            // ActivityResultLauncher whose registered callback gets the result.
            case 10:
                {
                    GoogleSignInClient signInClient = (GoogleSignInClient) this.owner;
                    ((ActivityResultLauncher) this.payload).launch(signInClient.getSignInIntent());
                    return;
                }
            // Forwards a menu item to ProductsFragment.onOptionsItemSelected as if it came from
            // the options menu. The boolean it returns is ignored, and a null payload throws
            // NullPointerException at checkNotNull.
            case 11:
                {
                    MenuItem menuItem = (MenuItem) this.payload;
                    Intrinsics.checkNotNull(menuItem);
                    ((ProductsFragment) this.owner).onOptionsItemSelected(menuItem);
                    return;
                }
            // Posts a product review from NewProductReviewFragment to SEND_REVIEW when submitted
            // is true. It uses a plain ApiRequest without media; otherwise it shows the short
            // Toast.
            case 12:
                {
                    NewProductReviewFragment reviewFragment = (NewProductReviewFragment) this.owner;
                    if (reviewFragment.submitted) {
                        Context context = reviewFragment.getContext();
                        if (context != null) {
                            FragmentActivity hostActivity = reviewFragment.getActivity();
                            MainActivity mainActivity;
                            if (hostActivity instanceof MainActivity) {
                                mainActivity = (MainActivity) hostActivity;
                            } else {
                                mainActivity = null;
                            }
                            if (mainActivity != null) {
                                mainActivity.showLoading();
                            }
                            Ref.ObjectRef requestRef = new Ref.ObjectRef();
                            // product is lateinit-checked; an unset product throws
                            // UninitializedPropertyAccessException before the rating is read.
                            Product product = reviewFragment.product;
                            if (product == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("product");
                                throw null;
                            }
                            long productId = product.getId();
                            ProductReviewBinding productReviewBinding = reviewFragment.binding;
                            if (productReviewBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            // The RatingBar value is doubled and truncated to an int: 3.5 stars
                            // become 7, and a partial 4.25 becomes 8. The server receives twice
                            // the star value, as a string.
                            int rating = (int) (productReviewBinding.ratingBar.getRating() * 2);
                            ProductReviewBinding productReviewBinding2 = reviewFragment.binding;
                            if (productReviewBinding2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            String text = DimensionUtils.getText(productReviewBinding2.messageField);
                            // DispatchCallback selector 11 handles success, CallbackDispatcher
                            // selector 8 handles errors, and ActionCallback selector 13 gets the
                            // request holder.
                            DispatchCallback resultCallback = new DispatchCallback(11, reviewFragment);
                            CallbackDispatcher errorCallback = new CallbackDispatcher(8, reviewFragment);
                            ActionCallback actionCallback = new ActionCallback(context, requestRef, 13);
                            Intrinsics.checkNotNullParameter(text, "message");
                            ApiEndpoint endpoint = ApiEndpoint.SEND_REVIEW;
                            Uri.Builder builder = DimensionUtils.newUriBuilder(endpoint, "e");
                            builder.scheme(ApiConfig.scheme).encodedAuthority(ApiConfig.authority);
                            String[] pathSegments = ApiConfig.pathSegments;
                            int length = pathSegments.length;
                            for (; index < length; index++) {
                                builder.appendPath(pathSegments[index]);
                            }
                            String url = DimensionUtils.buildUrl(builder, "api", "v1", endpoint, "toString(...)");
                            JSONObject body = new JSONObject();
                            try {
                                body.put("product_id", String.valueOf(productId));
                                body.put("rating", String.valueOf(rating));
                                body.put("text", text);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            String endpointName = BitmapDescriptors.getEndpointName(endpoint);
                            ApiErrorListener errorListener = new ApiErrorListener(context, endpointName, errorCallback, actionCallback);
                            // The review carries no media, so a plain ApiRequest is queued instead
                            // of a MediaMultipartRequest.
                            ApiRequest request = new ApiRequest(context, 1, true, url, body, resultCallback, errorListener);
                            ((ApiRequestQueue) ApiRequestQueue.Companion.getInstance(context)).add(request);
                            requestRef.element = request;
                        }
                    } else {
                        String string7 = reviewFragment.getString(2131886385);
                        Toast.makeText((Context) this.payload, string7, 0).show();
                    }
                    return;
                }
            // Opens SelectBuyerActivity for the ProductDetailFragment's product. owner is the
            // Context used to build the Intent, and payload is the fragment whose
            // selectBuyerLauncher receives the result.
            case 13:
                {
                    Context context6 = (Context) this.owner;
                    Intent intent4 = new Intent(context6, SelectBuyerActivity.class);
                    ProductDetailFragment detailFragment = (ProductDetailFragment) this.payload;
                    Product product = detailFragment.product;
                    if (product == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("product");
                        throw null;
                    }
                    // The product is attached under PRODUCT_INTENT; an unset product throws
                    // UninitializedPropertyAccessException before launch.
                    intent4.putExtra("PRODUCT_INTENT", product);
                    detailFragment.selectBuyerLauncher.launch(intent4);
                    Activity activity2 = detailFragment.getActivity();
                    // The transition is applied only while the fragment still has an activity; a
                    // detached fragment skips it after the launch has already been requested.
                    if (activity2 != null) {
                        activity2.overridePendingTransition(2130772020, 2130771998);
                    }
                    return;
                }
            // Returns the tapped ProductCategory through the parent FragmentManager under
            // PRODUCT_CATEGORIES_FRAGMENT_RESULT_KEY, then pops back through
            // MainActivity.popToCurrentTag.
            case 14:
                {
                    MultiTypeAdapter emptyViewHolder = (MultiTypeAdapter) this.owner;
                    Fragment categoryListFragment = (ProductCategoryListFragment) emptyViewHolder.listener;
                    // The adapter's items are cast to ArrayList and indexed by the
                    // ItemViewHolder's position; a holder at -1 throws IndexOutOfBoundsException.
                    ProductCategory category = (ProductCategory) ((ArrayList) emptyViewHolder.items).get(((ItemViewHolder) this.payload).getPosition());
                    categoryListFragment.getClass();
                    Intrinsics.checkNotNullParameter(category, "productCategory");
                    // isAdded guards getParentFragmentManager, which throws IllegalStateException
                    // for a fragment that is not attached. An unattached fragment makes the tap do
                    // nothing.
                    if (categoryListFragment.isAdded()) {
                        // Inside the result bundle the category is stored under
                        // PRODUCT_CATEGORY_RESULT_KEY.
                        Bundle resultBundle = BundleKt.bundleOf(new Pair("PRODUCT_CATEGORY_RESULT_KEY", category));
                        categoryListFragment.getParentFragmentManager().setFragmentResult("PRODUCT_CATEGORIES_FRAGMENT_RESULT_KEY", resultBundle);
                        FragmentActivity hostActivity = categoryListFragment.getActivity();
                        if (hostActivity instanceof MainActivity) {
                            popActivity = (MainActivity) hostActivity;
                            fallbackActivity = popActivity;
                        }
                        // fallbackActivity and popActivity are set together, so popToCurrentTag
                        // runs only when the host is a MainActivity. The result is still delivered
                        // when it is not.
                        if (fallbackActivity != null) {
                            popActivity.popToCurrentTag();
                        }
                    }
                    return;
                }
            case 15:
                saveProduct(view);
                return;
            // Sends feedback from ProfileEditFragment when initialized is true. The message and
            // device info go to SEND_FEEDBACK as a plain ApiRequest, with DispatchTask selector 10
            // for success, CallbackDispatcher 14 for errors and ActionCallback 26.
            case 16:
                {
                    ProfileEditFragment feedbackFragment = (ProfileEditFragment) this.owner;
                    if (feedbackFragment.initialized) {
                        Context context = feedbackFragment.getContext();
                        if (context != null) {
                            FragmentActivity hostActivity = feedbackFragment.getActivity();
                            MainActivity mainActivity;
                            if (hostActivity instanceof MainActivity) {
                                mainActivity = (MainActivity) hostActivity;
                            } else {
                                mainActivity = null;
                            }
                            if (mainActivity != null) {
                                mainActivity.showLoading();
                            }
                            Ref.ObjectRef requestRef = new Ref.ObjectRef();
                            PostsBinding postsBinding = feedbackFragment.binding;
                            if (postsBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            // Only the message and device info are sent; unlike sendBugReport
                            // there is no email and no media.
                            String message = ((EditText) postsBinding.messageField).getText().toString();
                            String deviceInfoJson = BitmapDescriptors.getDeviceInfoJson();
                            DispatchTask resultTask = new DispatchTask(10, feedbackFragment, context);
                            CallbackDispatcher errorCallback = new CallbackDispatcher(14, feedbackFragment);
                            ActionCallback actionCallback = new ActionCallback(context, requestRef, 26);
                            Intrinsics.checkNotNullParameter(message, "message");
                            Intrinsics.checkNotNullParameter(deviceInfoJson, "deviceJsonString");
                            ApiEndpoint endpoint = ApiEndpoint.SEND_FEEDBACK;
                            Uri.Builder builder = DimensionUtils.newUriBuilder(endpoint, "e");
                            builder.scheme(ApiConfig.scheme).encodedAuthority(ApiConfig.authority);
                            String[] pathSegments = ApiConfig.pathSegments;
                            int length = pathSegments.length;
                            for (; index < length; index++) {
                                builder.appendPath(pathSegments[index]);
                            }
                            String url = DimensionUtils.buildUrl(builder, "api", "v1", endpoint, "toString(...)");
                            JSONObject body = new JSONObject();
                            try {
                                body.put("message", message);
                                body.put("device_info", deviceInfoJson);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            String endpointName = BitmapDescriptors.getEndpointName(endpoint);
                            ApiErrorListener errorListener = new ApiErrorListener(context, endpointName, errorCallback, actionCallback);
                            ApiRequest request = new ApiRequest(context, 1, true, url, body, resultTask, errorListener);
                            ((ApiRequestQueue) ApiRequestQueue.Companion.getInstance(context)).add(request);
                            requestRef.element = request;
                        }
                    } else {
                        // Shown when initialized is false, through payload cast to Context.
                        String string8 = feedbackFragment.getString(2131886385);
                        Toast.makeText((Context) this.payload, string8, 0).show();
                    }
                    return;
                }
            // Kinds 17 to 28 hand off to the private helpers above, in the same order as the
            // helpers are declared.
            case 17:
                submitInstructorRequest(view);
                return;
            case 18:
                sendBugReport(view);
                return;
            case 19:
                openNoticeDetail(view);
                return;
            case 20:
                acceptFollowRequest(view);
                return;
            case 21:
                openLogBookFromNotice(view);
                return;
            case 22:
                openLogBookFromSessionNotice(view);
                return;
            case 23:
                openLogBookFromRequestNotice(view);
                return;
            case 24:
                openLikedLogBook(view);
                return;
            case 25:
                acceptFollowBack(view);
                return;
            case 26:
                openLogBookFromLikeNotice(view);
                return;
            case 27:
                openProductFromNotification(view);
                return;
            case 28:
                openProductDetail(view);
                return;
            // Every kind outside 0 to 28 lands here. owner must be a NotificationListAdapter and
            // payload the AnyUser to open, which is passed directly to its fragment's openUser.
            default:
                ((NotificationListAdapter) this.owner).fragment.openUser((AnyUser) this.payload);
                return;
        }
    }
}
