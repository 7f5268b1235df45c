package app.actions;

import android.widget.LinearLayout;

import app.adapter.ActionClickListener2;
import app.posts.DebouncedClickListener;
import views.CategoryItemBinding;
import z0.b0_2;

/**
 * Row holder whose whole row click goes through ActionClickListener2 with code 28, the same value
 * NotificationType gives CUSTOM.
 */
public final class CustomNotificationHolder extends b0_2 {

    public final CategoryItemBinding binding;
    public final NotificationListAdapter parent;

    public CustomNotificationHolder(final NotificationListAdapter parent, CategoryItemBinding binding) {
        super((LinearLayout) binding.root);
        this.parent = parent;
        this.binding = binding;

        // Code 28 must stay equal to CUSTOM's type value, or this row's click behaviour no longer
        // lines up with that type.
        ActionClickListener2 listener = new ActionClickListener2(28, parent, this);
        ((LinearLayout) binding.root).setOnClickListener(new DebouncedClickListener(listener));
    }
}
