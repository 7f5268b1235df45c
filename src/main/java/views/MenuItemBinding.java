/*
 * Holds the bottom menu's views as final fields that the constructor sets once. Unlike the other
 * bindings here, it does not implement ViewBinding and has no root or getRoot. Each of the five
 * rows (insurances, more, places, trips, user) comes as an icon, a row layout and an indicator
 * view, and the badge and banner texts sit alongside them.
 */
package views;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Binding of the bottom menu layout (NavigationMenu): five rows, each with an icon and a selection
 * indicator, the notification badge and the session banner.
 */
public final class MenuItemBinding {
    public final TextView badge;
    public final ImageView insurancesIcon;
    public final RelativeLayout insurancesRow;
    public final View insurancesIndicator;
    public final ImageView moreIcon;
    public final RelativeLayout moreRow;
    public final View moreIndicator;
    public final ImageView placesIcon;
    public final RelativeLayout placesRow;
    public final View placesIndicator;
    /**
     * banner sits between the places and trips rows in the parameter list, not next to badge, and
     * calls must keep that position.
     */
    public final TextView banner;
    public final ImageView tripsIcon;
    public final RelativeLayout tripsRow;
    public final View tripsIndicator;
    public final ImageView userIcon;
    public final RelativeLayout userRow;
    public final View userIndicator;

    /**
     * Parameters are positional and several share a type, such as the five ImageViews and five
     * RelativeLayouts. Swapping two rows therefore compiles without error and shows only at run
     * time.
     */
    public MenuItemBinding(TextView badge, ImageView insurancesIcon, RelativeLayout insurancesRow, View insurancesIndicator,
                           ImageView moreIcon, RelativeLayout moreRow, View moreIndicator,
                           ImageView placesIcon, RelativeLayout placesRow, View placesIndicator, TextView banner,
                           ImageView tripsIcon, RelativeLayout tripsRow, View tripsIndicator,
                           ImageView userIcon, RelativeLayout userRow, View userIndicator) {
        this.badge = badge;
        this.insurancesIcon = insurancesIcon;
        this.insurancesRow = insurancesRow;
        this.insurancesIndicator = insurancesIndicator;
        this.moreIcon = moreIcon;
        this.moreRow = moreRow;
        this.moreIndicator = moreIndicator;
        this.placesIcon = placesIcon;
        this.placesRow = placesRow;
        this.placesIndicator = placesIndicator;
        this.banner = banner;
        this.tripsIcon = tripsIcon;
        this.tripsRow = tripsRow;
        this.tripsIndicator = tripsIndicator;
        this.userIcon = userIcon;
        this.userRow = userRow;
        this.userIndicator = userIndicator;
    }
}
