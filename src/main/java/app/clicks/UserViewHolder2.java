package app.clicks;

import android.widget.LinearLayout;

import app.actions.ClickActionListener;
import app.core.ImageItemBinding;
import app.posts.DebouncedClickListener;
import z0.b0_2;

/**
 * Row holder for UserAdapter. Clicks on the whole row pass through DebouncedClickListener before
 * reaching ClickActionListener.
 */
public final class UserViewHolder2 extends b0_2 {

    public final UserAdapter adapter;
    public final ImageItemBinding binding;

    public UserViewHolder2(UserAdapter adapter, ImageItemBinding binding) {
        // The binding root must be a LinearLayout, or this cast throws.
        super((LinearLayout) binding.root);
        this.adapter = adapter;
        LinearLayout itemRoot = (LinearLayout) binding.root;
        this.binding = binding;

        DebouncedClickListener listener =
                new DebouncedClickListener(
                        new ClickActionListener(29, adapter, this)
                );

        itemRoot.setOnClickListener(listener);
    }
}
