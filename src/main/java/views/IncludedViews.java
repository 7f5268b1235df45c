/*
 * Minimal ViewBinding holding only root, which the no-argument constructor leaves null until a
 * holder assigns it.
 */
package views;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of a layout included in a row that views.ItemViewHolder holds as its payload.
 * Fields for the bound views are added by the owners of the screens that read them.
 */
public final class IncludedViews implements ViewBinding {

    public View root;

    public IncludedViews() {
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
