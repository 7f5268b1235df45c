/*
 * Routes a click to one of sixteen behaviours, chosen by the integer action code; owner and
 * argument are cast to whatever types that branch expects. Three branches send network requests: a
 * verification code, a professional registration or profile update, and a user or post report.
 * Others open the maps app or a category, animal, user, media or chat-room screen, or edit lists
 * by removing a feed item, swapping in buffered posts or dropping a tagged user. Each network
 * branch reads form text, builds a URL from ApiConfig's scheme, authority and path segments plus
 * fixed segments, fills a JSONObject, wraps it with success and error handlers and queues it on
 * the ApiRequestQueue singleton.
 */
package app.clicks;
import kotlin.collections.CollectionsKt;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MultiTypeAdapter2;
import app.adapter.MultiTypeAdapter;
import config.ApiConfig;
import app.ui.category.AnimalViewHolder;
import app.ui.category.OnAnimalSelectedListener;
import app.ui.category.BiologyAnimalsFragment;
import app.ui.category.BiologyCategoryListener;
import app.ui.category.BiologyCategoryViewHolder;
import app.ui.category.AnimalChatAdapter;
import app.ui.category.AnimalDetailFragment;
import app.core.InfoBinding;
import app.core.PostsBinding;
import app.chat.ChatRoomHolder;
import app.chat.ChatRoomMessagesFragment;
import app.chat.ChatRoomsAdapter;
import app.posts.DateFormatter;
import app.posts.PostViewHolder;
import app.posts.PostActionListener;
import app.actions.ServiceCallDispatcher;
import views.FormBinding;
import views.ItemModel;
import api.ApiEndpoint;
import app.util.BitmapDescriptors;
import app.network.ApiErrorListener;
import app.network.ApiRequest;
import app.network.ApiRequestQueue;
import app.professional.ProfessionalEndpoint;
import app.profile2.ResultHandler;
import app.profile2.ProfessionalProfileFragment;
import app.profile2.UserResponseHandler;
import app.navigation.ActivityRefreshCallback;
import app.navigation.LogoutDialogCallback;
import app.navigation.ReportFragment;
import app.navigation.UserPostType;
import app.network.api.ApiRequestType;
import app.requests.ProfileUploadRequest;
import app.session.UserSession;
import util.StringFormatter;
import app.parcel.DimensionUtils;
import bindings.MediaRowBinding;
import app.feed.FriendSuggestionAdapter;
import app.feed.PostsFragment;
import app.feed.PostViewHolder2;
import app.feed.PostFeedAdapter;
import app.feed.RequestEnqueuer;
import app.feed.UserFollowListener;
import app.feed.UserItemViewHolder;

import com.bumptech.glide.load.model.GlideUrl;
import com.google.android.gms.maps.model.LatLng;
import com.brivovik.dat.login.ActivateUserActivity;
import com.brivovik.dat.main.MainActivity;
import com.brivovik.dat.models.biology.BiologyAnimal;
import com.brivovik.dat.models.biology.BiologyCategory;
import com.brivovik.dat.models.chat.ChatRoom;
import com.brivovik.dat.models.media.MediaUri;
import com.brivovik.dat.models.user.AnyUser;
import com.brivovik.dat.models.user.Professional;
import com.brivovik.dat.models.wall.Post;
import com.brivovik.dat.wall.create.CreatePostActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Nothing checks that action, owner and argument match. A code paired with the wrong owner or
 * argument type fails with a ClassCastException only when the view is clicked, not when the
 * listener is built.
 */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Codes 0 through 14 have their own cases, and any other value,
     * negative ones included, falls through to the report branch under default.
     */
    public final int action;
    /**
     * The object the chosen branch works on, such as a fragment, adapter or activity. Its required
     * type depends on action, and most branches dereference it at once, so a null owner throws on
     * click.
     */
    public final Object owner;
    /**
     * Per-branch input. It is a Context where a branch shows a toast, queries the package manager
     * or reads shared preferences, and a view holder, user, animal, media URI, Glide URL or item
     * model elsewhere.
     */
    public final Object argument;

    /**
     * Stores the three values as given. All fields are final, so one instance repeats the same
     * branch on every click.
     */
    public ClickDispatcher(int action, Object owner, Object argument) {
        this.action = action;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view parameter is never read; every branch works only from these copied
        // fields.
        Object argument = this.argument;
        Object owner = this.owner;
        // Every case ends in a return or a throw, so no branch falls through into the next one.
        switch (this.action) {
            // Sends the typed code to the particular API's sendEmailVerificationCode endpoint when
            // fragment.busy is true, and shows a toast otherwise.
            case 0:
                {
                    String lEndpoint;
                    CodeEntryFragment fragment = (CodeEntryFragment) owner;
                    // Requests go out only while busy is true. When it is false nothing is sent,
                    // and argument, which must then be a Context, shows a short toast of a string
                    // resource.
                    if (fragment.busy) {
                        // A fragment with no context turns the click into a silent no-op: no
                        // loading indicator, no request, no toast.
                        Context lContext = fragment.getContext();
                        if (lContext != null) {
                            FragmentActivity lActivityHost = fragment.getActivity();
                            // The loading indicator appears only when the host is an
                            // ActivateUserActivity. On any other host the request is still sent,
                            // but nothing is shown here.
                            ActivateUserActivity lActivity = lActivityHost instanceof ActivateUserActivity ? (ActivateUserActivity) lActivityHost : null;
                            if (lActivity != null) {
                                lActivity.showLoading();
                            }
                            // The holder's element starts as null and is handed to the
                            // internet-error dispatcher before the request exists. It is filled
                            // only after the request is queued, so that dispatcher can later reach
                            // this same request object.
                            Ref.ObjectRef requestRef = new Ref.ObjectRef();
                            // A null binding means the property was never set. The else branch
                            // then throws UninitializedPropertyAccessException naming it, after
                            // the loading indicator may already be showing.
                            MediaRowBinding mediaRowBinding = fragment.binding;
                            if (mediaRowBinding != null) {
                                // The code goes out exactly as typed, with no trimming or
                                // emptiness check, so an empty field still produces a request
                                // whose code is an empty string.
                                String lCode = ((EditText) mediaRowBinding.codeInput).getText().toString();
                                // The success and error handlers both get the fragment and
                                // context, so their results can act on this screen. The trailing
                                // integers are passed through unchanged to those classes.
                                CodeResponseCallback callbackFactory = new CodeResponseCallback(fragment, lContext, 0);
                                CodeErrorHandler errorFactory = new CodeErrorHandler(fragment, lContext, 0);
                                ServiceCallDispatcher lInternetErrorFactory = new ServiceCallDispatcher(lContext, requestRef, 23);
                                // toString never returns null, so this Kotlin non-null check
                                // always passes here.
                                Intrinsics.checkNotNullParameter(lCode, "code");
                                // The request type is fixed, so in both switches below only the
                                // SEND_EMAIL_VERIFICATION_CODE arm can run in this branch.
                                ApiRequestType apiRequestType = ApiRequestType.SEND_EMAIL_VERIFICATION_CODE;
                                Intrinsics.checkNotNullParameter(apiRequestType, "e");
                                // The URL is assembled in a fixed order: scheme, encoded
                                // authority, then each configured path segment, then api, v1 and
                                // particular, then the endpoint. With one configured segment s the
                                // path becomes /s/api/v1/particular/sendEmailVerificationCode.
                                Uri.Builder builder = new Uri.Builder();
                                builder.scheme(ApiConfig.SCHEME).encodedAuthority(ApiConfig.AUTHORITY);
                                String[] paths = ApiConfig.PATH_SEGMENTS;
                                for (String str : paths) {
                                    builder.appendPath(str);
                                }
                                // Codes are sent under the particular route, while the profile
                                // branch below uses the professional route.
                                StringFormatter.appendPaths(builder, "api", "v1", "particular");
                                // Maps each request type to its endpoint path segment. The default
                                // arm throws NoWhenBranchMatchedException, which only a constant
                                // not listed here could reach.
                                switch (apiRequestType) {
                                    case LOGIN:
                                        lEndpoint = "login";
                                        break;
                                    case FORGOT_PASSWORD:
                                        lEndpoint = "forgotPassword";
                                        break;
                                    case FORGOT_PASSWORD_CODE:
                                        lEndpoint = "forgotPasswordCode";
                                        break;
                                    case FORGOT_PASSWORD_RESET:
                                        lEndpoint = "forgotPasswordReset";
                                        break;
                                    case REGISTER:
                                        lEndpoint = "register";
                                        break;
                                    case FACEBOOK_ACCESS:
                                        lEndpoint = "facebookAccess";
                                        break;
                                    case SET_FACEBOOK_FRIENDS:
                                        lEndpoint = "setFacebookFriends";
                                        break;
                                    case GOOGLE_ACCESS:
                                        lEndpoint = "googleAccess";
                                        break;
                                    case SEND_EMAIL_VERIFICATION_CODE:
                                        lEndpoint = "sendEmailVerificationCode";
                                        break;
                                    case GET_EMAIL_VERIFICATION_CODE:
                                        lEndpoint = "getEmailVerificationCode";
                                        break;
                                    case GET_USER:
                                        lEndpoint = "getCurrentUser";
                                        break;
                                    case UPDATE_PROFILE:
                                        lEndpoint = "updateProfile";
                                        break;
                                    case GET_SUGGESTED_USERS:
                                        lEndpoint = "getSuggestedUsers";
                                        break;
                                    case SEND_SPECIFIC_LOCATION:
                                        lEndpoint = "sendSpecificLocation";
                                        break;
                                    case CREATE_LOGBOOK:
                                        lEndpoint = "createLogbook";
                                        break;
                                    case UPDATE_LOGBOOK:
                                        lEndpoint = "updateLogbook";
                                        break;
                                    case REQUEST_INSTRUCTOR:
                                        lEndpoint = "requestInstructor";
                                        break;
                                    case GET_INSTRUCTOR_MEDIA:
                                        lEndpoint = "getInstructorMedia";
                                        break;
                                    default:
                                        throw new NoWhenBranchMatchedException();
                                }
                                // Appends the chosen endpoint segment and returns the finished URL
                                // as a string.
                                String urlString = StringFormatter.appendPathAndBuild(builder, lEndpoint, "toString(...)");
                                // A JSONException from put is only printed. The request is still
                                // sent with whatever keys were added before the failure.
                                JSONObject lRequestParams = new JSONObject();
                                try {
                                    lRequestParams.put("code", lCode.toString());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // Repeats the same mapping to get the endpoint name handed to
                                // ApiErrorListener. With the fixed type above it yields
                                // sendEmailVerificationCode again, so the error listener and the
                                // URL name the same endpoint.
                                switch (apiRequestType) {
                                    case LOGIN:
                                        lEndpoint = "login";
                                        break;
                                    case FORGOT_PASSWORD:
                                        lEndpoint = "forgotPassword";
                                        break;
                                    case FORGOT_PASSWORD_CODE:
                                        lEndpoint = "forgotPasswordCode";
                                        break;
                                    case FORGOT_PASSWORD_RESET:
                                        lEndpoint = "forgotPasswordReset";
                                        break;
                                    case REGISTER:
                                        lEndpoint = "register";
                                        break;
                                    case FACEBOOK_ACCESS:
                                        lEndpoint = "facebookAccess";
                                        break;
                                    case SET_FACEBOOK_FRIENDS:
                                        lEndpoint = "setFacebookFriends";
                                        break;
                                    case GOOGLE_ACCESS:
                                        lEndpoint = "googleAccess";
                                        break;
                                    case SEND_EMAIL_VERIFICATION_CODE:
                                        lEndpoint = "sendEmailVerificationCode";
                                        break;
                                    case GET_EMAIL_VERIFICATION_CODE:
                                        lEndpoint = "getEmailVerificationCode";
                                        break;
                                    case GET_USER:
                                        lEndpoint = "getCurrentUser";
                                        break;
                                    case UPDATE_PROFILE:
                                        lEndpoint = "updateProfile";
                                        break;
                                    case GET_SUGGESTED_USERS:
                                        lEndpoint = "getSuggestedUsers";
                                        break;
                                    case SEND_SPECIFIC_LOCATION:
                                        lEndpoint = "sendSpecificLocation";
                                        break;
                                    case CREATE_LOGBOOK:
                                        lEndpoint = "createLogbook";
                                        break;
                                    case UPDATE_LOGBOOK:
                                        lEndpoint = "updateLogbook";
                                        break;
                                    case REQUEST_INSTRUCTOR:
                                        lEndpoint = "requestInstructor";
                                        break;
                                    case GET_INSTRUCTOR_MEDIA:
                                        lEndpoint = "getInstructorMedia";
                                        break;
                                    default:
                                        throw new NoWhenBranchMatchedException();
                                }
                                // The success callback is passed directly. Errors go through an
                                // ApiErrorListener that combines the endpoint name with the code
                                // error handler and the internet-error dispatcher.
                                ApiRequest request = new ApiRequest(lContext, 1, true, urlString, lRequestParams, callbackFactory, new ApiErrorListener(lContext, lEndpoint, errorFactory, lInternetErrorFactory));
                                ((ApiRequestQueue) ApiRequestQueue.Companion.getInstance(lContext)).addToRequestQueue(request);
                                // The holder is filled after the request is queued; until this
                                // line requestRef.element is still null.
                                requestRef.element = request;
                            } else {
                                // The Kotlin helper always throws, so the following throw null is
                                // never reached; it only ends the block for Java's flow analysis.
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        }
                    } else {
                        // argument is cast to Context only on this path, so while busy is true
                        // argument may hold any value.
                        String lNoInternetMessage = fragment.getString(2131886385);
                        Toast.makeText((Context) argument, lNoInternetMessage, 0).show();
                    }
                    return;
                }
            // Submits the professional form. With no editedUser it registers a new professional,
            // including username, email, password and photos; otherwise it sends an updateProfile
            // request without username, email or password.
            case 1:
                {
                    app.profile2.ProfileEditFragment fragment = (app.profile2.ProfileEditFragment) owner;
                    // isConnected gates both paths; when it is false only the toast in the else
                    // branch runs, and argument must then be a Context.
                    if (fragment.isConnected) {
                        // editedUser being null selects registration; any non-null value selects
                        // the profile update path further down.
                        if (fragment.editedUser == null) {
                            Context lContext = fragment.getContext();
                            // Without a context neither path shows anything or sends anything; the
                            // click just ends.
                            if (lContext != null) {
                                // Registration shows loading only on an ActivateUserActivity host,
                                // while the update path below expects MainActivity.
                                FragmentActivity lActivityHost = fragment.getActivity();
                                ActivateUserActivity lActivity = lActivityHost instanceof ActivateUserActivity ? (ActivateUserActivity) lActivityHost : null;
                                if (lActivity != null) {
                                    lActivity.showLoading();
                                }
                                // Each form field is read after a fresh null check of
                                // fragment.binding. The first failed check throws
                                // UninitializedPropertyAccessException and no request is built,
                                // although showLoading may already have run.
                                FormBinding formBinding = fragment.binding;
                                if (formBinding != null) {
                                    // DimensionUtils.getText gives each field's value as a String.
                                    // No field is validated here, so empty values are sent as they
                                    // are.
                                    String lUsername = DimensionUtils.getText(formBinding.username);
                                    FormBinding formBinding2 = fragment.binding;
                                    if (formBinding2 != null) {
                                        String lAlias = DimensionUtils.getText(formBinding2.alias);
                                        FormBinding formBinding3 = fragment.binding;
                                        if (formBinding3 != null) {
                                            String lEmail = DimensionUtils.getText(formBinding3.email);
                                            FormBinding formBinding4 = fragment.binding;
                                            if (formBinding4 != null) {
                                                String lName = DimensionUtils.getText(formBinding4.name);
                                                FormBinding formBinding5 = fragment.binding;
                                                if (formBinding5 != null) {
                                                    String lCommercialName = DimensionUtils.getText(formBinding5.commercialName);
                                                    FormBinding formBinding6 = fragment.binding;
                                                    if (formBinding6 != null) {
                                                        String lPhone = DimensionUtils.getText(formBinding6.phone);
                                                        FormBinding formBinding7 = fragment.binding;
                                                        if (formBinding7 != null) {
                                                            String lNif = DimensionUtils.getText(formBinding7.nif);
                                                            FormBinding formBinding8 = fragment.binding;
                                                            if (formBinding8 != null) {
                                                                String lAddress = DimensionUtils.getText(formBinding8.address);
                                                                // initialCityId must be set; Intrinsics.checkNotNull
                                                                // throws a NullPointerException when it is null,
                                                                // before any URL or body is built.
                                                                Long l = fragment.initialCityId;
                                                                Intrinsics.checkNotNull(l);
                                                                long lCityId = l.longValue();
                                                                FormBinding formBinding9 = fragment.binding;
                                                                if (formBinding9 != null) {
                                                                    String lCp = DimensionUtils.getText(formBinding9.postalCode);
                                                                    FormBinding formBinding10 = fragment.binding;
                                                                    if (formBinding10 != null) {
                                                                        String lPassword = DimensionUtils.getText(formBinding10.password);
                                                                        // Both photos may be null and are passed to
                                                                        // ProfileUploadRequest as they are, alongside the
                                                                        // JSON body.
                                                                        MediaUri uriProfilePhoto = fragment.profilePhoto;
                                                                        MediaUri uriProfilePhoto2 = fragment.coverPhoto;
                                                                        // location must be set, and it is checked twice
                                                                        // because the field is read twice. A location of
                                                                        // 40.4168, -3.7038 is later sent as the strings
                                                                        // "40.4168" and "-3.7038".
                                                                        LatLng latLng = fragment.location;
                                                                        Intrinsics.checkNotNull(latLng);
                                                                        double lLatitude = latLng.latitude;
                                                                        LatLng latLng2 = fragment.location;
                                                                        Intrinsics.checkNotNull(latLng2);
                                                                        double lLongitude = latLng2.longitude;
                                                                        // Codes 0 and 2 on UserResponseHandler
                                                                        // select the register and update success behaviour
                                                                        // respectively.
                                                                        UserResponseHandler successFourMethodHelper = new UserResponseHandler(0, lContext, fragment);
                                                                        // This two-argument constructor builds the error
                                                                        // handler, separate from the success handler on the
                                                                        // line above.
                                                                        UserResponseHandler errorDispatcher = new UserResponseHandler(fragment, lContext);
                                                                        Intrinsics.checkNotNullParameter(lUsername, "username");
                                                                        Intrinsics.checkNotNullParameter(lAlias, "alias");
                                                                        Intrinsics.checkNotNullParameter(lEmail, "email");
                                                                        Intrinsics.checkNotNullParameter(lName, "name");
                                                                        Intrinsics.checkNotNullParameter(lCommercialName, "commercialName");
                                                                        Intrinsics.checkNotNullParameter(lPhone, "phone");
                                                                        Intrinsics.checkNotNullParameter(lNif, "nif");
                                                                        Intrinsics.checkNotNullParameter(lAddress, "address");
                                                                        Intrinsics.checkNotNullParameter(lPassword, "password");
                                                                        ProfessionalEndpoint.REGISTER.getClass();
                                                                        Uri.Builder uriBuilder = new Uri.Builder();
                                                                        uriBuilder.scheme(ApiConfig.SCHEME).encodedAuthority(ApiConfig.AUTHORITY);
                                                                        String[] arr = ApiConfig.PATH_SEGMENTS;
                                                                        for (String apiPart : arr) {
                                                                            uriBuilder.appendPath(apiPart);
                                                                        }
                                                                        // Professional routes live under
                                                                        // api/v1/professional, so registration ends with
                                                                        // /api/v1/professional/register after the configured
                                                                        // segments.
                                                                        StringFormatter.appendPaths(uriBuilder, "api", "v1", "professional");
                                                                        String str = "register";
                                                                        String urlString = StringFormatter.appendPathAndBuild(uriBuilder, str, "toString(...)");
                                                                        // Keys use the server's snake_case names, such as
                                                                        // commercial_name and cp, not the field names of the
                                                                        // form.
                                                                        JSONObject lRequestParams = new JSONObject();
                                                                        try {
                                                                            lRequestParams.put("username", lUsername);
                                                                            lRequestParams.put("alias", lAlias);
                                                                            lRequestParams.put("email", lEmail);
                                                                            lRequestParams.put("name", lName);
                                                                            lRequestParams.put("commercial_name", lCommercialName);
                                                                            lRequestParams.put("phone", lPhone);
                                                                            lRequestParams.put("nif", lNif);
                                                                            lRequestParams.put("address", lAddress);
                                                                            // Numbers go into the body as strings: a city id of
                                                                            // 12 is sent as "12", not as a JSON number.
                                                                            lRequestParams.put("city_id", String.valueOf(lCityId));
                                                                            lRequestParams.put("cp", lCp);
                                                                            lRequestParams.put("latitude", String.valueOf(lLatitude));
                                                                            lRequestParams.put("longitude", String.valueOf(lLongitude));
                                                                            // The single password field fills both password and
                                                                            // password_confirmation, so the two always match in
                                                                            // the body.
                                                                            lRequestParams.put("password", lPassword);
                                                                            lRequestParams.put("password_confirmation", lPassword);
                                                                        } catch (JSONException e) {
                                                                            e.printStackTrace();
                                                                        }
                                                                        // Registration hands its success and error handlers
                                                                        // straight to ProfileUploadRequest with both photos.
                                                                        // There is no ApiErrorListener wrapper or request
                                                                        // holder here, unlike the update path.
                                                                        ProfileUploadRequest profileRequest = new ProfileUploadRequest(lContext, urlString, lRequestParams, successFourMethodHelper, errorDispatcher, uriProfilePhoto, uriProfilePhoto2);
                                                                        ((ApiRequestQueue) ApiRequestQueue.Companion.getInstance(lContext)).addToRequestQueue(profileRequest);
                                                                    } else {
                                                                        // Reached only when binding became null between
                                                                        // earlier reads of the same field.
                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                        throw null;
                                                                    }
                                                                } else {
                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                    throw null;
                                                                }
                                                            } else {
                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                throw null;
                                                            }
                                                        } else {
                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                            throw null;
                                                        }
                                                    } else {
                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                        throw null;
                                                    }
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                    throw null;
                                                }
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                            }
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            }
                        } else {
                            // Update path: the same field reads as registration, minus username,
                            // email and password, with loading shown on a MainActivity host.
                            Context lContext2 = fragment.getContext();
                            if (lContext2 != null) {
                                FragmentActivity lActivityHost2 = fragment.getActivity();
                                // On a host other than MainActivity the update is still sent, only
                                // without the loading indicator.
                                MainActivity lActivity2 = lActivityHost2 instanceof MainActivity ? (MainActivity) lActivityHost2 : null;
                                if (lActivity2 != null) {
                                    lActivity2.showLoading();
                                }
                                // The same holder pattern as the code branch: given to the
                                // internet-error dispatcher now and filled after the request is
                                // queued.
                                Ref.ObjectRef requestRef2 = new Ref.ObjectRef();
                                FormBinding formBinding11 = fragment.binding;
                                if (formBinding11 != null) {
                                    String lAlias2 = DimensionUtils.getText(formBinding11.alias);
                                    FormBinding formBinding12 = fragment.binding;
                                    if (formBinding12 != null) {
                                        String lName2 = DimensionUtils.getText(formBinding12.name);
                                        FormBinding formBinding13 = fragment.binding;
                                        if (formBinding13 != null) {
                                            String lCommercialName2 = DimensionUtils.getText(formBinding13.commercialName);
                                            FormBinding formBinding14 = fragment.binding;
                                            if (formBinding14 != null) {
                                                String lPhone2 = DimensionUtils.getText(formBinding14.phone);
                                                FormBinding formBinding15 = fragment.binding;
                                                if (formBinding15 != null) {
                                                    String lNif2 = DimensionUtils.getText(formBinding15.nif);
                                                    FormBinding formBinding16 = fragment.binding;
                                                    if (formBinding16 != null) {
                                                        String lAddress2 = DimensionUtils.getText(formBinding16.address);
                                                        Long l2 = fragment.initialCityId;
                                                        Intrinsics.checkNotNull(l2);
                                                        long lCityId2 = l2.longValue();
                                                        FormBinding formBinding17 = fragment.binding;
                                                        if (formBinding17 != null) {
                                                            String lCp2 = DimensionUtils.getText(formBinding17.postalCode);
                                                            MediaUri uriProfilePhoto3 = fragment.profilePhoto;
                                                            MediaUri uriProfilePhoto22 = fragment.coverPhoto;
                                                            LatLng latLng3 = fragment.location;
                                                            Intrinsics.checkNotNull(latLng3);
                                                            double lLatitude2 = latLng3.latitude;
                                                            LatLng latLng4 = fragment.location;
                                                            Intrinsics.checkNotNull(latLng4);
                                                            double lLongitude2 = latLng4.longitude;
                                                            UserResponseHandler successFourMethodHelper2 = new UserResponseHandler(2, lContext2, fragment);
                                                            // Errors for the update are routed through
                                                            // ResultHandler with the fragment and context, not
                                                            // through the two-argument UserResponseHandler used
                                                            // for registration.
                                                            ResultHandler errorDispatcher2 = new ResultHandler(0, lContext2, fragment);
                                                            // The internet-error dispatcher gets the holder so
                                                            // it can reach the update request once it is filled
                                                            // below.
                                                            ServiceCallDispatcher lInternetErrorFactory2 = new ServiceCallDispatcher(lContext2, requestRef2, 25);
                                                            Intrinsics.checkNotNullParameter(lAlias2, "alias");
                                                            Intrinsics.checkNotNullParameter(lName2, "name");
                                                            Intrinsics.checkNotNullParameter(lCommercialName2, "commercialName");
                                                            Intrinsics.checkNotNullParameter(lPhone2, "phone");
                                                            Intrinsics.checkNotNullParameter(lNif2, "nif");
                                                            Intrinsics.checkNotNullParameter(lAddress2, "address");
                                                            ProfessionalEndpoint.UPDATE_PROFILE.getClass();
                                                            Uri.Builder uriBuilder2 = new Uri.Builder();
                                                            uriBuilder2.scheme(ApiConfig.SCHEME).encodedAuthority(ApiConfig.AUTHORITY);
                                                            String[] arr2 = ApiConfig.PATH_SEGMENTS;
                                                            for (String apiPart2 : arr2) {
                                                                uriBuilder2.appendPath(apiPart2);
                                                            }
                                                            StringFormatter.appendPaths(uriBuilder2, "api", "v1", "professional");
                                                            String str3 = "updateProfile";
                                                            // With one configured segment s the update URL path
                                                            // is /s/api/v1/professional/updateProfile.
                                                            String urlString2 = StringFormatter.appendPathAndBuild(uriBuilder2, str3, "toString(...)");
                                                            // The update body carries alias, name,
                                                            // commercial_name, phone, nif, address, city_id, cp,
                                                            // latitude and longitude, all as strings.
                                                            JSONObject lRequestParams2 = new JSONObject();
                                                            try {
                                                                lRequestParams2.put("alias", lAlias2);
                                                                lRequestParams2.put("name", lName2);
                                                                lRequestParams2.put("commercial_name", lCommercialName2);
                                                                lRequestParams2.put("phone", lPhone2);
                                                                lRequestParams2.put("nif", lNif2);
                                                                lRequestParams2.put("address", lAddress2);
                                                                lRequestParams2.put("city_id", String.valueOf(lCityId2));
                                                                lRequestParams2.put("cp", lCp2);
                                                                lRequestParams2.put("latitude", String.valueOf(lLatitude2));
                                                                lRequestParams2.put("longitude", String.valueOf(lLongitude2));
                                                            } catch (JSONException e2) {
                                                                e2.printStackTrace();
                                                            }
                                                            String str4 = "updateProfile";
                                                            // This ProfileUploadRequest constructor takes the
                                                            // photos before a combined ApiErrorListener and a
                                                            // trailing 2, in a different argument order from the
                                                            // registration call.
                                                            ProfileUploadRequest profileRequest2 = new ProfileUploadRequest(lContext2, urlString2, lRequestParams2, successFourMethodHelper2, uriProfilePhoto3, uriProfilePhoto22, new ApiErrorListener(lContext2, str4, errorDispatcher2, lInternetErrorFactory2), 2);
                                                            ((ApiRequestQueue) ApiRequestQueue.Companion.getInstance(lContext2)).addToRequestQueue(profileRequest2);
                                                            // After this, the internet-error dispatcher's holder
                                                            // points at this exact upload request.
                                                            requestRef2.element = profileRequest2;
                                                        } else {
                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                            throw null;
                                                        }
                                                    } else {
                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                        throw null;
                                                    }
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                    throw null;
                                                }
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                            }
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            }
                        }
                    } else {
                        // Same toast as the code branch, shown with argument as the Context.
                        String lNoInternetMessage2 = fragment.getString(2131886385);
                        Toast.makeText((Context) argument, lNoInternetMessage2, 0).show();
                    }
                    return;
                }
            // Opens directions to the viewed professional's stored coordinates, limited to one
            // maps package.
            case 2:
                {
                    ProfessionalProfileFragment fragment2 = (ProfessionalProfileFragment) owner;
                    // user must be set and must carry a Professional. An unset user throws
                    // UninitializedPropertyAccessException, and a missing Professional makes
                    // checkNotNull throw a NullPointerException.
                    AnyUser anyUser = fragment2.user;
                    if (anyUser != null) {
                        Professional professional = anyUser.getProfessional();
                        Intrinsics.checkNotNull(professional);
                        // Latitude and longitude are boxed Doubles. A null one is appended as the
                        // text null, so the destination would read daddr=null,2.17.
                        Double latitude = professional.getLatitude();
                        AnyUser anyUser2 = fragment2.user;
                        if (anyUser2 != null) {
                            Professional professional2 = anyUser2.getProfessional();
                            Intrinsics.checkNotNull(professional2);
                            Double longitude = professional2.getLongitude();
                            // For coordinates 41.38 and 2.17 the query becomes daddr=41.38,2.17,
                            // latitude first and separated by a comma with no space.
                            StringBuilder sb = new StringBuilder();
                            sb.append("http://maps.google.com/maps?daddr=");
                            sb.append(latitude);
                            sb.append(',');
                            sb.append(longitude);
                            Uri uriNavigation = Uri.parse(sb.toString());
                            // A standard ACTION_VIEW intent carrying the navigation URI.
                            Intent locIntent = new Intent("android.intent.action.VIEW", uriNavigation);
                            // Limiting the intent to the package named here means no other app is
                            // offered to handle the URI.
                            locIntent.setPackage("com.google.android.apps.maps");
                            // argument must be a Context here. If no activity in that package can
                            // handle the intent, resolveActivity returns null and the click does
                            // nothing.
                            if (locIntent.resolveActivity(((Context) argument).getPackageManager()) != null) {
                                fragment2.startActivity(locIntent);
                                return;
                            }
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("user");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("user");
                    throw null;
                }
            // Removes the clicked post from the adapter's list, tells the adapter about the
            // removal, then calls onLike on the listener fragment.
            case 3:
                {
                    MultiTypeAdapter2 adapter = (MultiTypeAdapter2) owner;
                    ArrayList arrayList = adapter.items;
                    // argument must be the clicked PostViewHolder; its adapter position selects
                    // the item to remove.
                    RecyclerView.ViewHolder itemHolder = (PostViewHolder) argument;
                    // A holder with no current position reports -1, and ArrayList.remove(-1) then
                    // throws IndexOutOfBoundsException.
                    arrayList.remove(itemHolder.getAdapterPosition());
                    adapter.notifyItemRemoved(itemHolder.getAdapterPosition());
                    ((PostActionListener) (Fragment) adapter.listener).onLike();
                    return;
                }
            // Forwards the bound item's like button to the view holder's onLikeClick.
            case 4:
                // argument must be an ItemModel. The Kotlin check throws if its likeBtn is null,
                // before the holder is called.
                ImageView likeBtn = (ImageView) ((ItemModel) argument).likeBtn;
                Intrinsics.checkNotNullExpressionValue(likeBtn, "likeBtn");
                ((PostViewHolder2) owner).onLikeClick(likeBtn);
                return;
            // Hands the suggested user at the clicked position to the adapter's listener.
            case 5:
                {
                    FriendSuggestionAdapter whoIFollowAdapter = (FriendSuggestionAdapter) owner;
                    // The holder's adapter position indexes users; a position of -1 makes get
                    // throw IndexOutOfBoundsException.
                    Object item = whoIFollowAdapter.users.get(((UserItemViewHolder) argument).getAdapterPosition());
                    ((UserFollowListener) whoIFollowAdapter.listener).onUserClick((AnyUser) item);
                    return;
                }
            // Replaces the feed with the buffered newPosts, scrolls to the top, hides the label
            // and clears the buffer.
            case 6:
                {
                    PostsFragment fragment3 = (PostsFragment) owner;
                    ArrayList itemsFriendsPosts = fragment3.newPosts;
                    // The adapter gets its own ArrayList copy, so later edits to the list that
                    // newPosts pointed at do not reach it. With nothing buffered, the adapter gets
                    // an empty list.
                    ArrayList posts = itemsFriendsPosts != null ? (ArrayList) CollectionsKt.toMutableList(itemsFriendsPosts) : new ArrayList<>();
                    Context sharedPrefContext = (Context) argument;
                    // argument must be a Context for the private shared preferences file.
                    int indexNoMorePosts = sharedPrefContext.getSharedPreferences("DIVEAPP_PREFS", 0).getInt("NO_MORE_FRIENDS_POSTS_INDEX", -1);
                    // -1 stands for "no index stored". A stored 7 becomes footerIndex 7, while a
                    // missing key or a stored -1 becomes null.
                    Integer endOfListIndex = indexNoMorePosts == -1 ? null : Integer.valueOf(indexNoMorePosts);
                    PostFeedAdapter postsAdapter = fragment3.adapter;
                    if (postsAdapter != null) {
                        // The footer index and the posts are both set before the single notify
                        // call below, so one full refresh covers both changes.
                        postsAdapter.footerIndex = endOfListIndex;
                        postsAdapter.posts = posts;
                        // The whole list object was replaced, so a full refresh is used instead of
                        // per-item notifications.
                        postsAdapter.notifyDataSetChanged();
                        RecyclerView recyclerView = fragment3.recyclerView;
                        if (recyclerView != null) {
                            // The new items start at position 0; scrolling there brings them into
                            // view.
                            recyclerView.scrollToPosition(0);
                            app.feed.PostsBinding postsBinding = fragment3.binding;
                            if (postsBinding != null) {
                                ((TextView) postsBinding.label).setVisibility(4);
                                // Cleared last. A second click before newPosts is set again finds
                                // it null and gives the adapter an empty list.
                                fragment3.newPosts = null;
                                return;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("mRecyclerView");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                    throw null;
                }
            // Removes a tagged user's chip: the chip is found by the user's prefixed id used as a
            // view tag, taken out of the container, and the user is dropped from selectedTags.
            case 7:
                {
                    CreatePostActivity createPostActivity = (CreatePostActivity) owner;
                    PostsBinding postsBinding2 = createPostActivity.binding;
                    if (postsBinding2 != null) {
                        AnyUser anyUser3 = (AnyUser) argument;
                        String prefixedId = anyUser3.getPrefixedId();
                        // The lookup finds the chip only if it was tagged with this same
                        // getPrefixedId() value; findViewWithTag returns null when no child
                        // carries that tag.
                        LinearLayout taggedUserView = (LinearLayout) ((LinearLayout) postsBinding2.container).findViewWithTag(prefixedId);
                        PostsBinding postsBinding3 = createPostActivity.binding;
                        if (postsBinding3 != null) {
                            ((LinearLayout) postsBinding3.container).removeView(taggedUserView);
                            // The user leaves selectedTags after the view is gone, so the list and
                            // the chips stay in step on this path.
                            createPostActivity.selectedTags.remove(anyUser3);
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            // Opens the user screen for argument, which must be an AnyUser.
            case 8:
                ((AnimalDetailFragment) owner).showUserScreen((AnyUser) argument);
                return;
            // Opens the screen of the user attached to the animal in argument.
            case 9:
                BiologyAnimal biologyAnimal = (BiologyAnimal) argument;
                AnyUser user2 = biologyAnimal.getUser();
                // An animal with no user throws a NullPointerException here, before any navigation
                // happens.
                Intrinsics.checkNotNull(user2);
                ((AnimalDetailFragment) owner).showUserScreen(user2);
                return;
            // Passes the animal at the clicked position to the source fragment's onAnimalClick.
            case 10:
                {
                    AnimalChatAdapter animalsAdapter = (AnimalChatAdapter) owner;
                    // Position -1 from a detached holder makes get throw
                    // IndexOutOfBoundsException.
                    Object obj = animalsAdapter.items.get(((AnimalViewHolder) argument).getAdapterPosition());
                    ((OnAnimalSelectedListener) (Fragment) animalsAdapter.source).onAnimalClick((BiologyAnimal) obj);
                    return;
                }
            // Opens the next level for the clicked biology category: another category list, or the
            // animal list for that category.
            case 11:
                {
                    MultiTypeAdapter categoriesAdapter = (MultiTypeAdapter) owner;
                    // The listener must be a BiologyCategoryListener fragment; it only supplies
                    // the host activity for navigation.
                    Fragment categoriesFragment = (BiologyCategoryListener) categoriesAdapter.listener;
                    BiologyCategory biologyCategory2 = (BiologyCategory) ((ArrayList) categoriesAdapter.items).get(((BiologyCategoryViewHolder) argument).getAdapterPosition());
                    Intrinsics.checkNotNullParameter(biologyCategory2, "biologyCategory");
                    // A category with subcategories opens a fresh BiologyCategoryListener screen
                    // for them, and one without opens BiologyAnimalsFragment. Both receive the
                    // category under the same INTENT_BIOLOGY_CATEGORY key.
                    if (biologyCategory2.hasSubCategories()) {
                        // Navigation needs a MainActivity host; on any other host, or with none,
                        // the click does nothing.
                        FragmentActivity lActivityHost3 = categoriesFragment.getActivity();
                        MainActivity lActivity3 = lActivityHost3 instanceof MainActivity ? (MainActivity) lActivityHost3 : null;
                        if (lActivity3 != null) {
                            Fragment biologyCategoriesFragment = new BiologyCategoryListener();
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("INTENT_BIOLOGY_CATEGORY", biologyCategory2);
                            biologyCategoriesFragment.setArguments(bundle);
                            // replaceCurrentFragment gets a null tag here, unlike the chat-room
                            // screen below, which passes a string resource.
                            lActivity3.replaceCurrentFragment(biologyCategoriesFragment, null);
                        }
                    } else {
                        FragmentActivity lActivityHost4 = categoriesFragment.getActivity();
                        MainActivity lActivity4 = lActivityHost4 instanceof MainActivity ? (MainActivity) lActivityHost4 : null;
                        if (lActivity4 != null) {
                            Fragment biologyAnimalsFragment = new BiologyAnimalsFragment();
                            Bundle bundle2 = new Bundle();
                            bundle2.putParcelable("INTENT_BIOLOGY_CATEGORY", biologyCategory2);
                            biologyAnimalsFragment.setArguments(bundle2);
                            lActivity4.replaceCurrentFragment(biologyAnimalsFragment, null);
                        }
                    }
                    return;
                }
            // Opens a chat attachment given as a MediaUri, passing its URI's string form to the
            // messages fragment.
            case 12:
                {
                    ChatRoomMessagesFragment messagesFragment = (ChatRoomMessagesFragment) ((AnimalChatAdapter) owner).callback;
                    // The adapter's callback must be a ChatRoomMessagesFragment; openMedia
                    // receives the full URI text.
                    String uriString = ((MediaUri) argument).getUri().toString();
                    Intrinsics.checkNotNullExpressionValue(uriString, "toString(...)");
                    messagesFragment.openMedia(uriString);
                    return;
                }
            // Same as the previous case, but the attachment is a GlideUrl and its string URL is
            // opened.
            case 13:
                {
                    ChatRoomMessagesFragment chatRoomMessagesFragment = (ChatRoomMessagesFragment) ((AnimalChatAdapter) owner).callback;
                    // The Kotlin check throws if toStringUrl returns null, so openMedia never
                    // receives null from this case.
                    String stringUrl = ((GlideUrl) argument).toStringUrl();
                    Intrinsics.checkNotNullExpressionValue(stringUrl, "toStringUrl(...)");
                    chatRoomMessagesFragment.openMedia(stringUrl);
                    return;
                }
            // Opens the clicked chat room after two gates: the viewer's own chats, and the chats
            // of the other professionals in a NORMAL room.
            case 14:
                {
                    ChatRoomsAdapter roomsAdapter = (ChatRoomsAdapter) owner;
                    ArrayList arrayList2 = roomsAdapter.rooms;
                    RecyclerView.ViewHolder chatRoomHolder = (ChatRoomHolder) argument;
                    // selectedRoomId is set before either gate, so it changes even when an alert
                    // dialog then stops the room from opening.
                    roomsAdapter.selectedRoomId = ((ChatRoom) arrayList2.get(chatRoomHolder.getAdapterPosition())).getId();
                    ChatRoom room2 = (ChatRoom) roomsAdapter.rooms.get(chatRoomHolder.getAdapterPosition());
                    Fragment host = roomsAdapter.listener;
                    Intrinsics.checkNotNullParameter(room2, "chatRoom");
                    // A logged-in session user is required; with none, checkNotNull throws a
                    // NullPointerException.
                    UserSession userSession = UserSession.INSTANCE;
                    AnyUser user3 = userSession.getUser2();
                    Intrinsics.checkNotNull(user3);
                    // Only professional viewers are checked; any other user type skips straight to
                    // the room-type check.
                    if (user3.getUserType() == AnyUser.UserType.PROFESSIONAL) {
                        AnyUser user4 = userSession.getUser2();
                        Intrinsics.checkNotNull(user4);
                        Professional professional3 = user4.getProfessional();
                        Intrinsics.checkNotNull(professional3);
                        // A professional whose own chats are inactive gets an alert dialog with a
                        // string resource, and the room does not open.
                        if (!professional3.isChatsActive()) {
                            String string = host.getString(2131886634);
                            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                            DateFormatter.alertDialog(string).show(host.getParentFragmentManager(), "DiveAppAlertDialog");
                            return;
                        }
                    }
                    // Rooms of any other type skip the per-member check and open directly.
                    if (room2.getType() == ChatRoom.ChatRoomType.NORMAL) {
                        // Each professional in the room other than the viewer must have chats
                        // active. The first one without them shows the second alert and stops the
                        // loop.
                        for (AnyUser anyUser4 : (List<AnyUser>) room2.getProfessionals()) {
                            AnyUser.Companion userCompanion = AnyUser.Companion;
                            AnyUser user5 = UserSession.INSTANCE.getUser2();
                            Intrinsics.checkNotNull(user5);
                            // isSameUser excludes the viewer, so a professional viewer is judged
                            // only by the earlier check, not twice.
                            if (!userCompanion.isSameUser(user5, anyUser4)) {
                                Professional professional4 = anyUser4.getProfessional();
                                Intrinsics.checkNotNull(professional4);
                                if (!professional4.isChatsActive()) {
                                    String string2 = host.getString(2131886662);
                                    Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                                    DateFormatter.alertDialog(string2).show(host.getParentFragmentManager(), "DiveAppAlertDialog");
                                    return;
                                }
                            }
                        }
                    }
                    // The messages screen opens only on a MainActivity host; otherwise nothing
                    // happens even after both gates pass.
                    FragmentActivity lActivityHost5 = host.getActivity();
                    MainActivity lActivity5 = lActivityHost5 instanceof MainActivity ? (MainActivity) lActivityHost5 : null;
                    if (lActivity5 != null) {
                        Fragment messagesFragment2 = new ChatRoomMessagesFragment();
                        Bundle bundle3 = new Bundle();
                        // The room goes to the new fragment as a parcelable under
                        // INTENT_CHAT_ROOM.
                        bundle3.putParcelable("INTENT_CHAT_ROOM", room2);
                        messagesFragment2.setArguments(bundle3);
                        // The string resource is the new screen's fragment tag.
                        lActivity5.replaceCurrentFragment(messagesFragment2, host.getString(2131886263));
                        return;
                    }
                    return;
                }
            // Default branch, reached by any code outside 0 to 14: sends a report about the user
            // or post held in the ReportFragment.
            default:
                {
                    ReportFragment fragment4 = (ReportFragment) owner;
                    // hasLoaded gates sending. When it is false only the toast runs, with argument
                    // as the Context.
                    if (fragment4.hasLoaded) {
                        UserPostType userPostType = fragment4.modelType;
                        if (userPostType != null) {
                            // modelType decides how model is read and which endpoint is used; an
                            // unset modelType throws below.
                            switch (userPostType) {
                                case USER:
                                    // Without a context the report is dropped silently and the
                                    // method returns.
                                    Context lContext3 = fragment4.getContext();
                                    if (lContext3 != null) {
                                        FragmentActivity lActivityHost6 = fragment4.getActivity();
                                        MainActivity lActivity6 = lActivityHost6 instanceof MainActivity ? (MainActivity) lActivityHost6 : null;
                                        if (lActivity6 != null) {
                                            lActivity6.showLoading();
                                        }
                                        // The holder pattern again: the internet-error dispatcher
                                        // receives it now, and it is filled after the request is
                                        // queued.
                                        Ref.ObjectRef requestRef4 = new Ref.ObjectRef();
                                        InfoBinding infoBinding = fragment4.binding;
                                        if (infoBinding != null) {
                                            // The report message is sent as typed, with no
                                            // emptiness check.
                                            String lMessage = ((EditText) infoBinding.input).getText().toString();
                                            Parcelable parcelable = fragment4.model;
                                            if (parcelable != null) {
                                                // For USER reports model must be an AnyUser; a model
                                                // of another type throws ClassCastException here.
                                                AnyUser user6 = (AnyUser) parcelable;
                                                // The success and error callbacks for a user report
                                                // are built with mode 0; the post report below uses
                                                // mode 1.
                                                LogoutDialogCallback successCallback = new LogoutDialogCallback(fragment4, lContext3, 0);
                                                ActivityRefreshCallback errorCallback = new ActivityRefreshCallback(fragment4, 0);
                                                RequestEnqueuer lInternetErrorFactory4 = new RequestEnqueuer(lContext3, requestRef4, 18);
                                                Intrinsics.checkNotNullParameter(lMessage, "message");
                                                ApiEndpoint apiEndpoint = ApiEndpoint.REPORT_USER;
                                                Uri.Builder builder2 = DimensionUtils.newUriBuilder(apiEndpoint, "e");
                                                builder2.scheme(ApiConfig.SCHEME).encodedAuthority(ApiConfig.AUTHORITY);
                                                String[] arr3 = ApiConfig.PATH_SEGMENTS;
                                                for (String apiPart3 : arr3) {
                                                    builder2.appendPath(apiPart3);
                                                }
                                                String urlString3 = DimensionUtils.buildEndpointUrl(builder2, "api", "v1", apiEndpoint, "toString(...)");
                                                JSONObject lRequestParams3 = new JSONObject();
                                                try {
                                                    lRequestParams3.put("message", lMessage);
                                                    // The id is sent as a string: a user with id 42
                                                    // gives reported_user_id "42".
                                                    lRequestParams3.put("reported_user_id", String.valueOf(user6.getId()));
                                                    String lUserType;
                                                    // The user type becomes a numeric string: PARTICULAR
                                                    // is "1" and PROFESSIONAL is "2", so a professional
                                                    // with id 42 is sent as id "42" and type "2".
                                                    switch (user6.getUserType()) {
                                                        case PARTICULAR:
                                                            lUserType = "1";
                                                            break;
                                                        case PROFESSIONAL:
                                                            lUserType = "2";
                                                            break;
                                                        default:
                                                            throw new NoWhenBranchMatchedException();
                                                    }
                                                    // If the type switch had thrown, this key would be
                                                    // missing, but NoWhenBranchMatchedException is not a
                                                    // JSONException, so it would escape the catch.
                                                    lRequestParams3.put("reported_user_type", lUserType);
                                                } catch (JSONException e2) {
                                                    e2.printStackTrace();
                                                }
                                                // The error listener's name comes from
                                                // BitmapDescriptors.endpointName for the same
                                                // endpoint used in the URL.
                                                ApiRequest apiRequest = new ApiRequest(lContext3, 1, true, urlString3, lRequestParams3, successCallback, new ApiErrorListener(lContext3, BitmapDescriptors.endpointName(apiEndpoint), errorCallback, lInternetErrorFactory4));
                                                ((ApiRequestQueue) ApiRequestQueue.Companion.getInstance(lContext3)).addToRequestQueue(apiRequest);
                                                requestRef4.element = apiRequest;
                                                return;
                                            }
                                            Intrinsics.throwUninitializedPropertyAccessException("model");
                                            throw null;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    // Reached only when there is no context; nothing is shown or
                                    // sent.
                                    return;
                                // Post reports follow the same steps, except that model is read as
                                // a Post.
                                case POST:
                                    Context lContext4 = fragment4.getContext();
                                    if (lContext4 != null) {
                                        FragmentActivity lActivityHost7 = fragment4.getActivity();
                                        MainActivity lActivity7 = lActivityHost7 instanceof MainActivity ? (MainActivity) lActivityHost7 : null;
                                        if (lActivity7 != null) {
                                            lActivity7.showLoading();
                                        }
                                        Ref.ObjectRef requestRef5 = new Ref.ObjectRef();
                                        InfoBinding infoBinding2 = fragment4.binding;
                                        if (infoBinding2 != null) {
                                            String lMessage2 = ((EditText) infoBinding2.input).getText().toString();
                                            Parcelable parcelable2 = fragment4.model;
                                            if (parcelable2 != null) {
                                                // model must be a Post here, and only its id is
                                                // sent.
                                                long lId = ((Post) parcelable2).getId();
                                                LogoutDialogCallback logoutDialogCallback = new LogoutDialogCallback(fragment4, lContext4, 1);
                                                ActivityRefreshCallback activityRefreshCallback = new ActivityRefreshCallback(fragment4, 1);
                                                // The internet-error dispatcher for post reports
                                                // gets the holder and its own mode value.
                                                RequestEnqueuer reportDialogDispatcher = new RequestEnqueuer(lContext4, requestRef5, 19);
                                                Intrinsics.checkNotNullParameter(lMessage2, "message");
                                                ApiEndpoint apiEndpoint2 = ApiEndpoint.REPORT_POST;
                                                Uri.Builder builder3 = DimensionUtils.newUriBuilder(apiEndpoint2, "e");
                                                builder3.scheme(ApiConfig.SCHEME).encodedAuthority(ApiConfig.AUTHORITY);
                                                String[] paths2 = ApiConfig.PATH_SEGMENTS;
                                                for (String apiPath2 : paths2) {
                                                    builder3.appendPath(apiPath2);
                                                }
                                                String urlString4 = DimensionUtils.buildEndpointUrl(builder3, "api", "v1", apiEndpoint2, "toString(...)");
                                                JSONObject lRequestParams4 = new JSONObject();
                                                try {
                                                    // For a post with id 42 the body is reported_post_id
                                                    // "42" plus the message.
                                                    lRequestParams4.put("reported_post_id", String.valueOf(lId));
                                                    lRequestParams4.put("message", lMessage2);
                                                } catch (JSONException e3) {
                                                    e3.printStackTrace();
                                                }
                                                // Post reports are queued the same way, with their
                                                // own success, error and internet-error handlers.
                                                ApiRequest apiRequest2 = new ApiRequest(lContext4, 1, true, urlString4, lRequestParams4, logoutDialogCallback, new ApiErrorListener(lContext4, BitmapDescriptors.endpointName(apiEndpoint2), activityRefreshCallback, reportDialogDispatcher));
                                                ((ApiRequestQueue) ApiRequestQueue.Companion.getInstance(lContext4)).addToRequestQueue(apiRequest2);
                                                requestRef5.element = apiRequest2;
                                                return;
                                            }
                                            Intrinsics.throwUninitializedPropertyAccessException("model");
                                            throw null;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    // No context: the post report is dropped silently.
                                    return;
                                default:
                                    // Only a UserPostType constant not listed above reaches this
                                    // throw.
                                    throw new NoWhenBranchMatchedException();
                            }
                        } else {
                            // modelType must be set before a loaded report screen is clicked;
                            // otherwise this throws UninitializedPropertyAccessException.
                            Intrinsics.throwUninitializedPropertyAccessException("modelType");
                            throw null;
                        }
                    } else {
                        // Same toast pattern as the other gated branches, with argument cast to
                        // Context only here.
                        String lNoInternetMessage3 = fragment4.getString(2131886385);
                        Toast.makeText((Context) argument, lNoInternetMessage3, 0).show();
                        return;
                    }
                }
        }
    }
}
