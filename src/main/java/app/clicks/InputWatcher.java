/*
 * Validates two fields of ProfileEditFragment as the user types. Mode 0 checks the username
 * against a pattern of 4 to 20 word characters. Any other mode checks the name using digit and
 * character counts from StringFormatter. Each change goes through onTextChanged to one of those
 * checks, which turns the matching TextInputLayout error on or off through the fragment's binding
 * and then calls the fragment's updateSaveState. The fragment's binding must be assigned before
 * text changes arrive, or the checks throw.
 */
package app.clicks;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputLayout;

import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;
import util.StringFormatter;
import views.ShapeModel;

public final class InputWatcher implements TextWatcher {
    /**
     * Chooses the check: 0 for the username layout, any other value for the name layout. It is
     * fixed at construction, so each field needs its own instance.
     */
    public final int mode;
    public final ProfileEditFragment fragment;

    public InputWatcher(ProfileEditFragment editProfileFragment, int i) {
        this.mode = i;
        this.fragment = editProfileFragment;
    }

    private final void onBeforeChangeA(int start, int count, int after, CharSequence charSequence) {
    }

    private final void onBeforeChangeB(int start, int count, int after, CharSequence charSequence) {
    }

    private final void onAfterChangeA(Editable editable) {
    }

    private final void onAfterChangeB(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        switch (this.mode) {
            case 0:
                onBeforeChangeA(start, count, after, s);
                return;
            default:
                onBeforeChangeB(start, count, after, s);
                return;
        }
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int count, int after) {
        // Only this callback validates, and it gets the whole current text, so each check re-reads
        // the entire field rather than just the changed span.
        switch (this.mode) {
            case 0:
                onChangeA(s);
                return;
            default:
                onChangeB(s);
                return;
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
        switch (this.mode) {
            case 0:
                onAfterChangeA(s);
                return;
            default:
                onAfterChangeB(s);
                return;
        }
    }

    private final void onChangeA(CharSequence charSequence) {
        // Matches 4 to 20 characters from [A-Za-z0-9_] and nothing else: "ab_1" passes, while
        // "abc" (too short) and "a b c d" (spaces) fail. The pattern is compiled again on every
        // change.
        Pattern compile = Pattern.compile("^\\w{4,20}$");
        Intrinsics.checkNotNullExpressionValue(compile, "compile(...)");
        // Throws NullPointerException for null text before any layout is touched.
        Intrinsics.checkNotNull(charSequence);
        int length = StringFormatter.countCharacters(charSequence);
        ProfileEditFragment editProfileFragment = this.fragment;
        // An empty field counts as valid: when StringFormatter reports zero characters, the regex
        // is skipped and control falls through to clearing the error.
        if (length > 0) {
            String obj = charSequence.toString();
            Intrinsics.checkNotNullParameter(obj, "input");
            if (!compile.matcher(obj).matches()) {
                ShapeModel binding = editProfileFragment.binding;
                // throwUninitializedPropertyAccessException always throws, so the following throw
                // null is never reached.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((TextInputLayout) binding.usernameLayout).setErrorEnabled(true);
                ShapeModel binding2 = editProfileFragment.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // error text for an invalid username
                String message = editProfileFragment.getString(2131886299);
                ((TextInputLayout) binding2.usernameLayout).setError(message);
                // Called on both the error path and the valid path, always after the layout's
                // error flag has been updated.
                editProfileFragment.updateSaveState();
                return;
            }
        }
        ShapeModel binding = editProfileFragment.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((TextInputLayout) binding.usernameLayout).setErrorEnabled(false);
        editProfileFragment.updateSaveState();
    }

    private final void onChangeB(CharSequence charSequence) {
        int digits = StringFormatter.countDigits(charSequence);
        ProfileEditFragment editProfileFragment = this.fragment;
        // The name is flagged only when it contains a digit and is at most two characters long.
        // For example, counts of 1 digit and 2 characters show the error, while 1 digit and 3
        // characters clear it, as does any text with no digits.
        if (digits > 0 && StringFormatter.countCharacters(charSequence) <= 2) {
            ShapeModel binding = editProfileFragment.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((TextInputLayout) binding.nameLayout).setErrorEnabled(true);
            ShapeModel binding2 = editProfileFragment.binding;
            if (binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // error text for an invalid name
            String message = editProfileFragment.getString(2131886298);
            ((TextInputLayout) binding2.nameLayout).setError(message);
        } else {
            ShapeModel binding = editProfileFragment.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((TextInputLayout) binding.nameLayout).setErrorEnabled(false);
        }
        editProfileFragment.updateSaveState();
    }
}
