/*
 * Grid item holder that keeps the inflated ImageItemBinding and the CategoryAdapter it belongs to;
 * the binding's root RelativeLayout becomes the item view handed to RecyclerView.
 */
package app.gallery;

import app.core.ImageItemBinding;

import app.ui.category.CategoryAdapter;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class ThumbnailViewHolder extends RecyclerView.ViewHolder
{
    public final ImageItemBinding binding;
    public final CategoryAdapter adapter;

    public ThumbnailViewHolder(CategoryAdapter adapter, ImageItemBinding binding)
    {
        super((RelativeLayout) binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
