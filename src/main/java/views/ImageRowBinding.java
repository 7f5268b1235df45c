/*
 * Holds the views of one list screen as final fields that the constructor sets once and nothing
 * reassigns. The constructor takes seven views and fans two of them out under extra names: the
 * loading block goes into four fields and the refresh layout into two, each field holding the same
 * object. No lookup happens here, so the caller must find the views and pass them in.
 */
package views;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of a paged list screen (the logbook tabs: dives, companions, countries; the trip
 * destinations): an empty-list message, a loading block of placeholder images, and the list in a
 * pull-to-refresh layout. The loading block is also reachable as layoutLoader, loader and container,
 * the names the screens and the loading animation read.
 */
public final class ImageRowBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final TextView emptyTitle;

    @NonNull
    public final LinearLayout messageLayout;

    @NonNull
    public final TextView emptyText;

    /**
     * loadingLayout, layoutLoader, loader and container always hold the same LinearLayout, since
     * the constructor assigns all four from one parameter; being final, they cannot drift apart.
     */
    @NonNull
    public final LinearLayout loadingLayout;

    @NonNull
    public final LinearLayout layoutLoader;

    @NonNull
    public final LinearLayout loader;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    /**
     * Always the same object as swipeRefresh, assigned from the one parameter.
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    public ImageRowBinding(@NonNull RelativeLayout root, @NonNull TextView emptyTitle, @NonNull LinearLayout messageLayout,
            @NonNull TextView emptyText, @NonNull LinearLayout loadingLayout, @NonNull RecyclerView recyclerView,
            @NonNull SwipeRefreshLayout swipeRefresh) {
        this.root = root;
        this.emptyTitle = emptyTitle;
        this.messageLayout = messageLayout;
        this.emptyText = emptyText;
        this.loadingLayout = loadingLayout;
        this.layoutLoader = loadingLayout;
        this.loader = loadingLayout;
        this.container = loadingLayout;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.swipeRefreshLayout = swipeRefresh;
    }

    /**
     * Returns RelativeLayout rather than View, which ViewBinding's covariant return allows, so
     * callers need no cast.
     */
    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return root;
    }
}
