/*
 * Closes the support form when a button of the confirmation dialog is pressed, by asking the host
 * MainActivity to return to its current tab's screen.
 */
package profile;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.brivovik.dat.main.MainActivity;

/**
 * Button of the dialog that confirms a support request (app.core.DispatchTask kind 12, the
 * account's support form); kind 0: the form is closed, back to the current tab's screen.
 */
public final class SupportDialogListener implements DialogInterface.OnClickListener {
    public final Fragment fragment;
    public final int kind;

    public SupportDialogListener(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The button that was pressed is ignored. If the fragment is detached or hosted by another
        // activity, the click does nothing.
        FragmentActivity host = this.fragment.getActivity();
        MainActivity mainActivity = host instanceof MainActivity ? (MainActivity) host : null;
        if (mainActivity != null) {
            mainActivity.popToCurrentTag();
        }
    }
}
