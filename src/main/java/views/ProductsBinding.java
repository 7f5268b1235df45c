/*
 * Keeps one settable root view and returns it from getRoot, as the ViewBinding contract requires;
 * a fresh instance has root null until a caller assigns it.
 */
package views;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the layout used by app.productfilter.JsonResultConsumer, app.productfilter.ProductListCallback, app.adapter.FragmentResultHandler.
 * Fields for the bound views are added by the owners of those screens.
 */
public final class ProductsBinding implements ViewBinding {

    public View root;

    public ProductsBinding() {
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
