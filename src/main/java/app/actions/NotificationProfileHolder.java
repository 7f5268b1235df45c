package app.actions;

import android.widget.LinearLayout;

import app.posts.DebouncedClickListener;
import views.CategoryItemBinding;
import z0.b0_2;

/**
 * Row holder that opens the signed-in user's professional profile when the row is clicked.
 */
public final class NotificationProfileHolder extends b0_2 {

    public final CategoryItemBinding binding;
    public final NotificationListAdapter parent;

    public NotificationProfileHolder(final NotificationListAdapter parent, CategoryItemBinding binding) {
        super((LinearLayout) binding.root);
        this.parent = parent;
        this.binding = binding;

        // Any non-zero action takes the professional-profile path.
        NotificationTabClickListener listener = new NotificationTabClickListener(parent, 1);
        ((LinearLayout) binding.root).setOnClickListener(new DebouncedClickListener(listener));
    }
}
