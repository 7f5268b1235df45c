/*
 * Holds one inflated user row and sends taps on the whole row, debounced, to ClickActionListener
 * kind 24 with the adapter and this holder.
 */
package app.followers;

import app.actions.ClickActionListener;
import app.posts.DebouncedClickListener;
import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.LinearLayout;

public final class UserViewHolder extends RecyclerView.ViewHolder {
    public final UserListAdapter adapter;
    public final ImageItemBinding binding;

    public UserViewHolder(UserListAdapter adapter, ImageItemBinding binding) {
        super((LinearLayout) binding.root);
        this.adapter = adapter;
        this.binding = binding;
        View root = (LinearLayout) binding.root;
        root.setOnClickListener(new DebouncedClickListener(new ClickActionListener(24, adapter, this)));
    }

    /** The row's adapter position (the name app.actions.ClickActionListener calls). */
    public final int position() {
        // Returns RecyclerView.NO_POSITION (-1) while the holder is not bound to an adapter
        // position, for example during a removal.
        return getAdapterPosition();
    }
}
