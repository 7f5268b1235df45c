/*
 * Holds one category row's binding and wires taps on the whole row: a ClickDispatcher built from
 * the adapter and this holder is wrapped in a DebouncedClickListener and set on the root view.
 */
package app.ui.category;

import app.clicks.ClickDispatcher;
import app.posts.DebouncedClickListener;
import androidx.recyclerview.widget.RecyclerView;
import views.BiologyCategoryItemBinding;

public final class AnimalViewHolder extends RecyclerView.ViewHolder {
    public final BiologyCategoryItemBinding binding;
    public final AnimalChatAdapter listener;

    public AnimalViewHolder(final AnimalChatAdapter listener, final BiologyCategoryItemBinding binding) {
        super(binding.root);
        this.listener = listener;
        this.binding = binding;
        final ClickDispatcher clickDispatcher = new ClickDispatcher(10, listener, this);
        binding.root.setOnClickListener(new DebouncedClickListener(clickDispatcher));
    }
}
