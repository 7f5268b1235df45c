/*
 * Dismisses the dialog when it is cancelled and does nothing else; the same action runs for every
 * kind.
 */
package app.click;

import android.content.DialogInterface;

/** Cancel listener of the insurance form's confirm dialogs: cancelling leaves the form as it is. */
public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final int kind;

    public DialogCancelListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
    }
}
