/*
 * Click handler for the confirmation dialog's two buttons, chosen by kind. Kind 0 only dismisses
 * the dialog. Any other kind reports a confirmed edit to the parent fragment manager and then
 * dismisses.
 */
package app.map;

import android.os.Bundle;
import android.view.View;

import kotlin.Pair;

import androidx.core.os.BundleKt;

public final class ButtonClickListener implements View.OnClickListener {
    public final int kind;
    public final ConfirmationDialogFragment fragment;

    public ButtonClickListener(ConfirmationDialogFragment confirmationDialogFragment, int kind) {
        this.kind = kind;
        this.fragment = confirmationDialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        ConfirmationDialogFragment confirmationDialogFragment = this.fragment;
        switch (kind) {
            case 0:
                confirmationDialogFragment.dismiss();
                return;
            default:
                // getParentFragmentManager throws when the fragment is not attached, so a click
                // that arrives after detach does nothing. The bundle sets EDIT_RESULT_KEY to true,
                // which is the flag that ProductCategoryResultHandler's non-zero kind reads.
                if (confirmationDialogFragment.isAdded()) {
                    Bundle bundle = BundleKt.bundleOf(new Pair("EDIT_RESULT_KEY", Boolean.TRUE));
                    confirmationDialogFragment.getParentFragmentManager().setFragmentResult("NO_SPECIFIC_LOCATION_FRAGMENT_RESULT_KEY", bundle);
                    confirmationDialogFragment.dismiss();
                    return;
                }
                return;
        }
    }
}
