/*
 * Holds the list, search view, empty view, swipe refresh layout, toolbar and container of a
 * screen, all passed in by the caller.
 */
package views;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SearchView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class MainBinding {

    public final LinearLayout container;

    public final RecyclerView recyclerView;

    public final SearchView searchView;

    public final RelativeLayout emptyView;

    public final SwipeRefreshLayout refreshLayout;

    public final Toolbar toolbar;

    // social_a: names SelectPostTaggedUsersActivity uses (the loading row and the list's content)
    public final LinearLayout loadingLayout;

    public final RelativeLayout contentLayout;

    /**
     * rootView is not kept, so no field exposes the CoordinatorLayout.
     */
    public MainBinding(CoordinatorLayout rootView, LinearLayout container, RecyclerView recyclerView, SearchView searchView, RelativeLayout emptyView, SwipeRefreshLayout refreshLayout, Toolbar toolbar) {
        this.container = container;
        this.recyclerView = recyclerView;
        this.searchView = searchView;
        this.emptyView = emptyView;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
        // loadingLayout is the same object as container, and contentLayout the same as emptyView,
        // so a change through either name affects one view.
        this.loadingLayout = container;
        this.contentLayout = emptyView;
    }
}
