/*
 * Checks that a signed-in professional can answer a rating from its own ratings tab and that the
 * answer reaches the server. The rating is put in the Store before sign-in, the centre then signs
 * in with issued tokens, and MainActivity built afterwards shows the ratings tab. Tapping the
 * row's title opens the answer box, and sending stores the trimmed text. The finally block logs
 * out and stops the server even when an assertion fails.
 */
package app.ratings;

import static app.session.SignedInServer.await;
import static app.ui.category.AnimalsFragmentTest.find;
import static app.ui.category.AnimalsFragmentTest.laidOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import com.brivovik.dat.main.MainActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.session.SignedInServer;
import app.session.UserSession;
import dat.server.StandInServer;
import dat.server.User;

@RunWith(RobolectricTestRunner.class)
public class ProfessionalAnswersRatingTest {

    @Test
    public void theProfessionalAnswersARatingFromItsOwnTab() throws Exception {
        StandInServer server = SignedInServer.start();
        try {
            User centre = server.store().findByEmail("centro@example.com");
            centre.nif = "B12345678";
            User diver = server.store().findByEmail("buceador@example.com");
            // The same JsonObject that goes into the Store is kept here, so the answer the server
            // adds to it can be read through this reference.
            JsonObject rating = new JsonObject();
            rating.addProperty("id", 1);
            // Keys are type-id, built from each User's own type and id.
            rating.addProperty("author_key", diver.type + "-" + diver.id);
            rating.addProperty("target_key", centre.type + "-" + centre.id);
            rating.addProperty("rating", 8);
            rating.addProperty("text", "Buen centro");
            rating.addProperty("created_at", "2026-12-01 10:00:00");
            server.store().content("professional_ratings").add(rating);

            // signed in as the login screens sign a professional in
            com.brivovik.dat.models.user.OAuth oauth = new com.google.gson.GsonBuilder()
                    .setFieldNamingPolicy(com.google.gson.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
                    .fromJson(server.store().issueTokens(centre).toString(), com.brivovik.dat.models.user.OAuth.class);
            // Stays null until the login callback runs; the wait first checks that it ran, then
            // that it reported true.
            Boolean[] done = new Boolean[1];
            UserSession.login(RuntimeEnvironment.getApplication(), com.brivovik.dat.models.user.AnyUser.UserType.PROFESSIONAL, oauth, ok -> {
                done[0] = (Boolean) ok;
                return kotlin.Unit.INSTANCE;
            });
            assertTrue(await(() -> done[0] != null) && done[0]);
            // the professional's own tab holds its ratings
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            ProfessionalRatingsFragment[] ratings = new ProfessionalRatingsFragment[1];
            // The ratings tab is found among MainActivity's fragments and waited on until its
            // adapter holds the one seeded rating.
            assertTrue(await(() -> (ratings[0] = find(main.getSupportFragmentManager(), ProfessionalRatingsFragment.class)) != null
                    && ratings[0].adapter != null && ratings[0].adapter.reviews.size() == 1));
            ReviewViewHolder[] row = new ReviewViewHolder[1];
            assertTrue(await(() -> (row[0] = (ReviewViewHolder) ((androidx.recyclerview.widget.RecyclerView) laidOut(ratings[0].binding.recyclerView)).findViewHolderForAdapterPosition(0)) != null));
            assertEquals(View.VISIBLE, row[0].binding.titleText.getVisibility());
            // For the owner the title is visible, and tapping it opens the answer area.
            row[0].binding.titleText.performClick();
            // The holder for position 0 is fetched again, so the visibility check reads the row as
            // it is bound now.
            assertTrue(await(() -> (row[0] = (ReviewViewHolder) ((androidx.recyclerview.widget.RecyclerView) laidOut(ratings[0].binding.recyclerView)).findViewHolderForAdapterPosition(0)) != null
                    && row[0].binding.actionLayout.getVisibility() == View.VISIBLE));
            ((EditText) row[0].binding.overlayView).setText("  Gracias por venir  ");
            // The text typed just above has surrounding spaces; the icon sends it, and the server
            // must store it trimmed.
            row[0].binding.iconView.performClick();
            // Passes once the Store's rating has an answer and the adapter's first review shows
            // one.
            assertTrue(await(() -> rating.has("answer") && ratings[0].adapter.reviews.get(0).getAnswer() != null));
            assertEquals("Gracias por venir", rating.getAsJsonObject("answer").get("text").getAsString());
        } finally {
            UserSession.logout(RuntimeEnvironment.getApplication());
            server.stop();
        }
    }
}
