/*
 * Keeps the options sheet's root and its two text rows together, so callers can set their texts
 * and clicks through fields. The constructor only stores what it gets, and getRoot returns the
 * LinearLayout root.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of include_post_options (the post options sheet of the wall): the delete-or-report
 * row and the share row. variant is the layout number the caller passes (10 for this sheet).
 */
public final class TextPairBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView firstText;
    public final TextView secondText;
    /**
     * Kept for callers to tell the layouts apart.
     */
    public final int variant;

    public TextPairBinding(LinearLayout root, TextView firstText, TextView secondText, int variant) {
        this.root = root;
        this.firstText = firstText;
        this.secondText = secondText;
        this.variant = variant;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
