/*
 * Recomputes the bottle's gas volume after every edit to either pressure field; both kinds lead to
 * the same recomputation.
 */
package app.adapter;

import android.text.Editable;
import android.text.TextWatcher;

/** The initial (kind 0) or final (kind 1) bottle pressure changed, so the gas used is recomputed. */
public final class PressureTextWatcher implements TextWatcher {
    public final LogBookOtherDataFragment fragment;
    public final int kind;

    public PressureTextWatcher(LogBookOtherDataFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Skipped when the fragment's binding is null, as after its view is gone.
        if (fragment.binding != null) {
            fragment.updateGasVolume();
        }
    }
}
