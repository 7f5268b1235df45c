/*
 * Carries only a mutable root view, which getRoot returns unchanged; the empty constructor sets
 * nothing, so callers must assign root before any code asks for it.
 */
package views;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the layout used by app.review.ViewHideAction, app.review.MarketCallback.
 * Fields for the bound views are added by the owners of those screens.
 */
public final class ProductDetailBinding implements ViewBinding {

    public View root;

    public ProductDetailBinding() {
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
