/*
 * Row view holder that keeps its adapter and binding; its constructor sets the LinearLayout root's
 * click listener once: a DebouncedClickListener around a ClickActionListener given 5, the adapter
 * and this holder.
 */
package app.actions;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.LinearLayout;

import app.posts.DebouncedClickListener;
import views.CategoryItemBinding;

public final class ClickableNotificationHolderA
extends RecyclerView.ViewHolder {

    public final NotificationListAdapter adapter;
    public final CategoryItemBinding binding;

    public ClickableNotificationHolderA(
            NotificationListAdapter adapter,
            CategoryItemBinding binding) {
        super((LinearLayout) binding.root);
        this.adapter = adapter;
        this.binding = binding;

        ((LinearLayout) binding.root).setOnClickListener(new DebouncedClickListener(new ClickActionListener(5,adapter,this)));
    }

    /** The row's position in the adapter, as the row click handler reads it. */
    public final int position() {
        // Evaluated on each call, so it follows moves made after binding; it returns
        // RecyclerView.NO_POSITION (-1) when the row currently has no position.
        return getAdapterPosition();
    }
}
