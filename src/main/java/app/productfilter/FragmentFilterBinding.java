/*
 * Inflates or binds the product filter layout and exposes its views as typed fields. bind looks up
 * every required child by id and fails fast with the resource name of a missing id, and inflate
 * hands its view to bind after an optional attach.
 */
package app.productfilter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivovik.dat.R;

/**
 * View binding of fragment_product_filter: the price range, the category checkbox column (filled
 * by CategoryLoader; categoriesLayout and categoryContainer are the same view), its progress bar,
 * the apply button and the toolbar.
 */
public final class FragmentFilterBinding implements ViewBinding {
    public final LinearLayout root;
    public final Toolbar toolbar;
    public final EditText minAmountEdit;
    public final EditText maxAmountEdit;
    public final LinearLayout categoriesLayout;
    /**
     * This is the same object as categoriesLayout, assigned from the same constructor argument, so
     * either name reaches the checkbox column.
     */
    public final LinearLayout categoryContainer;
    public final ProgressBar progressBar;
    public final Button applyButton;

    private FragmentFilterBinding(LinearLayout root, Toolbar toolbar, EditText minAmountEdit, EditText maxAmountEdit, LinearLayout categoriesLayout, ProgressBar progressBar, Button applyButton) {
        this.root = root;
        this.toolbar = toolbar;
        this.minAmountEdit = minAmountEdit;
        this.maxAmountEdit = maxAmountEdit;
        this.categoriesLayout = categoriesLayout;
        this.categoryContainer = categoriesLayout;
        this.progressBar = progressBar;
        this.applyButton = applyButton;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static FragmentFilterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attachToRoot false and added by hand below, so the returned
        // root is always the inflated layout and not the parent. parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_product_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentFilterBinding bind(View rootView) {
        // These ids are listed in the constructor's argument order: index 0 is cast to Toolbar, 1
        // and 2 to EditText, 3 to LinearLayout, 4 to ProgressBar and 5 to Button. Reordering one
        // list without the other fails a cast.
        int[] ids = {R.id.toolbar, R.id.product_filter_min_amount, R.id.product_filter_max_amount,
                R.id.product_filter_categories, R.id.product_filter_progress_bar, R.id.product_filter_apply};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                // The loop stops at the first missing view, so a layout lacking two ids reports
                // only the earlier one in this array.
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
            }
        }
        // The root itself must be a LinearLayout; any other type fails this cast with a
        // ClassCastException.
        return new FragmentFilterBinding((LinearLayout) rootView, (Toolbar) views[0], (EditText) views[1], (EditText) views[2],
                (LinearLayout) views[3], (ProgressBar) views[4], (Button) views[5]);
    }
}
