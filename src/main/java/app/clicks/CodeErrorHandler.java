/*
 * Volley error callback for the code screen. It takes a VolleyError, hides the loading state when
 * the host is an ActivateUserActivity, and then shows a short toast chosen by the error's network
 * response. The kind field picks between two variants, which differ only in how they treat status
 * codes other than 500.
 */
package app.clicks;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.brivovik.dat.login.ActivateUserActivity;

import app.parcel.BaseFragment;
import androidx.fragment.app.FragmentActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CodeErrorHandler implements Function1 {
    /**
     * 0 selects the variant with a fallback message for every status; any other value selects the
     * variant that shows nothing for codes other than 500.
     */
    public final int kind;

    public final CodeEntryFragment fragment;
    public final Context context;

    public CodeErrorHandler(CodeEntryFragment fragment, Context context, int i) {
        this.kind = i;
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public final Object invoke(Object value) {
        int i = this.kind;
        VolleyError error = (VolleyError) value;

        if (i == 0) {
            Intrinsics.checkNotNullParameter(error, "error");
            BaseFragment baseFragment = this.fragment;


            ActivateUserActivity auActivity;

            FragmentActivity activity = baseFragment.getActivity();
            // With any other host, or no host once detached, the loading state is left alone and
            // the toast is still shown.
            if (activity instanceof ActivateUserActivity) {
                auActivity = (ActivateUserActivity) activity;
            }
            else {
                auActivity = null;
            }

            if (auActivity != null) {
                auActivity.hideLoading();
            }
            Context context = CodeErrorHandler.this.context;
            NetworkResponse errorDetails = error.networkResponse;
            // A null network response means no HTTP reply arrived, for example on a timeout or
            // with no connection. Status 500 gets its own message, and other codes, such as 404,
            // get a third message.
            if (errorDetails == null) {
                Toast.makeText(context, baseFragment.getString(2131886211), 0).show();
            }
            else if (errorDetails.statusCode == 500) {
                Toast.makeText(context, baseFragment.getString(2131886271), 0).show();
            }
            else {
                Toast.makeText(context, baseFragment.getString(2131886162), 0).show();
            }
        } else {

            Intrinsics.checkNotNullParameter(error, "error");

            ActivateUserActivity auActivity;

            FragmentActivity activity = this.fragment.getActivity();
            if (activity instanceof ActivateUserActivity) {
                auActivity = (ActivateUserActivity) activity;
            } else {
                auActivity = null;
            }

            if (auActivity != null) {
                auActivity.hideLoading();
            }

            Context context = CodeErrorHandler.this.context;
            NetworkResponse errorDetails = error.networkResponse;
            // In this variant only the missing-response and 500 cases show a toast; a 404, for
            // example, returns Unit with no message.
            if (errorDetails == null) {
                Toast.makeText(context, fragment.getString(2131886211), 0).show();
            }
            else if (errorDetails.statusCode == 500) {
                Toast.makeText(context, fragment.getString(2131886271), 0).show();
            }
        }
        return Unit.INSTANCE;
    }
}
