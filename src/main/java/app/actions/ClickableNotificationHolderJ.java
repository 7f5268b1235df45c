package app.actions;

import android.widget.LinearLayout;

import app.posts.DebouncedClickListener;
import views.CategoryItemBinding;
import z0.b0_2;

/**
 * View holder like the A variant, but its row click is debounced and dispatched as action 12 with
 * the adapter and this holder.
 */
public final class ClickableNotificationHolderJ
extends b0_2 {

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
}
