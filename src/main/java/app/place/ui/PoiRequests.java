/*
 * Builds the Gson used for place and comment answers and issues the comments request for one POI.
 * Every call to gson() builds a fresh instance with snake_case naming and the AnyUser
 * deserializer; FriendSuggestionAdapter also uses it for places. getPoiComments builds the URL
 * from ApiConfig's scheme, authority and base segments, then "api", "v1" and the endpoint's name.
 * It queues the request on the shared ApiRequestQueue and also returns it to the caller.
 */
package app.place.ui;

import android.content.Context;
import android.net.Uri;

import com.android.volley.Response;
import com.brivovik.dat.models.place.Poi;
import com.brivovik.dat.models.user.AnyUser;
import com.brivovik.dat.models.wall.Comment;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import api.ApiEndpoint;
import app.feed.AnyUserDeserializer;
import app.network.ApiErrorListener;
import app.network.ApiRequest;
import app.network.ApiRequestQueue;
import app.util.BitmapDescriptors;
import config.ApiConfig;
import kotlin.jvm.functions.Function1;

/**
 * The POI detail's reads: the comments request (GET_POI_COMMENTS) and the parsing of the detail and
 * comment answers, the POI object and {"data": [comment, ...]}, with the app's snake_case field names.
 */
public final class PoiRequests {
    private PoiRequests() {
    }

    /**
     * Returns a new instance on each call, so callers parsing many items keep one, as
     * parseComments does.
     */
    public static Gson gson() {
        // Example: a field named createdAt is read from the JSON key created_at.
        return new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .registerTypeAdapter(AnyUser.class, new AnyUserDeserializer(18))
                .create();
    }

    /** The POI of a GET_POI_DETAIL answer (the POI object itself, as PoiCallback reads it too). */
    public static Poi parsePoi(Object response) {
        // The answer's toString is reparsed, so the response may be a JSONObject or a JSON string.
        return gson().fromJson(response.toString(), Poi.class);
    }

    /** The comments of a GET_POI_COMMENTS answer, newest first as the server sends them. */
    public static ArrayList<Comment> parseComments(Object response) {
        ArrayList<Comment> comments = new ArrayList<>();
        JSONArray data = ((JSONObject) response).optJSONArray("data");
        // A missing "data" key or a non-array value gives an empty list rather than an error.
        if (data == null) {
            return comments;
        }
        Gson gson = gson();
        try {
            for (int i = 0; i < data.length(); i++) {
                comments.add(gson.fromJson(data.getJSONObject(i).toString(), Comment.class));
            }
        } catch (JSONException e) {
            // A bad element stops the loop, and the comments parsed before it are still returned.
            e.printStackTrace();
        }
        return comments;
    }

    public static ApiRequest getPoiComments(Context context, long poiId, Response.Listener listener, Function1 onError) {
        ApiEndpoint endpoint = ApiEndpoint.GET_POI_COMMENTS;
        Uri.Builder builder = new Uri.Builder();
        // encodedAuthority takes the configured authority as written, without percent-encoding it.
        builder.scheme(ApiConfig.scheme).encodedAuthority(ApiConfig.authority);
        for (String segment : ApiConfig.pathSegments) {
            builder.appendPath(segment);
        }
        // Example: with a single base segment "x" and poiId 42, the path is /x/api/v1/<endpoint
        // name>?poi_id=42.
        builder.appendPath("api").appendPath("v1").appendPath(BitmapDescriptors.getEndpointName(endpoint))
                .appendQueryParameter("poi_id", String.valueOf(poiId));
        ApiRequest request = new ApiRequest(context, 0, true, builder.build().toString(), null, listener,
                new ApiErrorListener(context, BitmapDescriptors.getEndpointName(endpoint), onError, null));
        ApiRequestQueue.Companion.getInstance(context).add(request);
        return request;
    }
}
