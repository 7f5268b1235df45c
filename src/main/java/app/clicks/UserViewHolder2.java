/*
 * Holds one user row's views and its adapter. On construction it gives the whole row a click
 * listener: a ClickActionListener built with the adapter and this holder, wrapped in a
 * DebouncedClickListener. The follow button gets its own listener from UserAdapter at each bind.
 */
package app.clicks;
import androidx.recyclerview.widget.RecyclerView;

import android.widget.LinearLayout;

import app.actions.ClickActionListener;
import app.posts.DebouncedClickListener;
import androidx.recyclerview.widget.RecyclerView;

public final class UserViewHolder2 extends RecyclerView.ViewHolder {

    public final UserAdapter adapter;
    public final ImageItemBinding binding;

    public UserViewHolder2(UserAdapter adapter, ImageItemBinding binding) {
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

    /** The row's adapter position (the name app.actions.ClickActionListener calls). */
    public final int position() {
        return getAdapterPosition();
    }
}
