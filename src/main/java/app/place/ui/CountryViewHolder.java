/*
 * Holds one country row's binding and makes the row clickable. Clicks on the row root pass through
 * a DebouncedClickListener that wraps a ClickActionListener given code 13, the owning adapter and
 * this holder.
 */
package app.place.ui;

import android.view.View;

import app.actions.ClickActionListener;
import app.adapter.MultiTypeAdapter2;
import app.posts.DebouncedClickListener;
import views.ProductCategoryItemBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class CountryViewHolder extends RecyclerView.ViewHolder {
    public final ProductCategoryItemBinding binding;

    public CountryViewHolder(MultiTypeAdapter2 multiTypeAdapter2, ProductCategoryItemBinding productCategoryItemBinding) {
        super(productCategoryItemBinding.root);
        View itemView = productCategoryItemBinding.root;
        this.binding = productCategoryItemBinding;
        itemView.setOnClickListener(new DebouncedClickListener(new ClickActionListener(13, multiTypeAdapter2, this)));
    }
}
