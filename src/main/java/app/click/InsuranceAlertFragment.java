/*
 * Builds the alert dialog from the type stored under INTENT_INSURANCE_ALERT_TYPE in the fragment's
 * arguments. The type picks the message, the title is the same for all, and the OK button has no
 * listener, so it only closes the dialog.
 */
package app.click;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.brivovik.dat.R;

/**
 * Alert shown when the insurer's form answers a sent form with an error (HTTP 422): ALERT_1 for
 * a dive notification, ALERT_2 for a registration, ALERT_3 for the full form.
 */
public final class InsuranceAlertFragment extends DialogFragment {

    public enum InsuranceAlertType {
        ALERT_1,
        ALERT_2,
        ALERT_3
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        // Missing arguments or a missing key give null, which ends in the full-form message, the
        // same one ALERT_3 shows.
        InsuranceAlertType type = arguments == null ? null : (InsuranceAlertType) arguments.getSerializable("INTENT_INSURANCE_ALERT_TYPE");
        int message;
        if (type == InsuranceAlertType.ALERT_1) {
            message = R.string.shell_insurance_alert_notify;
        } else if (type == InsuranceAlertType.ALERT_2) {
            message = R.string.shell_insurance_alert_register;
        } else {
            message = R.string.shell_insurance_alert_form;
        }
        // requireContext throws IllegalStateException when the fragment is not attached to a
        // context.
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.shell_insurance_alert_title)
                .setMessage(message)
                .setPositiveButton(R.string.ok, null)
                .create();
    }
}
