/*
 * Robolectric tests of the form for a dive's other data, opened from the new-dive editor. editor
 * prepares a new dive with a site and a depth. form opens the form and waits until it is on top.
 * save waits for the editor to return, saves the dive and hands back the stored other_data object.
 * One test fills in a bottle dive and checks every stored field. The other checks that cancelling
 * with changes asks first, and that an apnea dive stores no bottle type even when one was picked
 * in the hidden section.
 */
package app.adapter;

import static app.session.SignedInServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.brivovik.dat.R;
import com.brivovik.dat.main.MainActivity;
import com.brivovik.dat.webservice.WsTestServer;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.followers.FollowListsTest;
import app.session.SignedInMain;
import dat.server.Store;

@RunWith(RobolectricTestRunner.class)
public class LogBookOtherDataTest {

    @After
    public void signOut() {
        SignedInMain.signOut();
    }

    /** The editor as the logbook's menu opens it, with a site and a depth. */
    private static CreateLogBookFragment editor(MainActivity main, Store store) throws Exception {
        Fragment section = main.getSupportFragmentManager().findFragmentByTag(main.getString(R.string.custom_user_fragment_tag));
        CreateLogBookFragment editor = LogbookTest.newDive(main, LogbookTest.child(section, UserProfileFragment.class));
        // pickSite returns only after the places list has closed and the editor is back on top
        // with the place set.
        editor.binding.distanceInput.setText("24");
        LogbookTest.pickSite(main, editor, "Islas Medas");
        return editor;
    }

    private static LogBookOtherDataFragment form(MainActivity main, CreateLogBookFragment editor) throws Exception {
        editor.binding.otherDataButton.performClick();
        // The await waits for the form to be resumed as well as on top, so it has finished opening
        // before the test uses its bindings.
        assertTrue(await(() -> FollowListsTest.top(main) instanceof LogBookOtherDataFragment && FollowListsTest.top(main).isResumed()));
        return (LogBookOtherDataFragment) FollowListsTest.top(main);
    }

    /** Back in the editor, the dive is saved; the stored dive's other data. */
    private static JsonObject save(MainActivity main, CreateLogBookFragment editor, Store store) throws Exception {
        // Waits until the form has closed and the editor is again the top, resumed screen.
        assertTrue(await(() -> FollowListsTest.top(main) == editor && editor.isResumed()));
        Thread.sleep(600);
        // Counted right before the save, so the new dive sits at index dives after the append.
        int dives = store.content("logbooks").size();
        editor.binding.saveButton.performClick();
        assertTrue("the dive did not reach the server", await(() -> store.content("logbooks").size() == dives + 1));
        return store.content("logbooks").get(dives).getAsJsonObject().getAsJsonObject("other_data");
    }

    @Test
    public void theOtherDataChosenInTheFormAreSavedWithTheDive() throws Exception {
        MainActivity main = SignedInMain.start("otros-datos@example.com");
        Store store = WsTestServer.get().store();
        CreateLogBookFragment editor = editor(main, store);
        LogBookOtherDataFragment form = form(main, editor);
        // Bottle type, capacity and gas are chosen by radio ids; the final assertion expects them
        // stored as steel, 12 and nitrox.
        form.binding.bottleCheck.setChecked(true);
        form.binding.bottleTypeGroup.check(R.id.other_data_7e);
        form.binding.capacityGroup.check(R.id.other_data_93);
        form.binding.biBottleCheck.setChecked(true);
        // Consumption is derived as the values are typed: 200 − 50 = 150 bar, bi counts the 12 l
        // capacity twice for 24 l, and 150 × 24 = 3600.
        form.binding.initialPressureInput.setText("200");
        form.binding.finalPressureInput.setText("50");
        form.binding.gasGroup.check(R.id.other_data_19e);
        form.binding.o2Input.setText("32");
        // 150 bar of a twin 12 l set.
        assertEquals("3600", form.binding.consumptionInput.getText().toString());
        // The form's save only hands the values back to the editor; the dive is stored by the
        // editor's save that follows.
        form.binding.saveButton.performClick();

        JsonObject other = save(main, editor, store);
        // Joining the eight fields into one string makes a failure show all of them at once;
        // pressures and O2 come back as 200.0, 50.0 and 32.0, so they are stored as decimal
        // numbers.
        assertEquals("{bottle, steel, 12, bi, 200.0, 50.0, nitrox, 32.0}", "{" + String.join(", ",
                other.get("type").getAsString(), other.get("bottle_type").getAsString(), other.get("bottle_capacity").getAsString(),
                other.get("bottle_model").getAsString(), other.get("initial_pressure").getAsString(), other.get("final_pressure").getAsString(),
                other.get("bottle_gas").getAsString(), other.get("o2").getAsString()) + "}");
    }

    @Test
    public void leavingWithChangesAsksFirstAndAnApneaDiveSendsNoBottle() throws Exception {
        MainActivity main = SignedInMain.start("apnea@example.com");
        Store store = WsTestServer.get().store();
        CreateLogBookFragment editor = editor(main, store);
        LogBookOtherDataFragment form = form(main, editor);
        // A new dive's other data start as a bottle dive.
        assertTrue(form.binding.bottleCheck.isChecked());
        // A bottle type is chosen first, so the form has a change to warn about and the later null
        // check shows the cancel dropped it.
        form.binding.bottleTypeGroup.check(R.id.other_data_7e);
        // Apnea and bottle exclude each other: checking apnea unchecks bottle and hides the whole
        // bottle section.
        form.binding.apneaCheck.setChecked(true);
        assertFalse(form.binding.bottleCheck.isChecked());
        assertEquals(View.GONE, form.binding.bottleLayout.getVisibility());
        // Cancel with changes opens an alert, and its positive button confirms leaving without
        // keeping them.
        form.binding.cancelButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(await(() -> FollowListsTest.top(main) == editor && editor.isResumed()));
        assertNull(editor.logBookOtherData.getBottleType());

        Thread.sleep(600);
        form = form(main, editor);
        // This time apnea is checked before the bottle type, so the choice is made while the
        // bottle section is hidden.
        form.binding.apneaCheck.setChecked(true);
        // A bottle chosen in the hidden section is not sent for an apnea dive.
        form.binding.bottleTypeGroup.check(R.id.other_data_7e);
        form.binding.saveButton.performClick();
        JsonObject other = save(main, editor, store);
        assertEquals("apnea", other.get("type").getAsString());
        // The stored bottle_type is JSON null, so the hidden choice was left out of what the
        // editor sent.
        assertTrue(other.get("bottle_type").isJsonNull());
    }
}
