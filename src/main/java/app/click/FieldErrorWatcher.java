/*
 * Checks the insurance form's text fields as the user types, and shows or clears an error on the
 * matching layout of the fragment's binding. Each instance holds a fieldType that picks one field
 * and its rule: short text for the plain text layouts, an email pattern for the email layouts, and
 * an exact length of 9 for the number layouts. Only onTextChanged does any work, and the other two
 * callbacks return at once. After each check it calls back into the fragment: updateFirstIndicator
 * for types 4 and 5, updateSecondIndicator for 6 and 7, and validateForm for the rest. The
 * fragment's binding must be set whenever text changes reach the watcher.
 */
package app.click;
import util.StringFormatter;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

import views.EditBinding;

import android.text.Editable;
import android.text.TextWatcher;

public final class FieldErrorWatcher implements TextWatcher {
    /**
     * Selects the branch in onTextChanged, and so the layout and rule this watcher drives. Values
     * 0 to 11 have their own cases, while 12 and any other value, negatives included, fall to the
     * default branch on seventhTextLayout.
     */
    public final int fieldType;
    /**
     * Holder of the binding whose layouts are updated, and of the validateForm or indicator
     * updaters that run after each check. It is read on every text change, so its binding must
     * stay set while changes keep arriving.
     */
    public final InsuranceFormFragment fragment;

    /**
     * The constructor takes the fragment first and the type second, while the fields are declared
     * the other way round, so callers must pass the type as the second argument.
     */
    public FieldErrorWatcher(InsuranceFormFragment insuranceFormFragment, int i) {
        this.fieldType = i;
        this.fragment = insuranceFormFragment;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        // Every case, default included, returns without reading the Editable, so nothing happens
        // once the text settles; all checks happen in onTextChanged.
        switch (this.fieldType) {
            case 0:
                return;
            case 1:
                return;
            case 2:
                return;
            case 3:
                return;
            case 4:
                return;
            case 5:
                return;
            case 6:
                return;
            case 7:
                return;
            case 8:
                return;
            case 9:
                return;
            case 10:
                return;
            case 11:
                return;
            case 12:
                return;
            default:
                return;
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // As in afterTextChanged, every branch returns without touching the text or the change
        // positions.
        switch (this.fieldType) {
            case 0:
                return;
            case 1:
                return;
            case 2:
                return;
            case 3:
                return;
            case 4:
                return;
            case 5:
                return;
            case 6:
                return;
            case 7:
                return;
            case 8:
                return;
            case 9:
                return;
            case 10:
                return;
            case 11:
                return;
            case 12:
                return;
            default:
                return;
        }
    }

    /**
     * Runs the field's check on every change. The start, before and count arguments are ignored,
     * because each rule looks only at the whole current text. When StringFormatter.trimmedLength
     * returns 0, every rule clears the error instead of setting it, so an empty field never shows
     * one. The error message is the same string resource for all fields.
     */
    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.fieldType) {
            case 0:
                // Short-text rule for firstTextLayout: an error shows when trimmedLength is
                // positive and the raw length is at most 2. With a positive trimmedLength, "ab"
                // (raw length 2) gets the error and "abc" (3) clears it. The raw length counts any
                // surrounding spaces, so padding can lift a short value past the limit.
                int length = StringFormatter.trimmedLength(charSequence);
                InsuranceFormFragment insuranceFormFragment = this.fragment;
                if (length > 0 && charSequence.length() <= 2) {
                    EditBinding editBinding = insuranceFormFragment.binding;
                    // The binding is read and null-checked again before every use. If it is null,
                    // the Kotlin intrinsic throws UninitializedPropertyAccessException, so a
                    // change that arrives while the binding is unset crashes rather than being
                    // skipped.
                    if (editBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        // Never reached, because the intrinsic always throws; the statement only
                        // marks the end of the branch for the compiler.
                        throw null;
                    }
                    editBinding.firstTextLayout.setErrorEnabled(true);
                    EditBinding editBinding2 = insuranceFormFragment.binding;
                    if (editBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Every field and every rule shows this one string resource as its error text,
                    // so the message does not say which rule failed.
                    String string = insuranceFormFragment.getString(2131886298);
                    editBinding2.firstTextLayout.setError(string);
                } else {
                    EditBinding editBinding3 = insuranceFormFragment.binding;
                    if (editBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    editBinding3.firstTextLayout.setErrorEnabled(false);
                }
                // Called on both outcomes, after the layout is updated, so the form check runs on
                // every change to this field.
                insuranceFormFragment.validateForm();
                return;
            // Same short-text rule as case 0, applied to secondTextLayout, followed by
            // validateForm.
            case 1:
                int length2 = StringFormatter.trimmedLength(charSequence);
                InsuranceFormFragment insuranceFormFragment2 = this.fragment;
                if (length2 > 0 && charSequence.length() <= 2) {
                    EditBinding editBinding4 = insuranceFormFragment2.binding;
                    if (editBinding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    editBinding4.secondTextLayout.setErrorEnabled(true);
                    EditBinding editBinding5 = insuranceFormFragment2.binding;
                    if (editBinding5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    String string2 = insuranceFormFragment2.getString(2131886298);
                    editBinding5.secondTextLayout.setError(string2);
                } else {
                    EditBinding editBinding6 = insuranceFormFragment2.binding;
                    if (editBinding6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    editBinding6.secondTextLayout.setErrorEnabled(false);
                }
                insuranceFormFragment2.validateForm();
                return;
            // Same short-text rule as case 0, applied to thirdTextLayout.
            case 2:
                int length3 = StringFormatter.trimmedLength(charSequence);
                InsuranceFormFragment insuranceFormFragment3 = this.fragment;
                if (length3 > 0 && charSequence.length() <= 2) {
                    EditBinding editBinding7 = insuranceFormFragment3.binding;
                    if (editBinding7 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    editBinding7.thirdTextLayout.setErrorEnabled(true);
                    EditBinding editBinding8 = insuranceFormFragment3.binding;
                    if (editBinding8 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    String string3 = insuranceFormFragment3.getString(2131886298);
                    editBinding8.thirdTextLayout.setError(string3);
                } else {
                    EditBinding editBinding9 = insuranceFormFragment3.binding;
                    if (editBinding9 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    editBinding9.thirdTextLayout.setErrorEnabled(false);
                }
                insuranceFormFragment3.validateForm();
                return;
            // Same short-text rule as case 0, applied to fourthTextLayout.
            case 3:
                int length4 = StringFormatter.trimmedLength(charSequence);
                InsuranceFormFragment insuranceFormFragment4 = this.fragment;
                if (length4 > 0 && charSequence.length() <= 2) {
                    EditBinding editBinding10 = insuranceFormFragment4.binding;
                    if (editBinding10 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    editBinding10.fourthTextLayout.setErrorEnabled(true);
                    EditBinding editBinding11 = insuranceFormFragment4.binding;
                    if (editBinding11 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    String string4 = insuranceFormFragment4.getString(2131886298);
                    editBinding11.fourthTextLayout.setError(string4);
                } else {
                    EditBinding editBinding12 = insuranceFormFragment4.binding;
                    if (editBinding12 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    editBinding12.fourthTextLayout.setErrorEnabled(false);
                }
                insuranceFormFragment4.validateForm();
                return;
            case 4:
                int length5 = StringFormatter.trimmedLength(charSequence);
                InsuranceFormFragment insuranceFormFragment5 = this.fragment;
                if (length5 > 0) {
                    String str = StringsKt.trim(charSequence.toString()).toString();
                    Intrinsics.checkNotNullParameter(str, "email");
                    if (!android.util.Patterns.EMAIL_ADDRESS.matcher(str).matches()) {
                        EditBinding editBinding13 = insuranceFormFragment5.binding;
                        if (editBinding13 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        editBinding13.firstGroupEmailLayout.setErrorEnabled(true);
                        EditBinding editBinding14 = insuranceFormFragment5.binding;
                        if (editBinding14 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        String string5 = insuranceFormFragment5.getString(2131886298);
                        editBinding14.firstGroupEmailLayout.setError(string5);
                    } else {
                        EditBinding editBinding15 = insuranceFormFragment5.binding;
                        if (editBinding15 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        editBinding15.firstGroupEmailLayout.setErrorEnabled(false);
                    }
                    // Fields of the first group report to the static updateFirstIndicator, passing
                    // the fragment, instead of calling validateForm.
                    InsuranceFormFragment.updateFirstIndicator(insuranceFormFragment5);
                    return;
                }
                // Reached only when trimmedLength is 0. The error is cleared and the indicator is
                // still updated, so emptying the field removes an earlier error.
                EditBinding editBinding16 = insuranceFormFragment5.binding;
                if (editBinding16 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                editBinding16.firstGroupEmailLayout.setErrorEnabled(false);
                InsuranceFormFragment.updateFirstIndicator(insuranceFormFragment5);
                return;
            // Number rule for firstGroupNumberLayout: any non-empty value whose raw length is not
            // exactly 9 is an error. Eight or ten characters set it and nine clear it. Only the
            // character count is checked, so nine letters also pass.
            case 5:
                int length6 = StringFormatter.trimmedLength(charSequence);
                InsuranceFormFragment insuranceFormFragment6 = this.fragment;
                if (length6 > 0 && charSequence.length() != 9) {
                    EditBinding editBinding17 = insuranceFormFragment6.binding;
                    if (editBinding17 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    editBinding17.firstGroupNumberLayout.setErrorEnabled(true);
                    EditBinding editBinding18 = insuranceFormFragment6.binding;
                    if (editBinding18 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    String string6 = insuranceFormFragment6.getString(2131886298);
                    editBinding18.firstGroupNumberLayout.setError(string6);
                } else {
                    EditBinding editBinding19 = insuranceFormFragment6.binding;
                    if (editBinding19 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    editBinding19.firstGroupNumberLayout.setErrorEnabled(false);
                }
                InsuranceFormFragment.updateFirstIndicator(insuranceFormFragment6);
                return;
            // Same email rule as case 4, on secondGroupEmailLayout, reporting to
            // updateSecondIndicator on both paths.
            case 6:
                int length7 = StringFormatter.trimmedLength(charSequence);
                InsuranceFormFragment insuranceFormFragment7 = this.fragment;
                if (length7 > 0) {
                    String str2 = StringsKt.trim(charSequence.toString()).toString();
                    Intrinsics.checkNotNullParameter(str2, "email");
                    if (!android.util.Patterns.EMAIL_ADDRESS.matcher(str2).matches()) {
                        EditBinding editBinding20 = insuranceFormFragment7.binding;
                        if (editBinding20 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        editBinding20.secondGroupEmailLayout.setErrorEnabled(true);
                        EditBinding editBinding21 = insuranceFormFragment7.binding;
                        if (editBinding21 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        String string7 = insuranceFormFragment7.getString(2131886298);
                        editBinding21.secondGroupEmailLayout.setError(string7);
                    } else {
                        EditBinding editBinding22 = insuranceFormFragment7.binding;
                        if (editBinding22 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        editBinding22.secondGroupEmailLayout.setErrorEnabled(false);
                    }
                    InsuranceFormFragment.updateSecondIndicator(insuranceFormFragment7);
                    return;
                }
                EditBinding editBinding23 = insuranceFormFragment7.binding;
                if (editBinding23 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                editBinding23.secondGroupEmailLayout.setErrorEnabled(false);
                InsuranceFormFragment.updateSecondIndicator(insuranceFormFragment7);
                return;
            // Same length-9 rule as case 5, on secondGroupNumberLayout, followed by
            // updateSecondIndicator.
            case 7:
                int length8 = StringFormatter.trimmedLength(charSequence);
                InsuranceFormFragment insuranceFormFragment8 = this.fragment;
                if (length8 > 0 && charSequence.length() != 9) {
                    EditBinding editBinding24 = insuranceFormFragment8.binding;
                    if (editBinding24 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    editBinding24.secondGroupNumberLayout.setErrorEnabled(true);
                    EditBinding editBinding25 = insuranceFormFragment8.binding;
                    if (editBinding25 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    String string8 = insuranceFormFragment8.getString(2131886298);
                    editBinding25.secondGroupNumberLayout.setError(string8);
                } else {
                    EditBinding editBinding26 = insuranceFormFragment8.binding;
                    if (editBinding26 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    editBinding26.secondGroupNumberLayout.setErrorEnabled(false);
                }
                InsuranceFormFragment.updateSecondIndicator(insuranceFormFragment8);
                return;
            // Same email rule as case 4, on emailLayout, but followed by validateForm instead of
            // an indicator update.
            case 8:
                int length9 = StringFormatter.trimmedLength(charSequence);
                InsuranceFormFragment insuranceFormFragment9 = this.fragment;
                if (length9 > 0) {
                    String str3 = StringsKt.trim(charSequence.toString()).toString();
                    Intrinsics.checkNotNullParameter(str3, "email");
                    if (!android.util.Patterns.EMAIL_ADDRESS.matcher(str3).matches()) {
                        EditBinding editBinding27 = insuranceFormFragment9.binding;
                        if (editBinding27 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        editBinding27.emailLayout.setErrorEnabled(true);
                        EditBinding editBinding28 = insuranceFormFragment9.binding;
                        if (editBinding28 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        String string9 = insuranceFormFragment9.getString(2131886298);
                        editBinding28.emailLayout.setError(string9);
                    } else {
                        EditBinding editBinding29 = insuranceFormFragment9.binding;
                        if (editBinding29 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        editBinding29.emailLayout.setErrorEnabled(false);
                    }
                    insuranceFormFragment9.validateForm();
                    return;
                }
                // Input with a trimmedLength of 0 clears emailLayout's error and still runs
                // validateForm.
                EditBinding editBinding30 = insuranceFormFragment9.binding;
                if (editBinding30 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                editBinding30.emailLayout.setErrorEnabled(false);
                insuranceFormFragment9.validateForm();
                return;
            // Same short-text rule as case 0, applied to fifthTextLayout.
            case 9:
                int length10 = StringFormatter.trimmedLength(charSequence);
                InsuranceFormFragment insuranceFormFragment10 = this.fragment;
                if (length10 > 0 && charSequence.length() <= 2) {
                    EditBinding editBinding31 = insuranceFormFragment10.binding;
                    if (editBinding31 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    editBinding31.fifthTextLayout.setErrorEnabled(true);
                    EditBinding editBinding32 = insuranceFormFragment10.binding;
                    if (editBinding32 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    String string10 = insuranceFormFragment10.getString(2131886298);
                    editBinding32.fifthTextLayout.setError(string10);
                } else {
                    EditBinding editBinding33 = insuranceFormFragment10.binding;
                    if (editBinding33 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    editBinding33.fifthTextLayout.setErrorEnabled(false);
                }
                insuranceFormFragment10.validateForm();
                return;
            // Same short-text rule as case 0, applied to sixthTextLayout.
            case 10:
                int length11 = StringFormatter.trimmedLength(charSequence);
                InsuranceFormFragment insuranceFormFragment11 = this.fragment;
                if (length11 > 0 && charSequence.length() <= 2) {
                    EditBinding editBinding34 = insuranceFormFragment11.binding;
                    if (editBinding34 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    editBinding34.sixthTextLayout.setErrorEnabled(true);
                    EditBinding editBinding35 = insuranceFormFragment11.binding;
                    if (editBinding35 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    String string11 = insuranceFormFragment11.getString(2131886298);
                    editBinding35.sixthTextLayout.setError(string11);
                } else {
                    EditBinding editBinding36 = insuranceFormFragment11.binding;
                    if (editBinding36 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    editBinding36.sixthTextLayout.setErrorEnabled(false);
                }
                insuranceFormFragment11.validateForm();
                return;
            // Same length-9 rule as case 5, applied to numberLayout and followed by validateForm.
            case 11:
                int length12 = StringFormatter.trimmedLength(charSequence);
                InsuranceFormFragment insuranceFormFragment12 = this.fragment;
                if (length12 > 0 && charSequence.length() != 9) {
                    EditBinding editBinding37 = insuranceFormFragment12.binding;
                    if (editBinding37 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    editBinding37.numberLayout.setErrorEnabled(true);
                    EditBinding editBinding38 = insuranceFormFragment12.binding;
                    if (editBinding38 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    String string12 = insuranceFormFragment12.getString(2131886298);
                    editBinding38.numberLayout.setError(string12);
                } else {
                    EditBinding editBinding39 = insuranceFormFragment12.binding;
                    if (editBinding39 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    editBinding39.numberLayout.setErrorEnabled(false);
                }
                insuranceFormFragment12.validateForm();
                return;
            // Handles 12 and every value outside 0 to 11 with the short-text rule on
            // seventhTextLayout.
            default:
                int length13 = StringFormatter.trimmedLength(charSequence);
                InsuranceFormFragment insuranceFormFragment13 = this.fragment;
                if (length13 > 0 && charSequence.length() <= 2) {
                    EditBinding editBinding40 = insuranceFormFragment13.binding;
                    if (editBinding40 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    editBinding40.seventhTextLayout.setErrorEnabled(true);
                    EditBinding editBinding41 = insuranceFormFragment13.binding;
                    if (editBinding41 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    String string13 = insuranceFormFragment13.getString(2131886298);
                    editBinding41.seventhTextLayout.setError(string13);
                } else {
                    EditBinding editBinding42 = insuranceFormFragment13.binding;
                    if (editBinding42 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    editBinding42.seventhTextLayout.setErrorEnabled(false);
                }
                insuranceFormFragment13.validateForm();
                return;
        }
    }
}
