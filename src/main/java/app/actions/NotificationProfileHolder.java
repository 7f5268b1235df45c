/*
 * Holds a notification row whose tap runs NotificationTabClickListener with action 1 through a
 * DebouncedClickListener. That listener's default branch opens the professional profile of the
 * user held in UserSession.
 */
package app.actions;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.LinearLayout;

import app.posts.DebouncedClickListener;
import views.CategoryItemBinding;

public final class NotificationProfileHolder extends RecyclerView.ViewHolder {

    public final CategoryItemBinding binding;
    public final NotificationListAdapter parent;
    /** The same adapter, under the name the adapter's bind code reads. */
    public final NotificationListAdapter adapter;

    public NotificationProfileHolder(final NotificationListAdapter parent, CategoryItemBinding binding) {
        super((LinearLayout) binding.root);
        this.parent = parent;
        this.adapter = parent;
        this.binding = binding;

        // Every action other than 0 takes that same branch, so 1 only has to differ from the 0
        // that NotificationTabHolder passes.
        NotificationTabClickListener listener = new NotificationTabClickListener(parent, 1);
        ((LinearLayout) binding.root).setOnClickListener(new DebouncedClickListener(listener));
    }
}
