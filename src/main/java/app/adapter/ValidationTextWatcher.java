/*
 * Turns each edit of a form field into a boolean on the owning fragment. afterTextChanged trims
 * the text, and the kind picks which fragment type to cast to and which field to write. The
 * fragment passed in must be of the type its kind expects, or the cast throws ClassCastException.
 */
package app.adapter;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.fragment.app.Fragment;

import app.clicks.CodeEntryFragment;
import app.navigation.ReportFragment;

/**
 * Watches a form's one text field and keeps the screen's "ready to send" flag in step with it:
 * the flag is set while the field holds any text other than blanks. The screen's send action
 * reads the flag and only shows a toast while it is false. The kind selects the screen:
 * 3 = the feedback form (app.account.ProfileEditFragment.initialized), 5 = the e-mail code entry
 * (CodeEntryFragment.busy), 8 = the report form (ReportFragment.hasLoaded).
 */
public final class ValidationTextWatcher implements TextWatcher {
    public final int kind;
    public final Fragment fragment;

    public ValidationTextWatcher(int kind, Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trimmed, so a field holding only spaces counts as empty: "  " gives false and " a "
        // gives true.
        boolean filled = s != null && s.toString().trim().length() > 0;
        switch (kind) {
            case 3:
                ((app.account.ProfileEditFragment) fragment).initialized = filled;
                break;
            case 5:
                ((CodeEntryFragment) fragment).busy = filled;
                break;
            case 8:
                ((ReportFragment) fragment).hasLoaded = filled;
                break;
            // Any other kind changes nothing.
            default:
                break;
        }
    }
}
