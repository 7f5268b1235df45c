package app.adapter;

import app.posts.DebouncedClickListener;
import recycler.BaseViewHolder;
import views.ClickableItemBinding;

public final class ClickableViewHolder extends BaseViewHolder {
    public final ClickableAdapter parent;
    public final ClickableItemBinding binding;

    public ClickableViewHolder(ClickableAdapter clickableAdapter, ClickableItemBinding binding) {
        super(binding.root);
        this.parent = clickableAdapter;
        this.binding = binding;

        // The click goes through a debounce wrapper, so quick repeated taps on one item do not
        // fire the action more than once.
        final ItemClickAction itemClickAction = new ItemClickAction(6, clickableAdapter, this);
        binding.root.setOnClickListener(new DebouncedClickListener(itemClickAction));
    }
}
