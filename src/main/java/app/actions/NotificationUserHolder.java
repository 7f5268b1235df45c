package app.actions;

import android.widget.LinearLayout;

import app.posts.DebouncedClickListener;
import views.CategoryItemBinding;
import z0.b0_2;

/**
 * Row holder whose whole row opens the related user; the listener is built with action 0, which in
 * NotificationClickListener2's numbering would open the like's user.
 */
public final class NotificationUserHolder extends b0_2 {

    public final CategoryItemBinding binding;
    public final NotificationListAdapter parent;

    public NotificationUserHolder(final NotificationListAdapter parent, CategoryItemBinding binding) {
        super((LinearLayout) binding.root);
        this.parent = parent;
        this.binding = binding;

        // Action 0 selects this row's click behaviour inside NotificationClickListener2; changing
        // it changes what the row opens.
        NotificationClickListener listener = new NotificationClickListener(parent, this, 0);
        ((LinearLayout) binding.root).setOnClickListener(new DebouncedClickListener(listener));
    }
}
