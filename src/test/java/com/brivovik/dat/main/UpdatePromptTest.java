/*
 * Checks the update dialog that MainActivity shows under the tag "UpdateAppAlertDialog", driven by
 * version values added to the shared test server's store. A recommended version gives a cancelable
 * offer whose FORCE_INTENT argument is false, while a minimum version gives a non-cancelable
 * dialog with FORCE_INTENT true, including on a recreated main screen.
 */
package com.brivovik.dat.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.DialogFragment;

import com.brivovik.dat.webservice.WsTestServer;
import com.google.gson.JsonPrimitive;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import dat.server.Store;

@RunWith(RobolectricTestRunner.class)
public class UpdatePromptTest {

    /**
     * Waits until the dialog fragment is attached, then asserts its dialog is visible, so callers
     * can go straight to checking its arguments and cancelability.
     */
    private static DialogFragment prompt(MainActivity main) throws Exception {
        MainActivityTest.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("UpdateAppAlertDialog") != null);
        DialogFragment prompt = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("UpdateAppAlertDialog");
        assertTrue(prompt.getDialog().isShowing());
        return prompt;
    }

    @Test
    public void aNewerVersionIsOfferedAndAForcedUpdateAnswerBlocks() throws Exception {
        Store store = WsTestServer.get().store();
        store.content("recommended_version").add(new JsonPrimitive(70)); // above the installed 65
        DialogFragment offer = prompt(MainActivityTest.signIn("update@example.com"));
        assertEquals(false, offer.requireArguments().getBoolean("FORCE_INTENT"));
        assertTrue(offer.isCancelable());

        // The server no longer serves this version: getRecommendedVersion answers 426.
        store.content("minimum_version").add(new JsonPrimitive(66));
        // A freshly built main screen runs the version check again and sees the added minimum
        // version, while the recommended 70 stays in the store.
        DialogFragment blocking = prompt(Robolectric.buildActivity(MainActivity.class).setup().get());
        assertEquals(true, blocking.requireArguments().getBoolean("FORCE_INTENT"));
        assertEquals(false, blocking.isCancelable());
    }

    /** After a recreate (a rotation) the update prompt is the new main screen's alone. */
    @Test
    public void aRecreatedMainScreenAloneShowsTheForcedUpdate() throws Exception {
        Store store = WsTestServer.get().store();
        org.robolectric.android.controller.ActivityController<MainActivity> main = app.session.SignedInMain.launch("update-recreated@example.com");
        // The store is edited under its own lock, and the same lock guards the cleanup below.
        synchronized (store) {
            store.content("minimum_version").add(new JsonPrimitive(66));
        }
        try {
            main.recreate();
            assertEquals(true, prompt(main.get()).requireArguments().getBoolean("FORCE_INTENT"));
        } finally {
            synchronized (store) {
                // Removes only the last entry, the 66 added above, so the minimum versions go back
                // to what they were before this test.
                store.content("minimum_version").remove(store.content("minimum_version").size() - 1);
            }
            app.session.SignedInMain.signOut();
        }
    }
}
