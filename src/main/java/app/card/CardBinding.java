/*
 * Holds one row's card and six further views as final fields, all set once by the constructor, and
 * returns the card from getRoot as the ViewBinding root.
 */
package app.card;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/** View binding of departure_card, the departures list row: name, image, dates, price and type. */
public final class CardBinding implements ViewBinding {
    public final CardView root;
    public final TextView name;
    public final ImageView image;
    public final TextView dateRange;
    public final TextView price;
    public final TextView type;
    public final ImageView typeIcon;

    /**
     * Each argument is stored as given with no null check, so every field is exactly what the
     * caller passed.
     */
    public CardBinding(CardView root, TextView name, ImageView image, TextView dateRange, TextView price, TextView type, ImageView typeIcon) {
        this.root = root;
        this.name = name;
        this.image = image;
        this.dateRange = dateRange;
        this.price = price;
        this.type = type;
        this.typeIcon = typeIcon;
    }

    /**
     * Returns the same CardView held in root.
     */
    @Override
    public CardView getRoot() {
        return root;
    }
}
