/*
 * Holds one biology category row's binding for MultiTypeAdapter and makes the row's root view
 * react to taps.
 */
package app.ui.category;

import app.adapter.MultiTypeAdapter;
import app.clicks.ClickDispatcher;
import app.posts.DebouncedClickListener;
import androidx.recyclerview.widget.RecyclerView;
import views.BiologyCategoryItemBinding;

public final class BiologyCategoryViewHolder extends RecyclerView.ViewHolder {

    public final BiologyCategoryItemBinding binding;
    public final MultiTypeAdapter clickListener;
    /** The same adapter under the name MultiTypeAdapter's bind reads (its context). */
    public final MultiTypeAdapter parent;

    public BiologyCategoryViewHolder(MultiTypeAdapter clickListener, BiologyCategoryItemBinding binding) {
        super(binding.root);
        this.clickListener = clickListener;
        this.parent = clickListener;
        this.binding = binding;
        // The dispatcher carries the adapter and this holder, and DebouncedClickListener wraps it
        // so root taps go through that wrapper.
        ClickDispatcher dispatcher = new ClickDispatcher(11, clickListener, this);
        this.binding.root.setOnClickListener(new DebouncedClickListener(dispatcher));
    }
}
