package app.departure;

import app.actions.ClickActionListener;

import app.adapter.MultiTypeAdapter;

import app.posts.DebouncedClickListener;

import app.recycler.BaseViewHolder;

import views.ClickableItemBinding;

public final class DestinationViewHolder extends BaseViewHolder {
    public final MultiTypeAdapter adapter;
    public final ClickableItemBinding binding;

    public DestinationViewHolder(MultiTypeAdapter adapter, ClickableItemBinding binding) {
        super(binding.root);
        this.adapter = adapter;
        this.binding = binding;
        // Set once per holder. Clicks pass through the debounce wrapper before reaching
        // ClickActionListener, which receives both the adapter and this holder.
        binding.root.setOnClickListener(new DebouncedClickListener(new ClickActionListener(22, adapter, this)));
    }
}
