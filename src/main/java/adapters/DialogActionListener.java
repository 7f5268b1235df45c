/*
 * Handles a dialog button click by sending the fragment's host activity back to the current tab's
 * screen. The same path runs whatever kind is given.
 */
package adapters;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.brivovik.dat.main.MainActivity;

/**
 * Button of the confirmation dialogs that app.core.DispatchTask shows after a save; kind 4 (the
 * profile form saved): the form is closed, back to the current tab's screen.
 */
public final class DialogActionListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Fragment fragment;

    public DialogActionListener(int kind, Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The switch has only a default branch, so every kind pops back, not just 4.
        switch (this.kind) {
            default: {
                FragmentActivity host = this.fragment.getActivity();
                // When the fragment is detached or hosted by another activity, host is null or not
                // a MainActivity, and the click does nothing.
                MainActivity mainActivity = host instanceof MainActivity ? (MainActivity) host : null;
                if (mainActivity != null) {
                    mainActivity.popToCurrentTag();
                }
                return;
            }
        }
    }
}
