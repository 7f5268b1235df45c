/*
 * Receives the result of checking the reset code for ForgotPasswordCodeActivity. Success opens the
 * new-password screen; failure shows a toast chosen by HTTP status. The loading overlay is hidden
 * first on both paths.
 */
package login.ui;

import android.content.Intent;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.brivovik.dat.login.ForgotPasswordCodeActivity;
import com.brivovik.dat.login.ForgotPasswordResetActivity;

/**
 * Answer to the forgot-password code check: modes 0 and 2 (particular, professional) open the
 * new-password screen with the account kind, e-mail and code; modes 1 and 3 show the error.
 */
public final class ForgotPasswordCodeCallback implements Response.Listener, Response.ErrorListener {
    public final ForgotPasswordCodeActivity activity;
    public final int mode;

    public ForgotPasswordCodeCallback(ForgotPasswordCodeActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onResponse(Object response) {
        ForgotPasswordCodeActivity activity = this.activity;
        activity.mViewLoadingHandler.hide();
        Intent intent = new Intent(activity, ForgotPasswordResetActivity.class);
        intent.putExtra("LOGIN_TYPE_INTENT", activity.loginType);
        // The e-mail is the one this activity received. The code comes from the input as typed
        // when the answer arrives, and the next screen needs both, along with the login type.
        intent.putExtra("EMAIL_INTENT", activity.email);
        intent.putExtra("CODE_INTENT", ((EditText) activity.binding.codeInput).getText().toString());
        activity.startActivity(intent);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ForgotPasswordCodeActivity activity = this.activity;
        activity.mViewLoadingHandler.hide();
        NetworkResponse networkResponse = error.networkResponse;
        // No networkResponse means no HTTP answer at all, so a generic message is shown instead of
        // one based on status.
        if (networkResponse == null) {
            Toast.makeText(activity, activity.getString(2131886211), Toast.LENGTH_SHORT).show();
        } else if (networkResponse.statusCode == 500) {
            Toast.makeText(activity, activity.getString(2131886271), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, activity.getString(com.brivovik.dat.R.string.start_wrong_code), Toast.LENGTH_SHORT).show();
        }
    }
}
