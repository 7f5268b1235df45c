/*
 * Holds the views of the following list screen, so the fragment reaches them through fields
 * instead of looking them up by id. The constructor only stores what it gets and checks nothing.
 * contentLayout is not a separate view but the same object as searchLayout, and getContainer hands
 * loadingLayout to the loading animation.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the "following" list layout (2131492963) of FollowingFragment: empty-state
 * title and text, loading row, list, search box and toolbar. Parameters in the order of the
 * layout's view ids.
 */
public final class CardBinding implements ViewBinding {
    /**
     * Root of the layout, returned by getRoot for the fragment to use as its view.
     */
    public final CoordinatorLayout root;
    /** Title of the empty state. */
    public final TextView subtitleView;
    public final LinearLayout emptyLayout;
    /** Text of the empty state. */
    public final TextView backgroundView;
    public final LinearLayout loadingLayout;
    public final RecyclerView recyclerView;
    public final SearchView searchView;
    public final RelativeLayout searchLayout;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final Toolbar toolbar;
    /** The list area shown once the first page has arrived. */
    public final View contentLayout;

    /**
     * The arguments must follow the layout's id order; the TextViews and LinearLayouts can be
     * swapped without any error.
     */
    public CardBinding(CoordinatorLayout root, TextView subtitleView, LinearLayout emptyLayout, TextView backgroundView,
            LinearLayout loadingLayout, RecyclerView recyclerView, SearchView searchView, RelativeLayout searchLayout,
            SwipeRefreshLayout swipeRefreshLayout, Toolbar toolbar) {
        this.root = root;
        this.subtitleView = subtitleView;
        this.emptyLayout = emptyLayout;
        this.backgroundView = backgroundView;
        this.loadingLayout = loadingLayout;
        this.recyclerView = recyclerView;
        this.searchView = searchView;
        this.searchLayout = searchLayout;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.toolbar = toolbar;
        // contentLayout and searchLayout are one object, so showing or hiding the content area
        // also shows or hides the search box.
        this.contentLayout = searchLayout;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }

    /** The row of loader icons the loading animation tints (app.adapter.AnimatorUpdateListener reads it as container). */
    public LinearLayout getContainer() {
        return loadingLayout;
    }
}
