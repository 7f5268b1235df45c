/*
 * Validates eleven inputs of ProfileEditFragment's form (first and last name, email, username,
 * alias, password, confirmation, province, state code, city and phone), with one watcher instance
 * per field chosen by type. Only onTextChanged does any work: it checks the field's current text,
 * turns the error on the matching layout in fragment.binding on or off, and then calls
 * fragment.refreshValidity(). The before and after callbacks dispatch to empty methods. The
 * fragment's binding must be set before any watched text changes, or the check throws. Changing
 * the password also re-checks the confirmation field, so the two stay consistent whichever one is
 * edited.
 */
package app.profile2;

import views.FormBinding;

import util.StringFormatter;

import text.NumberParser;

import kotlin.jvm.internal.Intrinsics;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;

import java.util.regex.Pattern;

public final class ValidationWatcher implements TextWatcher {
    /**
     * 0 first name, 1 last name, 2 email, 3 username, 4 alias, 5 password, 6 confirmation, 7
     * province, 8 state code, 9 city; any other value selects the phone branch.
     */
    public final int type;
    /**
     * Source of the binding that each branch re-reads, and target of refreshValidity after every
     * change.
     */
    public final ProfileEditFragment fragment;

    @Override
    public void afterTextChanged(Editable s) {
        // Each target method has an empty body, so this dispatch never changes any state.
        switch (this.type) {
            case 0:
                afterFirstNameChanged(s);
                return;
            case 1:
                afterLastNameChanged(s);
                return;
            case 2:
                afterEmailChanged(s);
                return;
            case 3:
                afterUsernameChanged(s);
                return;
            case 4:
                afterAliasChanged(s);
                return;
            case 5:
                afterPasswordChanged(s);
                return;
            case 6:
                afterConfirmPasswordChanged(s);
                return;
            case 7:
                afterProvinceChanged(s);
                return;
            case 8:
                afterStateCodeChanged(s);
                return;
            case 9:
                afterCityChanged(s);
                return;
            default:
                afterPhoneChanged(s);
                return;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // As in afterTextChanged, every target here is empty and nothing is changed before an
        // edit.
        switch (this.type) {
            case 0:
                beforeFirstNameChanged(start, count, after, s);
                return;
            case 1:
                beforeLastNameChanged(start, count, after, s);
                return;
            case 2:
                beforeEmailChanged(start, count, after, s);
                return;
            case 3:
                beforeUsernameChanged(start, count, after, s);
                return;
            case 4:
                beforeAliasChanged(start, count, after, s);
                return;
            case 5:
                beforePasswordChanged(start, count, after, s);
                return;
            case 6:
                beforeConfirmPasswordChanged(start, count, after, s);
                return;
            case 7:
                beforeProvinceChanged(start, count, after, s);
                return;
            case 8:
                beforeStateCodeChanged(start, count, after, s);
                return;
            case 9:
                beforeCityChanged(start, count, after, s);
                return;
            default:
                beforePhoneChanged(start, count, after, s);
                return;
        }
    }

    @Override
    public void onTextChanged(final CharSequence s, int start, int before, int count) {
        // In each branch the error state is set first and refreshValidity runs last, on every
        // path, including the early returns.
        switch (this.type) {
            case 0: {
                int trimmedLength = StringFormatter.trimmedLength(s);
                ProfileEditFragment fragment = this.fragment;
                // Errors only when the text is non-empty and lengthOf is at most 2: a lengthOf of
                // 2 shows the error, 3 clears it, and text for which trimmedLength gives 0 clears
                // it as well.
                if (trimmedLength > 0 && StringFormatter.lengthOf(s) <= 2) {
                    FormBinding binding = fragment.binding;
                    if (binding == null) {
                        // If the binding is not set yet this call always throws; the throw null
                        // after it is never reached. The same pattern repeats in every branch
                        // below.
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.firstName.setErrorEnabled(true);
                    binding.firstName.setError(fragment.getString(2131886298));
                } else {
                    FormBinding binding = fragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.firstName.setErrorEnabled(false);
                }
                fragment.refreshValidity();
                return;
            }
            case 1: {
                int trimmedLength = StringFormatter.trimmedLength(s);
                ProfileEditFragment fragment = this.fragment;
                // Only a lengthOf of exactly 5 passes: 4 or 6 shows the error, 5 clears it, and
                // text with trimmedLength 0 also clears it.
                if (trimmedLength > 0 && StringFormatter.lengthOf(s) != 5) {
                    FormBinding binding = fragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.lastName.setErrorEnabled(true);
                    binding.lastName.setError(fragment.getString(2131886298));
                } else {
                    FormBinding binding = fragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.lastName.setErrorEnabled(false);
                }
                fragment.refreshValidity();
                return;
            }
            case 2: {
                int trimmedLength = StringFormatter.trimmedLength(s);
                ProfileEditFragment fragment = this.fragment;
                if (trimmedLength > 0) {
                    // The address is matched after NumberParser.trim, against Android's built-in
                    // EMAIL_ADDRESS pattern.
                    String email = NumberParser.trim(s.toString()).toString();
                    if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                        FormBinding binding = fragment.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding.email.setErrorEnabled(true);
                        binding.email.setError(fragment.getString(2131886298));
                        // A failed match refreshes and returns here, so the clearing code below
                        // runs only for empty or matching input.
                        fragment.refreshValidity();
                        return;
                    }
                }
                FormBinding binding = fragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.email.setErrorEnabled(false);
                fragment.refreshValidity();
                return;
            }
            case 3: {
                // The pattern is compiled again on every change. It accepts 4 to 20 word
                // characters (letters, digits, underscore) and nothing else, so "abc" and "ab cd"
                // fail while "abcd" passes.
                Pattern pattern = Pattern.compile("^\\w{4,20}$");
                Intrinsics.checkNotNullExpressionValue(pattern, "compile(...)");
                // A null text throws NullPointerException here, before any field is touched.
                Intrinsics.checkNotNull(s);
                int length = StringFormatter.lengthOf(s);
                ProfileEditFragment fragment = this.fragment;
                // The gate is lengthOf rather than trimmedLength as in other branches, so spaces
                // are not ignored: any space makes the regex fail.
                if (length > 0) {
                    if (!pattern.matcher(s.toString()).matches()) {
                        FormBinding binding = fragment.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding.username.setErrorEnabled(true);
                        // Username and alias use a different message resource from the other
                        // fields.
                        binding.username.setError(fragment.getString(2131886299));
                        fragment.refreshValidity();
                        return;
                    }
                }
                FormBinding binding = fragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.username.setErrorEnabled(false);
                fragment.refreshValidity();
                return;
            }
            case 4: {
                // Same 4-to-20 word-character rule and message as the username branch, applied to
                // the alias field.
                Pattern pattern = Pattern.compile("^\\w{4,20}$");
                Intrinsics.checkNotNullExpressionValue(pattern, "compile(...)");
                Intrinsics.checkNotNull(s);
                int length = StringFormatter.lengthOf(s);
                ProfileEditFragment fragment = this.fragment;
                if (length > 0) {
                    if (!pattern.matcher(s.toString()).matches()) {
                        FormBinding binding = fragment.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding.alias.setErrorEnabled(true);
                        binding.alias.setError(fragment.getString(2131886299));
                        fragment.refreshValidity();
                        return;
                    }
                }
                FormBinding binding = fragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.alias.setErrorEnabled(false);
                fragment.refreshValidity();
                return;
            }
            case 5: {
                int trimmedLength = StringFormatter.trimmedLength(s);
                ProfileEditFragment fragment = this.fragment;
                // Both outcomes of the password check leave this labeled block and continue to the
                // confirmation check below, unlike the email branch's early return.
                passwordCheck: {
                    if (trimmedLength > 0) {
                        String password = NumberParser.trim(s.toString()).toString();
                        // Uses the length of the text after NumberParser.trim: "abc12" gives 5 and
                        // shows the error, "abc123" gives 6 and clears it.
                        if (password.length() < 6) {
                            FormBinding binding = fragment.binding;
                            if (binding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            binding.passwordLayout.setErrorEnabled(true);
                            binding.passwordLayout.setError(fragment.getString(2131886298));
                            break passwordCheck;
                        }
                    }
                    FormBinding binding = fragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.passwordLayout.setErrorEnabled(false);
                }
                // The binding is read again here because the block's copies are out of scope.
                FormBinding binding = fragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Re-check that the confirmation still matches the changed password
                if (StringFormatter.lengthOfField(binding.confirmInput) > 0) {
                    // Compares the whole text of confirmInput with the trimmed text of this
                    // field; a mismatch returns early and leaves the confirmation error shown.
                    if (!Intrinsics.areEqual(binding.confirmInput.getText().toString(), NumberParser.trim(s.toString()).toString())) {
                        binding.confirmLayout.setErrorEnabled(true);
                        binding.confirmLayout.setError(fragment.getString(2131886298));
                        fragment.refreshValidity();
                        return;
                    }
                }
                // Reached when the confirmation is empty or equal, so the confirmation error
                // clears even though the user edited the password field.
                binding.confirmLayout.setErrorEnabled(false);
                fragment.refreshValidity();
                return;
            }
            case 6: {
                int trimmedLength = StringFormatter.trimmedLength(s);
                ProfileEditFragment fragment = this.fragment;
                // An empty confirmation skips the comparison and clears the error.
                if (trimmedLength > 0) {
                    // The untrimmed text is compared with passwordInput's full text, so whitespace
                    // differences count as a mismatch.
                    String text = s.toString();
                    FormBinding binding = fragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Example: with the password set to "abc123", typing "abc12" here shows the
                    // error and "abc123" clears it.
                    if (!Intrinsics.areEqual(text, binding.passwordInput.getText().toString())) {
                        binding.confirmLayout.setErrorEnabled(true);
                        binding.confirmLayout.setError(fragment.getString(2131886298));
                        fragment.refreshValidity();
                        return;
                    }
                }
                FormBinding binding = fragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.confirmLayout.setErrorEnabled(false);
                fragment.refreshValidity();
                return;
            }
            case 7: {
                int trimmedLength = StringFormatter.trimmedLength(s);
                ProfileEditFragment fragment = this.fragment;
                // Province, state code and city follow the first-name rule: non-empty text with a
                // lengthOf of at most 2 shows the error.
                if (trimmedLength > 0 && StringFormatter.lengthOf(s) <= 2) {
                    FormBinding binding = fragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.province.setErrorEnabled(true);
                    binding.province.setError(fragment.getString(2131886298));
                } else {
                    FormBinding binding = fragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.province.setErrorEnabled(false);
                }
                fragment.refreshValidity();
                return;
            }
            case 8: {
                int trimmedLength = StringFormatter.trimmedLength(s);
                ProfileEditFragment fragment = this.fragment;
                // With a two-character value such as "NY", lengthOf is 2, so this branch shows the
                // error; three characters clear it.
                if (trimmedLength > 0 && StringFormatter.lengthOf(s) <= 2) {
                    FormBinding binding = fragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.stateCode.setErrorEnabled(true);
                    binding.stateCode.setError(fragment.getString(2131886298));
                } else {
                    FormBinding binding = fragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.stateCode.setErrorEnabled(false);
                }
                fragment.refreshValidity();
                return;
            }
            case 9: {
                int trimmedLength = StringFormatter.trimmedLength(s);
                ProfileEditFragment fragment = this.fragment;
                if (trimmedLength > 0 && StringFormatter.lengthOf(s) <= 2) {
                    FormBinding binding = fragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.city.setErrorEnabled(true);
                    binding.city.setError(fragment.getString(2131886298));
                } else {
                    FormBinding binding = fragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.city.setErrorEnabled(false);
                }
                fragment.refreshValidity();
                return;
            }
            default: {
                int trimmedLength = StringFormatter.trimmedLength(s);
                ProfileEditFragment fragment = this.fragment;
                // Only a lengthOf of exactly 9 clears the phone error: 8 or 10 characters show it,
                // and empty input also clears it.
                if (trimmedLength > 0 && StringFormatter.lengthOf(s) != 9) {
                    FormBinding binding = fragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.phone.setErrorEnabled(true);
                    binding.phone.setError(fragment.getString(2131886298));
                } else {
                    FormBinding binding = fragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.phone.setErrorEnabled(false);
                }
                fragment.refreshValidity();
                return;
            }
        }
    }

    /**
     * These before and after handlers have empty bodies, so only onTextChanged affects the form.
     */
    private void beforeFirstNameChanged(int start, int count, int after, CharSequence s) {
    }

    private void beforeLastNameChanged(int start, int count, int after, CharSequence s) {
    }

    private void beforeEmailChanged(int start, int count, int after, CharSequence s) {
    }

    private void beforeUsernameChanged(int start, int count, int after, CharSequence s) {
    }

    private void beforeAliasChanged(int start, int count, int after, CharSequence s) {
    }

    private void beforePasswordChanged(int start, int count, int after, CharSequence s) {
    }

    private void beforeConfirmPasswordChanged(int start, int count, int after, CharSequence s) {
    }

    private void beforeProvinceChanged(int start, int count, int after, CharSequence s) {
    }

    private void beforeStateCodeChanged(int start, int count, int after, CharSequence s) {
    }

    private void beforeCityChanged(int start, int count, int after, CharSequence s) {
    }

    private void beforePhoneChanged(int start, int count, int after, CharSequence s) {
    }

    private void afterFirstNameChanged(Editable s) {
    }

    private void afterLastNameChanged(Editable s) {
    }

    private void afterEmailChanged(Editable s) {
    }

    private void afterUsernameChanged(Editable s) {
    }

    private void afterAliasChanged(Editable s) {
    }

    private void afterPasswordChanged(Editable s) {
    }

    private void afterConfirmPasswordChanged(Editable s) {
    }

    private void afterProvinceChanged(Editable s) {
    }

    private void afterStateCodeChanged(Editable s) {
    }

    private void afterCityChanged(Editable s) {
    }

    private void afterPhoneChanged(Editable s) {
    }

    /**
     * The parameter order is fragment then type, the reverse of the field order; type picks the
     * field as listed on the type field.
     */
    public ValidationWatcher(ProfileEditFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }
}
