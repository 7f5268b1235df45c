/*
 * Supplies ViewPager2 with the two trips pages, mapping each position to a TripsTab and creating a
 * new list fragment for it.
 */
package app.departure;

import android.os.Bundle;

import java.util.NoSuchElementException;

import kotlin.enums.EnumEntries;

import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.parcel.BaseFragment;

import java.util.Iterator;

import kotlin.NoWhenBranchMatchedException;

public final class TripsTabsAdapter extends FragmentStateAdapter {
    public TripsTabsAdapter(BaseFragment fragment) {
        super(fragment);
    }

    @Override
    public final int getItemCount() {
        // Fixed at 2, matching the two TripsTab entries; createFragment only accepts positions
        // equal to some tab's type.
        return 2;
    }

    @Override
    public final BaseFragment createFragment(int position) {
        // Linear search for the tab whose type equals position; for example position 1 stops at
        // DESTINATIONS and builds a DestinationListener, while a position with no match throws
        // NoSuchElementException.
        EnumEntries entries = (EnumEntries) TripsTab.getEntries();
        Iterator iterator = entries.iterator();

        TripsTab tab;
        BaseFragment fragment;
        do {
            if (!iterator.hasNext()) {
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
            }

            tab = (TripsTab) iterator.next();
        } while(tab.getType() != position);

        switch(tab) {
            case DEPARTURES:
                BaseFragment departureListener = new DepartureListener();
                // Each call returns a new fragment with an empty arguments bundle.
                departureListener.setArguments(new Bundle());
                fragment = departureListener;
                break;
            case DESTINATIONS:
                BaseFragment destinationListener = new DestinationListener();
                destinationListener.setArguments(new Bundle());
                fragment = destinationListener;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return fragment;
    }
}
