/*
 * Turns a click into one of many screen actions, chosen by an integer kind and applied to a single
 * target object whose class depends on that kind. The constructor stores both values, and onClick
 * switches on kind, casts the target and does the work: it toggles a like, sends a
 * password-recovery, registration, location or verification-code request, opens a confirmation
 * dialog, dismisses a dialog, posts a fragment result, or moves to another fragment or activity.
 * Every network branch follows one pattern. It builds a URI from ApiConfig's scheme, authority and
 * base segments, then appends api, v1, a role segment and an endpoint name. It fills a JSONObject,
 * wraps it with success and error callbacks in an ApiRequest, and adds that request to the
 * ApiRequestQueue instance for the context. Callers must pair each kind with a target of the
 * matching class, or the cast in onClick throws ClassCastException.
 */
package app.click;

import bindings.MediaRowBinding;

import app.core.CoreCallback;
import screens.ForgotPasswordBinding;
import screens.ForgotPasswordResetBinding;

import views.ItemModel;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import app.adapter.ActionCallback;
import app.adapter.CallbackDispatcher;
import app.adapter.DialogClickListener;
import app.adapter.LogBookDetailFragment;
import app.adapter.ToggleAction;

import login.ui.ForgotPasswordCallback;
import login.ui.ForgotPasswordCodeCallback;
import login.ui.ForgotPasswordResetCallback;
import login.ui.RegisterCallback;


import app.productfilter.FilterFragment;
import app.productfilter.OnPositionClickListener;
import app.productfilter.ProductViewHolder;

import app.map.LocationMapFragment;
import app.map.ProductEditFragment;
import app.map.ProductCategoryListFragment;

import app.account.AboutFragment;


import app.actions.ServiceCallDispatcher;

import app.place.ui.ButtonDialogFragment;
import app.place.ui.CountryListener;
import app.place.ui.NewPoiAlertDialog;
import app.place.ui.ConfirmDialogFragment;
import app.place.ui.PoiEditFragment;
import app.place.ui.PoiMapFragment;
import app.place.ui.RatingDialogFragment;

import app.network.ApiErrorListener;
import app.network.ApiRequest;
import app.network.ApiRequestQueue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.network.api.ApiRequestType;

import app.professional.ProfessionalEndpoint;

import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.brivovik.dat.login.ActivateUserActivity;
import com.brivovik.dat.login.ForgotPasswordActivity;
import com.brivovik.dat.login.ForgotPasswordCodeActivity;
import com.brivovik.dat.login.ForgotPasswordResetActivity;
import com.brivovik.dat.login.MainLoginActivity;
import com.brivovik.dat.login.RegisterParticularActivity;
import com.brivovik.dat.main.MainActivity;
import com.brivovik.dat.market.detail.SelectBuyerActivity;
import com.brivovik.dat.models.logbook.LogBook;
import com.brivovik.dat.models.user.AnyUser;
import com.brivovik.dat.splash.PresentationActivity;

import app.util.BitmapDescriptors;


import handlers.ResponseHandler;

import api.ApiEndpoint;

import app.departure.DestinationFilterFragment;
import app.departure.TripsFragment;

import app.followers.HintFragment;
import app.followers.PromptFragment;

import app.clicks.CodeEntryFragment;
import app.clicks.CodeErrorHandler;
import app.clicks.CodeResponseCallback;

import loading.LoadingViewHandler;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.parcel.DimensionUtils;

import org.json.JSONException;
import org.json.JSONObject;

import config.ApiConfig;

/**
 * One listener instance serves one button. Kind and target are fixed at construction, so a view
 * that needs a different action needs a new instance rather than a changed field.
 */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Values with no case of their own, such as 0, 6 or 15, fall to
     * the default branch, which expects a CodeEntryFragment target.
     */
    public final int kind;
    /**
     * Held as a plain Object and cast only when a click arrives, so a mismatch with kind is not
     * detected until then. A null target passes the cast and then fails with NullPointerException
     * on its first member access.
     */
    public final Object target;

    /**
     * Performs no validation. Neither the pairing of kind with target nor a null target is checked
     * here.
     */
    public ClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Reports back to the fragment that opened this options sheet. It posts a Boolean TRUE under
     * EDIT_PROFILE_RESULT_KEY, filed under the request key SELF_USER_OPTIONS_FRAGMENT_RESULT_KEY,
     * and then closes the sheet.
     */
    private final void onSelfUserOptionsClick(View view) {
        HintFragment chatTags = (HintFragment) this.target;
        // getParentFragmentManager throws IllegalStateException when the fragment is not attached
        // to a manager, so a late click after detachment becomes a no-op here instead of a crash.
        if (chatTags.isAdded()) {
            Boolean value = Boolean.TRUE;
            Bundle bundle = BundleKt.bundleOf(new Pair("EDIT_PROFILE_RESULT_KEY", value));
            // The result is set before dismiss, while the fragment is still attached. A listener
            // registered under the same request key on the parent manager then receives a bundle
            // in which the edit key reads true.
            chatTags.getParentFragmentManager().setFragmentResult("SELF_USER_OPTIONS_FRAGMENT_RESULT_KEY", bundle);
            chatTags.dismiss();
        }
    }

    /**
     * Has the same shape as the self-user variant, but posts REPORT_USER_RESULT_KEY under
     * USER_OPTIONS_FRAGMENT_RESULT_KEY. The parent can therefore tell which options sheet answered
     * by its request key alone.
     */
    private final void onUserOptionsClick(View view) {
        PromptFragment poiMapDialogFragment = (PromptFragment) this.target;
        if (poiMapDialogFragment.isAdded()) {
            Boolean value = Boolean.TRUE;
            Bundle bundle = BundleKt.bundleOf(new Pair("REPORT_USER_RESULT_KEY", value));
            poiMapDialogFragment.getParentFragmentManager().setFragmentResult("USER_OPTIONS_FRAGMENT_RESULT_KEY", bundle);
            poiMapDialogFragment.dismiss();
        }
    }

    /**
     * Each case ends in return or break, so exactly one action runs per click. Any exception
     * thrown inside a case propagates to the view's click dispatch.
     */
    @Override
    public final void onClick(View view) {
        // The target is read once into a local and then cast per case. Each case treats it as the
        // single object it acts on.
        Object obj = this.target;
        switch (this.kind) {
            // Updates the like state optimistically. The flag is flipped and the count adjusted
            // locally, the view is refreshed, and then the new state is sent to the server.
            case 1: {
                LogBookDetailFragment logBookDetailFragment = (LogBookDetailFragment) obj;
                LogBook logBook = logBookDetailFragment.logbook;
                // logbook behaves as a late-initialised property. A null value means it was never
                // set and raises UninitializedPropertyAccessException, and the throw null after it
                // is never reached.
                if (logBook == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("logbook");
                    throw null;
                }
                // The flag is flipped before the count is touched so that the count follows the
                // new state. Worked example: liked false with 4 likes becomes liked true with 5; a
                // second tap returns to false with 4.
                logBook.setLiked(!logBook.getLiked());
                LogBook logBook2 = logBookDetailFragment.logbook;
                if (logBook2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("logbook");
                    throw null;
                } else if (logBook2.getLiked()) {
                    LogBook logBook3 = logBookDetailFragment.logbook;
                    if (logBook3 != null) {
                        logBook3.setLikes(logBook3.getLikes() + 1);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("logbook");
                        throw null;
                    }
                } else {
                    LogBook logBook4 = logBookDetailFragment.logbook;
                    if (logBook4 != null) {
                        logBook4.setLikes(logBook4.getLikes() - 1);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("logbook");
                        throw null;
                    }
                }
                // Runs after both the flag and the count have changed, so the screen shows the
                // final local state before any server reply arrives.
                logBookDetailFragment.updateLikes();
                LogBook logBook5 = logBookDetailFragment.logbook;
                if (logBook5 != null) {
                    // Captured after the toggle, so the request carries the new state. A tap that
                    // unlikes sends like=false.
                    boolean liked = logBook5.getLiked();
                    Context context = logBookDetailFragment.getContext();
                    // Without a context, for example once the fragment has detached, no request is
                    // sent. The local toggle has already happened by then, and haptic feedback is
                    // still attempted below.
                    if (context != null) {
                        // A mutable holder shared with ActionCallback. Its element is filled only
                        // after the request has been built and queued, so the callback must read
                        // it through the holder rather than at construction.
                        Ref.ObjectRef requestRef = new Ref.ObjectRef();
                        LogBook logBook6 = logBookDetailFragment.logbook;
                        if (logBook6 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("logbook");
                            throw null;
                        }
                        long logbookId = logBook6.getId();
                        ResponseHandler responseListener = new ResponseHandler(16);
                        ToggleAction toggleAction = new ToggleAction(liked, logBookDetailFragment);
                        ActionCallback actionCallback = new ActionCallback(context, requestRef, 3);
                        ApiEndpoint requestType = ApiEndpoint.SET_LIKE_LOGBOOK;
                        // The URL for this branch comes from DimensionUtils helpers and the
                        // SET_LIKE_LOGBOOK endpoint instead of the inline switch tables used by
                        // the other branches. Only the scheme, authority and base segments are
                        // added directly here.
                        Uri.Builder builder = DimensionUtils.newUriBuilder(requestType, "e");
                        builder.scheme(ApiConfig.scheme).encodedAuthority(ApiConfig.authority);
                        for (String segment : ApiConfig.pathSegments) {
                            builder.appendPath(segment);
                        }
                        String uri = DimensionUtils.buildUrl(builder, "api", "v1", requestType, "toString(...)");
                        JSONObject jSONObject = new JSONObject();
                        // A JSONException is only printed. The request is still queued with
                        // whatever keys were put before the failure.
                        try {
                            // The long id is sent as text, so an id of 42 becomes "42", while like
                            // is sent as a JSON boolean.
                            jSONObject.put("logbook_id", String.valueOf(logbookId));
                            jSONObject.put("like", liked);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The error listener is labelled with the endpoint name derived from the
                        // same enum value that built the URL, so the two stay in step.
                        String tag = BitmapDescriptors.getEndpointName(requestType);
                        ApiErrorListener apiErrorListener = new ApiErrorListener(context, tag, toggleAction, actionCallback);
                        // This request uses method argument 1 with a JSON body, the same as the
                        // password, registration and location branches. The verification-code
                        // branch is the only one that passes 0 and no body.
                        ApiRequest apiRequest = new ApiRequest(context, 1, true, uri, jSONObject, responseListener, apiErrorListener);
                        ((ApiRequestQueue) ApiRequestQueue.Companion.getInstance(context)).add(apiRequest);
                        // Assigned only after add, so until this line the holder seen by
                        // ActionCallback is empty.
                        requestRef.element = apiRequest;
                    }
                    // Feedback goes through the fragment's root view. When there is no view, the
                    // click still completes silently.
                    View fragmentView = logBookDetailFragment.getView();
                    if (fragmentView != null) {
                        fragmentView.performHapticFeedback(1);
                        return;
                    }
                    return;
                }
                // Reached only when logbook became null after the earlier checks passed. This path
                // throws the same uninitialised-property exception as those checks.
                Intrinsics.throwUninitializedPropertyAccessException("logbook");
                throw null;
            }
            // Sends the typed email to the forgot-password endpoint of the role stored in
            // loginType. The loading view is shown only once the form has passed its isValid gate.
            case 2: {
                ForgotPasswordActivity forgotPasswordActivity = (ForgotPasswordActivity) obj;
                // isValid is maintained by the activity itself. When it is false, the user sees a
                // short toast and no request is sent, so the loading view stays hidden.
                if (forgotPasswordActivity.isValid) {
                    LoadingViewHandler loadingViewHandler = forgotPasswordActivity.mViewLoadingHandler;
                    if (loadingViewHandler == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mViewLoadingHandler");
                        throw null;
                    }
                    loadingViewHandler.show();
                    // Read after the loading view is already shown. An unset loginType therefore
                    // throws with the loading view visible.
                    AnyUser.UserType userType = forgotPasswordActivity.loginType;
                    if (userType == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("loginType");
                        throw null;
                    }
                    // Only PARTICULAR and PROFESSIONAL are handled. Any other user type throws
                    // NoWhenBranchMatchedException after the loading view has been shown.
                    switch (userType) {
                        case PARTICULAR: {
                            ForgotPasswordBinding binding = forgotPasswordActivity.binding;
                            if (binding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            String email = ((EditText) binding.emailInput).getText().toString();
                            // The same callback class serves as both the success and the error
                            // handler, told apart by its int selector. This branch uses 0 and 1,
                            // and the professional branch uses 2 and 3.
                            ForgotPasswordCallback successCallback = new ForgotPasswordCallback(forgotPasswordActivity, 0);
                            ForgotPasswordCallback errorCallback = new ForgotPasswordCallback(forgotPasswordActivity, 1);
                            ApiRequestType requestType = ApiRequestType.FORGOT_PASSWORD;
                            Uri.Builder builder = new Uri.Builder();
                            builder.scheme(ApiConfig.scheme).encodedAuthority(ApiConfig.authority);
                            for (String segment : ApiConfig.pathSegments) {
                                builder.appendPath(segment);
                            }
                            // Fixes the role segment. With no base segments the path becomes
                            // /api/v1/particular/forgotPassword.
                            builder.appendPath("api").appendPath("v1").appendPath("particular");
                            String endpoint;
                            // requestType is a constant here, so only the FORGOT_PASSWORD arm ever
                            // runs. The whole table is repeated inline in every branch, so a new
                            // ApiRequestType constant must be added to each copy, or that copy
                            // falls into the throwing default.
                            switch (requestType) {
                                case LOGIN:
                                    endpoint = "login";
                                    break;
                                case FORGOT_PASSWORD:
                                    endpoint = "forgotPassword";
                                    break;
                                case FORGOT_PASSWORD_CODE:
                                    endpoint = "forgotPasswordCode";
                                    break;
                                case FORGOT_PASSWORD_RESET:
                                    endpoint = "forgotPasswordReset";
                                    break;
                                case REGISTER:
                                    endpoint = "register";
                                    break;
                                case FACEBOOK_ACCESS:
                                    endpoint = "facebookAccess";
                                    break;
                                case SET_FACEBOOK_FRIENDS:
                                    endpoint = "setFacebookFriends";
                                    break;
                                case GOOGLE_ACCESS:
                                    endpoint = "googleAccess";
                                    break;
                                case SEND_EMAIL_VERIFICATION_CODE:
                                    endpoint = "sendEmailVerificationCode";
                                    break;
                                case GET_EMAIL_VERIFICATION_CODE:
                                    endpoint = "getEmailVerificationCode";
                                    break;
                                case GET_USER:
                                    endpoint = "getCurrentUser";
                                    break;
                                case UPDATE_PROFILE:
                                    endpoint = "updateProfile";
                                    break;
                                case GET_SUGGESTED_USERS:
                                    endpoint = "getSuggestedUsers";
                                    break;
                                case SEND_SPECIFIC_LOCATION:
                                    endpoint = "sendSpecificLocation";
                                    break;
                                case CREATE_LOGBOOK:
                                    endpoint = "createLogbook";
                                    break;
                                case UPDATE_LOGBOOK:
                                    endpoint = "updateLogbook";
                                    break;
                                case REQUEST_INSTRUCTOR:
                                    endpoint = "requestInstructor";
                                    break;
                                case GET_INSTRUCTOR_MEDIA:
                                    endpoint = "getInstructorMedia";
                                    break;
                                default:
                                    throw new NoWhenBranchMatchedException();
                            }
                            // appendPath encodes its argument, so endpoint names containing
                            // reserved characters would be escaped instead of splitting the path.
                            String uri = builder.appendPath(endpoint).toString();
                            JSONObject jSONObject = new JSONObject();
                            try {
                                // The text is sent exactly as typed, without trimming, so stray
                                // spaces reach the server unchanged.
                                jSONObject.put("email", email);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            ApiRequest apiRequest = new ApiRequest(forgotPasswordActivity, 1, true, uri, jSONObject, successCallback, errorCallback);
                            ((ApiRequestQueue) ApiRequestQueue.Companion.getInstance(forgotPasswordActivity)).add(apiRequest);
                            break;
                        }
                        case PROFESSIONAL: {
                            ForgotPasswordBinding binding = forgotPasswordActivity.binding;
                            if (binding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            String email = ((EditText) binding.emailInput).getText().toString();
                            ForgotPasswordCallback successCallback = new ForgotPasswordCallback(forgotPasswordActivity, 2);
                            ForgotPasswordCallback errorCallback = new ForgotPasswordCallback(forgotPasswordActivity, 3);
                            // ProfessionalEndpoint has its own, shorter mapping table with no
                            // login or social-access entries. Copying an arm between the two
                            // switches therefore needs care.
                            ProfessionalEndpoint requestType = ProfessionalEndpoint.FORGOT_PASSWORD;
                            Uri.Builder builder = new Uri.Builder();
                            builder.scheme(ApiConfig.scheme).encodedAuthority(ApiConfig.authority);
                            for (String segment : ApiConfig.pathSegments) {
                                builder.appendPath(segment);
                            }
                            // The only differences from the particular request are the role
                            // segment, the enum and the callback selectors. The body is the same
                            // single email key.
                            builder.appendPath("api").appendPath("v1").appendPath("professional");
                            String endpoint;
                            switch (requestType) {
                                case FORGOT_PASSWORD:
                                    endpoint = "forgotPassword";
                                    break;
                                case FORGOT_PASSWORD_CODE:
                                    endpoint = "forgotPasswordCode";
                                    break;
                                case FORGOT_PASSWORD_RESET:
                                    endpoint = "forgotPasswordReset";
                                    break;
                                case REGISTER:
                                    endpoint = "register";
                                    break;
                                case GET_USER:
                                    endpoint = "getCurrentUser";
                                    break;
                                case UPDATE_PROFILE:
                                    endpoint = "updateProfile";
                                    break;
                                case CHANGE_CHATS_STATUS:
                                    endpoint = "changeChatsStatus";
                                    break;
                                default:
                                    throw new NoWhenBranchMatchedException();
                            }
                            String uri = builder.appendPath(endpoint).toString();
                            JSONObject jSONObject = new JSONObject();
                            try {
                                jSONObject.put("email", email);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            ApiRequest apiRequest = new ApiRequest(forgotPasswordActivity, 1, true, uri, jSONObject, successCallback, errorCallback);
                            ((ApiRequestQueue) ApiRequestQueue.Companion.getInstance(forgotPasswordActivity)).add(apiRequest);
                            break;
                        }
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                } else {
                    Context context = forgotPasswordActivity;
                    // A duration of 0 is Toast.LENGTH_SHORT. The same message resource is shown
                    // for every invalid form in this listener.
                    Toast.makeText(context, context.getString(2131886385), 0).show();
                }
                return;
            }
            // Confirms the recovery code. The email comes from a field stored on the activity,
            // while the code is read from the input, and both are sent to the forgotPasswordCode
            // endpoint of the current role.
            case 3: {
                ForgotPasswordCodeActivity forgotPasswordCodeActivity = (ForgotPasswordCodeActivity) obj;
                if (forgotPasswordCodeActivity.isValid) {
                    LoadingViewHandler loadingViewHandler = forgotPasswordCodeActivity.mViewLoadingHandler;
                    if (loadingViewHandler == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mViewLoadingHandler");
                        throw null;
                    }
                    loadingViewHandler.show();
                    AnyUser.UserType userType = forgotPasswordCodeActivity.loginType;
                    if (userType == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("loginType");
                        throw null;
                    }
                    switch (userType) {
                        case PARTICULAR: {
                            // Unlike the first recovery step, the email is not read from a text
                            // field. It must already have been stored on this activity, otherwise
                            // an uninitialised-property exception is thrown after the loading view
                            // is shown.
                            String email = forgotPasswordCodeActivity.email;
                            if (email == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("email");
                                throw null;
                            }
                            MediaRowBinding binding = forgotPasswordCodeActivity.binding;
                            if (binding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            // The code is taken as raw text. Format checking is left to the
                            // isValid gate above and to the server.
                            String code = ((EditText) binding.codeInput).getText().toString();
                            ForgotPasswordCodeCallback successCallback = new ForgotPasswordCodeCallback(forgotPasswordCodeActivity, 0);
                            ForgotPasswordCodeCallback errorCallback = new ForgotPasswordCodeCallback(forgotPasswordCodeActivity, 1);
                            ApiRequestType requestType = ApiRequestType.FORGOT_PASSWORD_CODE;
                            Uri.Builder builder = new Uri.Builder();
                            builder.scheme(ApiConfig.scheme).encodedAuthority(ApiConfig.authority);
                            for (String segment : ApiConfig.pathSegments) {
                                builder.appendPath(segment);
                            }
                            builder.appendPath("api").appendPath("v1").appendPath("particular");
                            String endpoint;
                            switch (requestType) {
                                case LOGIN:
                                    endpoint = "login";
                                    break;
                                case FORGOT_PASSWORD:
                                    endpoint = "forgotPassword";
                                    break;
                                case FORGOT_PASSWORD_CODE:
                                    endpoint = "forgotPasswordCode";
                                    break;
                                case FORGOT_PASSWORD_RESET:
                                    endpoint = "forgotPasswordReset";
                                    break;
                                case REGISTER:
                                    endpoint = "register";
                                    break;
                                case FACEBOOK_ACCESS:
                                    endpoint = "facebookAccess";
                                    break;
                                case SET_FACEBOOK_FRIENDS:
                                    endpoint = "setFacebookFriends";
                                    break;
                                case GOOGLE_ACCESS:
                                    endpoint = "googleAccess";
                                    break;
                                case SEND_EMAIL_VERIFICATION_CODE:
                                    endpoint = "sendEmailVerificationCode";
                                    break;
                                case GET_EMAIL_VERIFICATION_CODE:
                                    endpoint = "getEmailVerificationCode";
                                    break;
                                case GET_USER:
                                    endpoint = "getCurrentUser";
                                    break;
                                case UPDATE_PROFILE:
                                    endpoint = "updateProfile";
                                    break;
                                case GET_SUGGESTED_USERS:
                                    endpoint = "getSuggestedUsers";
                                    break;
                                case SEND_SPECIFIC_LOCATION:
                                    endpoint = "sendSpecificLocation";
                                    break;
                                case CREATE_LOGBOOK:
                                    endpoint = "createLogbook";
                                    break;
                                case UPDATE_LOGBOOK:
                                    endpoint = "updateLogbook";
                                    break;
                                case REQUEST_INSTRUCTOR:
                                    endpoint = "requestInstructor";
                                    break;
                                case GET_INSTRUCTOR_MEDIA:
                                    endpoint = "getInstructorMedia";
                                    break;
                                default:
                                    throw new NoWhenBranchMatchedException();
                            }
                            String uri = builder.appendPath(endpoint).toString();
                            JSONObject jSONObject = new JSONObject();
                            try {
                                // The body pairs the stored email with the typed code. Both keys
                                // must be present for this step, and a JSON failure only logs.
                                jSONObject.put("email", email);
                                jSONObject.put("code", code);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            ApiRequest apiRequest = new ApiRequest(forgotPasswordCodeActivity, 1, true, uri, jSONObject, successCallback, errorCallback);
                            ((ApiRequestQueue) ApiRequestQueue.Companion.getInstance(forgotPasswordCodeActivity)).add(apiRequest);
                            break;
                        }
                        // Mirrors the particular branch with the professional path and callback
                        // selectors 2 and 3.
                        case PROFESSIONAL: {
                            String email = forgotPasswordCodeActivity.email;
                            if (email == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("email");
                                throw null;
                            }
                            MediaRowBinding binding = forgotPasswordCodeActivity.binding;
                            if (binding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            String code = ((EditText) binding.codeInput).getText().toString();
                            ForgotPasswordCodeCallback successCallback = new ForgotPasswordCodeCallback(forgotPasswordCodeActivity, 2);
                            ForgotPasswordCodeCallback errorCallback = new ForgotPasswordCodeCallback(forgotPasswordCodeActivity, 3);
                            ProfessionalEndpoint requestType = ProfessionalEndpoint.FORGOT_PASSWORD_CODE;
                            Uri.Builder builder = new Uri.Builder();
                            builder.scheme(ApiConfig.scheme).encodedAuthority(ApiConfig.authority);
                            for (String segment : ApiConfig.pathSegments) {
                                builder.appendPath(segment);
                            }
                            builder.appendPath("api").appendPath("v1").appendPath("professional");
                            String endpoint;
                            switch (requestType) {
                                case FORGOT_PASSWORD:
                                    endpoint = "forgotPassword";
                                    break;
                                case FORGOT_PASSWORD_CODE:
                                    endpoint = "forgotPasswordCode";
                                    break;
                                case FORGOT_PASSWORD_RESET:
                                    endpoint = "forgotPasswordReset";
                                    break;
                                case REGISTER:
                                    endpoint = "register";
                                    break;
                                case GET_USER:
                                    endpoint = "getCurrentUser";
                                    break;
                                case UPDATE_PROFILE:
                                    endpoint = "updateProfile";
                                    break;
                                case CHANGE_CHATS_STATUS:
                                    endpoint = "changeChatsStatus";
                                    break;
                                default:
                                    throw new NoWhenBranchMatchedException();
                            }
                            String uri = builder.appendPath(endpoint).toString();
                            JSONObject jSONObject = new JSONObject();
                            try {
                                jSONObject.put("email", email);
                                jSONObject.put("code", code);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            ApiRequest apiRequest = new ApiRequest(forgotPasswordCodeActivity, 1, true, uri, jSONObject, successCallback, errorCallback);
                            ((ApiRequestQueue) ApiRequestQueue.Companion.getInstance(forgotPasswordCodeActivity)).add(apiRequest);
                            break;
                        }
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                } else {
                    Context context = forgotPasswordCodeActivity;
                    Toast.makeText(context, context.getString(2131886385), 0).show();
                }
                return;
            }
            // Completes the reset. It sends the stored email and code together with both password
            // fields, but only when the activity reports that the two entries match.
            case 4: {
                ForgotPasswordResetActivity forgotPasswordResetActivity = (ForgotPasswordResetActivity) obj;
                // passwordsMatch is the only client-side gate in this branch. When it is false,
                // the shared invalid-form toast is shown instead.
                if (forgotPasswordResetActivity.passwordsMatch) {
                    LoadingViewHandler loadingViewHandler = forgotPasswordResetActivity.mViewLoadingHandler;
                    if (loadingViewHandler == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mViewLoadingHandler");
                        throw null;
                    }
                    loadingViewHandler.show();
                    AnyUser.UserType userType = forgotPasswordResetActivity.loginType;
                    if (userType == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("loginType");
                        throw null;
                    }
                    switch (userType) {
                        case PARTICULAR: {
                            // Email and code are fields carried over from the earlier recovery
                            // steps. Either one missing throws before any request is built.
                            String email = forgotPasswordResetActivity.email;
                            if (email == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("email");
                                throw null;
                            }
                            String code = forgotPasswordResetActivity.code;
                            if (code == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("code");
                                throw null;
                            }
                            ForgotPasswordResetBinding binding = forgotPasswordResetActivity.binding;
                            if (binding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            String password = ((EditText) binding.passwordInput).getText().toString();
                            // The binding is read and checked again for the confirmation field.
                            // Both reads refer to the same binding object.
                            ForgotPasswordResetBinding binding2 = forgotPasswordResetActivity.binding;
                            if (binding2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            String confirmedPassword = ((EditText) binding2.confirmPasswordInput).getText().toString();
                            ForgotPasswordResetCallback successCallback = new ForgotPasswordResetCallback(forgotPasswordResetActivity, 0);
                            ForgotPasswordResetCallback errorCallback = new ForgotPasswordResetCallback(forgotPasswordResetActivity, 1);
                            ApiRequestType requestType = ApiRequestType.FORGOT_PASSWORD_RESET;
                            Uri.Builder builder = new Uri.Builder();
                            builder.scheme(ApiConfig.scheme).encodedAuthority(ApiConfig.authority);
                            for (String segment : ApiConfig.pathSegments) {
                                builder.appendPath(segment);
                            }
                            builder.appendPath("api").appendPath("v1").appendPath("particular");
                            String endpoint;
                            switch (requestType) {
                                case LOGIN:
                                    endpoint = "login";
                                    break;
                                case FORGOT_PASSWORD:
                                    endpoint = "forgotPassword";
                                    break;
                                case FORGOT_PASSWORD_CODE:
                                    endpoint = "forgotPasswordCode";
                                    break;
                                case FORGOT_PASSWORD_RESET:
                                    endpoint = "forgotPasswordReset";
                                    break;
                                case REGISTER:
                                    endpoint = "register";
                                    break;
                                case FACEBOOK_ACCESS:
                                    endpoint = "facebookAccess";
                                    break;
                                case SET_FACEBOOK_FRIENDS:
                                    endpoint = "setFacebookFriends";
                                    break;
                                case GOOGLE_ACCESS:
                                    endpoint = "googleAccess";
                                    break;
                                case SEND_EMAIL_VERIFICATION_CODE:
                                    endpoint = "sendEmailVerificationCode";
                                    break;
                                case GET_EMAIL_VERIFICATION_CODE:
                                    endpoint = "getEmailVerificationCode";
                                    break;
                                case GET_USER:
                                    endpoint = "getCurrentUser";
                                    break;
                                case UPDATE_PROFILE:
                                    endpoint = "updateProfile";
                                    break;
                                case GET_SUGGESTED_USERS:
                                    endpoint = "getSuggestedUsers";
                                    break;
                                case SEND_SPECIFIC_LOCATION:
                                    endpoint = "sendSpecificLocation";
                                    break;
                                case CREATE_LOGBOOK:
                                    endpoint = "createLogbook";
                                    break;
                                case UPDATE_LOGBOOK:
                                    endpoint = "updateLogbook";
                                    break;
                                case REQUEST_INSTRUCTOR:
                                    endpoint = "requestInstructor";
                                    break;
                                case GET_INSTRUCTOR_MEDIA:
                                    endpoint = "getInstructorMedia";
                                    break;
                                default:
                                    throw new NoWhenBranchMatchedException();
                            }
                            String uri = builder.appendPath(endpoint).toString();
                            JSONObject jSONObject = new JSONObject();
                            try {
                                jSONObject.put("email", email);
                                jSONObject.put("code", code);
                                // Both the password and its confirmation are sent, so the server
                                // can repeat the comparison that passwordsMatch made locally.
                                jSONObject.put("password", password);
                                jSONObject.put("password_confirmation", confirmedPassword);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            ApiRequest apiRequest = new ApiRequest(forgotPasswordResetActivity, 1, true, uri, jSONObject, successCallback, errorCallback);
                            ((ApiRequestQueue) ApiRequestQueue.Companion.getInstance(forgotPasswordResetActivity)).add(apiRequest);
                            break;
                        }
                        case PROFESSIONAL: {
                            String email = forgotPasswordResetActivity.email;
                            if (email == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("email");
                                throw null;
                            }
                            String code = forgotPasswordResetActivity.code;
                            if (code == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("code");
                                throw null;
                            }
                            ForgotPasswordResetBinding binding = forgotPasswordResetActivity.binding;
                            if (binding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            String password = ((EditText) binding.passwordInput).getText().toString();
                            ForgotPasswordResetBinding binding2 = forgotPasswordResetActivity.binding;
                            if (binding2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            String confirmedPassword = ((EditText) binding2.confirmPasswordInput).getText().toString();
                            // Uses professional selectors 2 and 3 on the same callback class as
                            // the particular branch.
                            ForgotPasswordResetCallback successCallback = new ForgotPasswordResetCallback(forgotPasswordResetActivity, 2);
                            ForgotPasswordResetCallback errorCallback = new ForgotPasswordResetCallback(forgotPasswordResetActivity, 3);
                            ProfessionalEndpoint requestType = ProfessionalEndpoint.FORGOT_PASSWORD_RESET;
                            Uri.Builder builder = new Uri.Builder();
                            builder.scheme(ApiConfig.scheme).encodedAuthority(ApiConfig.authority);
                            for (String segment : ApiConfig.pathSegments) {
                                builder.appendPath(segment);
                            }
                            builder.appendPath("api").appendPath("v1").appendPath("professional");
                            String endpoint;
                            switch (requestType) {
                                case FORGOT_PASSWORD:
                                    endpoint = "forgotPassword";
                                    break;
                                case FORGOT_PASSWORD_CODE:
                                    endpoint = "forgotPasswordCode";
                                    break;
                                case FORGOT_PASSWORD_RESET:
                                    endpoint = "forgotPasswordReset";
                                    break;
                                case REGISTER:
                                    endpoint = "register";
                                    break;
                                case GET_USER:
                                    endpoint = "getCurrentUser";
                                    break;
                                case UPDATE_PROFILE:
                                    endpoint = "updateProfile";
                                    break;
                                case CHANGE_CHATS_STATUS:
                                    endpoint = "changeChatsStatus";
                                    break;
                                default:
                                    throw new NoWhenBranchMatchedException();
                            }
                            String uri = builder.appendPath(endpoint).toString();
                            JSONObject jSONObject = new JSONObject();
                            try {
                                jSONObject.put("email", email);
                                jSONObject.put("code", code);
                                jSONObject.put("password", password);
                                jSONObject.put("password_confirmation", confirmedPassword);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            ApiRequest apiRequest = new ApiRequest(forgotPasswordResetActivity, 1, true, uri, jSONObject, successCallback, errorCallback);
                            ((ApiRequestQueue) ApiRequestQueue.Companion.getInstance(forgotPasswordResetActivity)).add(apiRequest);
                            break;
                        }
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                } else {
                    Context context = forgotPasswordResetActivity;
                    Toast.makeText(context, context.getString(2131886385), 0).show();
                }
                return;
            }
            // Registers a new account under the particular role only. There is no professional
            // path here, and loginType is not consulted.
            case 5: {
                RegisterParticularActivity registerParticularActivity = (RegisterParticularActivity) obj;
                // formValid gates the request. When it is false, the shared toast is shown and
                // nothing is sent.
                if (registerParticularActivity.formValid) {
                    LoadingViewHandler loadingViewHandler = registerParticularActivity.loadingHandler;
                    if (loadingViewHandler == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mViewLoadingHandler");
                        throw null;
                    }
                    loadingViewHandler.show();
                    ItemModel itemModel = registerParticularActivity.binding;
                    if (itemModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Email, password and confirmation are all read from the same binding, with a
                    // fresh null check on each read.
                    String email = ((EditText) itemModel.emailInput).getText().toString();
                    ItemModel itemModel2 = registerParticularActivity.binding;
                    if (itemModel2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    String password = ((EditText) itemModel2.passwordInput).getText().toString();
                    ItemModel itemModel3 = registerParticularActivity.binding;
                    if (itemModel3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    String confirmationPassword = ((EditText) itemModel3.confirmPasswordInput).getText().toString();
                    // Two separate instances built the same way take the success and error slots
                    // of the request.
                    RegisterCallback registerCallback = new RegisterCallback(registerParticularActivity);
                    RegisterCallback registerCallback2 = new RegisterCallback(registerParticularActivity);
                    ApiRequestType requestType = ApiRequestType.REGISTER;
                    Uri.Builder builder = new Uri.Builder();
                    builder.scheme(ApiConfig.scheme).encodedAuthority(ApiConfig.authority);
                    for (String segment : ApiConfig.pathSegments) {
                        builder.appendPath(segment);
                    }
                    builder.appendPath("api").appendPath("v1").appendPath("particular");
                    String endpoint;
                    switch (requestType) {
                        case LOGIN:
                            endpoint = "login";
                            break;
                        case FORGOT_PASSWORD:
                            endpoint = "forgotPassword";
                            break;
                        case FORGOT_PASSWORD_CODE:
                            endpoint = "forgotPasswordCode";
                            break;
                        case FORGOT_PASSWORD_RESET:
                            endpoint = "forgotPasswordReset";
                            break;
                        case REGISTER:
                            endpoint = "register";
                            break;
                        case FACEBOOK_ACCESS:
                            endpoint = "facebookAccess";
                            break;
                        case SET_FACEBOOK_FRIENDS:
                            endpoint = "setFacebookFriends";
                            break;
                        case GOOGLE_ACCESS:
                            endpoint = "googleAccess";
                            break;
                        case SEND_EMAIL_VERIFICATION_CODE:
                            endpoint = "sendEmailVerificationCode";
                            break;
                        case GET_EMAIL_VERIFICATION_CODE:
                            endpoint = "getEmailVerificationCode";
                            break;
                        case GET_USER:
                            endpoint = "getCurrentUser";
                            break;
                        case UPDATE_PROFILE:
                            endpoint = "updateProfile";
                            break;
                        case GET_SUGGESTED_USERS:
                            endpoint = "getSuggestedUsers";
                            break;
                        case SEND_SPECIFIC_LOCATION:
                            endpoint = "sendSpecificLocation";
                            break;
                        case CREATE_LOGBOOK:
                            endpoint = "createLogbook";
                            break;
                        case UPDATE_LOGBOOK:
                            endpoint = "updateLogbook";
                            break;
                        case REQUEST_INSTRUCTOR:
                            endpoint = "requestInstructor";
                            break;
                        case GET_INSTRUCTOR_MEDIA:
                            endpoint = "getInstructorMedia";
                            break;
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                    String uri = builder.appendPath(endpoint).toString();
                    JSONObject jSONObject = new JSONObject();
                    try {
                        jSONObject.put("email", email);
                        jSONObject.put("password", password);
                        jSONObject.put("password_confirmation", confirmationPassword);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The boolean argument is false here and true in every other request this
                    // listener builds.
                    ApiRequest apiRequest = new ApiRequest(registerParticularActivity, 1, false, uri, jSONObject, registerCallback, registerCallback2);
                    ((ApiRequestQueue) ApiRequestQueue.Companion.getInstance(registerParticularActivity)).add(apiRequest);
                } else {
                    // The invalid-form message shown here matches the one in the recovery
                    // branches.
                    Toast.makeText(registerParticularActivity, registerParticularActivity.getString(2131886385), 0).show();
                }
                return;
            }
            // Delegates entirely to the filter screen's own close logic.
            case 9:
                ((FilterFragment) obj).closeWithResult();
                return;
            // Forwards the holder's current adapter position to the adapter, which must implement
            // OnPositionClickListener or the cast fails.
            case 10: {
                ProductViewHolder productViewHolder = (ProductViewHolder) obj;
                ((OnPositionClickListener) productViewHolder.adapter).onPositionClick(productViewHolder.getAdapterPosition());
                return;
            }
            // Asks for confirmation before acting. The positive button carries a
            // DialogClickListener bound to this activity, and the cancel button only dismisses.
            case 11: {
                int unusedFlag = SelectBuyerActivity.UNUSED_FLAG;
                // The activity doubles as the dialog's context and as the target of the positive
                // listener.
                Context context = (SelectBuyerActivity) obj;
                MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(context);
                String title = context.getString(2131886649);
                dialogBuilder.setTitle(title);
                dialogBuilder.setMessage(context.getString(2131886650));
                dialogBuilder.setPositiveButton(2131886108, new DialogClickListener(2, context));
                dialogBuilder.setNegativeButton(android.R.string.cancel, new DismissClickListener(9));
                dialogBuilder.create().show();
                return;
            }
            // Sends the centre of the map's circle overlay to the sendSpecificLocation endpoint.
            // If the context or the overlay is missing, the click does nothing, and no loading
            // state is shown.
            case 12: {
                LocationMapFragment locationMapFragment = (LocationMapFragment) obj;
                Context context = locationMapFragment.getContext();
                if (context != null) {
                    Circle overlay = locationMapFragment.overlay;
                    if (overlay != null) {
                        FragmentActivity hostActivity = locationMapFragment.getActivity();
                        // Loading is shown only when the host is MainActivity. In any other host,
                        // the request is still sent but with no loading indicator.
                        MainActivity mainActivity = hostActivity instanceof MainActivity ? (MainActivity) hostActivity : null;
                        if (mainActivity != null) {
                            mainActivity.showLoading();
                        }
                        Ref.ObjectRef requestRef = new Ref.ObjectRef();
                        // The centre is read once and sent as two decimal strings. A centre of
                        // 40.5, -3.25 gives "40.5" and "-3.25".
                        double latitude = overlay.getCenter().latitude;
                        double longitude = overlay.getCenter().longitude;
                        CoreCallback coreCallback = new CoreCallback(locationMapFragment, context, overlay, 1);
                        // The error listener receives this dispatcher, bound to the fragment, plus
                        // an ActionCallback that reaches the request only through requestRef.
                        CallbackDispatcher callbackDispatcher = new CallbackDispatcher(10, locationMapFragment);
                        ActionCallback actionCallback = new ActionCallback(context, requestRef, 18);
                        ApiRequestType requestType = ApiRequestType.SEND_SPECIFIC_LOCATION;
                        Uri.Builder builder = new Uri.Builder();
                        builder.scheme(ApiConfig.scheme).encodedAuthority(ApiConfig.authority);
                        for (String segment : ApiConfig.pathSegments) {
                            builder.appendPath(segment);
                        }
                        builder.appendPath("api").appendPath("v1").appendPath("particular");
                        // Preset because the GET_SUGGESTED_USERS arm of the tag switch below
                        // assigns nothing. Every other arm overwrites the preset, so this
                        // request's tag ends up as sendSpecificLocation.
                        String tag = "getSuggestedUsers";
                        String endpoint;
                        switch (requestType) {
                            case LOGIN:
                                endpoint = "login";
                                break;
                            case FORGOT_PASSWORD:
                                endpoint = "forgotPassword";
                                break;
                            case FORGOT_PASSWORD_CODE:
                                endpoint = "forgotPasswordCode";
                                break;
                            case FORGOT_PASSWORD_RESET:
                                endpoint = "forgotPasswordReset";
                                break;
                            case REGISTER:
                                endpoint = "register";
                                break;
                            case FACEBOOK_ACCESS:
                                endpoint = "facebookAccess";
                                break;
                            case SET_FACEBOOK_FRIENDS:
                                endpoint = "setFacebookFriends";
                                break;
                            case GOOGLE_ACCESS:
                                endpoint = "googleAccess";
                                break;
                            case SEND_EMAIL_VERIFICATION_CODE:
                                endpoint = "sendEmailVerificationCode";
                                break;
                            case GET_EMAIL_VERIFICATION_CODE:
                                endpoint = "getEmailVerificationCode";
                                break;
                            case GET_USER:
                                endpoint = "getCurrentUser";
                                break;
                            case UPDATE_PROFILE:
                                endpoint = "updateProfile";
                                break;
                            case GET_SUGGESTED_USERS:
                                endpoint = "getSuggestedUsers";
                                break;
                            case SEND_SPECIFIC_LOCATION:
                                endpoint = "sendSpecificLocation";
                                break;
                            case CREATE_LOGBOOK:
                                endpoint = "createLogbook";
                                break;
                            case UPDATE_LOGBOOK:
                                endpoint = "updateLogbook";
                                break;
                            case REQUEST_INSTRUCTOR:
                                endpoint = "requestInstructor";
                                break;
                            case GET_INSTRUCTOR_MEDIA:
                                endpoint = "getInstructorMedia";
                                break;
                            default:
                                throw new NoWhenBranchMatchedException();
                        }
                        String uri = builder.appendPath(endpoint).toString();
                        JSONObject jSONObject = new JSONObject();
                        try {
                            jSONObject.put("latitude", String.valueOf(latitude));
                            jSONObject.put("longitude", String.valueOf(longitude));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Derives the error-listener tag from the same enum value as the endpoint.
                        // Each tag equals the corresponding endpoint name.
                        switch (requestType) {
                            case LOGIN:
                                tag = "login";
                                break;
                            case FORGOT_PASSWORD:
                                tag = "forgotPassword";
                                break;
                            case FORGOT_PASSWORD_CODE:
                                tag = "forgotPasswordCode";
                                break;
                            case FORGOT_PASSWORD_RESET:
                                tag = "forgotPasswordReset";
                                break;
                            case REGISTER:
                                tag = "register";
                                break;
                            case FACEBOOK_ACCESS:
                                tag = "facebookAccess";
                                break;
                            case SET_FACEBOOK_FRIENDS:
                                tag = "setFacebookFriends";
                                break;
                            case GOOGLE_ACCESS:
                                tag = "googleAccess";
                                break;
                            case SEND_EMAIL_VERIFICATION_CODE:
                                tag = "sendEmailVerificationCode";
                                break;
                            case GET_EMAIL_VERIFICATION_CODE:
                                tag = "getEmailVerificationCode";
                                break;
                            case GET_USER:
                                tag = "getCurrentUser";
                                break;
                            case UPDATE_PROFILE:
                                tag = "updateProfile";
                                break;
                            case GET_SUGGESTED_USERS:
                                break;
                            case SEND_SPECIFIC_LOCATION:
                                tag = "sendSpecificLocation";
                                break;
                            case CREATE_LOGBOOK:
                                tag = "createLogbook";
                                break;
                            case UPDATE_LOGBOOK:
                                tag = "updateLogbook";
                                break;
                            case REQUEST_INSTRUCTOR:
                                tag = "requestInstructor";
                                break;
                            case GET_INSTRUCTOR_MEDIA:
                                tag = "getInstructorMedia";
                                break;
                            default:
                                throw new NoWhenBranchMatchedException();
                        }
                        ApiErrorListener apiErrorListener = new ApiErrorListener(context, tag, callbackDispatcher, actionCallback);
                        ApiRequest apiRequest = new ApiRequest(context, 1, true, uri, jSONObject, coreCallback, apiErrorListener);
                        ((ApiRequestQueue) ApiRequestQueue.Companion.getInstance(context)).add(apiRequest);
                        // As in the like branch, the holder is filled only after the request is
                        // queued.
                        requestRef.element = apiRequest;
                        return;
                    }
                    return;
                }
                return;
            }
            // Opens the category list inside MainActivity's fragment container. When the host is
            // any other activity, the click is ignored.
            case 13: {
                FragmentActivity hostActivity = ((ProductEditFragment) obj).getActivity();
                MainActivity mainActivity = hostActivity instanceof MainActivity ? (MainActivity) hostActivity : null;
                if (mainActivity != null) {
                    ProductCategoryListFragment productCategoryListFragment = new ProductCategoryListFragment();
                    int defaultFlags = MainActivity.DEFAULT_FLAGS;
                    // A null second argument is passed to replaceCurrentFragment, so the new
                    // fragment starts with no extra arguments from this click.
                    mainActivity.replaceCurrentFragment(productCategoryListFragment, null);
                    return;
                }
                return;
            }
            // Shows a confirmation dialog for the about screen. The positive listener is bound to
            // the fragment, and the cancel button only dismisses.
            case 14: {
                Fragment fragment = (AboutFragment) obj;
                FragmentActivity hostActivity = fragment.getActivity();
                Dialog dialog = null;
                // The dialog is built only when the fragment still has a host activity. Otherwise
                // dialog stays null and nothing is shown.
                if (hostActivity != null) {
                    MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(hostActivity);
                    String title = fragment.getString(2131886110);
                    dialogBuilder.setTitle(title);
                    dialogBuilder.setMessage(fragment.getString(2131886109));
                    dialogBuilder.setPositiveButton(2131886207, new DialogClickListener(3, fragment));
                    dialogBuilder.setNegativeButton(android.R.string.cancel, new DismissClickListener(12));
                    dialog = dialogBuilder.create();
                }
                if (dialog != null) {
                    dialog.show();
                    return;
                }
                return;
            }
            // Closes the dialog and nothing else; no result is posted.
            case 16:
                ((ConfirmDialogFragment) obj).dismiss();
                return;
            // Pushes a CountryListener fragment inside MainActivity, following the same rule as
            // case 13: any other host ignores the click.
            case 17: {
                FragmentActivity hostActivity = ((PoiEditFragment) obj).getActivity();
                MainActivity mainActivity = hostActivity instanceof MainActivity ? (MainActivity) hostActivity : null;
                if (mainActivity != null) {
                    CountryListener countryListener = new CountryListener();
                    int defaultFlags = MainActivity.DEFAULT_FLAGS;
                    mainActivity.replaceCurrentFragment(countryListener, null);
                    return;
                }
                return;
            }
            // Returns the marker's position to the fragment that opened this map and then pops
            // back. It does nothing when the fragment is no longer added.
            case 18: {
                PoiMapFragment poiMapFragment = (PoiMapFragment) obj;
                if (poiMapFragment.isAdded()) {
                    Marker marker = poiMapFragment.marker;
                    LatLng position;
                    Double latitude;
                    // With no marker, or a marker without a position, latitude becomes null. The
                    // key is still put into the bundle with a null value.
                    if (marker != null && (position = marker.getPosition()) != null) {
                        latitude = position.latitude;
                    } else {
                        latitude = null;
                    }
                    Pair latitudePair = new Pair("LATITUDE_RESULT_KEY", latitude);
                    Marker marker2 = poiMapFragment.marker;
                    LatLng position2;
                    Double longitude;
                    if (marker2 != null && (position2 = marker2.getPosition()) != null) {
                        longitude = position2.longitude;
                    } else {
                        longitude = null;
                    }
                    // A receiver calling Bundle.getDouble on a null entry gets its default of 0.0,
                    // so a missing marker can read as the point 0,0 unless the receiver checks for
                    // null.
                    Bundle bundle = BundleKt.bundleOf(latitudePair, new Pair("LONGITUDE_RESULT_KEY", longitude));
                    // The result is posted before popping, while the fragment and its parent
                    // manager are still in place.
                    poiMapFragment.getParentFragmentManager().setFragmentResult("EDIT_POI_LOCATION_FRAGMENT_RESULT_KEY", bundle);
                    FragmentActivity hostActivity = poiMapFragment.getActivity();
                    MainActivity mainActivity = hostActivity instanceof MainActivity ? (MainActivity) hostActivity : null;
                    if (mainActivity != null) {
                        // Only a MainActivity host is popped. In any other host, the result is
                        // posted but the map stays on screen.
                        mainActivity.popToCurrentTag();
                        return;
                    }
                    return;
                }
                return;
            }
            // Like cases 16, 20 and 21, this only dismisses the dialog.
            case 19:
                ((ButtonDialogFragment) obj).dismiss();
                return;
            case 20:
                ((NewPoiAlertDialog) obj).dismiss();
                return;
            case 21:
                ((RatingDialogFragment) obj).dismiss();
                return;
            // Leaves the presentation screen for the login screen. The intent carries a fixed set
            // of flags, and the transition is replaced by the two given animations.
            case 24: {
                int initFlag = PresentationActivity.INIT_FLAG;
                PresentationActivity presentationActivity = (PresentationActivity) obj;
                Intent intent = new Intent(presentationActivity, MainLoginActivity.class);
                intent.addFlags(335577088);
                presentationActivity.startActivity(intent);
                // Must follow startActivity directly, because the platform applies the override to
                // the transition that was just started.
                presentationActivity.overridePendingTransition(2130771997, 2130772021);
                return;
            }
            // Delegates to the destination filter, which both sends its result and closes itself.
            case 25:
                ((DestinationFilterFragment) obj).sendResultAndClose();
                return;
            // Opens a fixed external URI with ACTION_VIEW from the trips screen. If no installed
            // app handles it, startActivity throws ActivityNotFoundException.
            case 26: {
                Uri parse = Uri.parse("https://wa.me/15550100000");
                ((TripsFragment) obj).startActivity(new Intent("android.intent.action.VIEW", parse));
                return;
            }
            // Handled in a helper that posts the edit-profile result and dismisses the sheet.
            case 27:
                onSelfUserOptionsClick(view);
                return;
            // Handled in a helper that posts the report-user result and dismisses the sheet.
            case 28:
                onUserOptionsClick(view);
                return;
            // Catches every kind without a case of its own, including 0, negatives and gaps such
            // as 6 to 8, 15, 22 and 23. Each of them is treated as a request to fetch the email
            // verification code for a CodeEntryFragment.
            default: {
                CodeEntryFragment codeEntryFragment = (CodeEntryFragment) obj;
                Context context = codeEntryFragment.getContext();
                // Without a context nothing happens, and no loading state is shown.
                if (context != null) {
                    FragmentActivity hostActivity = codeEntryFragment.getActivity();
                    // Loading is shown only when the host is ActivateUserActivity. The request is
                    // sent from any host.
                    ActivateUserActivity activateUserActivity = hostActivity instanceof ActivateUserActivity ? (ActivateUserActivity) hostActivity : null;
                    if (activateUserActivity != null) {
                        activateUserActivity.showLoading();
                    }
                    // Filled after the request is queued, for the ServiceCallDispatcher that is
                    // given it below.
                    Ref.ObjectRef requestRef = new Ref.ObjectRef();
                    // The response and error handlers are both bound to the fragment and its
                    // context and share selector 1.
                    CodeResponseCallback codeResponseCallback = new CodeResponseCallback(codeEntryFragment, context, 1);
                    CodeErrorHandler codeErrorHandler = new CodeErrorHandler(codeEntryFragment, context, 1);
                    ServiceCallDispatcher serviceCallDispatcher = new ServiceCallDispatcher(context, requestRef, 24);
                    ApiRequestType requestType = ApiRequestType.GET_EMAIL_VERIFICATION_CODE;
                    Uri.Builder builder = new Uri.Builder();
                    builder.scheme(ApiConfig.scheme).encodedAuthority(ApiConfig.authority);
                    for (String segment : ApiConfig.pathSegments) {
                        builder.appendPath(segment);
                    }
                    builder.appendPath("api").appendPath("v1").appendPath("particular");
                    // Preset for the same reason as in the location branch. Here the switch below
                    // overwrites it with getEmailVerificationCode.
                    String tag = "getSuggestedUsers";
                    String endpoint;
                    switch (requestType) {
                        case LOGIN:
                            endpoint = "login";
                            break;
                        case FORGOT_PASSWORD:
                            endpoint = "forgotPassword";
                            break;
                        case FORGOT_PASSWORD_CODE:
                            endpoint = "forgotPasswordCode";
                            break;
                        case FORGOT_PASSWORD_RESET:
                            endpoint = "forgotPasswordReset";
                            break;
                        case REGISTER:
                            endpoint = "register";
                            break;
                        case FACEBOOK_ACCESS:
                            endpoint = "facebookAccess";
                            break;
                        case SET_FACEBOOK_FRIENDS:
                            endpoint = "setFacebookFriends";
                            break;
                        case GOOGLE_ACCESS:
                            endpoint = "googleAccess";
                            break;
                        case SEND_EMAIL_VERIFICATION_CODE:
                            endpoint = "sendEmailVerificationCode";
                            break;
                        case GET_EMAIL_VERIFICATION_CODE:
                            endpoint = "getEmailVerificationCode";
                            break;
                        case GET_USER:
                            endpoint = "getCurrentUser";
                            break;
                        case UPDATE_PROFILE:
                            endpoint = "updateProfile";
                            break;
                        case GET_SUGGESTED_USERS:
                            endpoint = "getSuggestedUsers";
                            break;
                        case SEND_SPECIFIC_LOCATION:
                            endpoint = "sendSpecificLocation";
                            break;
                        case CREATE_LOGBOOK:
                            endpoint = "createLogbook";
                            break;
                        case UPDATE_LOGBOOK:
                            endpoint = "updateLogbook";
                            break;
                        case REQUEST_INSTRUCTOR:
                            endpoint = "requestInstructor";
                            break;
                        case GET_INSTRUCTOR_MEDIA:
                            endpoint = "getInstructorMedia";
                            break;
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                    String uri = builder.appendPath(endpoint).toString();
                    switch (requestType) {
                        case LOGIN:
                            tag = "login";
                            break;
                        case FORGOT_PASSWORD:
                            tag = "forgotPassword";
                            break;
                        case FORGOT_PASSWORD_CODE:
                            tag = "forgotPasswordCode";
                            break;
                        case FORGOT_PASSWORD_RESET:
                            tag = "forgotPasswordReset";
                            break;
                        case REGISTER:
                            tag = "register";
                            break;
                        case FACEBOOK_ACCESS:
                            tag = "facebookAccess";
                            break;
                        case SET_FACEBOOK_FRIENDS:
                            tag = "setFacebookFriends";
                            break;
                        case GOOGLE_ACCESS:
                            tag = "googleAccess";
                            break;
                        case SEND_EMAIL_VERIFICATION_CODE:
                            tag = "sendEmailVerificationCode";
                            break;
                        case GET_EMAIL_VERIFICATION_CODE:
                            tag = "getEmailVerificationCode";
                            break;
                        case GET_USER:
                            tag = "getCurrentUser";
                            break;
                        case UPDATE_PROFILE:
                            tag = "updateProfile";
                            break;
                        case GET_SUGGESTED_USERS:
                            break;
                        case SEND_SPECIFIC_LOCATION:
                            tag = "sendSpecificLocation";
                            break;
                        case CREATE_LOGBOOK:
                            tag = "createLogbook";
                            break;
                        case UPDATE_LOGBOOK:
                            tag = "updateLogbook";
                            break;
                        case REQUEST_INSTRUCTOR:
                            tag = "requestInstructor";
                            break;
                        case GET_INSTRUCTOR_MEDIA:
                            tag = "getInstructorMedia";
                            break;
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                    ApiErrorListener apiErrorListener = new ApiErrorListener(context, tag, codeErrorHandler, serviceCallDispatcher);
                    // This is the only request in this listener built with method argument 0 and a
                    // null body. Everything the server receives comes from the URI.
                    ApiRequest apiRequest = new ApiRequest(context, 0, true, uri, null, codeResponseCallback, apiErrorListener);
                    ((ApiRequestQueue) ApiRequestQueue.Companion.getInstance(context)).add(apiRequest);
                    // Assigned after add, as in the other branches, so the dispatcher sees the
                    // request only through the holder.
                    requestRef.element = apiRequest;
                    return;
                }
                return;
            }
        }
    }
}
