/*
 * Handles taps on category rows in one of two modes set at construction. Mode 0 flips the expanded
 * flag of the category at the holder's current position and rebinds that row. Any other mode opens
 * the category: it pushes a BiologyCategoryListener when the category has children, or a
 * BiologyAnimalsFragment when it is a leaf, and each gets the category as a parcelable argument.
 * Navigation goes through MainActivity.showFragment and does nothing when the host fragment's
 * activity is not a MainActivity.
 */
package app.ui.category;

import android.os.Bundle;
import android.view.View;

import com.brivovik.dat.main.MainActivity;
import com.brivovik.dat.models.biology.BiologyCategory;

import app.parcel.BaseFragment;
import androidx.fragment.app.FragmentActivity;

public final class CategoryClickListener implements View.OnClickListener {

    // 0: toggles the description of the row, otherwise: opens the category
    public final int mode;
    public final CategoryAdapter adapter;
    public final CategoryViewHolder viewHolder;

    public CategoryClickListener(CategoryAdapter adapter, CategoryViewHolder viewHolder, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                ((BiologyCategory) adapter.items.get(viewHolder.getPosition())).setTextExpanded(!((BiologyCategory) adapter.items.get(viewHolder.getPosition())).isTextExpanded());
                // The model has already changed, so notifyItemChanged makes onBindViewHolder
                // reapply the icon, the line limit and the ellipsis.
                adapter.notifyItemChanged(viewHolder.getPosition());
                break;
            }

            default: {
                // The cast assumes the adapter was built with its AnimalsFragment constructor; a
                // gallery adapter's host would fail it with ClassCastException.
                BaseFragment fragment = (AnimalsFragment) adapter.host;
                BiologyCategory category = (BiologyCategory) adapter.items.get(viewHolder.getPosition());
                // Categories with children open another category list; leaf categories open the
                // animal list.
                if (category.hasChildren()) {
                    FragmentActivity hostActivity = fragment.getHostActivity();
                    MainActivity activity;
                    if (hostActivity instanceof MainActivity) {
                        activity = (MainActivity) hostActivity;
                    } else {
                        activity = null;
                    }
                    // The activity is null when the host activity is absent or is not a
                    // MainActivity, and in that case the tap is dropped.
                    if (activity != null) {
                        BaseFragment next = new BiologyCategoryListener();
                        Bundle bundle = new Bundle();
                        // Both targets receive the category under the same
                        // "INTENT_BIOLOGY_CATEGORY" key.
                        bundle.putParcelable("INTENT_BIOLOGY_CATEGORY", category);
                        next.setArguments(bundle);
                        activity.showFragment(next, null);
                    }
                } else {
                    FragmentActivity hostActivity = fragment.getHostActivity();
                    MainActivity activity;
                    if (hostActivity instanceof MainActivity) {
                        activity = (MainActivity) hostActivity;
                    } else {
                        activity = null;
                    }
                    if (activity != null) {
                        BaseFragment next = new BiologyAnimalsFragment();
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("INTENT_BIOLOGY_CATEGORY", category);
                        next.setArguments(bundle);
                        activity.showFragment(next, null);
                    }
                }
                break;
            }
        }
    }
}
