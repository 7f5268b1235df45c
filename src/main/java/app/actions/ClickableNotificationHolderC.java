package app.actions;

import android.widget.LinearLayout;

import app.posts.DebouncedClickListener;
import views.CategoryItemBinding;
import z0.b0_2;

/**
 * View holder like the A variant, but its row click is debounced and dispatched as action 7 with
 * the adapter and this holder.
 */
public final class ClickableNotificationHolderC
extends b0_2 {

    public final NotificationListAdapter adapter;
    public final CategoryItemBinding binding;

    public ClickableNotificationHolderC(
            NotificationListAdapter adapter,
            CategoryItemBinding binding) {
        super((LinearLayout) binding.root);
        this.adapter = adapter;
        this.binding = binding;
        ((LinearLayout) binding.root).setOnClickListener(new DebouncedClickListener(new ClickActionListener(7,adapter,this)));
    }
}
