/*
 * Wraps a single root view for ViewBinding. The root starts null, and getRoot returns whatever the
 * owning code assigns to it.
 */
package views;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the layout used by app.feed.PostFeedAdapter.
 * Fields for the bound views are added by the owners of those screens.
 */
public final class EmptyStateBinding implements ViewBinding {

    public View root;

    public EmptyStateBinding() {
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
