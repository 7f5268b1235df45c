package app.actions;

import android.widget.LinearLayout;

import app.posts.DebouncedClickListener;
import views.CategoryItemBinding;
import z0.b0_2;

/**
 * Row holder whose whole row click is handled by ClickActionListener with code 0, shared with the
 * other numbered holders.
 */
public final class NotificationPrimaryHolder extends b0_2 {

    public final CategoryItemBinding binding;
    public final NotificationListAdapter parent;

    public NotificationPrimaryHolder(final NotificationListAdapter parent, CategoryItemBinding binding) {
        super((LinearLayout) binding.root);
        this.parent = parent;
        this.binding = binding;

        // Codes 0 to 4 tell the shared listener which holder kind fired the click.
        ClickActionListener listener = new ClickActionListener(0, parent, this);
        ((LinearLayout) binding.root).setOnClickListener(new DebouncedClickListener(listener));
    }
}
