/*
 * Holds the views of the biology sub-category screen as final fields, set once by the constructor,
 * with the coordinator layout as the binding root.
 */
package app.ui.category;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the biology sub-category grid: the placeholder grid shown while loading
 * (container, also iconGrid for the loading animation), the list, pull-to-refresh and toolbar.
 */
public final class FragmentBiologyCategoriesBinding implements ViewBinding {
    public final CoordinatorLayout root;
    public final LinearLayout container;
    public final LinearLayout iconGrid;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    public final Toolbar toolbar;
    public final TextView title;

    public FragmentBiologyCategoriesBinding(CoordinatorLayout root, LinearLayout container, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout, Toolbar toolbar, TextView title) {
        this.root = root;
        this.container = container;
        // iconGrid is not a separate view. It is the same object as container, so hiding or
        // animating one affects the other.
        this.iconGrid = container;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
        this.title = title;
    }

    /**
     * Returns the CoordinatorLayout itself, which narrows the ViewBinding return type so callers
     * need no cast.
     */
    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }
}
