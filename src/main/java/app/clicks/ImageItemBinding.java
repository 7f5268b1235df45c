/*
 * Holds the views of one inflated list row so that they are looked up only once. getRoot returns
 * the LinearLayout, which satisfies the ViewBinding interface.
 */
package app.clicks;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * View binding of the user row of UserAdapter (layout popup_notal: follow button, avatar, name).
 * variant is the layout number the caller passes (6 for this row).
 */
public final class ImageItemBinding implements ViewBinding {
    public final LinearLayout root;
    public final Button button;
    public final CircleImageView image;
    public final TextView title;
    /**
     * Only stored here; nothing in this class reads it.
     */
    public final int variant;

    public ImageItemBinding(LinearLayout root, Button button, CircleImageView image, TextView title, int variant) {
        this.root = root;
        this.button = button;
        this.image = image;
        this.title = title;
        this.variant = variant;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
