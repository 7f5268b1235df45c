/*
 * Holds one card row for MultiTypeAdapter2: the card root is the item view, and a debounced click
 * on it goes to a ClickActionListener built from code 21, the adapter and this holder.
 */
package app.departure;

import app.actions.ClickActionListener;
import app.adapter.MultiTypeAdapter2;
import app.posts.DebouncedClickListener;

import app.card.CardBinding;

import androidx.recyclerview.widget.RecyclerView;

import androidx.cardview.widget.CardView;

public final class DepartureViewHolder extends RecyclerView.ViewHolder {
    public final MultiTypeAdapter2 listener;
    public final CardBinding binding;

    public DepartureViewHolder(MultiTypeAdapter2 multiTypeAdapter2, CardBinding cardBinding) {
        super((CardView) cardBinding.root);
        this.listener = multiTypeAdapter2;
        this.binding = cardBinding;
        ((CardView) cardBinding.root).setOnClickListener(new DebouncedClickListener(new ClickActionListener(21, multiTypeAdapter2, this)));
    }

    /** The row's position, under the name the click listeners read (app.actions.ClickActionListener). */
    public final int position() {
        // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the holder is not bound
        // to an adapter position.
        return getAdapterPosition();
    }
}
