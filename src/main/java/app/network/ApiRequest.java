package app.network;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import com.brivovik.dat.models.user.OAuth;

import app.session.UserSession;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON request to the app's server. The answer is delivered as a JSONObject, or as a JSONArray
 * when the server answers with an array. Requests that need authorisation carry the session's
 * Bearer token (or the provisional token stored during login).
 */
public class ApiRequest extends Request<Object> {
    public final Context context;
    public final boolean needsAuth;
    public final JSONObject body;
    private final Response.Listener listener;

    /** GET with authorisation. */
    public ApiRequest(Context context, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        this(context, Method.GET, true, url, null, listener, errorListener);
    }

    public ApiRequest(Context context, int method, boolean needsAuth, String url, JSONObject body, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.context = context;
        this.needsAuth = needsAuth;
        this.body = body;
        this.listener = listener;
    }

    /**
     * Headers for a call to the app's server: JSON accept and, when needsAuth, the Bearer token of
     * the signed-in user, or the provisional token kept in the preferences while signing in.
     */
    public static HashMap<String, String> getHeaders(Context context, boolean needsAuth) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        if (needsAuth) {
            String token = null;
            OAuth oauth = UserSession.oauth;
            if (oauth != null) {
                token = oauth.getAccessToken();
            }
            if (token == null && context != null) {
                token = context.getSharedPreferences("DIVEAPP_PREFS", 0).getString("PROVISIONAL_TOKEN", null);
            }
            if (token != null) {
                headers.put("Authorization", "Bearer " + token);
            }
        }
        return headers;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return getHeaders(this.context, this.needsAuth);
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        return this.body == null ? null : this.body.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    protected Response<Object> parseNetworkResponse(NetworkResponse response) {
        try {
            String text = new String(response.data == null ? new byte[0] : response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
            return Response.success(parseJson(text), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException | JSONException e) {
            return Response.error(new ParseError(e));
        }
    }

    /** An empty answer is an empty object; an answer starting with '[' is an array. */
    static Object parseJson(String text) throws JSONException {
        String trimmed = text.trim();
        if (trimmed.isEmpty()) {
            return new JSONObject();
        }
        if (trimmed.startsWith("[")) {
            return new JSONArray(trimmed);
        }
        return new JSONObject(trimmed);
    }

    @Override
    protected void deliverResponse(Object response) {
        if (this.listener != null) {
            this.listener.onResponse(response);
        }
    }
}
