/*
 * Relays the result of the new-password request to ForgotPasswordResetActivity. The response body
 * goes to submitReset and the VolleyError to showResetError; this callback does no UI work itself.
 */
package login.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.brivovik.dat.login.ForgotPasswordResetActivity;

import org.json.JSONObject;

/**
 * Answer to the new-password request: modes 0 and 2 hand the server's token to submitReset, which
 * signs the user in; modes 1 and 3 hand the error to showResetError.
 */
public final class ForgotPasswordResetCallback implements Response.Listener, Response.ErrorListener {
    public final ForgotPasswordResetActivity activity;
    public final int mode;

    public ForgotPasswordResetCallback(ForgotPasswordResetActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onResponse(Object response) {
        // The cast needs a listener on a request that yields a JSONObject; any other body type
        // throws ClassCastException.
        activity.submitReset((JSONObject) response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.showResetError(error);
    }
}
