/*
 * Runnable that hands a list of places to a PlacesFragment's distributePlaces and then clears its
 * isLoading flag. Which constructor built it fixes the mode. Mode 1 also clears needsReload and
 * switches the visible layouts before clearing isLoading.
 */
package app.place.ui;

import views.FragmentSearchBinding;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

// Mode 0 always shows the places; mode 1 only does so for a non-empty list and swaps the visible layouts.
public final class PlacesUpdateTask implements Runnable {
    public final int mode;
    public final List places;
    public final PlacesFragment fragment;

    /**
     * Argument order picks the mode: fragment first gives mode 0.
     */
    public PlacesUpdateTask(PlacesFragment placesFragment, List list) {
        this.mode = 0;
        this.fragment = placesFragment;
        this.places = list;
    }

    /**
     * List first gives mode 1.
     */
    public PlacesUpdateTask(List list, PlacesFragment placesFragment) {
        this.mode = 1;
        this.places = list;
        this.fragment = placesFragment;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                PlacesFragment placesFragment = this.fragment;
                placesFragment.distributePlaces(this.places);
                // Cleared only after distributePlaces returns, so a throw there leaves isLoading
                // true.
                placesFragment.isLoading = false;
                return;
            default:
                List list = this.places;
                // An empty list returns at once, leaving isLoading, needsReload and both views as
                // they were.
                if (!list.isEmpty()) {
                    PlacesFragment placesFragment2 = this.fragment;
                    placesFragment2.needsReload = false;
                    placesFragment2.distributePlaces(list);
                    // Visibility 4 is View.INVISIBLE, which hides the loading view but keeps its
                    // layout space; the 0 below is View.VISIBLE.
                    FragmentSearchBinding fragmentSearchBinding = placesFragment2.binding;
                    if (fragmentSearchBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((View) fragmentSearchBinding.loadingContainer).setVisibility(4);
                    FragmentSearchBinding fragmentSearchBinding2 = placesFragment2.binding;
                    // isLoading clears only after both views are switched; a null binding throws
                    // UninitializedPropertyAccessException first.
                    if (fragmentSearchBinding2 != null) {
                        ((View) fragmentSearchBinding2.listPanel).setVisibility(0);
                        placesFragment2.isLoading = false;
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                return;
        }
    }
}
