/*
 * Holds the views of the people-to-follow list screen. They are filled either one field at a time
 * after the empty constructor or all at once through the seven-view constructor. getRoot hands
 * back the stored root, as ViewBinding requires. The full constructor makes listContainer the same
 * object as the swipe-refresh layout.
 */
package views;

import android.view.View;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.appcompat.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the layout used by app.clicks.UserListFragment.
 * Fields for the bound views are added by the owners of those screens.
 */
public final class UserListBinding implements ViewBinding {

    public View root;
    public LinearLayout emptyState;
    public RecyclerView recyclerView;
    public SearchView searchView;
    public RelativeLayout searchLayout;
    public SwipeRefreshLayout swipeRefreshLayout;
    public Toolbar toolbar;
    /**
     * The full constructor sets this to the same object as swipeRefreshLayout, so reassigning one
     * of the two fields leaves the other pointing at the old view.
     */
    public View listContainer;

    /**
     * Leaves every field null, so root must be assigned before getRoot is used.
     */
    public UserListBinding() {
    }

    /** social_a: people to follow (UserListFragment); views in the order of their ids. */
    public UserListBinding(CoordinatorLayout root, LinearLayout emptyState, RecyclerView recyclerView, SearchView searchView, RelativeLayout searchLayout, SwipeRefreshLayout swipeRefreshLayout, Toolbar toolbar) {
        this.root = root;
        this.emptyState = emptyState;
        this.recyclerView = recyclerView;
        this.searchView = searchView;
        this.searchLayout = searchLayout;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.toolbar = toolbar;
        this.listContainer = swipeRefreshLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    /** The row of loader icons the loading animation tints (app.adapter.AnimatorUpdateListener reads it as container). */
    public LinearLayout getContainer() {
        return emptyState;
    }
}
