/*
 * Groups the wall screen's views in one object for PostsFragment. Four fields are second names for
 * views already held. The constructor fills each alias from the same argument as its original, so
 * thirteen fields refer to only nine distinct views. A change made through either name affects the
 * same view.
 */
package app.feed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of the wall layout (2131493092) used by PostsFragment. */
public final class PostsBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView newPostsIndicator;
    public final TextView emptyTitle;
    public final LinearLayout emptyLayout;
    public final TextView emptyDescription;
    public final RecyclerView postsList;
    public final LinearLayout loadingLayout;
    public final SwipeRefreshLayout refreshLayout;
    public final Toolbar toolbar;
    /** The whole content, shown once the cached posts are in the list. */
    public final LinearLayout contentLayout;
    /** The loading block (= loadingLayout; app.core.TaskRunnable hides it once posts arrive). */
    public final LinearLayout loaderLayout;
    /** The empty-state title (= emptyTitle). */
    public final TextView emptyText;
    /** The "new posts" pill (= newPostsIndicator; app.clicks.ClickDispatcher #6 hides it). */
    public final TextView label;

    /**
     * Takes the nine distinct views; the aliases have no arguments of their own.
     */
    public PostsBinding(LinearLayout root, TextView newPostsIndicator, TextView emptyTitle, LinearLayout emptyLayout,
            TextView emptyDescription, RecyclerView postsList, LinearLayout loadingLayout, SwipeRefreshLayout refreshLayout,
            Toolbar toolbar) {
        this.root = root;
        this.newPostsIndicator = newPostsIndicator;
        this.emptyTitle = emptyTitle;
        this.emptyLayout = emptyLayout;
        this.emptyDescription = emptyDescription;
        this.postsList = postsList;
        this.loadingLayout = loadingLayout;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
        // Aliases are assigned here, not passed in, so an alias can never refer to a different
        // view than its original.
        this.contentLayout = root;
        this.loaderLayout = loadingLayout;
        this.emptyText = emptyTitle;
        this.label = newPostsIndicator;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /** The row of loader icons the loading animation tints (app.adapter.AnimatorUpdateListener reads it as container). */
    public LinearLayout getContainer() {
        // Returns loadingLayout, the same view that loaderLayout refers to.
        return loadingLayout;
    }
}
