/*
 * Holds a notification row whose debounced tap runs NotificationTabClickListener with action 0.
 * That opens the UserSession user's ProfileFragment on tab index 2 through MainActivity.
 */
package app.actions;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.LinearLayout;

import app.posts.DebouncedClickListener;
import views.CategoryItemBinding;

public final class NotificationTabHolder extends RecyclerView.ViewHolder {

    public final CategoryItemBinding binding;
    public final NotificationListAdapter parent;
    /** The same adapter, under the name the adapter's bind code reads. */
    public final NotificationListAdapter adapter;

    public NotificationTabHolder(final NotificationListAdapter parent, CategoryItemBinding binding) {
        super((LinearLayout) binding.root);
        this.parent = parent;
        this.adapter = parent;
        this.binding = binding;

        // Action 0 is the only code that takes the ProfileFragment branch. Any other value would
        // open the professional profile instead.
        NotificationTabClickListener listener = new NotificationTabClickListener(parent, 0);
        ((LinearLayout) binding.root).setOnClickListener(new DebouncedClickListener(listener));
    }
}
