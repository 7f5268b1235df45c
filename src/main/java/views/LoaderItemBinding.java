/*
 * Minimal ViewBinding holding only root; the no-argument constructor leaves it null, and getRoot
 * returns it unchanged.
 */
package views;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the layout used by app.feed.LoaderViewHolder.
 * Fields for the bound views are added by the owners of those screens.
 */
public final class LoaderItemBinding implements ViewBinding {

    public View root;

    public LoaderItemBinding() {
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
