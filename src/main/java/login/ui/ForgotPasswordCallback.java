/*
 * Receives the result of the forgot-password request for ForgotPasswordActivity. Success opens the
 * code-entry screen; failure shows a toast chosen by HTTP status. Both paths hide the activity's
 * loading overlay first.
 */
package login.ui;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.brivovik.dat.login.ForgotPasswordActivity;
import com.brivovik.dat.login.ForgotPasswordCodeActivity;

/**
 * Answer to the forgot-password request: modes 0 and 2 (particular, professional) open the code
 * screen for the same account kind and e-mail; modes 1 and 3 show the error.
 */
public final class ForgotPasswordCallback implements Response.Listener, Response.ErrorListener {
    public final ForgotPasswordActivity activity;
    public final int mode;

    public ForgotPasswordCallback(ForgotPasswordActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onResponse(Object response) {
        ForgotPasswordActivity activity = this.activity;
        activity.mViewLoadingHandler.hide();
        Intent intent = new Intent(activity, ForgotPasswordCodeActivity.class);
        intent.putExtra("LOGIN_TYPE_INTENT", activity.loginType);
        // The e-mail is read from the input when the answer arrives, so the code screen gets
        // whatever the field holds at that moment, along with the login type.
        intent.putExtra("EMAIL_INTENT", activity.binding.emailInput.getText().toString());
        activity.startActivity(intent);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ForgotPasswordActivity activity = this.activity;
        activity.mViewLoadingHandler.hide();
        NetworkResponse networkResponse = error.networkResponse;
        // Volley leaves networkResponse null when no HTTP answer came back, as with a timeout or
        // no connection, so this case gets its own message.
        if (networkResponse == null) {
            Toast.makeText(activity, activity.getString(2131886211), Toast.LENGTH_SHORT).show();
        } else if (networkResponse.statusCode == 500) {
            Toast.makeText(activity, activity.getString(2131886271), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, activity.getString(com.brivovik.dat.R.string.start_email_not_found), Toast.LENGTH_SHORT).show();
        }
    }
}
