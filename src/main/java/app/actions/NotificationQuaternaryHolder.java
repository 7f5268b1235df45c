package app.actions;

import android.widget.LinearLayout;

import app.posts.DebouncedClickListener;
import views.CategoryItemBinding;
import z0.b0_2;

/**
 * Row holder whose whole row click is handled by ClickActionListener with code 4, shared with the
 * other numbered holders.
 */
public final class NotificationQuaternaryHolder extends b0_2 {

    public final CategoryItemBinding binding;
    public final NotificationListAdapter parent;

    public NotificationQuaternaryHolder(final NotificationListAdapter parent, CategoryItemBinding binding) {
        super((LinearLayout) binding.root);
        this.parent = parent;
        this.binding = binding;

        // Code 4 tells the shared listener which holder fired; it must not collide with codes 0 to
        // 3.
        ClickActionListener listener = new ClickActionListener(4, parent, this);
        ((LinearLayout) binding.root).setOnClickListener(new DebouncedClickListener(listener));
    }
}
