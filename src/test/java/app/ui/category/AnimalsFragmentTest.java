/*
 * Robolectric tests of the biology screens. openBiology signs a user in, walks MainActivity's More
 * menu to a resumed AnimalsFragment and waits for its categories; openFish goes one level down.
 * The tests tap through sub-categories, species and one animal, and search by name. They also
 * revoke the access token partway through and count the list's item decorations. Every wait forces
 * a layout with laidOut so list rows exist before their texts are searched. The public find,
 * laidOut and tap are reused by other tests.
 */
package app.ui.category;

import static app.session.SignedInMain.waitFor;
import static app.session.SignedInServer.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.SearchView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivovik.dat.R;
import com.brivovik.dat.main.MainActivity;
import com.brivovik.dat.webservice.WsTestServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.account.DashboardFragment;
import app.session.SignedInMain;
import app.session.UserSession;

@RunWith(RobolectricTestRunner.class)
public class AnimalsFragmentTest {

    @After
    public void signOut() {
        SignedInMain.signOut();
    }

    /** Opens biology from the More menu's row, as a signed-in diver does. */
    static AnimalsFragment openBiology(String email) throws Exception {
        // Each caller passes its own e-mail, because start creates a new particular in the shared
        // store on every call.
        MainActivity main = SignedInMain.start(email);
        main.binding.menu.itemBinding.moreRow.performClick();
        waitFor(() -> find(main.getSupportFragmentManager(), DashboardFragment.class) != null);
        find(main.getSupportFragmentManager(), DashboardFragment.class).binding.menuMarketManager.performClick();
        AnimalsFragment[] biology = new AnimalsFragment[1];
        // Waits until the fragment is resumed, has a view, and its laid-out list shows the
        // category row.
        waitFor(() -> (biology[0] = find(main.getSupportFragmentManager(), AnimalsFragment.class)) != null
                && biology[0].getView() != null && shows(laidOut(biology[0].binding.recyclerView), "Peces"));
        return biology[0];
    }

    /** Taps the fish category and waits for its sub-categories. */
    static BiologyCategoryListener openFish(AnimalsFragment biology) throws Exception {
        FragmentManager fm = biology.requireActivity().getSupportFragmentManager();
        tap(biology.binding.recyclerView, "Peces");
        BiologyCategoryListener[] sub = new BiologyCategoryListener[1];
        // BiologyCategoryListener is looked up as a fragment, so the match is the resumed one in
        // the manager tree.
        waitFor(() -> (sub[0] = find(fm, BiologyCategoryListener.class)) != null && sub[0].getView() != null
                && shows(laidOut(sub[0].binding.recyclerView), "Serránidos"));
        return sub[0];
    }

    @Test
    public void aCategoryOpensItsSubCategoriesThenItsSpeciesThenAnAnimal() throws Exception {
        AnimalsFragment biology = openBiology("biology@example.com");
        FragmentManager fm = biology.requireActivity().getSupportFragmentManager();
        tap(openFish(biology).binding.recyclerView, "Serránidos");
        BiologyAnimalsFragment[] species = new BiologyAnimalsFragment[1];
        // The list must show the row and hold exactly two adapter items, so extra loaded items
        // also fail the wait.
        waitFor(() -> (species[0] = find(fm, BiologyAnimalsFragment.class)) != null && species[0].getView() != null
                && shows(laidOut(species[0].getView()), "Mero") && species[0].adapter.items.size() == 2);
        tap(species[0].getView(), "Mero");
        AnimalDetailFragment[] detail = new AnimalDetailFragment[1];
        waitFor(() -> (detail[0] = find(fm, AnimalDetailFragment.class)) != null && detail[0].getView() != null
                && shows(laidOut(detail[0].getView()), "Serranidae"));
        // The detail shows the common name as well as the scientific one, and names the value rows.
        assertTrue(app.session.SignedInMain.shows(detail[0].getView(), "Mero") && app.session.SignedInMain.shows(detail[0].getView(), "Familia"));
    }

    @Test
    public void aSearchOfThreeLettersListsTheAnimalsAndOneMatchingNothingListsNone() throws Exception {
        AnimalsFragment biology = openBiology("biosearch@example.com");
        SearchView search = biology.binding.searchView;
        // With submit false, setQuery only changes the text; the list is expected to switch from
        // categories to matching animals.
        search.setQuery("pulpo", false);
        waitFor(() -> shows(laidOut(biology.binding.recyclerView), "Pulpo común")
                && !shows(laidOut(biology.binding.recyclerView), "Peces"));
        search.setQuery("zzzz", false);
        // The loading flag is checked as well, so an empty list from a search still under way does
        // not pass the wait.
        waitFor(() -> !biology.loading && biology.animalAdapter.items.isEmpty()
                && !shows(laidOut(biology.binding.recyclerView), "Pulpo común"));
    }

    @Test
    public void theSpeciesListFillsAfterAnExpiredTokenIsRefreshed() throws Exception {
        AnimalsFragment biology = openBiology("biotoken@example.com");
        BiologyCategoryListener fish = openFish(biology);
        // Revokes the session's current access token in the store, so the next request is refused
        // and the species can appear only after a token refresh.
        WsTestServer.get().store().revokeAccessToken(UserSession.oauth.getAccessToken());
        tap(fish.binding.recyclerView, "Serránidos");
        FragmentManager fm = biology.requireActivity().getSupportFragmentManager();
        BiologyAnimalsFragment[] species = new BiologyAnimalsFragment[1];
        waitFor(() -> (species[0] = find(fm, BiologyAnimalsFragment.class)) != null && species[0].getView() != null
                && shows(laidOut(species[0].getView()), "Mero"));
    }

    @Test
    public void aSearchAfterAClearedOneKeepsASingleSpacing() throws Exception {
        AnimalsFragment biology = openBiology("biospacing@example.com");
        RecyclerView list = biology.binding.recyclerView;
        biology.binding.searchView.setQuery("pulpo", false);
        waitFor(() -> shows(laidOut(list), "Pulpo común"));
        // Clearing the query brings the categories back with no decorations. Searching again must
        // add exactly one decoration, not stack a second.
        biology.binding.searchView.setQuery("", false);
        waitFor(() -> shows(laidOut(list), "Peces"));
        assertEquals(0, list.getItemDecorationCount());
        biology.binding.searchView.setQuery("pulpo", false);
        waitFor(() -> shows(laidOut(list), "Pulpo común"));
        assertEquals(1, list.getItemDecorationCount());
    }

    /**
     * Walks added fragments and their child managers depth-first. Only a resumed fragment of the
     * type counts, so a replaced, paused one is skipped. Returns null when no resumed match
     * exists.
     */
    public static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.isResumed()) {
                return type.cast(f);
            }
            T child = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    public static View laidOut(View view) {
        // Lays the view out at exactly 1080 by 20000 pixels, tall enough for many rows at once;
        // rows beyond that height are still not bound.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 20000);
        return view;
    }

    /** Clicks the nearest clickable view around the list's text. */
    public static void tap(View list, String text) {
        View view = textView(laidOut(list), text);
        // Walks up from the matching TextView to the first ancestor that has a click listener. If
        // no text matched, view starts as null and the AssertionError below fires.
        while (view != null && !view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        if (view == null) {
            throw new AssertionError("nothing clickable shows " + text);
        }
        view.performClick();
    }

    private static View textView(View view, String text) {
        // Matches the whole text exactly and ignores visibility; the first match in pre-order
        // wins.
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = textView(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
