/*
 * Holds one image row of MultiTypeAdapter's logbook media list together with its adapter and
 * binding, so the adapter's bind code can reach both.
 */
package app.adapter;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import bindings.ImageItemBinding;

/** Row of MultiTypeAdapter's logbook media list (viewType 0): one image of the logbook. */
public final class LogbookPostViewHolder extends RecyclerView.ViewHolder {
    public final MultiTypeAdapter parent;
    public final ImageItemBinding binding;

    public LogbookPostViewHolder(MultiTypeAdapter parent, ImageItemBinding binding) {
        // The binding's root must be a CardView, or the cast throws.
        super((CardView) binding.root);
        this.parent = parent;
        this.binding = binding;
    }
}
