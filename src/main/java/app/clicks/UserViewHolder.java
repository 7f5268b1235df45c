/*
 * View holder for one list row. It keeps the row binding and sends taps on the row root through a
 * DebouncedClickListener to a ClickActionListener built with kind 26, the adapter and this holder.
 */
package app.clicks;

import app.actions.ClickActionListener;
import app.adapter.MultiTypeAdapter2;
import app.posts.DebouncedClickListener;
import views.ProductCategoryItemBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class UserViewHolder extends RecyclerView.ViewHolder {

    public final ProductCategoryItemBinding binding;

    public UserViewHolder(final MultiTypeAdapter2 adapter, ProductCategoryItemBinding binding) {
        super(binding.root);
        this.binding = binding;
        this.binding.root.setOnClickListener(new DebouncedClickListener(new ClickActionListener(26, adapter, this)));
    }

}
