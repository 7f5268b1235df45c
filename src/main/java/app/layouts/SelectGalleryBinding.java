/*
 * Holds the already-found root and toolbar of the picker layout as final fields; getRoot returns
 * the root LinearLayout, and nothing here inflates or looks views up.
 */
package app.layouts;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the image picker screens (layout activity_select_chat_gallery_image): the
 * toolbar over a container the gallery fragment is put in.
 */
public final class SelectGalleryBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Both views are required by the annotations but nothing here checks them.
     */
    public SelectGalleryBinding(@NonNull LinearLayout root, @NonNull Toolbar toolbar) {
        this.root = root;
        this.toolbar = toolbar;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
