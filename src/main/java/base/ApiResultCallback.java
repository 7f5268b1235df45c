/*
 * Bridges the Facebook SDK's login outcome to the app's own backend. onSuccess builds the exchange
 * URL from ApiConfig, posts the SDK token and gives the answer to ResultCallback or
 * LoginResultCallback through the shared ApiRequestQueue. The loading view is shown before the
 * request is queued. Cancel and error start no request; they only show the same toast.
 */
package base;

import android.net.Uri;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.brivovik.dat.R;
import com.brivovik.dat.login.MainLoginActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.core.ResultCallback;
import app.network.ApiRequest;
import app.network.ApiRequestQueue;
import config.ApiConfig;
import login.ui.LoginResultCallback;

/**
 * Outcome of the Facebook login started from MainLoginActivity (kind 4). On success the Facebook
 * token is sent to api/v1/particular/facebookAccess, whose answer (the app's OAuth token) signs the
 * user in through ResultCallback kind 1; the friends list is fetched when user_friends was granted.
 * A cancelled or failed login tells the user that nobody is signed in.
 */
public final class ApiResultCallback implements FacebookCallback<LoginResult> {

    public final int kind;
    public final MainLoginActivity activity;

    public ApiResultCallback(int kind, MainLoginActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onSuccess(LoginResult result) {
        MainLoginActivity activity = this.activity;
        AccessToken accessToken = result.getAccessToken();
        // Read only from the permissions granted in this login. The flag is handed to
        // ResultCallback together with the token.
        boolean fetchFriends = result.getRecentlyGrantedPermissions().contains("user_friends");
        // Shown before the request is built and queued, so the user sees progress during the whole
        // token exchange.
        activity.mViewLoadingHandler.show();
        Uri.Builder builder = new Uri.Builder().scheme(ApiConfig.scheme).encodedAuthority(ApiConfig.authority);
        for (String segment : ApiConfig.pathSegments) {
            builder.appendPath(segment);
        }
        String url = builder.appendPath("api").appendPath("v1").appendPath("particular")
                .appendPath("facebookAccess").build().toString();
        // If put throws, the exception is only printed and the request is still sent with whatever
        // the body then holds.
        JSONObject body = new JSONObject();
        try {
            body.put("token", accessToken.getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // ResultCallback carries the friends flag and the SDK access token into the success path;
        // LoginResultCallback with kind 0 is the request's other listener.
        ApiRequest request = new ApiRequest(activity, 1, false, url, body,
                new ResultCallback(activity, fetchFriends, accessToken), new LoginResultCallback(activity, 0));
        ((ApiRequestQueue) ApiRequestQueue.Companion.getInstance(activity)).add(request);
    }

    @Override
    public void onCancel() {
        // The same text serves both cancel and error; the FacebookException is neither shown nor
        // logged.
        Toast.makeText(activity, activity.getString(R.string.start_not_signed_in), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(FacebookException error) {
        Toast.makeText(activity, activity.getString(R.string.start_not_signed_in), Toast.LENGTH_SHORT).show();
    }
}
