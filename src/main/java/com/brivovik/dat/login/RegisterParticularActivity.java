/*
 * Runs the sign-up form for a general member: it binds three text inputs with their layouts, two
 * checkboxes and a submit button, then attaches watchers and listeners that all refer back to this
 * activity. updateSubmitButton is the shared check; it recomputes formValid from email format,
 * password length, password confirmation and both checkboxes, and sets the submit button
 * background to match. The two checkbox listeners are built in the constructor, so they already
 * exist when onCreate attaches them.
 */
package com.brivovik.dat.login;

import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.google.android.material.textfield.TextInputLayout;

import app.click.ClickDispatcher;
import app.parcel.DimensionUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBindings;

import loading.LoadingViewHandler;

import login.ui.FieldValidationWatcher;
import login.ui.RpgdCheckedListener;
import login.ui.TermsCheckedListener;

import kotlin.text.StringsKt;

import views.ItemModel;

import java.util.Objects;

/**
 * 일반회원 가입화면.
 * <p>
 * 입력값 예외처리.(email,password...)
 */
public final class RegisterParticularActivity extends AppCompatActivity {

    // view binding
    public ItemModel binding;
    public LoadingViewHandler loadingHandler;
    /**
     * Written only by updateSubmitButton; true only when every check passed on its latest run, and
     * false until it first runs.
     */
    public boolean formValid;

    /**
     * One instance is built per activity and reused as the checkbox listener; it only holds a
     * reference to this activity.
     */
    public final RpgdCheckedListener emailCheckListener;
    public final TermsCheckedListener termsCheckListener;

    /**
     * Runs before onCreate, so no views exist yet; the listeners just store the activity for
     * later.
     */
    public RegisterParticularActivity() {
        this.emailCheckListener = new RpgdCheckedListener( this);
        this.termsCheckListener = new TermsCheckedListener(this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // SuperMethod
        super.onCreate(bundle);

        // Define LoadingViewHandler Use (default)
        LoadingViewHandler loadingViewHandlerImpl = new LoadingViewHandler(this);
        this.loadingHandler = loadingViewHandlerImpl;

        // As in the other screens, missingId is set before each lookup so the throw at the end
        // names the view that was missing.
        View view = getLayoutInflater().inflate(2131493112, null, false);
        int missingId = 2131296473;
        EditText confirmPasswordText = (EditText) ViewBindings.findChildViewById(view, 2131296473);
        if (confirmPasswordText != null) {
            missingId = 2131296608;
            EditText emailText = (EditText) ViewBindings.findChildViewById(view, 2131296608);
            if (emailText != null) {
                missingId = 2131296729;
                TextInputLayout confirmPasswordLayout = (TextInputLayout) ViewBindings.findChildViewById(view, 2131296729);
                if (confirmPasswordLayout != null) {
                    missingId = 2131296730;
                    TextInputLayout emailLayout = (TextInputLayout) ViewBindings.findChildViewById(view, 2131296730);
                    if (emailLayout != null) {
                        missingId = 2131296731;
                        TextInputLayout passwordLayout = (TextInputLayout) ViewBindings.findChildViewById(view, 2131296731);
                        if (passwordLayout != null) {
                            missingId = 2131296761;
                            // The image view is only checked for presence; it is not stored in the
                            // binding.
                            if ((ImageView) ViewBindings.findChildViewById(view, 2131296761) != null) {
                                missingId = 2131296985;
                                EditText passwordText = (EditText) ViewBindings.findChildViewById(view, 2131296985);
                                if (passwordText != null) {
                                    missingId = 2131297076;
                                    Button submitButton = (Button) ViewBindings.findChildViewById(view, 2131297076);
                                    if (submitButton != null) {
                                        missingId = 2131297091;
                                        CheckBox rpgdBox = (CheckBox) ViewBindings.findChildViewById(view, 2131297091);
                                        if (rpgdBox != null) {
                                            missingId = 2131297230;
                                            CheckBox termsBox = (CheckBox) ViewBindings.findChildViewById(view, 2131297230);
                                            if (termsBox != null) {
                                                ScrollView root = (ScrollView) view;
                                                // Fields are filled one by one from the views found
                                                // above, before setContentView and before any
                                                // listener reads them.
                                                ItemModel inflate = new ItemModel();
                                                inflate.confirmPasswordInput = confirmPasswordText;
                                                inflate.emailInput = emailText;
                                                inflate.confirmPasswordLayout = confirmPasswordLayout;
                                                inflate.emailLayout = emailLayout;
                                                inflate.passwordLayout = passwordLayout;
                                                inflate.passwordInput = passwordText;
                                                inflate.submitButton = submitButton;
                                                inflate.rpgdCheckBox = rpgdBox;
                                                inflate.termsCheckBox = termsBox;
                                                this.binding = inflate;
                                                setContentView(root);

                                                ((EditText) binding.emailInput).addTextChangedListener(new FieldValidationWatcher(this, 0));

                                                ((EditText)binding.passwordInput).addTextChangedListener(new FieldValidationWatcher(this, 1));

                                                ((EditText)binding.confirmPasswordInput).addTextChangedListener(new FieldValidationWatcher(this, 2));

                                                // termsCheckBox onCheck Listener
                                                ((CheckBox)binding.termsCheckBox).setOnCheckedChangeListener(this.termsCheckListener);

                                                // rpgdCheckBox onCheck Listener
                                                ((CheckBox)binding.rpgdCheckBox).setOnCheckedChangeListener(this.emailCheckListener);

                                                // signup button on click listener
                                                ((Button)binding.submitButton).setOnClickListener(new ClickDispatcher(5, this));
                                                // Returns once every view is bound and wired,
                                                // skipping the throw below.
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public static final int initialCode = 0;

    /**
     * Checks run in order (email pattern, trimmed password length, password equal to trimmed
     * confirmation, terms box, second box), and the first failure sets formValid to false. For
     * example, a matching email, password "abc123", confirmation "abc123" and both boxes checked
     * give true, while a password of "abc12" stops at the length check and gives false.
     */
    public final void updateSubmitButton() {

        String input = ((EditText) binding.emailInput).getText().toString();
        // Trimming lets surrounding spaces pass; the pattern is matched against the trimmed text.
        input = StringsKt.trim((CharSequence) input).toString();

        boolean isEmailValid;

        if (Patterns.EMAIL_ADDRESS.matcher(input).matches()) {
            input = ((EditText) binding.passwordInput).getText().toString();
            input = StringsKt.trim((CharSequence) input).toString();

            // Length is counted after trimming: "  abc  " is 7 characters raw but 3 trimmed, so it
            // fails, while "abc123" passes at exactly 6.
            if (input.length() >= 6) {
                // The password compared here comes from DimensionUtils.getText, while the
                // confirmation is trimmed just below; the two strings must be equal for the form
                // to pass.
                input = DimensionUtils.getText((EditText) binding.passwordInput);
                String confirmText = ((EditText) binding.confirmPasswordInput).getText().toString();
                String confirmPassword = StringsKt.trim((CharSequence) confirmText).toString();
                // Objects.equals compares the two strings by content.
                if (Objects.equals(input, confirmPassword)) {

                    if (((CheckBox) binding.termsCheckBox).isChecked()) {

                        // Both boxes must be checked; if either is clear, control falls through to
                        // the false branch below.
                        if (((CheckBox) binding.rpgdCheckBox).isChecked()) {
                            isEmailValid = true;
                            this.formValid = isEmailValid;

                            // formValid was just set to true, so this branch always picks the
                            // first background.
                            int background = this.formValid ? 2131165321 : 2131165320;
                            ((Button) binding.submitButton).setBackgroundResource(background);
                            return;
                        }
                    }

                    // Reached when email, length and confirmation pass but one of the checkboxes
                    // is unchecked.
                    isEmailValid = false;
                    this.formValid = isEmailValid;

                    int background = this.formValid ? 2131165321 : 2131165320;
                    ((Button) binding.submitButton).setBackgroundResource(background);
                    return;
                }
            }
        }

        // Reached when the email fails the pattern, the trimmed password is shorter than 6, or the
        // confirmation differs.
        isEmailValid = false;
        this.formValid = isEmailValid;

        // formValid is false here, so the second background is the one applied.
        int background = this.formValid ? 2131165321 : 2131165320;
        ((Button) binding.submitButton).setBackgroundResource(background);
    }
}
