/*
 * Holds two views that are assigned from outside; getRoot returns whatever root holds, which is
 * null until it is set.
 */
package binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/** View binding of the zoomable gallery screen (ZoomableImageGallery): its image pager. */
public final class GalleryBinding implements ViewBinding {
    public View root;
    public View pager;

    public GalleryBinding() {
    }

    @Override
    public View getRoot() {
        return root;
    }
}
