/*
 * Tells the product grid how many columns each position occupies: one, except the final position
 * while the adapter's loading flag is set, which takes two.
 */
package app.productfilter;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.GridLayoutManager;

public final class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final ProductsFragment fragment;

    public GridSpanSizeLookup(ProductsFragment productsFragment) {
        this.fragment = productsFragment;
    }

    @Override // l.u_2
    public final int getSpanSize(int position) {
        ProductAdapter productAdapter = this.fragment.adapter;
        if (productAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
        // While more items are loading, the last row spans both columns
        if (!productAdapter.loading || position + 1 < productAdapter.getItemCount()) {
            return 1;
        }
        return 2;
    }
}
