/*
 * Reads the account kind and the e-mail from the intent, inflates the code-entry layout by hand
 * and wraps its input, message view and submit button in a MediaRowBinding. Each text change
 * re-runs updateSubmitButton, which sets isValid and swaps the button background. The button's
 * click goes to ClickDispatcher with this activity. binding must exist before updateSubmitButton
 * first runs, because the method reads the input through it.
 */
package com.brivovik.dat.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBindings;

import com.brivovik.dat.R;
import com.brivovik.dat.models.user.AnyUser;

import app.click.ClickDispatcher;
import bindings.MediaRowBinding;
import loading.LoadingViewHandler;

/**
 * Second step of a forgotten password: the user types the code the server e-mailed
 * (ClickDispatcher kind 3); then ForgotPasswordResetActivity asks for the new password.
 * Extras LOGIN_TYPE_INTENT and EMAIL_INTENT.
 */
public final class ForgotPasswordCodeActivity extends AppCompatActivity {

    public AnyUser.UserType loginType;
    public String email;
    public MediaRowBinding binding;
    public LoadingViewHandler mViewLoadingHandler;
    /** True while the code field is not blank. */
    public boolean isValid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loginType = (AnyUser.UserType) getIntent().getSerializableExtra("LOGIN_TYPE_INTENT");
        email = getIntent().getStringExtra("EMAIL_INTENT");
        mViewLoadingHandler = new LoadingViewHandler(this);
        // Inflated with no parent, so the root gets no layout parameters from a container before
        // setContentView.
        View root = getLayoutInflater().inflate(R.layout.start_activity_forgot_password_code, null, false);
        EditText codeInput = ViewBindings.findChildViewById(root, R.id.start_code_input);
        View messageView = ViewBindings.findChildViewById(root, R.id.start_code_message);
        Button submitButton = ViewBindings.findChildViewById(root, R.id.start_submit_button);
        // Stops right away with a clear message when the layout lacks one of the three views,
        // instead of failing later inside a listener.
        if (codeInput == null || messageView == null || submitButton == null) {
            throw new NullPointerException("Missing required view in the forgot-password code layout");
        }
        // binding.codeInput is read back through a cast to EditText in updateSubmitButton.
        binding = new MediaRowBinding(root, codeInput, messageView, submitButton, 11);
        setContentView(root);
        // Run once, so an empty field starts with the invalid look.
        updateSubmitButton();
        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitButton();
            }
        });
        submitButton.setOnClickListener(new ClickDispatcher(3, this));
    }

    final void updateSubmitButton() {
        // Input of only whitespace counts as empty, so "  " leaves isValid false; any other
        // character, digit or not, makes it true.
        isValid = !((EditText) binding.codeInput).getText().toString().trim().isEmpty();
        // Only the background changes; the button stays clickable while isValid is false.
        binding.submitButton.setBackgroundResource(isValid ? 2131165321 : 2131165320);
    }
}
