package app.actions;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.LinearLayout;

import app.posts.DebouncedClickListener;
import views.CategoryItemBinding;

/**
 * Row holder whose whole row click is handled by ClickActionListener with code 3, shared with the
 * other numbered holders.
 */
public final class NotificationTertiaryHolder extends RecyclerView.ViewHolder {

    public final CategoryItemBinding binding;
    public final NotificationListAdapter parent;
    /** The same adapter, under the name the adapter's bind code reads. */
    public final NotificationListAdapter adapter;

    public NotificationTertiaryHolder(final NotificationListAdapter parent, CategoryItemBinding binding) {
        super((LinearLayout) binding.root);
        this.parent = parent;
        this.adapter = parent;
        this.binding = binding;

        // Code 3 tells the shared listener which holder fired; it must not collide with codes 0,
        // 1, 2 and 4.
        ClickActionListener listener = new ClickActionListener(3, parent, this);
        ((LinearLayout) binding.root).setOnClickListener(new DebouncedClickListener(listener));
    }

    /** The row's position in the adapter, as the row click handler reads it. */
    public final int position() {
        return getAdapterPosition();
    }
}
