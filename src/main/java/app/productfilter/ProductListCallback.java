/*
 * Volley error handler for ProductsFragment requests. It clears the adapter's loading flag, which
 * drops the extra loader row from getItemCount, then calls updateList so the list redraws without
 * it. Types 0, 1 and 2 do only that. Every other type also makes the rightEdge view visible, as
 * JsonResultConsumer does for type 2 on success. The VolleyError is only null-checked, never read,
 * and Unit is returned.
 */
package app.productfilter;

import android.widget.RelativeLayout;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import views.ShapeModel;

public final class ProductListCallback implements kotlin.jvm.functions.Function1 {
    public final int type;

    public final ProductsFragment owner;

    public ProductListCallback(ProductsFragment productsFragment, int i) {
        this.type = i;
        this.owner = productsFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = type;
        // The cast assumes the callback is given a VolleyError; a null argument fails the
        // parameter check below.
        com.android.volley.VolleyError event = (com.android.volley.VolleyError) obj;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(event, "it");
                ProductsFragment productsFragment = this.owner;
                ProductAdapter productAdapter = productsFragment.adapter;
                // The adapter must exist before any request can fail; otherwise the
                // uninitialized-property exception is thrown, naming it mAdapter.
                if (productAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                    throw null;
                }
                // Clearing the flag before updateList means the refreshed count already excludes
                // the loader row.
                productAdapter.loading = false;
                productsFragment.updateList();
                return Unit.INSTANCE;
            case 1:
                Intrinsics.checkNotNullParameter(event, "it");
                ProductsFragment productsFragment2 = this.owner;
                ProductAdapter productAdapter2 = productsFragment2.adapter;
                if (productAdapter2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                    throw null;
                }
                productAdapter2.loading = false;
                productsFragment2.updateList();
                return Unit.INSTANCE;
            case 2:
                Intrinsics.checkNotNullParameter(event, "it");
                ProductsFragment productsFragment3 = this.owner;
                ProductAdapter productAdapter3 = productsFragment3.adapter;
                if (productAdapter3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                    throw null;
                }
                productAdapter3.loading = false;
                productsFragment3.updateList();
                return Unit.INSTANCE;
            // Reached for type 3 and above and for negative codes. Only this path reveals
            // rightEdge, and it needs binding to be set.
            default:
                Intrinsics.checkNotNullParameter(event, "it");
                ProductsFragment productsFragment4 = this.owner;
                ProductAdapter productAdapter4 = productsFragment4.adapter;
                if (productAdapter4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                    throw null;
                }
                productAdapter4.loading = false;
                productsFragment4.updateList();
                ShapeModel productsBinding = productsFragment4.binding;
                if (productsBinding != null) {
                    ((RelativeLayout) productsBinding.rightEdge).setVisibility(0);
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
        }
    }
}
