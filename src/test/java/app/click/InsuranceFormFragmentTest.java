/*
 * Drives the insurance tab of a signed-in main screen under Robolectric and checks when a filled
 * form loads the insurer's page and keeps its contact. The helpers reach the form through the
 * navigation menu and a host fragment, fill every field, and return one photo through the picker's
 * activity result. The tests then press save or an options item and read the web view's last URL,
 * the shared preferences and the form's flags. Two tests seed the kept e-mail in preferences
 * before starting, so the tab opens on the page instead of the form.
 */
package app.click;

import static app.session.SignedInMain.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.brivovik.dat.R;
import com.brivovik.dat.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.home.HostFragment;
import app.session.SignedInMain;
import views.EditBinding;

@RunWith(RobolectricTestRunner.class)
public class InsuranceFormFragmentTest {

    /**
     * JUnit runs this after every test, passed or failed, so each SignedInMain.start is matched by
     * a signOut before the next test starts.
     */
    @After
    public void signOut() {
        SignedInMain.signOut();
    }

    /** Opens the insurance tab and fills the whole form (dates, length, contact, e-mail, NIF and its one photo). */
    private static InsuranceFormFragment open(MainActivity main) {
        // Clicks the insurances row of the first NavigationMenu in the window, then advances the
        // main looper by 300 ms of simulated time so the fragment transaction runs before the host
        // is looked up.
        nav(main.getWindow().getDecorView()).itemBinding.insurancesRow.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        HostFragment host = (HostFragment) main.getSupportFragmentManager().findFragmentByTag(main.getString(R.string.host_fragment_tag));
        // Takes the host's first child fragment as the form; any other first child makes this cast
        // throw ClassCastException.
        return (InsuranceFormFragment) host.getChildFragmentManager().getFragments().get(0);
    }

    /**
     * Fills every field and attaches one photo, so the NIF is the only input that varies; with an
     * empty nif every other field still holds text, and a rejection can only come from the NIF.
     */
    private static InsuranceFormFragment fillForm(MainActivity main, String nif) throws Exception {
        InsuranceFormFragment form = open(main);
        EditBinding b = form.binding;
        // Both date fields get values from the form's own formatter, so the test does not depend
        // on its date pattern; the second date falls later in the same month.
        b.bankAgencyEditText.setText(InsuranceFormFragment.formatDate(2027, 6, 1));
        b.nameEditText.setText(InsuranceFormFragment.formatDate(2027, 6, 15));
        for (android.widget.EditText field : new android.widget.EditText[]{b.emailEditText, b.movesEditText, b.codeEditText,
                b.createAtEditText, b.bankEditText, b.districtAgencyEditText, b.controlDigit2EditText}) {
            field.setText("Texto " + field.getId());
        }
        // bankAccountEditText carries the e-mail that the URL and the preferences are later
        // expected to hold, and fishesEditText carries the NIF.
        b.bankAccountEditText.setText("buzo+seguro@example.com");
        b.fishesEditText.setText(nif);

        // A picture the list can show here (decoding a file needs JDK internals Robolectric can't open).
        Uri photo = Uri.parse("android.resource://" + main.getPackageName() + "/" + R.drawable.placeholder);
        // onShare opens a choice dialog, and its negative button starts the picker for a result
        // once the looper runs. The picker is answered with RESULT_OK and a one-element list under
        // SELECTED_IMAGES_RESULT_KEY, which gives the form exactly one photo.
        form.onShare();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent picker = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                "SELECTED_IMAGES_RESULT_KEY", new ArrayList<>(List.of(photo.toString()))));
        return form;
    }

    /**
     * Depth-first search for the first NavigationMenu: it returns the view itself if it is one,
     * otherwise the first match in child order, or null.
     */
    private static com.brivovik.dat.common.NavigationMenu nav(android.view.View view) {
        if (view instanceof com.brivovik.dat.common.NavigationMenu) {
            return (com.brivovik.dat.common.NavigationMenu) view;
        }
        // The instanceof test in the loop condition means a leaf that is not a menu skips the loop
        // and returns null without any cast.
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            com.brivovik.dat.common.NavigationMenu found = nav(((android.view.ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void theSentFormLoadsTheInsurersPageWithItsEmailAndNif() throws Exception {
        MainActivity main = SignedInMain.start("seguro@example.com");
        InsuranceFormFragment form = fillForm(main, "12345678Z");
        assertTrue(form.isFormValid);
        form.binding.viewSaveButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The page is only visible through the shadow's last loaded URL; the same e-mail and NIF
        // must also have been kept in DIVEAPP_PREFS.
        Uri loaded = Uri.parse(shadowOf(form.binding.webView).getLastLoadedUrl());
        assertEquals("www.insurer.example", loaded.getHost());
        assertEquals("buzo+seguro@example.com", loaded.getQueryParameter("email"));
        assertEquals("12345678Z", loaded.getQueryParameter("dni"));
        SharedPreferences prefs = main.getSharedPreferences("DIVEAPP_PREFS", 0);
        assertEquals("buzo+seguro@example.com", prefs.getString("INSURANCE_EMAIL", null));
        assertEquals("12345678Z", prefs.getString("INSURANCE_NIF", null));
        assertTrue(form.hasSavedInsurance);
    }

    @Test
    public void aFormWithAnEmptyNifIsNotSent() throws Exception {
        MainActivity main = SignedInMain.start("seguro-sin-nif@example.com");
        InsuranceFormFragment form = fillForm(main, "");
        // Save is still pressed, so the test shows that an invalid form neither loads a URL nor
        // writes INSURANCE_EMAIL.
        form.binding.viewSaveButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(false, form.isFormValid);
        assertNull(shadowOf(form.binding.webView).getLastLoadedUrl());
        assertNull(main.getSharedPreferences("DIVEAPP_PREFS", 0).getString("INSURANCE_EMAIL", null));
    }

    @Test
    public void deletingTheKeptContactShowsTheFormAgain() throws Exception {
        // commit writes synchronously, so the kept e-mail exists before start creates the activity
        // and the tab reads it.
        org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("DIVEAPP_PREFS", 0).edit()
                .putString("INSURANCE_EMAIL", "borrar@example.com").commit();
        MainActivity main = SignedInMain.start("seguro-borrado@example.com");
        InsuranceFormFragment form = open(main);
        // The fragment handles the settings item itself and returns true; the positive button of
        // its dialog removes the kept e-mail and shows the form's scroll view again.
        assertTrue(form.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.menu_insurance_setting)));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(android.view.View.VISIBLE, form.binding.scrollView.getVisibility());
        assertNull(main.getSharedPreferences("DIVEAPP_PREFS", 0).getString("INSURANCE_EMAIL", null));
    }

    @Test
    public void aKeptContactReopensTheInsurersPageWhosePhoneLinksDial() throws Exception {
        // Only an e-mail is seeded and no INSURANCE_NIF, so the reopened page carries that e-mail
        // and an empty dni parameter, and the form stays INVISIBLE.
        org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("DIVEAPP_PREFS", 0).edit()
                .putString("INSURANCE_EMAIL", "guardado@example.com").commit();
        MainActivity main = SignedInMain.start("seguro-guardado@example.com");
        InsuranceFormFragment form = open(main);
        Uri loaded = Uri.parse(shadowOf(form.binding.webView).getLastLoadedUrl());
        assertEquals("guardado@example.com", loaded.getQueryParameter("email"));
        assertEquals("", loaded.getQueryParameter("dni"));
        assertEquals(android.view.View.INVISIBLE, form.binding.scrollView.getVisibility());

        Uri tel = Uri.parse("tel:+34900100200");
        // The web view's client is asked directly about a tel: request; a true result means it
        // takes over the request and starts ACTION_DIAL with the same URI.
        assertTrue(shadowOf(form.binding.webView).getWebViewClient().shouldOverrideUrlLoading(form.binding.webView,
                new android.webkit.WebResourceRequest() {
                    // Only getUrl matters to the assertions; the other answers describe an
                    // ordinary main-frame GET with a gesture and no headers.
                    public Uri getUrl() { return tel; }
                    public boolean isForMainFrame() { return true; }
                    public boolean isRedirect() { return false; }
                    public boolean hasGesture() { return true; }
                    public String getMethod() { return "GET"; }
                    public java.util.Map<String, String> getRequestHeaders() { return java.util.Map.of(); }
                }));
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(tel, dial.getData());
    }
}
