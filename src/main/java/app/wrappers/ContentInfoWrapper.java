/*
 * Keeps a root container, one child view and a caller-supplied int in final fields, and getRoot
 * returns the container.
 */
package app.wrappers;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of the other-user options sheet (followers/PromptFragment, layout 2131493138):
 * second is its "report user" row. variant is the layout number the caller passes (4).
 */
public final class ContentInfoWrapper implements ViewBinding {
    public final int variant;
    public final View second;
    public final LinearLayout root;

    /**
     * variant is only stored here. Nothing in this class reads it.
     */
    public ContentInfoWrapper(int variant, View second, LinearLayout root) {
        this.variant = variant;
        this.second = second;
        this.root = root;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
