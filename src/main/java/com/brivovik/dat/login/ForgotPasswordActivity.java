/*
 * Reads the account kind from LOGIN_TYPE_INTENT, inflates the ForgotPasswordBinding layout and
 * keeps the submit button's look in step with the e-mail field. Each text change re-runs
 * updateSubmitButton, which sets isValid and switches the button between two background drawables.
 * A click goes to ClickDispatcher with this activity, which exposes loginType, binding, isValid
 * and mViewLoadingHandler as public fields.
 */
package com.brivovik.dat.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;

import androidx.appcompat.app.AppCompatActivity;

import com.brivovik.dat.models.user.AnyUser;

import app.click.ClickDispatcher;
import loading.LoadingViewHandler;
import screens.ForgotPasswordBinding;

/**
 * First step of a forgotten password: the user types the account's e-mail and the server sends a
 * code to it (ClickDispatcher kind 2); then ForgotPasswordCodeActivity asks for that code.
 * Extra LOGIN_TYPE_INTENT: the account kind (particular or professional).
 */
public final class ForgotPasswordActivity extends AppCompatActivity {

    public AnyUser.UserType loginType;
    public ForgotPasswordBinding binding;
    public LoadingViewHandler mViewLoadingHandler;
    /** True while the e-mail field holds a well-formed address. */
    public boolean isValid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loginType = (AnyUser.UserType) getIntent().getSerializableExtra("LOGIN_TYPE_INTENT");
        mViewLoadingHandler = new LoadingViewHandler(this);
        binding = ForgotPasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Run once before any typing, so an empty field starts with the invalid look.
        updateSubmitButton();
        binding.emailInput.addTextChangedListener(new TextWatcher() {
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
        binding.submitButton.setOnClickListener(new ClickDispatcher(2, this));
    }

    final void updateSubmitButton() {
        String email = binding.emailInput.getText().toString().trim();
        isValid = Patterns.EMAIL_ADDRESS.matcher(email).matches();
        // The button is never disabled; only its background changes, so a tap reaches the
        // dispatcher even while isValid is false.
        binding.submitButton.setBackgroundResource(isValid ? 2131165321 : 2131165320);
    }
}
