/*
 * Saves a push token locally and, when a user is signed in, posts it to the server's
 * save-push-token endpoint. sendToken always writes the token with PUSH_TOKEN_SENT cleared first,
 * so the flag is true only after the server has accepted the most recent token.
 */
package helpers;

import android.content.Context;
import android.net.Uri;

import api.ApiEndpoint;
import app.network.ApiRequest;
import app.network.ApiRequestQueue;
import app.session.UserSession;
import app.util.BitmapDescriptors;
import config.ApiConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the push token: stores it as PUSH_TOKEN and, with a signed-in user, sends it to the server
 * (savePushToken), marking PUSH_TOKEN_SENT once the server took it. Without a user, MainActivity
 * sends the stored token after the next sign-in.
 */
public final class PushTokenHelper {
    private PushTokenHelper() {
    }

    public static void sendToken(Context context, String token) {
        // apply updates the in-memory preferences at once, so the token is stored before any
        // request is queued.
        context.getSharedPreferences("DIVEAPP_PREFS", Context.MODE_PRIVATE).edit()
                .putString("PUSH_TOKEN", token)
                .putBoolean("PUSH_TOKEN_SENT", false)
                .apply();
        // With no user, the token stays stored and unsent, and no request is made.
        if (UserSession.INSTANCE.getUser() == null) {
            return;
        }
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(ApiConfig.scheme).encodedAuthority(ApiConfig.authority);
        for (String segment : ApiConfig.pathSegments) {
            builder.appendPath(segment);
        }
        // The URL is built from ApiConfig's scheme and authority, then its configured path
        // segments, then api/v1 and the endpoint name.
        builder.appendPath("api").appendPath("v1").appendPath(BitmapDescriptors.getEndpointName(ApiEndpoint.SAVE_PUSH_TOKEN));
        JSONObject params = new JSONObject();
        try {
            params.put("push_token", token);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        // The listener captures the application context, so a request that finishes after the
        // calling screen is gone still writes the flag without keeping that screen.
        Context appContext = context.getApplicationContext();
        ApiRequest request = new ApiRequest(appContext, 1, true, builder.build().toString(), params,
                response -> appContext.getSharedPreferences("DIVEAPP_PREFS", Context.MODE_PRIVATE).edit()
                        .putBoolean("PUSH_TOKEN_SENT", true).apply(),
                error -> { });
        ApiRequestQueue.Companion.getInstance(appContext).add(request);
    }
}
