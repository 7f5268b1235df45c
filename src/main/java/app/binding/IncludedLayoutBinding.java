/*
 * Wraps the loading overlay's root view so callers get it as a typed RelativeLayout container.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

/** View binding of the included loading overlay (market_loading_overlay): its container. */
public final class IncludedLayoutBinding implements ViewBinding {
    public final RelativeLayout container;

    private IncludedLayoutBinding(RelativeLayout container) {
        this.container = container;
    }

    @Override
    public RelativeLayout getRoot() {
        return container;
    }

    public static IncludedLayoutBinding bind(View rootView) {
        // The view passed in must be the overlay's RelativeLayout root; any other view type throws
        // ClassCastException here.
        return new IncludedLayoutBinding((RelativeLayout) rootView);
    }
}
