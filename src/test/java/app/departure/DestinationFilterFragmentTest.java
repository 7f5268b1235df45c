/*
 * Robolectric tests for the trips section's destinations: opening a destination's detail, the
 * prompts and links that detail and the trips toolbar raise, and the filter that narrows the
 * departures to checked destinations. Every test signs in through SignedInMain and calls
 * openTrips, which waits until both child lists inside the inner TripsFragment are loaded. The
 * helpers section, top and child find the fragments: the section is looked up by tag, screens
 * pushed over the trips list are its last child, and the departure and destination lists are
 * children of the TripsFragment. laidOut forces a fixed 1080 by 4000 layout so RecyclerView binds
 * rows without a real window.
 */
package app.departure;

import static app.session.SignedInMain.shows;
import static app.session.SignedInMain.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brivovik.dat.R;
import com.brivovik.dat.main.MainActivity;
import com.brivovik.dat.models.trip.Departure;
import com.brivovik.dat.models.trip.Destination;
import com.brivovik.dat.webservice.WsTestServer;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import app.session.SignedInMain;

/** The destinations tab's detail and the destinations filter applied to the departures. */
@RunWith(RobolectricTestRunner.class)
public class DestinationFilterFragmentTest {

    /**
     * Runs after every test so the session opened by SignedInMain.start does not carry into the
     * next test.
     */
    @After
    public void signOut() {
        SignedInMain.signOut();
    }

    /**
     * Taps the menu's trips row and returns the TripsFragment that is the section's first child,
     * once both child lists exist, the departures adapter holds exactly three Departure items and
     * simpleDestinations is filled, so callers can read either list at once.
     */
    private static TripsFragment openTrips(MainActivity main) throws Exception {
        main.binding.menu.itemBinding.tripsRow.performClick();
        com.brivovik.dat.main.TripsFragment section = section(main);
        TripsFragment trips = (TripsFragment) section.getChildFragmentManager().getFragments().get(0);
        // departures(...) gives -1 while the adapter is null, so the == 3 check also waits for the
        // adapter to be created.
        waitFor(() -> child(trips, DepartureListener.class) != null && child(trips, DestinationListener.class) != null
                && departures(child(trips, DepartureListener.class)) == 3 && !trips.simpleDestinations.isEmpty());
        return trips;
    }

    @Test
    public void aTapOnADestinationOpensItsDetail() throws Exception {
        openDestination(SignedInMain.start("destination@example.com"));
    }

    /**
     * The stored counter starts at 2 so that opening one detail brings it to 3, the count at which
     * the notifications prompt is expected.
     */
    @Test
    public void theThirdTripViewedAsksForNotificationsAndItsButtonOpensWhatsApp() throws Exception {
        MainActivity main = SignedInMain.start("thirdtrip@example.com");
        // Notification permission is denied first, so the test covers the prompt shown while
        // notifications are off.
        org.robolectric.Shadows.shadowOf(main.getApplication()).denyPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
        android.content.SharedPreferences prefs = main.getSharedPreferences("DIVEAPP_PREFS", 0);
        prefs.edit().putLong("TRIP_VIEWED_COUNTER", 2).apply();
        TripDetailFragment detail = openDestination(main);
        assertEquals(3, prefs.getLong("TRIP_VIEWED_COUNTER", 0));
        // The prompt is checked only after three seconds of main-looper time, because it is not
        // required to be showing as soon as the detail opens.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        android.app.Dialog prompt = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        org.junit.Assert.assertTrue(String.valueOf(prompt), prompt instanceof androidx.appcompat.app.AlertDialog && prompt.isShowing());
        assertEquals("ACTIVA LAS NOTIFICACIONES PUSH Y NO TE PIERDAS NADA",
                ((android.widget.TextView) prompt.findViewById(android.R.id.message)).getText().toString());
        // The prompt is dismissed before the detail's button is clicked, so the click goes to the
        // detail and not to the dialog.
        prompt.dismiss();
        ((View) detail.binding.whatsappButton).performClick();
        // Robolectric records the intent the click tried to start instead of launching it; the
        // test expects a view intent whose data is a messaging link.
        android.content.Intent whatsapp = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(android.content.Intent.ACTION_VIEW, whatsapp.getAction());
        org.junit.Assert.assertTrue(whatsapp.getDataString().startsWith("https://wa.me/"));
    }

    @Test
    public void theInfoMenuExplainsTheTripsAndTheToolbarButtonOpensWhatsApp() throws Exception {
        MainActivity main = SignedInMain.start("tripsinfo@example.com");
        TripsFragment trips = openTrips(main);
        // A fake menu item stands in for the toolbar's info entry; true means the fragment handled
        // it.
        org.junit.Assert.assertTrue(trips.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.market_action_info)));
        // The dialog fragment is added through a transaction, so the test waits for its tag before
        // reading it, and then waits again for its dialog to be showing.
        waitFor(() -> trips.getChildFragmentManager().findFragmentByTag("DiveAppAlertDialog") != null);
        androidx.fragment.app.DialogFragment info = (androidx.fragment.app.DialogFragment) trips.getChildFragmentManager().findFragmentByTag("DiveAppAlertDialog");
        waitFor(() -> info.getDialog() != null && info.getDialog().isShowing());
        assertEquals(main.getString(R.string.market_trips_info), info.requireArguments().getString("INTENT_TEXT"));
        // the toolbar's messaging button
        androidx.appcompat.widget.Toolbar toolbar = (androidx.appcompat.widget.Toolbar) trips.binding.toolbar;
        // Every ImageButton among the toolbar's children is clicked, so the next started intent
        // comes from whichever of them starts one.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        android.content.Intent whatsapp = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(android.content.Intent.ACTION_VIEW, whatsapp.getAction());
        org.junit.Assert.assertTrue(whatsapp.getDataString().startsWith("https://wa.me/"));
    }

    /**
     * Opens the trips section, switches to the destinations tab, taps the first destination row
     * that has a bound holder, and returns the resumed detail once it shows that destination's
     * description.
     */
    private static TripDetailFragment openDestination(MainActivity main) throws Exception {
        TripsFragment trips = openTrips(main);
        DestinationListener destinations = child(trips, DestinationListener.class);
        // The destination adapter mixes Destination items with other item types, so only
        // Destination items are counted toward the three expected.
        waitFor(() -> destinations.adapter.items.stream().filter(i -> i instanceof Destination).count() == 3);
        RecyclerView list = destinations.binding.recyclerView;
        // Index 1 is the destinations tab; switching with no smooth scroll lets its list be laid
        // out on the next poll.
        trips.binding.viewPager.setCurrentItem(1, false);
        // A one-element array lets the lambda below hand the chosen position back to this method.
        int[] row = {-1};
        waitFor(() -> {
            // The list is laid out again on each poll, because findViewHolderForAdapterPosition
            // returns null for rows that have not been bound yet.
            laidOut(list);
            for (int i = 0; i < destinations.adapter.items.size(); i++) {
                if (destinations.adapter.items.get(i) instanceof Destination && list.findViewHolderForAdapterPosition(i) != null) {
                    row[0] = i;
                    return true;
                }
            }
            return false;
        });
        Destination tapped = (Destination) destinations.adapter.items.get(row[0]);
        list.findViewHolderForAdapterPosition(row[0]).itemView.performClick();
        Fragment[] detail = new Fragment[1];
        // The detail is pushed onto the section, so its newest child is checked; the description
        // must show in the laid-out view, and not only in the data.
        waitFor(() -> (detail[0] = top(section(main))) instanceof TripDetailFragment && detail[0].isResumed()
                && shows(laidOut(detail[0].requireView()), tapped.getDescription()));
        return (TripDetailFragment) detail[0];
    }

    @Test
    public void theFilterKeepsTheDeparturesOfTheCheckedDestinationsOrNoneWhenNoneMatch() throws Exception {
        // A destination with id 99 is added to the server store before sign-in, so the filter
        // offers it even though none of the three departures is expected to match it.
        JsonObject empty = new JsonObject();
        empty.addProperty("id", 99);
        empty.addProperty("title", "Galicia");
        empty.addProperty("name", "Islas Cíes");
        WsTestServer.get().store().content("destinations").add(empty);
        MainActivity main = SignedInMain.start("filter@example.com");
        TripsFragment trips = openTrips(main);
        DepartureListener departures = child(trips, DepartureListener.class);

        // Checking only the first destination must leave exactly one departure, and that departure
        // is identified by its name.
        filter(main, trips, "Egipto");
        waitFor(() -> departures(departures) == 1);
        assertEquals("Crucero por el norte del Mar Rojo", ((Departure) departures.adapter.items.stream()
                .filter(i -> i instanceof Departure).findFirst().get()).getName());

        filter(main, trips, "Islas Cíes");
        // loading must be false as well, since an empty list can also appear while the filtered
        // reload is still running.
        waitFor(() -> !departures.loading && departures(departures) == 0);
    }

    /** Opens the filter from the departures' menu, ticks exactly the named destinations and applies. */
    private static void filter(MainActivity main, TripsFragment trips, String... names) throws Exception {
        // The menu item is handled only once the trips fragment is resumed again, for example
        // after a previous filter screen has closed.
        waitFor(() -> trips.isResumed());
        trips.onOptionsItemSelected(new RoboMenuItem(R.id.market_action_filter_trips));
        DestinationFilterFragment[] filter = new DestinationFilterFragment[1];
        // The filter screen is pushed onto the section, so it is taken as the newest child once it
        // is resumed.
        waitFor(() -> (filter[0] = (DestinationFilterFragment) top(section(main))) != null && filter[0].isResumed());
        LinearLayout boxes = (LinearLayout) filter[0].binding.layout;
        for (int i = 0; i < boxes.getChildCount(); i++) {
            CheckBox box = (CheckBox) boxes.getChildAt(i);
            // Each box is set from the names given, so boxes ticked by an earlier call are cleared
            // unless named again.
            box.setChecked(java.util.Arrays.asList(names).contains(box.getText().toString()));
        }
        filter[0].binding.button.performClick();
        // Applying the filter must pop back to the trips fragment before the caller reads the
        // departures.
        waitFor(() -> top(section(main)) == trips);
    }

    /**
     * Returns -1 while no adapter exists, which keeps "not loaded yet" apart from "loaded with
     * zero departures".
     */
    private static long departures(DepartureListener departures) {
        return departures.adapter == null ? -1 : departures.adapter.items.stream().filter(i -> i instanceof Departure).count();
    }

    /**
     * The outer section fragment, found in the activity's manager by the trips tag string.
     */
    private static com.brivovik.dat.main.TripsFragment section(MainActivity main) {
        return (com.brivovik.dat.main.TripsFragment) main.getSupportFragmentManager()
                .findFragmentByTag(main.getString(R.string.trips_fragment_tag));
    }

    /**
     * Measures and lays out the view at exactly 1080 by 4000 pixels and returns it, so the checks
     * that follow can read text and bound rows.
     */
    private static View laidOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
        return view;
    }

    /**
     * Returns the first child of the TripsFragment of the given type, or null while no such child
     * is attached.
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
     * Returns the section's last child, which is the screen most recently pushed onto it, or null
     * when it has none.
     */
    private static Fragment top(com.brivovik.dat.main.TripsFragment section) {
        java.util.List<Fragment> children = section.getChildFragmentManager().getFragments();
        return children.isEmpty() ? null : children.get(children.size() - 1);
    }
}
