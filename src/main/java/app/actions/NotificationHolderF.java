package app.actions;

import android.widget.LinearLayout;

import views.CategoryItemBinding;
import z0.b0_2;

/**
 * View holder for the notification list that sets no click listener, so its row does not react to
 * taps.
 */
public final class NotificationHolderF
extends b0_2 {

    public final NotificationListAdapter adapter;
    public final CategoryItemBinding binding;

    public NotificationHolderF(
            NotificationListAdapter adapter,
            CategoryItemBinding binding) {
        super((LinearLayout) binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
