/*
 * Row view holder keeping the adapter and binding; the constructor puts one click listener on the
 * LinearLayout root, a DebouncedClickListener wrapping a ClickActionListener built from 12, the
 * adapter and this holder.
 */
package app.actions;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.LinearLayout;

import app.posts.DebouncedClickListener;
import views.CategoryItemBinding;

public final class ClickableNotificationHolderJ
extends RecyclerView.ViewHolder {

    public final NotificationListAdapter adapter;
    public final CategoryItemBinding binding;

    public ClickableNotificationHolderJ(
            NotificationListAdapter adapter,
            CategoryItemBinding binding) {
        super((LinearLayout) binding.root);
        this.adapter = adapter;
        this.binding = binding;
        ((LinearLayout) binding.root).setOnClickListener(
                new DebouncedClickListener(
                        new ClickActionListener(12,adapter,this)));
    }

    /** The row's position in the adapter, as the row click handler reads it. */
    public final int position() {
        // Read on each call, so it follows moves after binding and returns
        // RecyclerView.NO_POSITION (-1) when the row has no position.
        return getAdapterPosition();
    }
}
