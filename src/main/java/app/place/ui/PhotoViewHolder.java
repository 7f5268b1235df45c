/*
 * Holds the binding for one image card and keeps the owning adapter under two field names. Clicks
 * on the card root are debounced and then handed to a ClickActionListener given code 18, the
 * adapter and this holder.
 */
package app.place.ui;

import android.view.View;

import androidx.cardview.widget.CardView;

import app.actions.ClickActionListener;
import app.adapter.MultiTypeAdapter;
import app.posts.DebouncedClickListener;
import bindings.ImageItemBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class PhotoViewHolder extends RecyclerView.ViewHolder
{
    public final ImageItemBinding binding;
    public final MultiTypeAdapter listener;
    /** The adapter again, under the name MultiTypeAdapter's bind code reads. */
    public final MultiTypeAdapter parent;

    public PhotoViewHolder(MultiTypeAdapter listener, ImageItemBinding itemBinding) {
        super((CardView)itemBinding.root);
        this.listener = listener;
        this.parent = listener;
        this.binding = itemBinding;
        View root = (CardView)itemBinding.root;
        root.setOnClickListener(new DebouncedClickListener(new ClickActionListener(18, listener, this)));
    }
}
