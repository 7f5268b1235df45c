/*
 * Receives the outcome of the login requests queued by LoginMailClickListener, acting as either
 * the Volley success or error callback depending on its mode. A successful response is parsed into
 * an OAuth object and handed to UserSession.login together with the activity's loginType. An error
 * hides the activity's loading view and shows a toast chosen from the HTTP status. Mode 1 serves
 * the private REST login; other error modes serve the OAuth token login.
 */
package login.ui;

import app.adapter.CallbackDispatcher;
import app.session.UserSession;
import loading.LoadingViewHandler;
import com.brivovik.dat.R;
import com.brivovik.dat.login.LoginMailActivity;
import com.brivovik.dat.models.user.AnyUser;
import com.brivovik.dat.models.user.OAuth;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import kotlin.jvm.internal.Intrinsics;

import android.widget.Toast;

import java.util.Objects;

import org.json.JSONObject;

public final class LoginResponseListener implements Response.Listener, Response.ErrorListener {
    /**
     * 0 and 2 are used as success handlers, 1 and 3 as error handlers. Only mode 1 is matched in
     * onErrorResponse, and only mode 0 in onResponse.
     */
    public final int mode;
    public final LoginMailActivity activity;

    public LoginResponseListener(LoginMailActivity loginMailActivity, int mode) {
        this.mode = mode;
        this.activity = loginMailActivity;
    }

    @Override
    public void onErrorResponse(VolleyError event) {
        // Mode 1 recognises the login-specific statuses. Every other mode shows only the generic
        // OAuth messages.
        switch (this.mode) {
            case 1:
                LoadingViewHandler loadingViewHandler = this.activity.mViewLoadingHandler;
                if (loadingViewHandler != null) {
                    // The loading view is hidden before the message is chosen, so it goes away for
                    // every error, including ones without a response.
                    loadingViewHandler.hide();
                    NetworkResponse errorInfo = event.networkResponse;
                    // Volley leaves networkResponse null when no HTTP response arrived, for
                    // example on timeout or with no connection. That case gets error_special.
                    if (errorInfo == null) {
                        Toast.makeText(this.activity, this.activity.getString(R.string.error_special), 0).show();
                    } else {
                        int code = errorInfo.statusCode;
                        // Status 490 shows is_pro_no_logging and 491 shows user_pass_wrong, both
                        // with duration 1 (Toast.LENGTH_LONG). 500 shows error_500, and any other
                        // status shows login_error_unknown.
                        if (code == 490) {
                            Toast.makeText(this.activity, this.activity.getString(R.string.is_pro_no_logging), 1).show();
                        } else if (code == 491) {
                            Toast.makeText(this.activity, this.activity.getString(R.string.user_pass_wrong), 1).show();
                        } else if (code != 500) {
                            Toast.makeText(this.activity, this.activity.getString(R.string.login_error_unknown), 0).show();
                        } else {
                            Toast.makeText(this.activity, this.activity.getString(R.string.error_500), 0).show();
                        }
                    }
                } else {
                    // A null mViewLoadingHandler means the activity never set it. The Intrinsics
                    // call throws instead of showing a message.
                    Intrinsics.throwUninitializedPropertyAccessException("mViewLoadingHandler");
                    throw null;
                }
                return;
            default:
                LoadingViewHandler loadingViewHandler2 = this.activity.mViewLoadingHandler;
                if (loadingViewHandler2 != null) {
                    loadingViewHandler2.hide();
                    NetworkResponse errorInfo2 = event.networkResponse;
                    if (errorInfo2 == null) {
                        Toast.makeText(this.activity, this.activity.getString(R.string.error_special), 0).show();
                        return;
                    } else if (errorInfo2.statusCode != 500) {
                        Toast.makeText(this.activity, this.activity.getString(R.string.oauth_error_unknown), 0).show();
                        return;
                    } else {
                        Toast.makeText(this.activity, this.activity.getString(R.string.error_500), 0).show();
                        return;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewLoadingHandler");
                    throw null;
                }
        }
    }

    @Override
    public void onResponse(Object obj) {
        // Both success modes parse and log in the same way; mode 0 and every other mode take
        // identical branches.
        switch (this.mode) {
            case 0:
                GsonBuilder gsonBuilder = new GsonBuilder();
                // This naming policy lets a JSON key such as access_token fill a Java field named
                // accessToken in OAuth.
                FieldNamingPolicy namingStyle = FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES;
                Objects.requireNonNull(namingStyle);
                gsonBuilder.setFieldNamingPolicy(namingStyle);
                // The response must arrive as a JSONObject; any other payload type fails this cast
                // with ClassCastException.
                OAuth auth = (OAuth) gsonBuilder.create().fromJson(((JSONObject) obj).toString(), OAuth.class);
                // Fails fast if Gson returns null, before any session state is touched.
                Intrinsics.checkNotNull(auth);
                UserSession sessionController = UserSession.INSTANCE;
                LoginMailActivity loginMailActivity = this.activity;
                AnyUser.UserType userType = loginMailActivity.loginType;
                CallbackDispatcher callbackDispatcher = new CallbackDispatcher(5, this.activity);
                sessionController.getClass();
                // The activity's current loginType is passed so the session knows which kind of
                // user logged in. The CallbackDispatcher carries the activity for the step that
                // follows login.
                UserSession.login(loginMailActivity, userType, auth, callbackDispatcher);
                return;
            default:
                GsonBuilder gsonBuilder2 = new GsonBuilder();
                FieldNamingPolicy namingStyle2 = FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES;
                Objects.requireNonNull(namingStyle2);
                gsonBuilder2.setFieldNamingPolicy(namingStyle2);
                // Same parsing as mode 0: the token JSON is mapped with underscore naming into
                // OAuth.
                OAuth auth2 = (OAuth) gsonBuilder2.create().fromJson(((JSONObject) obj).toString(), OAuth.class);
                Intrinsics.checkNotNull(auth2);
                UserSession sessionController2 = UserSession.INSTANCE;
                LoginMailActivity loginMailActivity2 = this.activity;
                AnyUser.UserType userType2 = loginMailActivity2.loginType;
                CallbackDispatcher callbackDispatcher2 = new CallbackDispatcher(5, this.activity);
                sessionController2.getClass();
                UserSession.login(loginMailActivity2, userType2, auth2, callbackDispatcher2);
                return;
        }
    }
}
