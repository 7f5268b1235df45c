/*
 * One binding object shared by two screens, the followers list and the biology species list. Each
 * screen fills only the fields it uses and leaves the rest null. The loading row is exposed under
 * two getter names so that each screen's loading animation can read it.
 */
package views;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the layout used by app.version.SharedStateHolder, app.followers.FollowersFragment.
 * Fields for the bound views are added by the owners of those screens.
 */
public final class CommentBindingViews implements ViewBinding {

    /**
     * Only the empty constructor exists, so root and every view field start null until a screen
     * assigns them.
     */
    public View root;
    // social_a: the followers list (FollowersFragment), filled in by the fragment.
    public android.widget.TextView titleView;
    public android.widget.LinearLayout emptyLayout;
    public android.widget.TextView subtitleView;
    public android.widget.LinearLayout loadingLayout;
    public android.widget.RelativeLayout searchLayout;
    // (searchView and toolbar: below)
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

    /** The row of loader icons the loading animation tints (app.adapter.AnimatorUpdateListener reads it as container). */
    public android.widget.LinearLayout getContainer() {
        // Both getters return the same loadingLayout object, so tinting through one name shows
        // through the other. Each returns null before the field is assigned.
        return loadingLayout;
    }

    /** The same loader row under the name the animal list's animation reads (iconRow). */
    public android.widget.LinearLayout getIconRow() {
        return loadingLayout;
    }
}
