/*
 * Checks the name field (kind 0) or the alias field (any other kind) of a PoiEditFragment on each
 * text change. It shows a shared error message on the matching input layout and then refreshes the
 * save button. Only onTextChanged does any work; the other callbacks are empty.
 */
package app.place.ui;

import android.text.Editable;
import android.text.TextWatcher;

import util.StringFormatter;

public final class SearchTextWatcher implements TextWatcher {

    public final int kind;
    public final PoiEditFragment fragment;

    public SearchTextWatcher(PoiEditFragment poiEditFragment, int kind) {

        this.kind = kind;
        this.fragment = poiEditFragment;
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        int kind = this.kind;
        switch (kind) {
            case 0:
                int trimmedLength = StringFormatter.trimmedLength(charSequence);
                PoiEditFragment poiEditFragment = fragment;
                // The error shows only when trimmedLength is positive and length is at most 2. A
                // value for which both give 2 is flagged, while one whose trimmedLength is 0 is
                // never flagged, whatever its length, so a blank field passes this check.
                if (trimmedLength > 0 && StringFormatter.length(charSequence) <= 2) {
                    poiEditFragment.binding.nameLayout.setErrorEnabled(true);
                    poiEditFragment.binding.nameLayout.setError(poiEditFragment.getString(2131886298));
                } else {
                    poiEditFragment.binding.nameLayout.setErrorEnabled(false);
                }
                // The save button is refreshed on every change, whether or not the error state
                // changed.
                poiEditFragment.updateSaveButton();
                return;
            default:

                int trimmedLength2 = StringFormatter.trimmedLength(charSequence);
                PoiEditFragment poiEditFragment2 = fragment;
                // Same rule as the name branch, applied to the alias layout with the same error
                // message.
                if (trimmedLength2 > 0 && StringFormatter.length(charSequence) <= 2) {
                    poiEditFragment2.binding.aliasLayout.setErrorEnabled(true);
                    poiEditFragment2.binding.aliasLayout.setError(poiEditFragment2.getString(2131886298));
                } else {
                    poiEditFragment2.binding.aliasLayout.setErrorEnabled(false);
                }
                poiEditFragment2.updateSaveButton();
                return;
        }
    }
    private void reactToEditableAgain(Editable editable) {

    }

    private void reactToChange(int i, int i2, int i3, CharSequence charSequence) {

    }

    private void reactToEditable(Editable editable) {

    }

    private void reactToChangeAgain(int i, int i2, int i3, CharSequence charSequence) {

    }
    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
