/*
 * Reacts to edits in AccountFragment form fields by validating the text as it changes and then
 * refreshing the fragment's submit button. Mode 0 only refreshes. Mode 1 checks the trimmed text
 * against Patterns.EMAIL_ADDRESS and flags errors on actionLayout. The default mode compares the
 * text with the field in binding.dividerView and flags errors on footerLayout. All validation runs
 * in onTextChanged, and beforeTextChanged and afterTextChanged do nothing.
 */
package app.account;
import kotlin.text.StringsKt;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Mode 0: any form field, mode 1: e-mail field, otherwise: password confirmation field.
 */
public final class FieldTextWatcher implements TextWatcher
{
	public final int mode;

	public final AccountFragment fragment;

	public FieldTextWatcher(final AccountFragment fragment, final int mode)
	{
		this.mode = mode;
		this.fragment = fragment;
	}

	private void afterEmailChanged(final Editable s) {}

	private void afterPasswordConfirmationChanged(final Editable s) {}

	private void beforeEmailChanged(final int start, final int count, final int after, final CharSequence s) {}

	private void beforePasswordConfirmationChanged(final int start, final int count, final int after, final CharSequence s) {}

	@Override public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {}

	@Override public void onTextChanged(final CharSequence s, final int start, final int before, final int count)
	{
		final var fragment = this.fragment;

		switch (mode)
		{
			case 0:
				fragment.updateSubmitButton();
				return;

			case 1:
				// Empty text skips the check and clears the error, so a blank e-mail field is
				// never flagged here.
				if (s.length() > 0)
				{
					final String email = StringsKt.trim(s.toString()).toString();

					if (!Patterns.EMAIL_ADDRESS.matcher(email).matches())
					{
						((TextInputLayout)fragment.binding.actionLayout).setErrorEnabled(true);
						((TextInputLayout)fragment.binding.actionLayout).setError(fragment.getString(2131886298));
						// The error state is set before the refresh, and every path in this method
						// ends with updateSubmitButton.
						fragment.updateSubmitButton();
						return;
					}
				}

				((TextInputLayout)fragment.binding.actionLayout).setErrorEnabled(false);
				fragment.updateSubmitButton();
				return;

			default:
				// Empty text skips the comparison and clears the error, as in the e-mail branch.
				if (s.length() > 0)
				{
					final String confirmation = s.toString();

					// The texts are compared exactly, without trimming and case-sensitively, so
					// "abc " against "abc" is a mismatch.
					if (!confirmation.equals(((EditText)fragment.binding.dividerView).getText().toString()))
					{
						((TextInputLayout)fragment.binding.footerLayout).setErrorEnabled(true);
						((TextInputLayout)fragment.binding.footerLayout).setError(fragment.getString(2131886298));
						fragment.updateSubmitButton();
						return;
					}
				}

				((TextInputLayout)fragment.binding.footerLayout).setErrorEnabled(false);
				fragment.updateSubmitButton();
		}
	}

	@Override public void afterTextChanged(final Editable s) {}
}
