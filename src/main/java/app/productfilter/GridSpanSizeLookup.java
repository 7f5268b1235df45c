package app.productfilter;

import l.u_2;

public final class GridSpanSizeLookup extends u_2 {
    public final ProductsFragment fragment;

    public GridSpanSizeLookup(ProductsFragment productsFragment) {
        this.fragment = productsFragment;
    }

    /**
     * A null adapter ends in an exception. Only the final position gets span 2, and only while
     * productAdapter.loading is set. Every other position gets 1.
     */
    @Override // l.u_2
    public final int i(int position) {
        ProductAdapter productAdapter = this.fragment.adapter;
        if (productAdapter == null) {
            E6.j.i("mAdapter");
            throw null;
        }
        // While more items are loading, the last row spans both columns
        if (!productAdapter.loading || position + 1 < productAdapter.b()) {
            return 1;
        }
        return 2;
    }
}
