/*
 * Button listener whose only branch closes the dialog, whatever kind it was given and whichever
 * button was pressed.
 */
package dialogs;

import android.content.DialogInterface;

/**
 * Dialog button listener (written by social_a for its screen). Kind 20: the "cancel" button of the
 * location-permission explanation of the professional form (app.profile2.PickerDialogClickListener):
 * it only closes the dialog.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;

    public DialogClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            // Kind 20 and every other value fall through to the same dismiss.
            case 20:
            default:
                dialog.dismiss();
                break;
        }
    }
}
