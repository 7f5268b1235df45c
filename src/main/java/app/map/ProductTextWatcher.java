/*
 * Validates the product form's text fields as the user types, with one watcher per field, chosen
 * by fieldIndex. Index 0 handles the name, 1 the price, and any other value, as used for the
 * description, only triggers re-validation. Errors are shown on the matching TextInputLayout of
 * the fragment's binding. Every onTextChanged path ends by calling updateSubmitState, so the
 * submit button follows each edit.
 */
package app.map;

import kotlin.jvm.internal.Intrinsics;

import util.StringFormatter;

import text.NumberParser;
import kotlin.text.StringsKt;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputLayout;

import views.ItemModel;

public final class ProductTextWatcher implements TextWatcher {
    /**
     * The field this watcher serves, as wired in ProductEditFragment.onViewCreated.
     */
    public final int fieldIndex;
    public final ProductEditFragment fragment;

    public ProductTextWatcher(ProductEditFragment productEditFragment, int index) {
        this.fieldIndex = index;
        this.fragment = productEditFragment;
    }

    /**
     * Does no work for any index.
     */
    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        switch (this.fieldIndex) {
            case 0:
            case 1:
            case 2:
            default:
                return;
        }
    }

    /**
     * Like afterTextChanged, ignores every index.
     */
    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int index, int count, int after) {
        switch (this.fieldIndex) {
            case 0:
            case 1:
            case 2:
            default:
                return;
        }
    }

    /**
     * The fragment's binding must already be set, as it is once onViewCreated has attached these
     * watchers.
     */
    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int index, int before, int count) {
        switch (this.fieldIndex) {
            case 0:
                // The name error appears only for non-empty text whose trimmed length is 1 or 2,
                // such as ab. Empty text clears the error, so an untouched field is not flagged,
                // though updateSubmitState still treats it as invalid.
                if (charSequence.length() > 0 && StringFormatter.trimmedLength(charSequence) <= 2) {
                    ItemModel itemModel = this.fragment.binding;
                    if (itemModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((TextInputLayout) itemModel.nameLayout).setErrorEnabled(true);
                    ((TextInputLayout) itemModel.nameLayout).setError(this.fragment.getString(2131886298));
                } else {
                    ItemModel itemModel2 = this.fragment.binding;
                    if (itemModel2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((TextInputLayout) itemModel2.nameLayout).setErrorEnabled(false);
                }
                this.fragment.updateSubmitState();
                return;
            // Price errors are shown on the price field's own layout.
            case 1:
                // An empty price clears the error. Non-empty text that still fails to parse after
                // trimming and replacing commas with dots, such as 12x, shows the error and
                // returns early after updating the submit state.
                if (charSequence.length() > 0) {
                    String price = NumberParser.trim(charSequence.toString()).toString();
                    Intrinsics.checkNotNullParameter(price, "price");
                    if (StringsKt.toDoubleOrNull(NumberParser.replace(price, ",", ".")) == null) {
                        ItemModel itemModel3 = this.fragment.binding;
                        if (itemModel3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((TextInputLayout) itemModel3.priceLayout).setErrorEnabled(true);
                        ((TextInputLayout) itemModel3.priceLayout).setError(this.fragment.getString(2131886298));
                        this.fragment.updateSubmitState();
                        return;
                    }
                }
                ItemModel itemModel4 = this.fragment.binding;
                if (itemModel4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((TextInputLayout) itemModel4.priceLayout).setErrorEnabled(false);
                this.fragment.updateSubmitState();
                return;
            // The description, index 2, has no error display of its own; it only re-evaluates the
            // form.
            default:
                this.fragment.updateSubmitState();
                return;
        }
    }
}
