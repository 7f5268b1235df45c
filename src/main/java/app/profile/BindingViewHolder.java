/*
 * Holds one review row of a RecyclerView, keeping its view binding and the adapter that created it
 * so code given only the holder, such as a click span, can reach both.
 */
package app.profile;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MultiTypeAdapter2;

import android.widget.LinearLayout;

import views.CategoryItemBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class BindingViewHolder extends RecyclerView.ViewHolder {
    public final CategoryItemBinding binding;
    public final MultiTypeAdapter2 parent;

    public BindingViewHolder(MultiTypeAdapter2 reviewsAdapter, CategoryItemBinding categoryItemBinding) {
        // The binding's root (the review row's LinearLayout) is the row view.
        super((LinearLayout) categoryItemBinding.getRoot());
        this.parent = reviewsAdapter;
        this.binding = categoryItemBinding;
    }
}
