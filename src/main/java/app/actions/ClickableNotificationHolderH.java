package app.actions;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.LinearLayout;

import app.posts.DebouncedClickListener;
import views.CategoryItemBinding;

/**
 * Clickable item for the notification list.
 */
public final class ClickableNotificationHolderH
extends RecyclerView.ViewHolder {

    public final NotificationListAdapter adapter;
    public final CategoryItemBinding binding;

    /**
     * The root must be a LinearLayout; the cast fails otherwise. Row clicks are debounced and
     * dispatched as action 10 with the adapter and this holder.
     */
    public ClickableNotificationHolderH(
            NotificationListAdapter adapter,
            CategoryItemBinding binding) {
        super((LinearLayout) binding.root);
        this.adapter = adapter;
        this.binding = binding;
        ((LinearLayout) binding.root).setOnClickListener(new DebouncedClickListener(new ClickActionListener(10,adapter,this)));
    }

    /** The row's position in the adapter, as the row click handler reads it. */
    public final int position() {
        return getAdapterPosition();
    }
}
