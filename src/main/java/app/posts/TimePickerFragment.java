/*
 * A dialog fragment that shows a 24-hour TimePickerDialog. The dialog starts at an hour and minute
 * taken from the fragment's arguments and reports the chosen time to timeSetListener.
 */
package app.posts;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.BaseBundle;
import android.os.Bundle;

import app.adapter.TimeSetListener;

import androidx.fragment.app.DialogFragment;

public final class TimePickerFragment extends DialogFragment {
    public int hour;
    public int minute;
    public TimeSetListener timeSetListener;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new TimePickerDialog(this.requireContext(), timeSetListener,
                hour, minute, true);
        return dialog;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateDialog, so the values read here are the ones the dialog
        // starts from. Missing keys give 0, and without arguments the fields keep their current
        // values.
        BaseBundle args = getArguments();
        if (args != null) {
            hour = args.getInt("args.hour");
            minute = args.getInt("args.minute");
        }
    }
}
