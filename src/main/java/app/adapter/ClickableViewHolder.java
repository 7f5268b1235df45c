/*
 * Row holder that keeps its adapter and inflated binding, and routes taps on the row root through
 * a debounced click wrapper to an action listener built from both.
 */
package app.adapter;

import app.posts.DebouncedClickListener;
import androidx.recyclerview.widget.RecyclerView;
import views.ClickableItemBinding;

public final class ClickableViewHolder extends RecyclerView.ViewHolder {
    public final MultiTypeAdapter2 parent;
    public final ClickableItemBinding binding;

    public ClickableViewHolder(MultiTypeAdapter2 clickableAdapter, ClickableItemBinding binding) {
        super(binding.root);
        this.parent = clickableAdapter;
        this.binding = binding;

        // The listener gets the code 6, the adapter and this holder. The debounce wrapper sits
        // between the root view and this listener, so rapid repeated taps are filtered before they
        // reach it.
        final ActionClickListener2 itemClickAction = new ActionClickListener2(6, clickableAdapter, this);
        binding.root.setOnClickListener(new DebouncedClickListener(itemClickAction));
    }
}
