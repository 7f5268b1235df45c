package app.network;

import android.content.Context;
import android.net.Uri;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.brivovik.dat.models.user.AnyUser;
import com.brivovik.dat.models.user.OAuth;

import app.database.DatabaseSync;
import app.session.ConnectionState;
import app.session.UserSession;
import config.ApiConfig;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Error listener of the app's requests. A 401 on an authorised session refreshes the token
 * through oauth/token (refresh grant) and then runs retry, which sends the request again. A
 * failure without an answer from the server marks the connection as lost; any answer marks it as
 * back. A 426 (upgrade required) raises the forced-update flag. Every other error (and a failed
 * refresh) goes to the screen's onError.
 */
public final class ApiErrorListener implements Response.ErrorListener {
    public final Context context;
    public final String endpointName;
    public final Function1 onError;
    public final Function0 retry;

    public ApiErrorListener(Context context, String endpointName, Function1 onError, Function0 retry) {
        this.context = context;
        this.endpointName = endpointName;
        this.onError = onError;
        this.retry = retry;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        NetworkResponse response = error == null ? null : error.networkResponse;
        if (response == null) {
            ConnectionState.INSTANCE.setConnection(false);
            notifyError(error);
            return;
        }
        ConnectionState.INSTANCE.setConnection(true);
        if (response.statusCode == 426) {
            ConnectionState.updateModalState.setValue(null, ConnectionState.properties[2], Boolean.TRUE);
        }
        OAuth oauth = UserSession.oauth;
        if (response.statusCode == 401 && this.retry != null && oauth != null && oauth.getRefreshToken() != null) {
            refreshToken(oauth, error);
            return;
        }
        notifyError(error);
    }

    private void notifyError(VolleyError error) {
        if (this.onError != null) {
            this.onError.invoke(error);
        }
    }

    private void refreshToken(OAuth oauth, VolleyError original) {
        Uri.Builder builder = new Uri.Builder().scheme(ApiConfig.scheme).encodedAuthority(ApiConfig.authority);
        for (String segment : ApiConfig.pathSegments) {
            builder.appendPath(segment);
        }
        builder.appendPath("oauth").appendPath("token");
        AnyUser user = UserSession.INSTANCE.getUser();
        boolean professional = user != null && user.getUserType() == AnyUser.UserType.PROFESSIONAL;
        JSONObject body = new JSONObject();
        try {
            body.put("client_id", professional ? "2" : "1");
            body.put("client_secret", professional ? "YOUR_PROFESSIONAL_CLIENT_SECRET" : "YOUR_PARTICULAR_CLIENT_SECRET");
            body.put("grant_type", "refresh_token");
            body.put("refresh_token", oauth.getRefreshToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Response.Listener listener = response -> {
            JSONObject json = (JSONObject) response;
            OAuth refreshed = new OAuth(json.optLong("expires_in"), json.optString("access_token", null), json.optString("refresh_token", oauth.getRefreshToken()));
            UserSession.oauth = refreshed;
            DatabaseSync.saveOAuth(this.context, refreshed);
            this.retry.invoke();
        };
        Response.ErrorListener errorListener = refreshError -> notifyError(original);
        Request request = new ApiRequest(this.context, Request.Method.POST, false, builder.build().toString(), body, listener, errorListener);
        ApiRequestQueue.Companion.getInstance(this.context).add(request);
    }
}
