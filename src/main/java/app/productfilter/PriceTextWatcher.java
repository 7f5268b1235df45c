/*
 * Keeps a FilterFragment's productFilter price bounds in step with an input field as the user
 * types. On each text change, commas are turned into dots and the text is parsed as a double. Type
 * 0 writes the result to the minimum amount and any other type writes it to the maximum. Text that
 * does not parse stores null. updateHasAnyFilterActive is called after every change. Only
 * onTextChanged does work; the before and after callbacks leave the filter alone.
 */
package app.productfilter;

import android.text.Editable;
import android.text.TextWatcher;

import com.brivovik.dat.models.market.ProductFilter;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public final class PriceTextWatcher implements TextWatcher {
    /**
     * 0 selects the minimum bound; every other value selects the maximum.
     */
    public final int type;

    public final FilterFragment fragment;

    public PriceTextWatcher(FilterFragment filterFragment, int i) {
        this.type = i;
        this.fragment = filterFragment;
    }

    private final void handleEditable(Editable editable) {
    }

    private final void handleEditableAfter(Editable editable) {
    }

    private final void handleTextChanged(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void handleTextChangedPreview(int i, int i2, int i3, CharSequence charSequence) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        int i = type;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        int i4 = type;
    }

    /**
     * Example: "12,5" becomes "12.5" and sets 12.5. An empty field fails to parse and clears the
     * bound to null. So does "1,2,3", which becomes "1.2.3". The same replacement runs twice, once
     * for the check and once for the parse, so both see the same string.
     */
    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (type) {
            case 0:
                Intrinsics.checkNotNull(charSequence);
                boolean z = StringsKt.toDoubleOrNull(StringsKt.replace(charSequence.toString(), ",", ".", false)) != null;
                FilterFragment filterFragment = this.fragment;
                if (z) {
                    ProductFilter productFilter = filterFragment.productFilter;
                    if (productFilter != null) {
                        productFilter.setMinAmount(Double.parseDouble(StringsKt.replace(charSequence.toString(), ",", ".", false)));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("productFilter");
                        throw null;
                    }
                } else {
                    ProductFilter productFilter2 = filterFragment.productFilter;
                    if (productFilter2 != null) {
                        productFilter2.setMinAmount(null);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("productFilter");
                        throw null;
                    }
                }
                // Runs after clears as well as sets, so emptying a field also recomputes the
                // active flag.
                ProductFilter productFilter3 = filterFragment.productFilter;
                if (productFilter3 != null) {
                    productFilter3.updateHasAnyFilterActive();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("productFilter");
                    throw null;
                }
            // Every type other than 0 ends up here and edits the maximum.
            default:
                Intrinsics.checkNotNull(charSequence);
                boolean z2 = StringsKt.toDoubleOrNull(StringsKt.replace(charSequence.toString(), ",", ".", false)) != null;
                FilterFragment filterFragment2 = this.fragment;
                if (z2) {
                    ProductFilter productFilter4 = filterFragment2.productFilter;
                    if (productFilter4 != null) {
                        productFilter4.setMaxAmount(Double.parseDouble(StringsKt.replace(charSequence.toString(), ",", ".", false)));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("productFilter");
                        throw null;
                    }
                } else {
                    ProductFilter productFilter5 = filterFragment2.productFilter;
                    if (productFilter5 != null) {
                        productFilter5.setMaxAmount(null);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("productFilter");
                        throw null;
                    }
                }
                ProductFilter productFilter6 = filterFragment2.productFilter;
                if (productFilter6 != null) {
                    productFilter6.updateHasAnyFilterActive();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("productFilter");
                    throw null;
                }
        }
    }
}
