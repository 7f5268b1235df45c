/*
 * Builds the JSON body for a dive logbook entry, and builds and queues GET requests for the
 * current particular user, suggested users and the current professional. Each request method
 * builds its URL in the same order: ApiConfig's scheme and authority, ApiConfig's base path
 * segments, then api/v1, a role segment and an endpoint name. It then wraps the caller's success
 * listener and the two Kotlin callbacks in an ApiErrorListener, adds the ApiRequest to the shared
 * ApiRequestQueue and returns it. The JSON builder sends nothing itself; it only fills and returns
 * the object.
 */
package app.network.api;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.net.Uri;

import com.android.volley.Response;

import com.brivovik.dat.models.logbook.LogBookOtherData;
import com.brivovik.dat.models.user.AnyUser;

import app.util.BitmapDescriptors;

import java.util.List;

import org.json.JSONObject;

import kotlin.collections.CollectionsKt;

import config.ApiConfig;

import app.network.ApiRequest;
import app.network.ApiErrorListener;
import app.network.ApiRequestQueue;

import util.StringFormatter;

import app.startup.IllegalPlaceTypeException;

public abstract class ApiRequestFactory {

    /**
     * Every value is stored as a string or a comma-joined list: booleans become "1" or "0", and
     * numbers go through String.valueOf or toString, so a depth of 18.5 and a time of 42 become
     * "18.5" and "42". Android's JSONObject.put removes the key when the value is null, so a null
     * enum or Double in otherData leaves its key out rather than sending null. proId and comments
     * are checked first for the same effect. companions and otherData must be non-null, or the
     * NullPointerException escapes through the catch below.
     */
    public static JSONObject buildLogBookJson(boolean isPublic, String dateTime, double diveDeep, int diveTime, long locationId, Long proId, String comments, List companions, LogBookOtherData otherData) {
        try {
            int i = 0;
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("post", isPublic ? "1" : "0");
            jSONObject.put("date", dateTime);
            jSONObject.put("max_deep", String.valueOf(diveDeep));
            jSONObject.put("duration", String.valueOf(diveTime));
            jSONObject.put("dive_id", String.valueOf(locationId));
            if (proId != null) {
                jSONObject.put("pro_id", String.valueOf(proId.longValue()));
            }
            if (comments != null) {
                jSONObject.put("comments", comments);
            }
            // Adds one key per companion, in list order, with the index i from 0 built into the
            // key by StringFormatter.concat and the user's id as a string value; an empty list
            // adds no companion keys.
            if (!companions.isEmpty()) {
                int size = companions.size();
                while (i < size) {
                    jSONObject.put(StringFormatter.concat("companion[", i, "]"), String.valueOf(((AnyUser) companions.get(i)).getId()));
                    i = i + 1;
                }
            }
            LogBookOtherData.Access access = otherData.getAccess();
            jSONObject.put("access", access != null ? access.getText() : null);
            LogBookOtherData.Type type2 = otherData.getType();
            jSONObject.put("type", type2 != null ? type2.getText() : null);
            // Bottle type, capacity, model, pressures, gas, mix fractions and deco are sent only
            // for Type.BOTTLE; for any other type, including null, those keys are absent even when
            // otherData holds values for them.
            if (otherData.getType() == LogBookOtherData.Type.BOTTLE) {
                LogBookOtherData.BottleType bottleType = otherData.getBottleType();
                jSONObject.put("bottle_type", bottleType != null ? bottleType.getText() : null);
                LogBookOtherData.BottleCapacity bottleCapacity = otherData.getBottleCapacity();
                jSONObject.put("bottle_capacity", bottleCapacity != null ? bottleCapacity.getText() : null);
                LogBookOtherData.BottleModel bottleModel = otherData.getBottleModel();
                jSONObject.put("bottle_model", bottleModel != null ? bottleModel.getText() : null);
                Double initialPressure = otherData.getInitialPressure();
                jSONObject.put("initial_pressure", initialPressure != null ? initialPressure.toString() : null);
                Double finalPressure = otherData.getFinalPressure();
                jSONObject.put("final_pressure", finalPressure != null ? finalPressure.toString() : null);
                LogBookOtherData.BottleGas bottleGas = otherData.getBottleGas();
                jSONObject.put("bottle_gas", bottleGas != null ? bottleGas.getText() : null);
                LogBookOtherData.BottleGas bottleGas2 = otherData.getBottleGas();
                // The array is indexed by the gas ordinal to get a case number. A null gas gives
                // -1, which matches no branch, so no fractions are written. Case 1 sends o2 only,
                // case 2 sends o2, n2 and he, and case 3 sends o2 and he; any other number writes
                // none of them.
                int i2 = bottleGas2 == null ? -1 : BottleGasSwitchMap.$SwitchMap$com$w3is2$dat$models$logbook$LogBookOtherData$BottleGas[bottleGas2.ordinal()];
                if (i2 != 1) {
                    if (i2 != 2) {
                        if (i2 == 3) {
                            Double o2 = otherData.getO2();
                            jSONObject.put("o2", o2 != null ? o2.toString() : null);
                            Double he = otherData.getHe();
                            jSONObject.put("he", he != null ? he.toString() : null);
                        }
                    } else {
                        Double o22 = otherData.getO2();
                        jSONObject.put("o2", o22 != null ? o22.toString() : null);
                        Double n2 = otherData.getN2();
                        jSONObject.put("n2", n2 != null ? n2.toString() : null);
                        Double he2 = otherData.getHe();
                        jSONObject.put("he", he2 != null ? he2.toString() : null);
                    }
                } else {
                    Double o23 = otherData.getO2();
                    jSONObject.put("o2", o23 != null ? o23.toString() : null);
                }
                // deco is always written inside the bottle branch, as "1" or "0", even when no gas
                // is set.
                jSONObject.put("deco", otherData.isDeco() ? "1" : "0");
            }
            // Separator ",", no prefix or postfix, and limit -1, so the list is never truncated
            // and the "..." marker never appears; elements print through toString, so [A, B]
            // becomes "A,B", and an empty list still sends the key with no text.
            jSONObject.put("suit", CollectionsKt.joinToString(otherData.getSuit(), ",", "", "", -1, "...", null));
            LogBookOtherData.SuitSize suitSize = otherData.getSuitSize();
            jSONObject.put("suit_size", suitSize != null ? suitSize.getText() : null);
            jSONObject.put("accessories", CollectionsKt.joinToString(otherData.getAccessories(), ",", "", "", -1, "...", null));
            Double ballast = otherData.getBallast();
            jSONObject.put("ballast", ballast != null ? ballast.toString() : null);
            jSONObject.put("dive_types", CollectionsKt.joinToString(otherData.getDiveTypes(), ",", "", "", -1, "...", null));
            LogBookOtherData.Sky sky = otherData.getSky();
            jSONObject.put("sky", sky != null ? sky.getText() : null);
            LogBookOtherData.Visibility visibility = otherData.getVisibility();
            jSONObject.put("visibility", visibility != null ? visibility.getText() : null);
            LogBookOtherData.Sea sea = otherData.getSea();
            jSONObject.put("sea", sea != null ? sea.getText() : null);
            Double temperature = otherData.getTemperature();
            jSONObject.put("temperature", temperature != null ? temperature.toString() : null);
            Double thermoclimate = otherData.getThermoclimate();
            jSONObject.put("thermoclimate", thermoclimate != null ? thermoclimate.toString() : null);
            // notes goes in as is; a null note removes the key like the other optional fields.
            jSONObject.put("notes", otherData.getNotes());
            return jSONObject;
        } catch (Throwable undeclared) {
            // rethrow always throws, so this throw only ends the branch for Java's return checks;
            // a JSONException from put or a NullPointerException from null input leaves as the
            // same object, unwrapped.
            throw rethrow(undeclared);
        }
    }

    /**
     * Requests the signed-in particular user with no query string; the URL ends in
     * api/v1/particular followed by the endpoint name BitmapDescriptors.getEndpointName gives for
     * GET_USER. The request is already queued when it is returned, so body gets the Volley success
     * response without further calls, and failures go to the ApiErrorListener built from transform
     * and fillKey.
     */
    public static ApiRequest buildGetUserRequest(Context context, Response.Listener body, Function1 transform, Function0 fillKey) {
        String str;
        Intrinsics.checkNotNullParameter(context, "context");
        ApiRequestType apiRequestType = ApiRequestType.GET_USER;
        Intrinsics.checkNotNullParameter(apiRequestType, "e");
        Uri.Builder builder = new Uri.Builder();
        // The authority is taken as already encoded, while appendPath encodes each segment; the
        // ApiConfig base segments must come before api/v1 so the endpoint sits under that base
        // path.
        builder.scheme(ApiConfig.scheme).encodedAuthority(ApiConfig.authority);
        for (String str2 : ApiConfig.pathSegments) {
            builder.appendPath(str2);
        }
        builder.appendPath("api");
        builder.appendPath("v1");
        builder.appendPath("particular");
        builder.appendPath(BitmapDescriptors.getEndpointName(apiRequestType));
        String string = builder.build().toString();
        Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
        // The type is fixed to GET_USER, so only that case runs and the error listener is named
        // "getCurrentUser"; the default case throws IllegalPlaceTypeException for any constant
        // with no name here.
        switch (apiRequestType) {
            case LOGIN:
                str = "login";
                break;
            case FORGOT_PASSWORD:
                str = "forgotPassword";
                break;
            case FORGOT_PASSWORD_CODE:
                str = "forgotPasswordCode";
                break;
            case FORGOT_PASSWORD_RESET:
                str = "forgotPasswordReset";
                break;
            case REGISTER:
                str = "register";
                break;
            case FACEBOOK_ACCESS:
                str = "facebookAccess";
                break;
            case SET_FACEBOOK_FRIENDS:
                str = "setFacebookFriends";
                break;
            case GOOGLE_ACCESS:
                str = "googleAccess";
                break;
            case SEND_EMAIL_VERIFICATION_CODE:
                str = "sendEmailVerificationCode";
                break;
            case GET_EMAIL_VERIFICATION_CODE:
                str = "getEmailVerificationCode";
                break;
            case GET_USER:
                str = "getCurrentUser";
                break;
            case UPDATE_PROFILE:
                str = "updateProfile";
                break;
            case GET_SUGGESTED_USERS:
                str = "getSuggestedUsers";
                break;
            case SEND_SPECIFIC_LOCATION:
                str = "sendSpecificLocation";
                break;
            case CREATE_LOGBOOK:
                str = "createLogbook";
                break;
            case UPDATE_LOGBOOK:
                str = "updateLogbook";
                break;
            case REQUEST_INSTRUCTOR:
                str = "requestInstructor";
                break;
            case GET_INSTRUCTOR_MEDIA:
                str = "getInstructorMedia";
                break;
            default:
                throw new IllegalPlaceTypeException();
        }
        ApiErrorListener apiErrorListener = new ApiErrorListener(context, str, transform, fillKey);
        // The 0 matches Volley's Request.Method.GET value.
        ApiRequest apiRequest = new ApiRequest(context, 0, true, string, null, body, apiErrorListener);
        ((ApiRequestQueue) ApiRequestQueue.Companion.getInstance(context)).add(apiRequest);
        return apiRequest;
    }

    /**
     * Follows the same steps as buildGetUserRequest for GET_SUGGESTED_USERS, adding paging and an
     * optional position to the query string; the switch below therefore always picks
     * "getSuggestedUsers".
     */
    public static ApiRequest buildSuggestedUsersRequest(Context context, int page, Double latitude, Double longitude, Response.Listener body, Function1 transform, Function0 fillKey) {
        String str;
        ApiRequestType apiRequestType = ApiRequestType.GET_SUGGESTED_USERS;
        Intrinsics.checkNotNullParameter(apiRequestType, "e");
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(ApiConfig.scheme).encodedAuthority(ApiConfig.authority);
        for (String str2 : ApiConfig.pathSegments) {
            builder.appendPath(str2);
        }
        builder.appendPath("api");
        builder.appendPath("v1");
        builder.appendPath("particular");
        builder.appendPath(BitmapDescriptors.getEndpointName(apiRequestType));
        // page is always sent. latitude and longitude are sent only as a pair: page 2 with 40.4
        // and -3.7 ends the URL in ?page=2&latitude=40.4&longitude=-3.7, and if either one is
        // null, neither is added.
        builder.appendQueryParameter("page", String.valueOf(page));
        if (latitude != null && longitude != null) {
            builder.appendQueryParameter("latitude", latitude.toString());
            builder.appendQueryParameter("longitude", longitude.toString());
        }
        String string = builder.build().toString();
        Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
        switch (apiRequestType) {
            case LOGIN:
                str = "login";
                break;
            case FORGOT_PASSWORD:
                str = "forgotPassword";
                break;
            case FORGOT_PASSWORD_CODE:
                str = "forgotPasswordCode";
                break;
            case FORGOT_PASSWORD_RESET:
                str = "forgotPasswordReset";
                break;
            case REGISTER:
                str = "register";
                break;
            case FACEBOOK_ACCESS:
                str = "facebookAccess";
                break;
            case SET_FACEBOOK_FRIENDS:
                str = "setFacebookFriends";
                break;
            case GOOGLE_ACCESS:
                str = "googleAccess";
                break;
            case SEND_EMAIL_VERIFICATION_CODE:
                str = "sendEmailVerificationCode";
                break;
            case GET_EMAIL_VERIFICATION_CODE:
                str = "getEmailVerificationCode";
                break;
            case GET_USER:
                str = "getCurrentUser";
                break;
            case UPDATE_PROFILE:
                str = "updateProfile";
                break;
            case GET_SUGGESTED_USERS:
                str = "getSuggestedUsers";
                break;
            case SEND_SPECIFIC_LOCATION:
                str = "sendSpecificLocation";
                break;
            case CREATE_LOGBOOK:
                str = "createLogbook";
                break;
            case UPDATE_LOGBOOK:
                str = "updateLogbook";
                break;
            case REQUEST_INSTRUCTOR:
                str = "requestInstructor";
                break;
            case GET_INSTRUCTOR_MEDIA:
                str = "getInstructorMedia";
                break;
            default:
                throw new IllegalPlaceTypeException();
        }
        ApiErrorListener apiErrorListener = new ApiErrorListener(context, str, transform, fillKey);
        ApiRequest apiRequest = new ApiRequest(context, 0, true, string, null, body, apiErrorListener);
        ((ApiRequestQueue) ApiRequestQueue.Companion.getInstance(context)).add(apiRequest);
        return apiRequest;
    }

    /**
     * Builds the professional's current-user request (api/v1/professional/getCurrentUser) and adds
     * it to the shared queue, like buildGetUserRequest does for a particular.
     */
    public static ApiRequest buildGetProfessionalRequest(Context context, Response.Listener body, Function1 transform, Function0 fillKey) {
        Intrinsics.checkNotNullParameter(context, "context");
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(ApiConfig.scheme).encodedAuthority(ApiConfig.authority);
        for (String segment : ApiConfig.pathSegments) {
            builder.appendPath(segment);
        }
        builder.appendPath("api");
        builder.appendPath("v1");
        // Differs from buildGetUserRequest only in this role segment and in using the literal
        // endpoint name instead of looking it up from an ApiRequestType.
        builder.appendPath("professional");
        builder.appendPath("getCurrentUser");
        String url = builder.build().toString();
        // The error listener gets the literal name "getCurrentUser", the same name the particular
        // request gets from its switch.
        ApiRequest apiRequest = new ApiRequest(context, 0, true, url, null, body, new ApiErrorListener(context, "getCurrentUser", transform, fillKey));
        ApiRequestQueue.Companion.getInstance(context).add(apiRequest);
        return apiRequest;
    }

    // Lets checked exceptions pass without a throws clause.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so it cannot fail. Because T appears only in the
        // throws clause, Java infers it as RuntimeException at the call, and the original
        // throwable, checked or not, is thrown unchanged.
        throw (T) thrown;
    }
}
