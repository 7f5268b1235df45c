/*
 * Drives the places section of a signed-in main screen to check that tapping the only entry of the
 * professionals tab opens a ProfessionalProfileFragment for that user. Before signing in, the test
 * gives a user stored on the server coordinates, and it restores them in a finally block so that
 * later tests see the store unchanged. Each asynchronous stage is polled with waitFor: loading,
 * the list filling, the row being laid out and the navigation. The helpers listOf and top search
 * the child fragment managers of the places screens.
 */
package app.place.ui;

import static app.session.SignedInMain.waitFor;
import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;

import com.brivovik.dat.R;
import com.brivovik.dat.main.MainActivity;
import com.brivovik.dat.main.PlaceFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.session.SignedInMain;

@RunWith(RobolectricTestRunner.class)
public class PlacesProfessionalTest {

    /**
     * Runs after every test so that the next one starts signed out.
     */
    @After
    public void signOut() {
        SignedInMain.signOut();
    }

    @Test
    public void aTapOnAProfessionalOpensTheirProfile() throws Exception {
        dat.server.User centre = com.brivovik.dat.webservice.WsTestServer.get().store().findByEmail("centro@example.com");
        // The coordinates are written on the server's stored user object itself, so they persist
        // beyond this test unless the finally block nulls them again, which it does even when an
        // assertion fails.
        centre.latitude = 37.6;
        centre.longitude = -0.7;
        try {
            MainActivity main = SignedInMain.start("places-pro@example.com");
            main.binding.menu.itemBinding.placesRow.performClick();
            PlaceFragment section = (PlaceFragment) main.getSupportFragmentManager()
                    .findFragmentByTag(main.getString(R.string.places_fragment_tag));
            // The places screen is taken as the first child of the section, so this relies on
            // nothing else having been added there before it.
            PlacesFragment places = (PlacesFragment) section.getChildFragmentManager().getFragments().get(0);
            waitFor(() -> !places.isLoading);
            places.binding.tabLayout.getTabAt(3).select();
            // A one-element array lets the polling lambda hand out the list it found, since a
            // lambda can only capture effectively final locals.
            PlacesListFragment[] pros = new PlacesListFragment[1];
            // The list must exist, have its adapter, hold exactly one item and have that item's
            // view holder laid out, so the click below never reaches a null holder.
            waitFor(() -> (pros[0] = listOf(places, PlaceListType.PROFESSIONALS)) != null && pros[0].adapter != null
                    && pros[0].adapter.getItemCount() == 1 && pros[0].binding.recyclerView.findViewHolderForAdapterPosition(0) != null);
            pros[0].binding.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
            // The profile is added to the section's child fragment manager, so the last child is
            // the one checked.
            waitFor(() -> top(section) instanceof app.profile2.ProfessionalProfileFragment);
            // The ids are compared, so the profile must have received the same user as its
            // parcelable argument.
            assertEquals(centre.id, ((com.brivovik.dat.models.user.AnyUser) top(section).requireArguments()
                    .getParcelable("INTENT_PROFESSIONAL_USER")).getId());
        } finally {
            centre.latitude = null;
            centre.longitude = null;
        }
    }

    /**
     * Returns the first child of the places screen whose type matches, or null while that tab's
     * fragment does not exist yet, which makes it usable inside waitFor.
     */
    private static PlacesListFragment listOf(PlacesFragment places, PlaceListType type) {
        for (Fragment f : places.getChildFragmentManager().getFragments()) {
            if (f instanceof PlacesListFragment && ((PlacesListFragment) f).type == type) {
                return (PlacesListFragment) f;
            }
        }
        return null;
    }

    /**
     * Returns the last entry of the section's children, or null when there are none, so that the
     * early polls do not fail on an index error.
     */
    private static Fragment top(PlaceFragment section) {
        List<Fragment> children = section.getChildFragmentManager().getFragments();
        return children.isEmpty() ? null : children.get(children.size() - 1);
    }
}
