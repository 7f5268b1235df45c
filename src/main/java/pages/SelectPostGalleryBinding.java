/*
 * Holds the image picker screen's toolbar and root view, plus the variant number the caller
 * passed. getRoot returns the root given to the constructor, with no lookup or inflation here.
 */
package pages;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the new-post image picker screen (SelectPostGalleryImagesActivity): its toolbar.
 * variant is the layout number the caller passes (3).
 */
public final class SelectPostGalleryBinding implements ViewBinding {
    public final int variant;
    public final Toolbar toolbar;
    public final View root;

    public SelectPostGalleryBinding(int variant, Toolbar toolbar, View root) {
        this.variant = variant;
        this.toolbar = toolbar;
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
