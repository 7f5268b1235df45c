/*
 * Listener bound to one TripsFragment; only selection does any work, and reselecting or
 * unselecting a tab is ignored.
 */
package app.tabs;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;

import app.departure.TripsFragment;

/**
 * Tab selection of the trips container (kind 3): remembers the selected tab and rebuilds the
 * options menu, which differs between the departures and the destinations page.
 */
public final class TripsTabListener implements TabLayout.OnTabSelectedListener {
    public final int kind;
    public final TripsFragment fragment;

    public TripsTabListener(int kind, TripsFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The index is stored before the menu is invalidated, so the menu creation that follows
        // reads the new index.
        fragment.tabIndex = tab.getPosition();
        FragmentActivity activity = fragment.getActivity();
        // A fragment no longer attached has no activity, so then only the index is updated.
        if (activity != null) {
            activity.invalidateOptionsMenu();
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
