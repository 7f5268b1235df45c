/*
 * Validates one of three registration inputs as the user types, and shows or clears the error on
 * the matching text input layout. The field value picks the branch: 0 checks the email format, 1
 * checks the password length and whether it matches the confirmation, and any other value checks
 * the confirmation against the password. Each branch ends by calling updateSubmitButton, so the
 * submit button is refreshed on every keystroke in any of these fields.
 */
package login.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.widget.EditText;
import com.google.android.material.textfield.TextInputLayout;
import com.brivovik.dat.login.RegisterParticularActivity;
import java.util.Objects;
import kotlin.text.StringsKt;
import util.StringFormatter;

public final class FieldValidationWatcher implements TextWatcher {
   public final int field;
   public final RegisterParticularActivity activity;

   public FieldValidationWatcher(RegisterParticularActivity activity, int field) {
      this.field = field;
      this.activity = activity;
   }

   @Override
   public final void afterTextChanged(Editable editable) {
      // Validation happens in onTextChanged.
   }

   @Override
   public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
      // Validation happens in onTextChanged.
   }

   @Override
   public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
      RegisterParticularActivity activity = this.activity;
      switch (field) {
         case 0: {
            // Email field
            if (StringFormatter.trimmedLength(sequence) > 0) {
               String email = StringsKt.trim((CharSequence) sequence.toString()).toString();
               if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                  ((TextInputLayout) activity.binding.emailLayout).setErrorEnabled(true);
                  String message = activity.getString(2131886298);
                  ((TextInputLayout) activity.binding.emailLayout).setError(message);
                  activity.updateSubmitButton();
                  // Returning here keeps the error from being cleared by the lines below.
                  return;
               }
            }

            ((TextInputLayout) activity.binding.emailLayout).setErrorEnabled(false);
            // An empty or blank email also reaches this point, so no error shows for it.
            activity.updateSubmitButton();
            return;
         }
         // Example: "  abc  " trims to "abc", whose length 3 is below 6, so the password error is
         // shown; a blank entry shows no error.
         case 1: {
            // Password field: minimum length, then match against the confirmation field
            if (StringFormatter.trimmedLength(sequence) > 0
                  && StringsKt.trim((CharSequence) sequence.toString()).toString().length() < 6) {
               ((TextInputLayout) activity.binding.passwordLayout).setErrorEnabled(true);
               ((TextInputLayout) activity.binding.passwordLayout).setError(activity.getString(2131886298));
            } else {
               ((TextInputLayout) activity.binding.passwordLayout).setErrorEnabled(false);
            }

            // This check runs whatever the length result was, so both errors can show at once. The
            // confirmation is compared only when it has text, and its raw text is matched against
            // the trimmed password, so password "abc123 " with confirmation "abc123" counts as a
            // match.
            if (StringFormatter.textLength((EditText) activity.binding.confirmPasswordInput) > 0
                  && !Objects.equals(((EditText) activity.binding.confirmPasswordInput).getText().toString(),
                        StringsKt.trim((CharSequence) sequence.toString()).toString())) {
               ((TextInputLayout) activity.binding.confirmPasswordLayout).setErrorEnabled(true);
               ((TextInputLayout) activity.binding.confirmPasswordLayout).setError(activity.getString(2131886298));
               // Returning skips the clear below, so the mismatch error stays visible.
               activity.updateSubmitButton();
               return;
            }

            ((TextInputLayout) activity.binding.confirmPasswordLayout).setErrorEnabled(false);
            activity.updateSubmitButton();
            return;
         }
         default: {
            // Confirmation field: must equal the password field
            if (StringFormatter.trimmedLength(sequence) > 0) {
               // Both texts are compared untrimmed here, so "abc " against "abc" counts as a
               // mismatch.
               String confirmation = sequence.toString();
               if (!Objects.equals(confirmation, ((EditText) activity.binding.passwordInput).getText().toString())) {
                  ((TextInputLayout) activity.binding.confirmPasswordLayout).setErrorEnabled(true);
                  String message = activity.getString(2131886298);
                  ((TextInputLayout) activity.binding.confirmPasswordLayout).setError(message);
                  activity.updateSubmitButton();
                  return;
               }
            }

            ((TextInputLayout) activity.binding.confirmPasswordLayout).setErrorEnabled(false);
            // An empty confirmation lands here too, which clears its error.
            activity.updateSubmitButton();
            return;
         }
      }
   }
}
