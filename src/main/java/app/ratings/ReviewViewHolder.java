/*
 * Holds a rating row's view binding and its owning adapter, which the bind and click code read for
 * context and shared state.
 */
package app.ratings;

import views.ItemViewHolder;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class ReviewViewHolder extends RecyclerView.ViewHolder {
    public final ReviewAdapter adapter;
    public final ItemViewHolder binding;

    public ReviewViewHolder(ReviewAdapter reviewAdapter, ItemViewHolder itemViewHolder) {
        super((LinearLayout) itemViewHolder.rootView);
        this.adapter = reviewAdapter;
        this.binding = itemViewHolder;
    }
}
