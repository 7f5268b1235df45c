/*
 * Binds a product category row and makes the whole row clickable, with taps passing through a
 * DebouncedClickListener that wraps a ClickActionListener built with code 28.
 */
package app.clicks;

import app.actions.ClickActionListener;
import app.adapter.MultiTypeAdapter2;
import app.posts.DebouncedClickListener;
import androidx.recyclerview.widget.RecyclerView;
import views.ProductCategoryItemBinding;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final ProductCategoryItemBinding binding;

    public ItemViewHolder(MultiTypeAdapter2 adapter, ProductCategoryItemBinding binding) {
        super(binding.root);
        this.binding = binding;
        binding.root.setOnClickListener(new DebouncedClickListener(new ClickActionListener(28, adapter, this)));
    }

    /** The row's adapter position (the name app.actions.ClickActionListener calls). */
    public final int position() {
        // Returns RecyclerView.NO_POSITION (-1) when the row has been removed or its position is
        // not yet known, so callers must check for it.
        return getAdapterPosition();
    }
}
