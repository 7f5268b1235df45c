/*
 * Holds one clickable destination row of MultiTypeAdapter2 and registers its click handling when
 * it is constructed.
 */
package app.departure;

import app.actions.ClickActionListener;

import app.adapter.MultiTypeAdapter2;

import app.posts.DebouncedClickListener;

import androidx.recyclerview.widget.RecyclerView;

import views.ClickableItemBinding;

public final class DestinationViewHolder extends RecyclerView.ViewHolder {
    public final MultiTypeAdapter2 adapter;
    public final ClickableItemBinding binding;

    public DestinationViewHolder(MultiTypeAdapter2 adapter, ClickableItemBinding binding) {
        super(binding.root);
        this.adapter = adapter;
        this.binding = binding;
        // Each row click passes through DebouncedClickListener before it reaches the action
        // listener, which receives both the adapter and this holder.
        binding.root.setOnClickListener(new DebouncedClickListener(new ClickActionListener(22, adapter, this)));
    }

    /** The row's position, under the name the click listeners read (app.actions.ClickActionListener). */
    public final int position() {
        // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder is not bound or
        // its position awaits a layout pass.
        return getAdapterPosition();
    }
}
