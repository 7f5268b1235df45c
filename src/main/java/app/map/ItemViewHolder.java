/*
 * Row holder for a product category item. It keeps the binding and sends taps on the whole row
 * through a debounced ActionClickListener2 of kind 14, which receives the adapter and this holder.
 */
package app.map;

import app.adapter.ActionClickListener2;
import app.adapter.MultiTypeAdapter;
import app.posts.DebouncedClickListener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import views.ProductCategoryItemBinding;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final ProductCategoryItemBinding binding;

    public ItemViewHolder(MultiTypeAdapter multiTypeAdapter, ProductCategoryItemBinding productCategoryItemBinding) {
        super(productCategoryItemBinding.root);
        View view = productCategoryItemBinding.root;
        this.binding = productCategoryItemBinding;
        view.setOnClickListener(new DebouncedClickListener(new ActionClickListener2(14, multiTypeAdapter, this)));
    }
}
