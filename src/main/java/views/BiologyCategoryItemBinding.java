/*
 * Holds the icon, title and subtitle of a biology category row, each also stored under a second
 * field name.
 */
package views;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class BiologyCategoryItemBinding {

    public final LinearLayout root;

    public final ImageView icon;

    public final TextView title;

    public final TextView subtitle;

    /** icon, title and subtitle under the names MultiTypeAdapter binds. */
    public final ImageView image;

    public final TextView nameText;

    public final TextView speciesCountText;

    public BiologyCategoryItemBinding(LinearLayout root, ImageView icon, TextView title, TextView subtitle) {
        this.root = root;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.image = icon;
        this.nameText = title;
        this.speciesCountText = subtitle;
    }

    /**
     * Takes title before icon but fills exactly the same fields, so either argument order gives an
     * identical binding for the same views.
     */
    public BiologyCategoryItemBinding(LinearLayout root, TextView title, ImageView icon, TextView subtitle) {
        this.root = root;
        this.title = title;
        this.icon = icon;
        this.subtitle = subtitle;
        this.image = icon;
        this.nameText = title;
        this.speciesCountText = subtitle;
    }
}
