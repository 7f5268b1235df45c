/*
 * Holds one category row's binding and its adapter. At creation it gives the row root a debounced
 * listener that opens the category, while the container listener that CategoryAdapter sets on each
 * bind toggles the description instead.
 */
package app.ui.category;

import android.widget.LinearLayout;

import views.CategoryItemBinding;

import app.posts.DebouncedClickListener;

import androidx.recyclerview.widget.RecyclerView;

public final class CategoryViewHolder extends RecyclerView.ViewHolder {

    public final CategoryAdapter adapter;

    public final CategoryItemBinding binding;

    public CategoryViewHolder(CategoryAdapter adapter, CategoryItemBinding binding) {
        super((LinearLayout) binding.root);
        this.adapter = adapter;
        LinearLayout container = (LinearLayout) binding.root;
        this.binding = binding;
        CategoryClickListener l = new CategoryClickListener(adapter, this, 1);
        container.setOnClickListener(new DebouncedClickListener(l));
    }
}
