/*
 * Builds a dialog with an accept and a cancel button that loads one of two legal pages into a
 * WebView, chosen by the INTENT_LEGAL_TYPE argument. Accepting calls accept, which checks the
 * matching checkbox of RegisterParticularActivity and refreshes its submit button.
 */
package login.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.brivovik.dat.R;
import com.brivovik.dat.login.RegisterParticularActivity;

import app.account.LegalFragment;

/**
 * Shows a legal text (INTENT_LEGAL_TYPE: the data protection rules or the terms of use) while a
 * user signs up. Accepting it checks its box in RegisterParticularActivity, which is the only way
 * to check that box; closing it leaves the box unchecked.
 */
public final class LegalDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The argument must be set before the dialog shows, since requireArguments throws without
        // a bundle. Any type other than RPGD falls to the terms page.
        LegalFragment.LegalType legalType =
                (LegalFragment.LegalType) requireArguments().getSerializable("INTENT_LEGAL_TYPE");
        boolean rpgd = legalType == LegalFragment.LegalType.RPGD;
        WebView webView = new WebView(requireContext());
        webView.loadUrl(rpgd
                ? "https://docs.legalsite.example/reglamento-general-de-proteccion-de-datos"
                : "https://docs.legalsite.example/terminos-y-condiciones-de-uso");
        return new AlertDialog.Builder(requireContext())
                .setTitle(rpgd ? R.string.start_legal_title_rpgd : R.string.start_legal_title_terms)
                .setView(webView)
                .setPositiveButton(R.string.start_legal_accept, (dialog, which) -> accept(rpgd))
                .setNegativeButton(R.string.start_legal_cancel, null)
                .create();
    }

    private void accept(boolean rpgd) {
        // When the dialog is hosted by another activity, accepting does nothing beyond closing it.
        if (!(getActivity() instanceof RegisterParticularActivity)) {
            return;
        }
        RegisterParticularActivity activity = (RegisterParticularActivity) getActivity();
        CheckBox box = (CheckBox) (rpgd ? activity.binding.rpgdCheckBox : activity.binding.termsCheckBox);
        // The RPGD box pairs with emailCheckListener and the terms box with termsCheckListener.
        // Reattaching the matching one keeps later taps on the box handled as before.
        CompoundButton.OnCheckedChangeListener listener = rpgd ? activity.emailCheckListener : activity.termsCheckListener;
        // The box's own listener would undo the check and reopen this dialog, so it is detached
        // while the box is checked.
        box.setOnCheckedChangeListener(null);
        box.setChecked(true);
        box.setOnCheckedChangeListener(listener);
        // Runs after the box is checked, so the submit button reflects the new state.
        activity.updateSubmitButton();
    }
}
