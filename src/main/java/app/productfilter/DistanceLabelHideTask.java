/*
 * When run, this task makes the fragment's distance label invisible (View.INVISIBLE, 4), so the
 * label keeps its layout space and nothing below it shifts.
 */
package app.productfilter;

import android.widget.TextView;

import views.ShapeModel;

/**
 * Posted by app.productfilter.ProductScrollListener 1.5 s after the last scroll of the product
 * grid (ProductsFragment.mainThreadTask): hides the distance label the scroll showed.
 */
public final class DistanceLabelHideTask implements Runnable {
    public final ProductsFragment fragment;

    public DistanceLabelHideTask(ProductsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // The binding is read when the task runs, not when it is posted, so a view destroyed in
        // between shows up as a null binding.
        ShapeModel binding = this.fragment.binding;
        // The label belongs to the fragment's view; a fragment whose view is gone has nothing to hide.
        if (binding != null && binding.bottomLeftCorner != null) {
            ((android.view.View) binding.bottomLeftCorner).setVisibility(4);
        }
    }
}
