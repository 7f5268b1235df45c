package app.productfilter;

import android.widget.RelativeLayout;

import E6.Intrinsics;

import q6.Unit;

import views.ProductsBinding;

/**
 * Network error callback for the products screen; every mode stops the loader and refreshes the
 * list.
 */
public final class ProductListCallback implements D6.l_2 {
    public final int type;

    public final ProductsFragment owner;

    public ProductListCallback(ProductsFragment productsFragment, int i) {
        this.type = i;
        this.owner = productsFragment;
    }

    @Override
    public final Object i(Object obj) {
        int i = type;
        c1.o_2 event = (c1.o_2) obj;
        switch (i) {
            case 0:
                Intrinsics.f(event, "it");
                ProductsFragment productsFragment = this.owner;
                ProductAdapter productAdapter = productsFragment.mAdapter;
                if (productAdapter == null) {
                    Intrinsics.i("mAdapter");
                    throw null;
                }
                // loading is cleared before updateList so the loader row is gone from the count
                // when it redraws.
                productAdapter.loading = false;
                productsFragment.updateList();
                return Unit.a;
            case 1:
                Intrinsics.f(event, "it");
                ProductsFragment productsFragment2 = this.owner;
                ProductAdapter productAdapter2 = productsFragment2.mAdapter;
                if (productAdapter2 == null) {
                    Intrinsics.i("mAdapter");
                    throw null;
                }
                productAdapter2.loading = false;
                productsFragment2.updateList();
                return Unit.a;
            case 2:
                Intrinsics.f(event, "it");
                ProductsFragment productsFragment3 = this.owner;
                ProductAdapter productAdapter3 = productsFragment3.mAdapter;
                if (productAdapter3 == null) {
                    Intrinsics.i("mAdapter");
                    throw null;
                }
                productAdapter3.loading = false;
                productsFragment3.updateList();
                return Unit.a;
            // Only the default mode also shows the status layout after an error.
            default:
                Intrinsics.f(event, "it");
                ProductsFragment productsFragment4 = this.owner;
                ProductAdapter productAdapter4 = productsFragment4.mAdapter;
                if (productAdapter4 == null) {
                    Intrinsics.i("mAdapter");
                    throw null;
                }
                productAdapter4.loading = false;
                productsFragment4.updateList();
                ProductsBinding productsBinding = productsFragment4.binding;
                if (productsBinding != null) {
                    ((RelativeLayout) productsBinding.statusLayout).setVisibility(0);
                    return Unit.a;
                }
                Intrinsics.i("binding");
                throw null;
        }
    }
}
