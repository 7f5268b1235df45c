/*
 * Drives the professional profile form against the test server's Store. One test edits an existing
 * centre from its own profile, and two go through the e-mail login's sign-up. Each test changes
 * Store records and reads them back to prove what the form sent, while top() finds the screen
 * currently shown so steps can wait for navigation. openSignUp() and fill() give the sign-up tests
 * the same starting screen and typed values, and leave province, city and e-mail choice to each
 * test.
 */
package app.profile2;

import static app.session.SignedInServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.brivovik.dat.R;
import com.brivovik.dat.login.ActivateUserActivity;
import com.brivovik.dat.login.LoginMailActivity;
import com.brivovik.dat.main.MainActivity;
import com.brivovik.dat.models.user.AnyUser;
import com.brivovik.dat.models.user.OAuth;
import com.brivovik.dat.webservice.WsTestServer;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;

import app.clicks.CityListener;
import app.clicks.ProvinceListener;
import app.followers.FollowListsTest;
import app.session.SignedInMain;
import app.session.UserSession;
import dat.server.Store;
import dat.server.User;

@RunWith(RobolectricTestRunner.class)
public class ProfessionalFormTest {

    @After
    public void signOut() {
        // Clears the session each test signed in with, because UserSession.INSTANCE is shared
        // static state and a left-over user would change what the next test's screens show.
        SignedInMain.signOut();
    }

    /** The own profile's options open the form: an alias another user has is refused with the server's message; a changed commercial name is stored and shown on the profile; the cover picked from the gallery and the avatar taken with the camera reach the server. */
    @Test
    public void aProfessionalSavesItsProfile() throws Exception {
        Store store = WsTestServer.get().store();
        // The centre's fields are set on the Store's own User object before sign-in, so they are
        // in place when the app first reads the user.
        User me = store.createProfessional("centroform", "form@centro.example", "secret123", "Centro Form");
        me.name = "Marta Form";
        me.nif = "B12345678";
        me.phone = "972000000";
        me.address = "Calle Mayor 1";
        me.cp = "17258";
        me.latitude = 42.05;
        me.longitude = 3.2;
        // Links the user to city 1 as "userId:1"; the form is later expected to show L'Estartit in
        // cityInput, and the sign-up test below finds the same link after picking that city.
        store.content("user_cities").add(me.id + ":1");
        // Gson's LOWER_CASE_WITH_UNDERSCORES policy maps the snake_case keys of the issued token
        // JSON onto the OAuth object's camelCase fields.
        OAuth oauth = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
                .fromJson(store.issueTokens(me), OAuth.class);
        // One-element array so the login callback lambda can record its result; a plain local
        // would have to be effectively final.
        Object[] signedIn = new Object[1];
        UserSession.login(RuntimeEnvironment.getApplication(), AnyUser.UserType.PROFESSIONAL, oauth, ok -> signedIn[0] = ok);
        // Only Boolean.TRUE passes, so a false report or no report at all fails here rather than
        // later on an empty session.
        assertTrue(await(() -> Boolean.TRUE.equals(signedIn[0])));
        // MainActivity is built only after login succeeds, so it starts with the professional
        // already in the session.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        ProfessionalProfileFragment profile = new ProfessionalProfileFragment();
        Bundle bundle = new Bundle();
        // The profile gets the session's own user, so the saved edits can later be checked against
        // both the session and the Store.
        bundle.putParcelable("INTENT_PROFESSIONAL_USER", UserSession.INSTANCE.getUser());
        profile.setArguments(bundle);
        main.replaceCurrentFragment(profile, null);
        assertTrue(await(profile::isResumed));
        // Edit opens the self-user options sheet; it is found by its tag and clicked only once its
        // view exists.
        profile.binding.editButton.performClick();
        Fragment[] sheet = new Fragment[1];
        assertTrue("no options sheet", await(() -> (sheet[0] = profile.getParentFragmentManager()
                .findFragmentByTag("SelfUserOptionsBottomSheetDialogFragment")) != null && sheet[0].getView() != null));
        ((View) ((app.followers.HintFragment) sheet[0]).binding.view).performClick();
        // Waiting on isResumed as well as the type makes sure the form is running before any field
        // is touched.
        assertTrue("no form", await(() -> top(main) instanceof ProfileEditFragment && top(main).isResumed()));
        ProfileEditFragment form = (ProfileEditFragment) top(main);
        // location turns non-null once the form has its position; the city name comes from the
        // user_cities link seeded above.
        assertTrue("no position", await(() -> form.location != null));
        assertEquals("L'Estartit", form.binding.cityInput.getText().toString());

        form.binding.commercialNameInput.setText("Centro Renovado");
        // An alias the Store already holds for another user, so this save must be refused by the
        // server.
        form.binding.aliasInput.setText("buceador");
        form.binding.saveButton.performClick();
        // The toast carries the server's error text, and me.commercialName still holding the old
        // value proves the refused save stored nothing, not even the other changed field.
        assertTrue("no refusal", await(() -> "The alias has already been taken.".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("Centro Form", me.commercialName);
        // Puts the user's own alias back so the final save is accepted.
        form.binding.aliasInput.setText("centroform");
        // Tapping the cover opens a dialog whose positive button takes the gallery path; that
        // starts an activity for result, which Robolectric records instead of running.
        form.binding.coverImage.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Reused for both image requests; each wait takes the next recorded activity-for-result.
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        assertTrue(await(() -> (started[0] = shadowOf(main).getNextStartedActivityForResult()) != null));
        // The picked image is a three-byte file in the cache dir; those bytes are what the Store
        // must later hold for the cover.
        File cover = File.createTempFile("cover", ".jpg", main.getCacheDir());
        Files.write(cover.toPath(), new byte[]{1, 2, 3});
        // The result goes back through the started intent with the file's URI as a string under
        // SELECTED_IMAGE_RESULT_KEY, which the form turns into coverPhoto.
        shadowOf(main).receiveResult(started[0].intent, Activity.RESULT_OK, new Intent().putExtra("SELECTED_IMAGE_RESULT_KEY", Uri.fromFile(cover).toString()));
        assertTrue(await(() -> form.coverPhoto != null));
        // Granting CAMERA first lets the avatar tap reach the camera instead of stopping at a
        // permission request.
        shadowOf(main.getApplication()).grantPermissions("android.permission.CAMERA");
        // The negative button of the avatar's dialog takes the camera path.
        form.binding.profileImage.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(await(() -> (started[0] = shadowOf(main).getNextStartedActivityForResult()) != null));
        // The camera intent names its target URI under the "output" extra, and the shot is read
        // from there, not from the result data.
        Uri shot = started[0].intent.getParcelableExtra("output");
        // Makes reading that URI return the two bytes {4, 5}, as if the camera had written them.
        shadowOf(main.getContentResolver()).registerInputStreamSupplier(shot, () -> new ByteArrayInputStream(new byte[]{4, 5}));
        // Result data is null because the picture is read from the output URI.
        shadowOf(main).receiveResult(started[0].intent, Activity.RESULT_OK, null);
        assertTrue(await(() -> form.profilePhoto != null));
        // Second save: own alias, new commercial name, both images.
        form.binding.saveButton.performClick();
        // The wait is on the Store's User, so it passes only after the server has handled the
        // request.
        assertTrue("the profile did not reach the server", await(() -> "Centro Renovado".equals(me.commercialName)));
        // After a successful save the form leaves, and the same profile fragment instance is on
        // top again.
        assertTrue("not back on the profile", await(() -> top(main) == profile && profile.isResumed()));
        // Both the session user and the profile header must show the new commercial name without
        // the profile being reopened.
        assertEquals("Centro Renovado", UserSession.INSTANCE.getUser().getDisplayName());
        assertEquals("Centro Renovado", profile.binding.name.getText().toString());
        String images = store.content("user_images").toString();
        // Each stored image row must carry this user's id, its kind and the encoded bytes sent:
        // cover for the gallery file, profile for the camera shot.
        assertTrue(images, images.contains(me.id + ",\"kind\":\"cover\",\"data\":\"AQID\"") && images.contains(me.id + ",\"kind\":\"profile\",\"data\":\"BAU=\""));
        // Image URLs are set on the server, and the session's cover URL matches the Store's.
        assertTrue(me.coverUrl != null && me.profileUrl != null && me.coverUrl.equals(UserSession.INSTANCE.getUser().getCoverUrl()));
    }

    /** The e-mail login's sign-up on the professional path: the form stores a new centre and signs it in; a taken e-mail is refused. */
    @Test
    public void aNewProfessionalSignsUpAndATakenEmailIsRefused() throws Exception {
        Store store = WsTestServer.get().store();
        // Opens the sign-up form from the professional e-mail login.
        ActivateUserActivity activate = openSignUp();
        ProfileEditFragment form = (ProfileEditFragment) top(activate);
        // No user means the form is in new-account mode.
        assertNull(form.getUser());
        assertTrue("no position", await(() -> form.location != null));
        // Province and city are picked on list screens that replace the form; after each pick the
        // same form instance must be back on top and resumed.
        form.binding.provinceInput.performClick();
        assertTrue(await(() -> top(activate) instanceof ProvinceListener));
        FollowListsTest.row(((ProvinceListener) top(activate)).binding.recyclerView, "Girona").performClick();
        assertTrue(await(() -> top(activate) == form && form.isResumed()));
        form.binding.cityInput.performClick();
        assertTrue(await(() -> top(activate) instanceof CityListener));
        FollowListsTest.row(((CityListener) top(activate)).binding.recyclerView, "L'Estartit").performClick();
        assertTrue(await(() -> top(activate) == form && form.isResumed()));
        // The e-mail typed here is one the Store already has, so the first save must be refused.
        fill(form, "nuevocentro", "centro@example.com");
        form.binding.saveButton.performClick();
        // The refusal shows the app's register_error string, and findByUsername returning null
        // shows no account was made.
        assertTrue("no refusal", await(() -> activate.getString(R.string.register_error).equals(ShadowToast.getTextOfLatestToast())));
        assertNull(store.findByUsername("nuevocentro"));

        // A free e-mail makes the same form data acceptable to the server.
        form.binding.emailInput.setText("nuevo@centro.example");
        form.binding.saveButton.performClick();
        // Sign-in follows the sign-up, and the session user must be the Store's new record.
        assertTrue("not signed in", await(() -> UserSession.INSTANCE.getUser() != null));
        User created = store.findByUsername("nuevocentro");
        assertEquals(created.id, UserSession.INSTANCE.getUser().getId());
        assertEquals("Arrecife Azul", created.commercialName);
        assertEquals("B87654321", created.nif);
        // fill() types no coordinates, so the stored latitude comes from the form's own location.
        assertEquals(40.4168, created.latitude, 1e-6);
        // The picked city is stored as the same "userId:1" link the first test seeds.
        assertTrue(store.content("user_cities").toString().contains(created.id + ":1"));
        // The host then starts MainActivity; Robolectric only records it, so its class name is
        // checked.
        assertTrue(await(() -> shadowOf(activate).peekNextStartedActivity() != null));
        assertEquals(MainActivity.class.getName(), shadowOf(activate).getNextStartedActivity().getComponent().getClassName());
    }

    /** A sign-up without a picked province and city is not valid and sends nothing; a differing password confirmation is flagged. */
    @Test
    public void aSignUpWithoutCityIsNotSentAndADifferentConfirmationIsFlagged() throws Exception {
        ActivateUserActivity activate = openSignUp();
        ProfileEditFragment form = (ProfileEditFragment) top(activate);
        assertTrue("no position", await(() -> form.location != null));
        fill(form, "sincidad", "sin@centro.example");
        // isConnected serves as the form's validity flag here: it must stay false while no
        // province and city are picked.
        assertTrue("the form counts as valid without a city", !form.isConnected);
        form.binding.saveButton.performClick();
        // The tap must send nothing, so no account exists under the typed username.
        assertNull(WsTestServer.get().store().findByUsername("sincidad"));

        // Checked right after typing, with no save, so the mismatch has to be flagged as the text
        // changes.
        form.binding.confirmPasswordInput.setText("secret124");
        assertTrue("the differing confirmation is not flagged", form.binding.confirmPasswordLayout.isErrorEnabled());
    }

    private static ActivateUserActivity openSignUp() throws Exception {
        // The result is discarded; the call is made for its effect before the login screen is
        // built.
        WsTestServer.get();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginMailActivity.class)
                .putExtra("LOGIN_TYPE_INTENT", AnyUser.UserType.PROFESSIONAL);
        LoginMailActivity login = Robolectric.buildActivity(LoginMailActivity.class, intent).setup().get();
        // The footer leads to sign-up. Robolectric only records the started intent, so the
        // activation activity is built by hand from it after checking that it asks for a new
        // professional.
        login.binding.footerLayout.performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(ActivateUserActivity.ActivationType.PROFESSIONAL_NEW, next.getSerializableExtra("ACTIVATE_USER_TYPE_INTENT"));
        ActivateUserActivity activate = Robolectric.buildActivity(ActivateUserActivity.class, next).setup().get();
        // Returns only once the form is on top and resumed.
        assertTrue("no form", await(() -> top(activate) instanceof ProfileEditFragment && top(activate).isResumed()));
        return activate;
    }

    /**
     * Fills every typed field with valid values: matching password and confirmation, and an alias
     * equal to the username. Province, city and location are left to the caller.
     */
    private static void fill(ProfileEditFragment form, String username, String email) {
        form.binding.emailInput.setText(email);
        form.binding.usernameInput.setText(username);
        form.binding.aliasInput.setText(username);
        form.binding.passwordInput.setText("secret123");
        form.binding.confirmPasswordInput.setText("secret123");
        form.binding.nameInput.setText("Luis Nuevo");
        form.binding.commercialNameInput.setText("Arrecife Azul");
        form.binding.phoneInput.setText("968000000");
        form.binding.nifInput.setText("B87654321");
        form.binding.addressInput.setText("Muelle 3");
        form.binding.postalCodeInput.setText("30202");
    }

    /** The screen on top: the last child of the shown section, or the sign-up host's fragment. */
    private static Fragment top(androidx.fragment.app.FragmentActivity activity) {
        // The sign-up host shows its screen directly in a single container.
        if (activity instanceof ActivateUserActivity) {
            return activity.getSupportFragmentManager().findFragmentById(R.id.start_activate_container);
        }
        // Otherwise the shown section is the first fragment in the manager's list that is not
        // hidden and has children, and its last child is the one added most recently. Returns null
        // when no section qualifies, so instanceof checks on the result are false.
        for (Fragment section : activity.getSupportFragmentManager().getFragments()) {
            java.util.List<Fragment> children = section.getChildFragmentManager().getFragments();
            if (!section.isHidden() && !children.isEmpty()) {
                return children.get(children.size() - 1);
            }
        }
        return null;
    }
}
