/*
 * Checks the professional ratings screen opened from a profile. Leaving it before its load returns
 * must not crash. A diver's rating must be stored, shown in the header at once, listed after a
 * refresh with the device's local time, and counted again when the screen is reopened. open()
 * gives both tests the same arguments, and texts() collects every TextView's text under a view so
 * the date row can be found without knowing the layout.
 */
package app.ratings;

import static app.session.SignedInMain.waitFor;
import static app.ui.category.AnimalsFragmentTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.brivovik.dat.R;
import com.brivovik.dat.main.MainActivity;
import com.brivovik.dat.models.user.AnyUser;
import com.brivovik.dat.webservice.WsTestServer;
import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.session.SignedInMain;
import dat.server.Store;

@RunWith(RobolectricTestRunner.class)
public class ProfessionalRatingsFragmentTest {

    @After
    public void signOut() {
        // Signs out after each test so the session user does not carry over.
        SignedInMain.signOut();
    }

    /** Opens the professional's ratings as their profile does. */
    private static ProfessionalRatingsFragment open(MainActivity main, AnyUser professional) {
        ProfessionalRatingsFragment ratings = new ProfessionalRatingsFragment();
        Bundle args = new Bundle();
        args.putParcelable("INTENT_PROFESSIONAL_USER", professional);
        // The fragment is not waited on here; each caller does its own waiting.
        args.putBoolean("INTENT_IS_BOTTOM_MENU", false);
        ratings.setArguments(args);
        main.replaceCurrentFragment(ratings, null);
        return ratings;
    }

    @Test
    public void ratingsThatArriveAfterTheScreenWasLeftDoNotCrashTheApp() throws Exception {
        Store store = WsTestServer.get().store();
        MainActivity main = SignedInMain.start("sin.valoraciones@example.com");
        AnyUser centre = new AnyUser(new JSONObject(store.createProfessional("sinvalorar", "sinvalorar@centro.example",
                "secret123", "Centro Sin Valorar").toJson(false, store).toString()));
        ProfessionalRatingsFragment ratings = open(main, centre);
        // The ratings sit in the child manager of the section tagged custom_user_fragment_tag;
        // executing its pending transactions adds the fragment and starts its load, so isLoading
        // is true.
        FragmentManager section = main.getSupportFragmentManager()
                .findFragmentByTag(main.getString(R.string.custom_user_fragment_tag)).getChildFragmentManager();
        section.executePendingTransactions();
        assertTrue(ratings.isLoading);
        // Back before the (empty) ratings come in.
        section.popBackStackImmediate();
        // Passes once the late, empty answer has been handled on the screen already left, without
        // an exception.
        waitFor(() -> !ratings.isLoading);
    }

    @Test
    public void aDiverRatesAProfessionalAndTheRatingIsListedWithTheAverage() throws Exception {
        Store store = WsTestServer.get().store();
        MainActivity main = SignedInMain.start("rater@example.com");
        AnyUser centre = new AnyUser(new JSONObject(store.findByEmail("centro@example.com").toJson(false, store).toString()));
        ProfessionalRatingsFragment ratings = open(main, centre);
        // Waits for the first load to finish before using the toolbar.
        waitFor(() -> ratings.isResumed() && ratings.adapter != null && !ratings.isLoading);

        // The rate item appears only once the menu is set up.
        waitFor(() -> ratings.binding.toolbar.getMenu().findItem(R.id.rate_professional) != null);
        ratings.binding.toolbar.getMenu().performIdentifierAction(R.id.rate_professional, 0);
        FragmentManager fm = main.getSupportFragmentManager();
        RatingFragment[] rate = new RatingFragment[1];
        waitFor(() -> (rate[0] = find(fm, RatingFragment.class)) != null);
        // Stars are stored doubled: 4.5 stars become the 9 asserted below.
        rate[0].binding.ratingBar.setRating(4.5f);
        rate[0].binding.commentInput.setText("Muy buen centro, grupos pequeños");
        rate[0].binding.submitButton.performClick();
        // The submit is done once the rating is in the Store and the RatingFragment has gone.
        waitFor(() -> store.content("professional_ratings").size() == 1 && find(fm, RatingFragment.class) == null);
        JsonObject saved = store.content("professional_ratings").get(0).getAsJsonObject();
        assertEquals(9, saved.get("rating").getAsInt());
        // back on the ratings, the header counts the new rating at once and "Valorar" is gone
        waitFor(() -> ratings.isResumed() && "1 valoración".equals(ratings.binding.professionalRatingCount.getText().toString())
                && ratings.adapter.reviews.size() == 1);
        // The header average is the stored 9 shown as 4.5 stars.
        assertEquals(4.5f, ratings.binding.professionalRating.getRating(), 0.01f);
        // After rating, the user no longer gets the rate item.
        waitFor(() -> ratings.binding.toolbar.getMenu().findItem(R.id.rate_professional) == null);

        waitFor(() -> ratings.isResumed() && !ratings.isLoading);
        // onRefresh reloads from the server, and the listed review must be the one just sent.
        ratings.onRefresh();
        waitFor(() -> !ratings.isLoading && ratings.adapter.reviews.size() == 1
                && "Muy buen centro, grupos pequeños".equals(ratings.adapter.reviews.get(0).getText()));
        // listed with the device's current time (the tests' zone is UTC, the server's Madrid)
        SimpleDateFormat shown = new SimpleDateFormat("d/M/yyyy - HH:mm", Locale.ROOT);
        // Read after the refresh, so the shown minute is this one or, if a minute boundary passed,
        // the one before. A rating sent at 10:00:59 and checked at 10:01:02 shows 10:00, which
        // matches sent - 60_000.
        long sent = System.currentTimeMillis();
        waitFor(() -> ratings.binding.recyclerView.getChildCount() > 0);
        // The first text shaped like d/M/yyyy - ... is the date; an empty string when none, so the
        // failure message shows the miss.
        String date = texts(ratings.binding.recyclerView).stream().filter(t -> t.matches("\\d+/\\d+/\\d{4} - .*")).findFirst().orElse("");
        assertTrue(date, date.equals(shown.format(new Date(sent))) || date.equals(shown.format(new Date(sent - 60_000))));
        // opened again with the centre as the server now answers it, the header counts the ratings listed
        AnyUser rated = new AnyUser(new JSONObject(store.findByEmail("centro@example.com").toJson(false, store).toString()));
        // A new fragment built from the Store's current JSON for the centre, so its header reads
        // the count the server now reports.
        ProfessionalRatingsFragment again = new ProfessionalRatingsFragment();
        Bundle reopen = new Bundle();
        reopen.putParcelable("INTENT_PROFESSIONAL_USER", rated);
        reopen.putBoolean("INTENT_IS_BOTTOM_MENU", false);
        again.setArguments(reopen);
        main.replaceCurrentFragment(again, null);
        waitFor(() -> again.isResumed() && again.adapter != null && !again.isLoading && again.adapter.reviews.size() == 1);
        assertEquals("1 valoración", again.binding.professionalRatingCount.getText().toString());
    }

    /**
     * Depth-first: a view's own text comes first, then its children's in order.
     */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }
}
