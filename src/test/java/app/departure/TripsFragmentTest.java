/*
 * Robolectric test of the trips section: after sign-in and a tap on the menu's trips row, both tab
 * counts must read 3, matching the server's departures and destinations. It then taps the first
 * departure row that has a bound holder and waits for the departure detail to show that
 * departure's name in capitals. count reads the summary text from a tab's custom view, and child
 * and top find the child list fragments and the screen pushed over the section.
 */
package app.departure;

import static app.session.SignedInMain.shows;
import static app.session.SignedInMain.waitFor;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brivovik.dat.R;
import com.brivovik.dat.main.MainActivity;
import com.brivovik.dat.models.trip.Departure;
import com.brivovik.dat.models.trip.Destination;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Locale;

import app.session.SignedInMain;

@RunWith(RobolectricTestRunner.class)
public class TripsFragmentTest {

    /**
     * Signs out after each test so sessions do not leak between tests.
     */
    @After
    public void signOut() {
        SignedInMain.signOut();
    }

    @Test
    public void theTripsSectionCountsTheServersDeparturesAndDestinationsAndATapOpensADeparture() throws Exception {
        MainActivity main = SignedInMain.start("trips@example.com");
        main.binding.menu.itemBinding.tripsRow.performClick();

        com.brivovik.dat.main.TripsFragment section = (com.brivovik.dat.main.TripsFragment) main.getSupportFragmentManager()
                .findFragmentByTag(main.getString(R.string.trips_fragment_tag));
        TripsFragment trips = (TripsFragment) section.getChildFragmentManager().getFragments().get(0);
        // Tab 0 holds the departures count and tab 1 the destinations count; count returns ""
        // until the tabs and their custom views exist, so the poll fails quietly rather than
        // throwing.
        waitFor(() -> "3".contentEquals(count(trips, 0)) && "3".contentEquals(count(trips, 1)));

        DepartureListener departures = child(trips, DepartureListener.class);
        DestinationListener destinations = child(trips, DestinationListener.class);
        // destinations is checked for null inside the wait because child returns null if the list
        // had not been attached when it was looked up.
        waitFor(() -> destinations != null && destinations.adapter != null
                && destinations.adapter.items.stream().filter(i -> i instanceof Destination).count() == 3);
        RecyclerView list = departures.binding.departuresList;
        int[] row = {-1};
        // Picks the first adapter position that holds a Departure and already has a bound holder,
        // skipping item types that are not Departure.
        waitFor(() -> {
            for (int i = 0; i < departures.adapter.items.size(); i++) {
                if (departures.adapter.items.get(i) instanceof Departure && list.findViewHolderForAdapterPosition(i) != null) {
                    row[0] = i;
                    return true;
                }
            }
            return false;
        });
        assertEquals(3, departures.adapter.items.stream().filter(i -> i instanceof Departure).count());
        Departure tapped = (Departure) departures.adapter.items.get(row[0]);

        list.findViewHolderForAdapterPosition(row[0]).itemView.performClick();
        Fragment[] detail = new Fragment[1];
        // The detail is added to the section's child manager, so it is read as the newest child
        // there.
        waitFor(() -> (detail[0] = top(section)) instanceof DepartureDetailFragment && detail[0].isResumed());
        // The detail shows the tapped departure's name, in capitals.
        String title = tapped.getName().toUpperCase(Locale.ROOT);
        waitFor(() -> shows(detail[0].requireView(), title));
    }

    /** The count shown in a trips tab (0 departures, 1 destinations), or "" before the tabs exist. */
    private static CharSequence count(TripsFragment trips, int tab) {
        // binding is null before the fragment's view exists, and getTabAt returns null for an
        // index with no tab.
        TabLayout.Tab t = trips.binding == null ? null : trips.binding.tabLayout.getTabAt(tab);
        if (t == null || t.getCustomView() == null) {
            return "";
        }
        return ((TextView) t.getCustomView().findViewById(R.id.compound_tab_summary_text_view)).getText();
    }

    /**
     * The first child fragment of the given type, or null while none is attached.
     */
    private static <T extends Fragment> T child(TripsFragment trips, Class<T> type) {
        for (Fragment f : trips.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /**
     * The section's newest child, or null when it has none.
     */
    private static Fragment top(com.brivovik.dat.main.TripsFragment section) {
        List<Fragment> children = section.getChildFragmentManager().getFragments();
        return children.isEmpty() ? null : children.get(children.size() - 1);
    }
}
