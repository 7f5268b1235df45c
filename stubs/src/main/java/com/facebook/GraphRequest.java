// Stand-in for the Facebook SDK's GraphRequest (com.facebook.android:facebook-core), which is not
// served here. There is no Graph API to reach: a request answers with an error unless the token is
// a test's and the path is me/friends, which answers an empty friends list.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {

    private final AccessToken accessToken;
    private final String graphPath;
    private final Callback callback;

    /**
     * Parameters and the HTTP method are ignored here.
     */
    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
        this.accessToken = accessToken;
        this.graphPath = graphPath;
        this.callback = callback;
    }

    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback == null) {
                return;
            }
            // Any non-null token gets an empty list here; the SDK's answer comes from the Graph
            // API.
            if (accessToken != null && "me/friends".equals(graphPath)) {
                JSONObject body = new JSONObject();
                try {
                    body.put("data", new JSONArray());
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                callback.onCompleted(new GraphResponse(body, null));
            } else {
                callback.onCompleted(new GraphResponse(null, new FacebookException("not signed in")));
            }
        });
    }

    public interface Callback {
        void onCompleted(GraphResponse response);
    }
}
