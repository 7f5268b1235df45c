/*
 * A row binding with two constructors for two layouts. Both fill root, title and image, and each
 * puts its text or number view into text.
 */
package views;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the layout used by app.departure.DestinationViewHolder, app.adapter.MultiTypeAdapter2, app.adapter.ClickableViewHolder.
 * Fields for the bound views are added by the owners of those screens.
 */
public final class ClickableItemBinding implements ViewBinding {

    public View root;
    public android.widget.TextView text;
    public android.widget.TextView title;
    public android.widget.ImageView image;

    /**
     * This form leaves number null.
     */
    public ClickableItemBinding(android.widget.LinearLayout root, android.widget.TextView text, android.widget.TextView title, android.widget.ImageView image) {
        this.root = root;
        this.text = text;
        this.title = title;
        this.image = image;
    }

    /** The companion number of a logbook companion row (layout logbook_companion_list). */
    public android.widget.TextView number;

    /**
     * The argument order differs from the first constructor: number comes second and title last.
     * Calling one form with the other's order binds the wrong views.
     */
    public ClickableItemBinding(android.widget.LinearLayout root, android.widget.TextView number, android.widget.ImageView image, android.widget.TextView title) {
        this.root = root;
        this.number = number;
        // The companions list writes the number through text.
        this.text = number;
        this.image = image;
        this.title = title;
    }

    /**
     * Leaves every field null, for owners that assign the fields themselves.
     */
    public ClickableItemBinding() {
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
