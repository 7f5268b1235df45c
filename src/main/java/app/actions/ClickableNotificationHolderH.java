package app.actions;

import android.widget.LinearLayout;

import app.posts.DebouncedClickListener;
import views.CategoryItemBinding;
import z0.b0_2;

/**
 * Clickable item for the notification list.
 */
public final class ClickableNotificationHolderH
extends b0_2 {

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
}
