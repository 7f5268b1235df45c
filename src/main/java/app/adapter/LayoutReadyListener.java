/*
 * Layout callback that flags a fragment as ready once its view tree has been laid out; type 0
 * marks a profile fragment's tabs as set up and any other type marks a places fragment's location
 * as ready.
 */
package app.adapter;

import android.view.ViewTreeObserver;

import androidx.fragment.app.Fragment;
import app.place.ui.PlacesFragment;

public final class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int type;
    public final Fragment target;

    public LayoutReadyListener(int type, Fragment target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onGlobalLayout() {
        // The listener does not remove itself, so every later layout pass sets the same flag
        // again.
        switch (this.type) {
            case 0:
                ((UserProfileFragment) this.target).hasTabsSetUp = true;
                break;
            default:
                ((PlacesFragment) this.target).setLocationReady(true);
                break;
        }
    }
}
