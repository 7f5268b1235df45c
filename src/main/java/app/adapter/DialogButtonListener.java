/*
 * Closes the other data form by popping the main activity's current tag when the dialog button is
 * tapped.
 */
package app.adapter;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import com.brivovik.dat.main.MainActivity;

/** The user chose to discard the "other data" changes (kind 1): the form closes unsaved. */
public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final LogBookOtherDataFragment fragment;

    public DialogButtonListener(int kind, LogBookOtherDataFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        FragmentActivity activity = fragment.getActivity();
        // Outside MainActivity, or when the fragment is detached and has no activity, the tap does
        // nothing.
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).popToCurrentTag();
        }
    }
}
