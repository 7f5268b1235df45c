/*
 * Holds a notification row from a CategoryItemBinding. Taps on its root LinearLayout go through a
 * DebouncedClickListener to a NotificationClickListener built with code 0.
 */
package app.actions;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.LinearLayout;

import app.posts.DebouncedClickListener;
import views.CategoryItemBinding;

public final class NotificationUserHolder extends RecyclerView.ViewHolder {

    public final CategoryItemBinding binding;
    public final NotificationListAdapter parent;
    /** The same adapter, under the name the adapter's bind code reads. */
    public final NotificationListAdapter adapter;

    public NotificationUserHolder(final NotificationListAdapter parent, CategoryItemBinding binding) {
        super((LinearLayout) binding.root);
        this.parent = parent;
        this.adapter = parent;
        this.binding = binding;

        // Unlike the tab and profile holders, this listener also gets the holder itself, along
        // with the adapter.
        NotificationClickListener listener = new NotificationClickListener(parent, this, 0);
        ((LinearLayout) binding.root).setOnClickListener(new DebouncedClickListener(listener));
    }
}
