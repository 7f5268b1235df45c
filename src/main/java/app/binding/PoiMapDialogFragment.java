/*
 * Stores the root, the grid list, the pager and the kind exactly as passed, with no lookups or
 * checks. getRoot returns the ConstraintLayout for the host to use as its content view.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

/**
 * View binding (the name is the callers'). Kind 7: the device-image picker of app.gallery.GalleryFragment
 * (a grid of the gallery's images and the pager previewing the chosen ones).
 */
public final class PoiMapDialogFragment implements ViewBinding {
    public final ConstraintLayout root;
    public final RecyclerView recyclerView;
    public final ViewPager viewPager;
    /**
     * Kept for callers to tell the layouts apart.
     */
    public final int kind;

    public PoiMapDialogFragment(ConstraintLayout root, RecyclerView recyclerView, ViewPager viewPager, int kind) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.viewPager = viewPager;
        this.kind = kind;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
