/*
 * Reads the e-mail and NIF of the group tied to the button's kind, shows the main activity's
 * loading state and hands both values, together with kind + 1, to the fragment's
 * saveInsuranceContact. Each group's validity flag is checked before any text is read, so an
 * invalid group neither sends anything nor shows loading.
 */
package app.click;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.brivovik.dat.main.MainActivity;

import views.EditBinding;

/**
 * The three buttons of the insurance form. Kind 0 (notify a dive) sends the e-mail and NIF of the
 * notify group, kind 1 (register) those of the register group and kind 2 (save) the full form's
 * e-mail and NIF. A button does nothing until its group is valid; a sent form is kept in
 * INSURANCE_EMAIL / INSURANCE_NIF and the insurer's result page is loaded in the form's WebView.
 * The number handed on (1, 2 or 3) tells the web client which alert an error answer shows.
 */
public final class SubmitClickListener implements View.OnClickListener {
    public final InsuranceFormFragment fragment;
    public final Context context;
    public final int kind;

    public SubmitClickListener(InsuranceFormFragment fragment, Context context, int kind) {
        this.fragment = fragment;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        EditBinding binding = fragment.binding;
        // With no binding the form's view is gone, and the click is dropped.
        if (binding == null) {
            return;
        }
        String email;
        String nif;
        switch (kind) {
            case 0:
                if (!fragment.isFirstDateValid) return;
                // Trimmed so surrounding spaces are not sent: "  a@b  " is sent as "a@b".
                email = binding.notesPostEditText.getText().toString().trim();
                nif = binding.siteEditText.getText().toString().trim();
                break;
            case 1:
                if (!fragment.isSecondDateValid) return;
                email = binding.numberEditText.getText().toString().trim();
                nif = binding.titularEditText.getText().toString().trim();
                break;
            // Any kind other than 0 and 1 is handled as save and checked against isFormValid.
            default:
                if (!fragment.isFormValid) return;
                email = binding.bankAccountEditText.getText().toString().trim();
                nif = binding.fishesEditText.getText().toString().trim();
                break;
        }
        FragmentActivity host = fragment.getActivity();
        // Outside MainActivity the form is still sent, only without the loading indicator.
        if (host instanceof MainActivity) {
            ((MainActivity) host).showLoading();
        }
        // kind + 1 maps 0, 1 and 2 to 1, 2 and 3; for example register (1) is sent as 2.
        fragment.saveInsuranceContact(kind + 1, email, nif);
    }
}
