/*
 * Validates the login screen's email field (mode 0) or password field (any other mode) on every
 * keystroke. It sets or clears the matching TextInputLayout error and then calls
 * LoginMailActivity.updateLoginButton. Only onTextChanged does any work. Empty text clears the
 * error instead of flagging it.
 */
package login.ui;

import android.text.Editable;
import android.text.TextWatcher;

import text.NumberParser;
import util.StringFormatter;
import com.google.android.material.textfield.TextInputLayout;
import com.brivovik.dat.R;
import com.brivovik.dat.login.LoginMailActivity;
import kotlin.jvm.internal.Intrinsics;

public final class LoginTextWatcher implements TextWatcher {
    public final LoginMailActivity activity;
    /**
     * 0 watches the email field; any other value watches the password field.
     */
    public final int mode;

    public LoginTextWatcher(LoginMailActivity loginMailActivity, int mode) {
        this.mode = mode;
        this.activity = loginMailActivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {}

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {}

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (mode) {
            case 0:
                // Empty text is not flagged, so a cleared field shows no error. Whitespace-only
                // text has length above zero and is still checked after trimming.
                if (StringFormatter.lengthOf(charSequence) > 0) {
                    String input = NumberParser.trim(charSequence.toString()).toString();
                    int initialValue = LoginMailActivity.INITIAL_VALUE;
                    // The trimmed text is judged by the activity's own isValidInput, so both use
                    // the same email rule.
                    if (!activity.isValidInput(input)) {
                        ((TextInputLayout) this.activity.binding.emailInputLayout).setErrorEnabled(true);
                        ((TextInputLayout) this.activity.binding.emailInputLayout).setError(this.activity.getString(R.string.ErrorEmailNotValid));
                        // updateLoginButton runs on every path, including this early return, so
                        // the button state follows each change.
                        LoginMailActivity.updateLoginButton(this.activity);
                        return;
                    }
                }
                ((TextInputLayout) this.activity.binding.emailInputLayout).setErrorEnabled(false);
                LoginMailActivity.updateLoginButton(this.activity);
                return;
            default:
                if (StringFormatter.lengthOf(charSequence) > 0) {
                    String password = NumberParser.trim(charSequence.toString()).toString();
                    Intrinsics.checkNotNullParameter(password, "password");
                    // Fewer than 6 trimmed characters is an error: "abc12" (5) is flagged,
                    // "abc123" (6) is not, and "   " trims to length 0 and is flagged.
                    if (password.length() < 6) {
                        ((TextInputLayout) this.activity.binding.passwordInputLayout).setErrorEnabled(true);
                        ((TextInputLayout) this.activity.binding.passwordInputLayout).setError(this.activity.getString(R.string.ErrorEmailNotValid));
                        LoginMailActivity.updateLoginButton(this.activity);
                        return;
                    }
                }
                ((TextInputLayout) this.activity.binding.passwordInputLayout).setErrorEnabled(false);
                LoginMailActivity.updateLoginButton(this.activity);
                return;
        }
    }
}
