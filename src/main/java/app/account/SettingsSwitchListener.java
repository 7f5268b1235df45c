/*
 * Switch listener whose which field picks which server setting a toggle updates: kind 0 posts the
 * ratings status and kind 1 the professional chats status. Each branch builds an endpoint URL from
 * ApiConfig's scheme, authority and path segments. It puts the new state into a JSON body as
 * "bool" set to "1" or "0", and adds an ApiRequest to the ApiRequestQueue held for the context.
 * Result and error callbacks are built from the context and the new checked state. Nothing is sent
 * when the fragment has no context.
 */
package app.account;

import app.core.ResultCallback;
import app.home.FunctionHandler;
import app.adapter.ActionCallback;
import app.startup.IllegalPlaceTypeException;
import util.StringFormatter;
import app.util.BitmapDescriptors;
import config.ApiConfig;
import api.ApiEndpoint;
import auth.UserAction;
import app.parcel.DimensionUtils;
import app.network.ApiRequest;
import app.network.ApiRequestQueue;
import app.network.ApiErrorListener;

import android.content.Context;
import android.net.Uri;
import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class SettingsSwitchListener implements CompoundButton.OnCheckedChangeListener {

    // Selects which of the merged listeners this instance runs
    public final int which;

    /**
     * For kinds 0 and 1 this must be a SettingsFragment; it is cast without a check, so any other
     * object throws ClassCastException.
     */
    public final Object target;

    public SettingsSwitchListener(int i, Object obj) {
        this.which = i;
        this.target = obj;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        String urlString;
        String urlString2;
        int i = this.which;
        Object obj = this.target;
        switch (i) {
            case 0:
                Context context = ((SettingsFragment) obj).getContext();
                if (context != null) {
                    // ActionCallback receives this ref while it is still empty. element is set
                    // only after the request has been queued, so anything reading it before then
                    // sees null.
                    Ref.ObjectRef requestRef = new Ref.ObjectRef();
                    // ResultCallback kind 3 carries the context and the new checked state z.
                    ResultCallback resultCallback = new ResultCallback(3, context, z);
                    FunctionHandler functionHandler = new FunctionHandler(9);
                    ActionCallback actionCallback = new ActionCallback(context, requestRef, 23);
                    ApiEndpoint apiEndpoint = ApiEndpoint.CHANGE_RATINGS_STATUS;
                    // The builder comes from DimensionUtils for this endpoint. Scheme, authority
                    // and each configured path segment are set first; buildEndpointUrl then gets
                    // api, v1 and the endpoint.
                    Uri.Builder builderC = DimensionUtils.checkedUriBuilder(apiEndpoint, "e");
                    builderC.scheme(ApiConfig.scheme).encodedAuthority(ApiConfig.authority);
                    for (String str : ApiConfig.pathSegments) {
                        builderC.appendPath(str);
                    }
                    String strH = DimensionUtils.buildEndpointUrl(builderC, "api", "v1", apiEndpoint, "toString(...)");
                    JSONObject jSONObject = new JSONObject();
                    try {
                        // For example, turning the switch on sends {"bool":"1"}. A JSONException
                        // is only printed, and the request is still sent.
                        jSONObject.put("bool", z ? "1" : "0");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The error listener is tagged with BitmapDescriptors.requestTag for the
                    // endpoint and wraps the FunctionHandler and ActionCallback.
                    ApiErrorListener apiErrorListener = new ApiErrorListener(context, BitmapDescriptors.requestTag(apiEndpoint), functionHandler, actionCallback);
                    ApiRequest apiRequest = new ApiRequest(context, 1, true, strH, jSONObject, resultCallback, apiErrorListener);
                    ((ApiRequestQueue) ApiRequestQueue.instanceHolder.get(context)).add(apiRequest);
                    requestRef.element = apiRequest;
                }
                break;
            case 1:
                Context context2 = ((SettingsFragment) obj).getContext();
                if (context2 != null) {
                    Ref.ObjectRef requestRef2 = new Ref.ObjectRef();
                    ResultCallback resultCallback2 = new ResultCallback(2, context2, z);
                    FunctionHandler functionHandler2 = new FunctionHandler(8);
                    ActionCallback actionCallback2 = new ActionCallback(context2, requestRef2, 24);
                    // Kind 1 builds its URL by hand: base parts, then api/v1/professional, then
                    // the action's path name.
                    UserAction userAction = UserAction.CHANGE_CHATS_STATUS;
                    Intrinsics.checkNotNullParameter(userAction, "e");
                    Uri.Builder builder = new Uri.Builder();
                    builder.scheme(ApiConfig.scheme).encodedAuthority(ApiConfig.authority);
                    for (String str2 : ApiConfig.pathSegments) {
                        builder.appendPath(str2);
                    }
                    StringFormatter.appendPathSegments(builder, "api", "v1", "professional");
                    // Maps the action to its path name. CHANGE_CHATS_STATUS gives
                    // changeChatsStatus, so the URL ends in api/v1/professional/changeChatsStatus.
                    // Any constant not listed throws IllegalPlaceTypeException.
                    switch (userAction) {
                        case FORGOT_PASSWORD:
                            urlString = "forgotPassword";
                            break;
                        case FORGOT_PASSWORD_CODE:
                            urlString = "forgotPasswordCode";
                            break;
                        case FORGOT_PASSWORD_RESET:
                            urlString = "forgotPasswordReset";
                            break;
                        case REGISTER:
                            urlString = "register";
                            break;
                        case GET_USER:
                            urlString = "getCurrentUser";
                            break;
                        case UPDATE_PROFILE:
                            urlString = "updateProfile";
                            break;
                        case CHANGE_CHATS_STATUS:
                            urlString = "changeChatsStatus";
                            break;
                        default:
                            throw new IllegalPlaceTypeException();
                    }
                    String urlString3 = StringFormatter.toUrlString(builder, urlString, "toString(...)");
                    JSONObject jSONObject2 = new JSONObject();
                    try {
                        // Same body as kind 0: "1" when checked, "0" otherwise.
                        jSONObject2.put("bool", z ? "1" : "0");
                    } catch (JSONException e2) {
                        e2.printStackTrace();
                    }
                    // The same mapping is repeated to get the error listener's tag, so kind 1 tags
                    // its errors by path name while kind 0 uses requestTag.
                    switch (userAction) {
                        case FORGOT_PASSWORD:
                            urlString2 = "forgotPassword";
                            break;
                        case FORGOT_PASSWORD_CODE:
                            urlString2 = "forgotPasswordCode";
                            break;
                        case FORGOT_PASSWORD_RESET:
                            urlString2 = "forgotPasswordReset";
                            break;
                        case REGISTER:
                            urlString2 = "register";
                            break;
                        case GET_USER:
                            urlString2 = "getCurrentUser";
                            break;
                        case UPDATE_PROFILE:
                            urlString2 = "updateProfile";
                            break;
                        case CHANGE_CHATS_STATUS:
                            urlString2 = "changeChatsStatus";
                            break;
                        default:
                            throw new IllegalPlaceTypeException();
                    }
                    ApiErrorListener apiErrorListener2 = new ApiErrorListener(context2, urlString2, functionHandler2, actionCallback2);
                    ApiRequest apiRequest2 = new ApiRequest(context2, 1, true, urlString3, jSONObject2, resultCallback2, apiErrorListener2);
                    ((ApiRequestQueue) ApiRequestQueue.instanceHolder.get(context2)).add(apiRequest2);
                    // As in kind 0, the ref is filled only after the request has been queued.
                    requestRef2.element = apiRequest2;
                }
                break;
            // The app builds only kinds 0 and 1; the other kind was Material Chip's own listener
            // relay (library code, private to Chip), which is left out.
            default:
                break;
        }
    }
}
