/*
 * Binds a layout with a toolbar above a button under a LinearLayout root. The three-argument
 * constructor takes views already found. inflate builds the map picker layout, attaches it if
 * asked, and looks up the button and toolbar for that constructor. The no-argument constructor
 * leaves all fields null.
 */
package views;

import com.brivovik.dat.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the layout used by app.place.ui.PoiMapFragment, app.account.AboutFragment, app.map.LocationMapFragment.
 * Fields for the bound views are added by the owners of those screens.
 */
public final class LocationMapBinding implements ViewBinding {

    public View root;

    public LocationMapBinding() {
    }

    // a toolbar above a button: AboutFragment's layout (ctor) and the map pickers' places_location_map
    // (app.place.ui.PoiMapFragment, app.map.LocationMapFragment: toolbar, map fragment R.id.map, button)
    public android.widget.Button button;
    public androidx.appcompat.widget.Toolbar toolbar;

    public LocationMapBinding(android.widget.LinearLayout root, android.widget.Button button, androidx.appcompat.widget.Toolbar toolbar) {
        this.root = root;
        this.button = button;
        this.toolbar = toolbar;
    }

    public static LocationMapBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // Inflates unattached and adds the view explicitly only when attachToParent is true;
        // parent must then be non-null, since addView is called on it.
        View view = inflater.inflate(com.brivovik.dat.R.layout.places_location_map, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // The two lookups are not checked, so an absent id yields a null button or toolbar rather
        // than an exception, and the root cast needs the layout's root to be a LinearLayout.
        return new LocationMapBinding((android.widget.LinearLayout) view,
                view.findViewById(com.brivovik.dat.R.id.places_map_button),
                view.findViewById(com.brivovik.dat.R.id.places_map_toolbar));
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
