package views;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the layout used by app.version.SharedStateHolder, app.followers.FollowersFragment.
 * Fields for the bound views are added by the owners of those screens.
 */
public final class CommentBindingViews implements ViewBinding {

    public View root;
    // biology species list (app.ui.category.BiologyAnimalsFragment)
    public View layout;
    public androidx.recyclerview.widget.RecyclerView recyclerView;
    public android.widget.SearchView searchView;
    public View emptyView;
    public androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;
    public androidx.appcompat.widget.Toolbar toolbar;
    public android.widget.TextView title;

    public CommentBindingViews() {
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
