package app.profile;
import androidx.recyclerview.widget.RecyclerView;

import adapter.ReviewsAdapter;

import android.widget.LinearLayout;

import views.CategoryItemBinding;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds a row binding for ReviewsAdapter.
 */
public final class BindingViewHolder extends RecyclerView.ViewHolder {
    public final CategoryItemBinding binding;
    public final ReviewsAdapter parent;

    public BindingViewHolder(ReviewsAdapter reviewsAdapter, CategoryItemBinding categoryItemBinding) {
        // The binding's viewPager field is taken as the row root and cast to LinearLayout.
        super((LinearLayout) categoryItemBinding.viewPager);
        this.parent = reviewsAdapter;
        this.binding = categoryItemBinding;
    }
}
