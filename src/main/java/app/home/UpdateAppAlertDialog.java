/*
 * Shows one alert built from the FORCE_INTENT argument and wires its update button after the
 * dialog starts.
 */
package app.home;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.brivovik.dat.R;

/**
 * Prompt to update the app. With FORCE_INTENT true (the installed version is below the minimum the
 * server accepts) it cannot be dismissed and only offers the update; otherwise (a newer version is
 * recommended) it can be closed.
 */
public final class UpdateAppAlertDialog extends DialogFragment {

    /**
     * Reads the arguments on every call; with no arguments bundle the prompt counts as not forced.
     */
    private boolean isForced() {
        Bundle arguments = getArguments();
        return arguments != null && arguments.getBoolean("FORCE_INTENT", false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        boolean force = isForced();
        // Not cancelable means back and outside taps do not close a forced prompt.
        setCancelable(!force);
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setTitle(R.string.shell_update_title)
                .setMessage(force ? R.string.shell_update_forced_message : R.string.shell_update_recommended_message)
                .setPositiveButton(R.string.shell_update_button, null);
        if (!force) {
            builder.setNegativeButton(R.string.shell_update_later, null);
        }
        return builder.create();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog is null when this fragment is not shown as a dialog; then there is no button
        // to wire.
        AlertDialog dialog = (AlertDialog) getDialog();
        if (dialog == null) {
            return;
        }
        // The update button opens the store page and leaves a forced prompt on screen.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            openStore();
            if (!isForced()) {
                dismiss();
            }
        });
    }

    private void openStore() {
        String packageName = requireContext().getPackageName();
        try {
            // Tries the store app's market scheme first; only when no activity handles it does the
            // browser URL on the Play website open instead.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
