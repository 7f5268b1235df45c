/*
 * Holds the notification list screen's views as final fields filled by one constructor. Two extra
 * short-named fields point at views that are already bound, so code reading either name sees the
 * same object. getRoot returns the outer LinearLayout.
 */
package views;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the notification list (layout fragment_notifications): the empty-list info, the
 * placeholder rows shown while the first page loads, the list in its refresh layout and the toolbar.
 */
public final class NotificationsBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final LinearLayout infoLayout;

    /** The placeholder rows; their images are tinted by the loading colour animation. */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final SwipeRefreshLayout loader;

    @NonNull
    public final Toolbar toolbar;

    /** The toolbar and the placeholder rows under the names the list screen reads. */
    @NonNull
    public final Toolbar t;

    @NonNull
    public final LinearLayout s;

    /**
     * The six views are expected from one inflated layout; no lookup happens here, so the caller
     * resolves each view and passes it in this order.
     */
    public NotificationsBinding(@NonNull LinearLayout root, @NonNull LinearLayout infoLayout, @NonNull LinearLayout container,
            @NonNull RecyclerView list, @NonNull SwipeRefreshLayout loader, @NonNull Toolbar toolbar) {
        this.root = root;
        this.infoLayout = infoLayout;
        this.container = container;
        this.list = list;
        this.loader = loader;
        this.toolbar = toolbar;
        // t and s copy the references and are not new views: hiding or tinting the rows through s
        // changes the same LinearLayout as container.
        this.t = toolbar;
        this.s = container;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
