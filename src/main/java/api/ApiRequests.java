/*
 * Builds and sends the app's REST calls. Each static method assembles a URL from ApiConfig's
 * scheme, authority and base path segments, then the "api" and "v1" pieces and the endpoint,
 * either appended here or handed to a DimensionUtils helper. It adds query parameters or a JSON
 * body, and wraps the result in an ApiRequest whose ApiErrorListener is named after the endpoint.
 * That request goes to the app-wide ApiRequestQueue obtained from the context and is returned
 * already queued. No state is kept between calls, and the caller's transformer and value provider
 * reach only the error listener.
 */
package api;

import android.content.Context;
import android.net.Uri;
import android.util.Base64;

import com.android.volley.Response;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.network.ApiErrorListener;
import app.network.ApiRequest;
import app.network.ApiRequestQueue;

import app.parcel.DimensionUtils;

import app.util.BitmapDescriptors;

import config.ApiConfig;

import com.brivovik.dat.models.chat.ChatRoom;
import com.brivovik.dat.models.user.AnyUser;

import java.security.NoSuchAlgorithmException;

import javax.crypto.KeyGenerator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ApiRequests {

    /**
     * Pages through user search; text and location are optional filters left out of the query when
     * absent, so a call with only a page number sends just the page parameter.
     */
    public static ApiRequest findUsers(Context context, int page, String text, Double lat, Double lng, Response.Listener requestBody, Function1 transformer, Function0 valueProvider) {

        ApiEndpoint apiEndpoint = ApiEndpoint.FIND_USERS;
        // The builder comes from the helper keyed by the endpoint; scheme and authority are then
        // set from ApiConfig, replacing whatever the helper put there, and the authority is
        // inserted as already encoded.
        Uri.Builder uriBuilder = DimensionUtils.uriBuilder(apiEndpoint, "e");
        uriBuilder.scheme(ApiConfig.SCHEME).encodedAuthority(ApiConfig.AUTHORITY);

        // Base path segments go first, in their configured order, ahead of anything added later.
        for (String pathSegment : ApiConfig.PATH_SEGMENTS)
            uriBuilder.appendPath(pathSegment);

        // The page string comes from the helper, which also receives the builder and the "api" and
        // "v1" pieces, so the page parameter is appended only after that call returns.
        String page_ = DimensionUtils.pageValue(uriBuilder, "api", "v1", apiEndpoint, page);
        uriBuilder.appendQueryParameter("page", page_);

        if (text != null)
            uriBuilder.appendQueryParameter("text", text);
        // Location is sent only as a pair: with lat 48.2 and lng null neither parameter is added,
        // and with both set Double.toString gives text such as "48.2".
        if (lat != null && lng != null) {
            uriBuilder.appendQueryParameter("latitude", lat.toString());
            uriBuilder.appendQueryParameter("longitude", lng.toString());
        }

        String methodUrl = uriBuilder.build().toString();
        // Method code 0 matches Volley's Request.Method.GET, and the null body leaves the URL as
        // the only carrier of data.
        ApiRequest response = new ApiRequest(context, 0, true, methodUrl, null, requestBody, new ApiErrorListener(context, BitmapDescriptors.getEndpointName(apiEndpoint), transformer, valueProvider));
        ((ApiRequestQueue) ApiRequestQueue.Companion.getInstance(context)).add(response);

        // The request has already been handed to the queue by the time it is returned.
        return response;
    }

    /** Opens (creates) the chat room with the given user: the name the followers screens call. */
    public static ApiRequest startChat(Context context, AnyUser user, Response.Listener requestBody, Function1 transformer, Function0 valueProvider) {
        // Delegates fully, so each call generates a new key and builds a new creation request;
        // nothing here looks for an existing room.
        return createChatRoom(context, user, requestBody, transformer, valueProvider);
    }

    /**
     * Posts a request for a NORMAL chat room with one other user, attaching a freshly generated
     * AES key and filing the user's id under "particular" or "professional" by their type.
     */
    public static ApiRequest createChatRoom(Context context, AnyUser user, Response.Listener requestBody, Function1 transformer, Function0 valueProvider) {

        ApiEndpoint apiEndpoint = ApiEndpoint.CREATE_CHAT_ROOM;
        Uri.Builder uriBuilder = DimensionUtils.uriBuilder(apiEndpoint, "e");
        uriBuilder.scheme(ApiConfig.SCHEME).encodedAuthority(ApiConfig.AUTHORITY);

        for (String pathSegment : ApiConfig.PATH_SEGMENTS)
            uriBuilder.appendPath(pathSegment);

        // Unlike the GET builders, the finished URL string comes back from the helper in a single
        // call.
        String methodUrl = DimensionUtils.apiPath(uriBuilder, "api", "v1", apiEndpoint, "toString(...)");

        JSONObject params = new JSONObject();
        try {
            // The room type is sent as the string form of NORMAL's value, not as a JSON number.
            params.put("type", String.valueOf(ChatRoom.ChatRoomType.NORMAL.getValue()));

            // init(256) gives a 32-byte key, which Base64 encodes to 44 characters; flag 0 is
            // Base64.DEFAULT, which also ends the output with a line terminator.
            KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
            keyGenerator.init(256);
            String secretKey = Base64.encodeToString(keyGenerator.generateKey().getEncoded(), 0);
            params.put("encryption_key", secretKey);

            // The id goes in as a string inside a one-element array, so id 42 becomes ["42"].
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(String.valueOf(user.getId()));

            JSONObject paramsUsersSet = new JSONObject();
            // Only the two known user types are accepted; any other value throws
            // NoWhenBranchMatchedException, which the catches below do not handle, so it leaves
            // the method before anything is queued, and a null type makes the switch throw
            // NullPointerException.
            switch (user.getUserType()) {
                case PARTICULAR:
                    paramsUsersSet.put("particular", jsonArray);
                    break;
                case PROFESSIONAL:
                    paramsUsersSet.put("professional", jsonArray);
                    break;
                default:
                    throw new kotlin.NoWhenBranchMatchedException();
            }

            params.put("users", paramsUsersSet);
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        catch (NoSuchAlgorithmException e) {
            // sneakyThrow rethrows the checked exception unchanged without a throws clause here;
            // the throw keyword only tells the compiler this branch ends.
            throw sneakyThrow(e);
        }
        // Method code 1 matches Volley's Request.Method.POST, with params as the JSON body.
        ApiRequest response = new ApiRequest(context, 1, true, methodUrl, params, requestBody, new ApiErrorListener(context, BitmapDescriptors.getEndpointName(apiEndpoint), transformer, valueProvider));
        ((ApiRequestQueue) ApiRequestQueue.Companion.getInstance(context)).add(response);

        return response;
    }

    /**
     * Same shape as findUsers: the page is always sent, while category id and text are each added
     * only when non-null, so id 7 adds biology_category_id=7.
     */
    public static ApiRequest getBiologyAnimals(Context context, int page, Long biologyCategoryId, String text, Response.Listener requestBody, Function1 transformer, Function0 valueProvider) {

        ApiEndpoint apiEndpoint = ApiEndpoint.GET_BIOLOGY_ANIMALS;
        Uri.Builder uriBuilder = DimensionUtils.uriBuilder(apiEndpoint, "e");
        uriBuilder.scheme(ApiConfig.SCHEME).encodedAuthority(ApiConfig.AUTHORITY);

        for (String pathSegment : ApiConfig.PATH_SEGMENTS)
            uriBuilder.appendPath(pathSegment);

        String page_ = DimensionUtils.pageValue(uriBuilder, "api", "v1", apiEndpoint, page);
        uriBuilder.appendQueryParameter("page", page_);

        if (biologyCategoryId != null)
            uriBuilder.appendQueryParameter("biology_category_id", String.valueOf(biologyCategoryId));
        if (text != null)
            uriBuilder.appendQueryParameter("text", text);

        String methodUrl = uriBuilder.build().toString();
        ApiRequest response = new ApiRequest(context, 0, true, methodUrl, null, requestBody, new ApiErrorListener(context, BitmapDescriptors.getEndpointName(apiEndpoint), transformer, valueProvider));
        ((ApiRequestQueue) ApiRequestQueue.Companion.getInstance(context)).add(response);

        return response;
    }

    /**
     * Builds the "api"/"v1"/endpoint-name path directly and adds parent_id only when one is given.
     */
    public static ApiRequest getBiologyCategories(Context context, Long parentId, Response.Listener requestBody, Function1 transformer, Function0 valueProvider) {

        ApiEndpoint apiEndpoint = ApiEndpoint.GET_BIOLOGY_CATEGORIES;
        Uri.Builder uriBuilder = DimensionUtils.uriBuilder(apiEndpoint, "e");
        uriBuilder.scheme(ApiConfig.SCHEME).encodedAuthority(ApiConfig.AUTHORITY);

        for (String pathSegment : ApiConfig.PATH_SEGMENTS)
            uriBuilder.appendPath(pathSegment);

        uriBuilder.appendPath("api").appendPath("v1").appendPath(BitmapDescriptors.getEndpointName(apiEndpoint));
        if (parentId != null)
            uriBuilder.appendQueryParameter("parent_id", String.valueOf(parentId));

        String methodUrl = uriBuilder.build().toString();
        // Uses ApiRequest's four-argument constructor, which takes no method code and no body.
        ApiRequest response = new ApiRequest(context, methodUrl, requestBody, new ApiErrorListener(context, BitmapDescriptors.getEndpointName(apiEndpoint), transformer, valueProvider));
        ((ApiRequestQueue) ApiRequestQueue.Companion.getInstance(context)).add(response);

        return response;
    }

    /**
     * Takes no filters; the URL is the base path plus whatever the helper returns for this
     * endpoint.
     */
    public static ApiRequest getProductCategories(Context context, Response.Listener requestBody, Function1 transformer, Function0 valueProvider) {

        ApiEndpoint apiEndpoint = ApiEndpoint.GET_PRODUCT_CATEGORIES;
        Uri.Builder uriBuilder = DimensionUtils.uriBuilder(apiEndpoint, "e");
        uriBuilder.scheme(ApiConfig.SCHEME).encodedAuthority(ApiConfig.AUTHORITY);

        for (String pathSegment : ApiConfig.PATH_SEGMENTS)
            uriBuilder.appendPath(pathSegment);

        String methodUrl = DimensionUtils.apiPath(uriBuilder, "api", "v1", apiEndpoint, "toString(...)");

        ApiRequest response = new ApiRequest(context, methodUrl, requestBody, new ApiErrorListener(context, BitmapDescriptors.getEndpointName(apiEndpoint), transformer, valueProvider));
        ((ApiRequestQueue) ApiRequestQueue.Companion.getInstance(context)).add(response);

        return response;
    }

    public static ApiRequest getPoiDetail(Context context, long placeId, Response.Listener requestBody, Function1 transformer, Function0 valueProvider) {

        ApiEndpoint apiEndpoint = ApiEndpoint.GET_POI_DETAIL;
        Uri.Builder uriBuilder = DimensionUtils.uriBuilder(apiEndpoint, "e");
        uriBuilder.scheme(ApiConfig.SCHEME).encodedAuthority(ApiConfig.AUTHORITY);

        for (String pathSegment : ApiConfig.PATH_SEGMENTS)
            uriBuilder.appendPath(pathSegment);

        // poi_id comes from a primitive long, so it is always present.
        uriBuilder.appendPath("api").appendPath("v1").appendPath(BitmapDescriptors.getEndpointName(apiEndpoint))
                .appendQueryParameter("poi_id", String.valueOf(placeId));

        String methodUrl = uriBuilder.build().toString();
        ApiRequest response = new ApiRequest(context, 0, true, methodUrl, null, requestBody, new ApiErrorListener(context, BitmapDescriptors.getEndpointName(apiEndpoint), transformer, valueProvider));
        ((ApiRequestQueue) ApiRequestQueue.Companion.getInstance(context)).add(response);

        return response;
    }

    public static ApiRequest getUserByMention(Context context, String mention, Response.Listener requestBody, Function1 transformer, Function0 valueProvider) {

        ApiEndpoint apiEndpoint = ApiEndpoint.GET_USER_BY_MENTION;
        Uri.Builder uriBuilder = DimensionUtils.uriBuilder(apiEndpoint, "e");
        uriBuilder.scheme(ApiConfig.SCHEME).encodedAuthority(ApiConfig.AUTHORITY);

        for (String pathSegment : ApiConfig.PATH_SEGMENTS)
            uriBuilder.appendPath(pathSegment);

        // mention is appended without a null check; Uri.Builder percent-encodes the value, so a
        // space or @ is escaped.
        uriBuilder.appendPath("api").appendPath("v1").appendPath(BitmapDescriptors.getEndpointName(apiEndpoint))
                .appendQueryParameter("mention", mention);

        String methodUrl = uriBuilder.build().toString();
        ApiRequest response = new ApiRequest(context, 0, true, methodUrl, null, requestBody, new ApiErrorListener(context, BitmapDescriptors.getEndpointName(apiEndpoint), transformer, valueProvider));
        ((ApiRequestQueue) ApiRequestQueue.Companion.getInstance(context)).add(response);

        return response;
    }

    public static ApiRequest getUserById(Context context, long id, AnyUser.UserType userType, Response.Listener requestBody, Function1 transformer, Function0 valueProvider) {

        ApiEndpoint apiEndpoint = ApiEndpoint.GET_USER_BY_ID;
        Uri.Builder uriBuilder = DimensionUtils.uriBuilder(apiEndpoint, "e");
        uriBuilder.scheme(ApiConfig.SCHEME).encodedAuthority(ApiConfig.AUTHORITY);

        for (String pathSegment : ApiConfig.PATH_SEGMENTS)
            uriBuilder.appendPath(pathSegment);

        String type;

        // PARTICULAR maps to "1" and PROFESSIONAL to "2", the same codes followUser sends as
        // followed_type; any other type throws before the URL is finished.
        switch (userType) {
            case PARTICULAR:
                type = "1";
                break;
            case PROFESSIONAL:
                type = "2";
                break;
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }

        uriBuilder.appendPath("api").appendPath("v1").appendPath(BitmapDescriptors.getEndpointName(apiEndpoint))
                .appendQueryParameter("user_id", String.valueOf(id))
                .appendQueryParameter("user_type", type);

        String methodUrl = uriBuilder.build().toString();
        ApiRequest response = new ApiRequest(context, 0, true, methodUrl, null, requestBody, new ApiErrorListener(context, BitmapDescriptors.getEndpointName(apiEndpoint), transformer, valueProvider));
        ((ApiRequestQueue) ApiRequestQueue.Companion.getInstance(context)).add(response);

        return response;
    }

    /**
     * Posts a single follow or unfollow change for the given user, identifying them by id and
     * numeric type code.
     */
    public static ApiRequest followUser(Context context, boolean follow, AnyUser user, Response.Listener requestBody, Function1 transformer, Function0 valueProvider) {

        ApiEndpoint apiEndpoint = ApiEndpoint.FOLLOW_USER;
        Uri.Builder uriBuilder = DimensionUtils.uriBuilder(apiEndpoint, "e");
        uriBuilder.scheme(ApiConfig.SCHEME).encodedAuthority(ApiConfig.AUTHORITY);

        for (String pathSegment : ApiConfig.PATH_SEGMENTS)
            uriBuilder.appendPath(pathSegment);

        String methodUrl = DimensionUtils.apiPath(uriBuilder, "api", "v1", apiEndpoint, "toString(...)");

        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("followed_id", String.valueOf(user.getId()));

            String followedType;
            switch (user.getUserType()) {
                case PARTICULAR:
                    followedType = "1";
                    break;
                case PROFESSIONAL:
                    followedType = "2";
                    break;
                default:
                    throw new kotlin.NoWhenBranchMatchedException();
            }

            jsonBody.put("followed_type", followedType);
            // follow is sent as the string "1" or "0", unlike setLikePost, which stores a JSON
            // boolean.
            jsonBody.put("follow", follow ? "1" : "0");
        }
        catch (JSONException e) {
            // As in createChatRoom, a failure is only printed and the body sent may be partial.
            e.printStackTrace();
        }

        ApiRequest response = new ApiRequest(context, 1, true, methodUrl, jsonBody, requestBody, new ApiErrorListener(context, BitmapDescriptors.getEndpointName(apiEndpoint), transformer, valueProvider));
        ((ApiRequestQueue) ApiRequestQueue.Companion.getInstance(context)).add(response);

        return response;
    }

    public static ApiRequest setLikePost(Context context, long postId, boolean like, Response.Listener requestBody, Function1 transformer, Function0 valueProvider) {

        ApiEndpoint apiEndpoint = ApiEndpoint.SET_LIKE_POST;
        Uri.Builder uriBuilder = DimensionUtils.uriBuilder(apiEndpoint, "e");
        uriBuilder.scheme(ApiConfig.SCHEME).encodedAuthority(ApiConfig.AUTHORITY);

        for (String pathSegment : ApiConfig.PATH_SEGMENTS)
            uriBuilder.appendPath(pathSegment);

        String methodUrl = DimensionUtils.apiPath(uriBuilder, "api", "v1", apiEndpoint, "toString(...)");

        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("post_id", String.valueOf(postId));
            // like goes in as a JSON boolean while post_id is a string, so liking post 15 gives
            // post_id "15" and like true.
            jsonBody.put("like", like);
        }
        catch (JSONException e) {
            e.printStackTrace();
        }

        ApiRequest response = new ApiRequest(context, 1, true, methodUrl, jsonBody, requestBody, new ApiErrorListener(context, BitmapDescriptors.getEndpointName(apiEndpoint), transformer, valueProvider));
        ((ApiRequestQueue) ApiRequestQueue.Companion.getInstance(context)).add(response);

        return response;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original Throwable is thrown as is; at the
        // call site T is inferred as an unchecked type, which is what spares the caller a throws
        // clause.
        throw (T) thrown;
    }
}
