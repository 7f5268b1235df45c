/*
 * Reacts to scrolling of the products grid in two ways. For the ALL_SELLING fragment type it shows
 * the distance text of the last completely visible product in the binding's bottomLeftCorner label
 * and reschedules the fragment's mainThreadTask. For every type it asks the fragment to load the
 * next page once the visible window reaches the end of the list. Both steps read state owned by
 * ProductsFragment, whose type, adapter and binding must be set before scrolling starts.
 */
package app.productfilter;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import views.ShapeModel;

import com.brivovik.dat.models.market.Product;


public final class ProductScrollListener extends RecyclerView.OnScrollListener {
    public final ProductsFragment fragment;
    public final GridLayoutManager layoutManager;

    public ProductScrollListener(ProductsFragment productsFragment, GridLayoutManager gridLayoutManager) {
        this.fragment = productsFragment;
        this.layoutManager = gridLayoutManager;
    }

    @Override // z0.P
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        ProductsFragment productsFragment = this.fragment;
        ProductsFragment.ProductsFragmentType productsFragmentType = productsFragment.fragmentType;
        if (productsFragmentType == null) {
            Intrinsics.throwUninitializedPropertyAccessException("productsFragmentType");
            throw null;
        }
        GridLayoutManager gridLayoutManager = this.layoutManager;
        if (productsFragmentType == ProductsFragment.ProductsFragmentType.ALL_SELLING) {
            // Show the distance of the last visible product for a short while
            int lastIndex = gridLayoutManager.getChildCount() - 1;
            int position = -1;
            // When no item is completely visible, no view is found and position stays -1, which
            // skips the label update and the rescheduling.
            View view = gridLayoutManager.findViewByPosition(gridLayoutManager.findLastCompletelyVisibleItemPosition());
            if (view != null) {
                position = gridLayoutManager.getPosition(view);
            }
            if (position >= 0) {
                ProductAdapter productAdapter = productsFragment.adapter;
                if (productAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                    throw null;
                }
                Product product;
                // A position at or past products.size(), such as an extra row at the end of the
                // grid, yields no product and leaves the label unchanged.
                if (position < productAdapter.products.size()) {
                    product = (Product) productAdapter.products.get(position);
                } else {
                    product = null;
                }
                String str;
                if (product != null) {
                    str = product.getDistanceText();
                } else {
                    str = null;
                }
                if (str != null) {
                    ShapeModel shapeModel = productsFragment.binding;
                    if (shapeModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((TextView) shapeModel.bottomLeftCorner).setVisibility(0);
                    ShapeModel shapeModel2 = productsFragment.binding;
                    if (shapeModel2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((TextView) shapeModel2.bottomLeftCorner).setText(str);
                }
                // Removing before posting restarts the delay on every scroll event, so
                // mainThreadTask runs once, 1500 ms after the last one.
                productsFragment.handler.removeCallbacks(productsFragment.mainThreadTask);
                productsFragment.handler.postDelayed(productsFragment.mainThreadTask, 1500L);
            }
        }
        if (!productsFragment.loading) {
            ProductAdapter productAdapter2 = productsFragment.adapter;
            if (productAdapter2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                throw null;
            }
            // Loads when the visible window reaches the end: with 6 children, first visible
            // position 14 and 20 items, 6 + 14 >= 20 calls loadProducts; the outer check skips the
            // call while fragment.loading is true.
            if (productAdapter2.loading && recyclerView.getChildCount() + gridLayoutManager.findFirstVisibleItemPosition() >= gridLayoutManager.getItemCount()) {
                productsFragment.loadProducts();
                return;
            }
        }
    }
}
