package app.actions;

import android.widget.LinearLayout;

import app.posts.DebouncedClickListener;
import views.CategoryItemBinding;
import z0.b0_2;

/**
 * Row holder that opens the signed-in user's own profile on a fixed tab when the row is clicked.
 */
public final class NotificationTabHolder extends b0_2 {

    public final CategoryItemBinding binding;
    public final NotificationListAdapter parent;

    public NotificationTabHolder(final NotificationListAdapter parent, CategoryItemBinding binding) {
        super((LinearLayout) binding.root);
        this.parent = parent;
        this.binding = binding;

        // Action 0 takes the MainActivity path, which silently does nothing under any other host.
        NotificationTabClickListener listener = new NotificationTabClickListener(parent, 0);
        ((LinearLayout) binding.root).setOnClickListener(new DebouncedClickListener(listener));
    }
}
