/*
 * Signs in through LoginMailActivity against the test server's store and checks where the app goes
 * next. An active particular or the seeded professional reaches MainActivity, and an unverified
 * particular reaches ActivateUserActivity. A wrong password or an empty field gives a toast and
 * starts no screen. open builds the screen for a user type, and submit fills both fields and
 * returns whatever screen was started.
 */
package com.brivovik.dat.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.brivovik.dat.R;
import com.brivovik.dat.main.MainActivity;
import com.brivovik.dat.models.user.AnyUser;
import com.brivovik.dat.webservice.WsTestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.session.UserSession;
import dat.server.User;

@RunWith(RobolectricTestRunner.class)
public class LoginMailActivityTest {

    private static LoginMailActivity open(AnyUser.UserType type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginMailActivity.class)
                .putExtra("LOGIN_TYPE_INTENT", type);
        return Robolectric.buildActivity(LoginMailActivity.class, intent).setup().get();
    }

    /**
     * Waits until either a new screen starts or a toast shows, without asserting the wait. It then
     * returns the started Intent, which is null when only a toast appeared.
     */
    private static Intent submit(LoginMailActivity login, String identifier, String password) throws Exception {
        login.binding.emailInput.setText(identifier);
        login.binding.passwordInput.setText(password);
        login.binding.submitButton.performClick();
        LoginTestSupport.await(() -> shadowOf(login).peekNextStartedActivity() != null
                || ShadowToast.getTextOfLatestToast() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    @Test
    public void aParticularSignsInByEmailAndIsRoutedToMain() throws Exception {
        User user = WsTestServer.get().store().createParticular("ana.login@example.com", "secret1");
        // Both flags are set by hand; createParticular alone yields the unverified user the last
        // test relies on.
        user.active = true;
        user.emailVerified = true;

        Intent next = submit(open(AnyUser.UserType.PARTICULAR), "ana.login@example.com", "secret1");

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(user.id, UserSession.INSTANCE.getUser().getId());
    }

    /** The server's seeded professional signs in by username, and the next start restores the session from the database. */
    @Test
    public void aProfessionalSignsInByUsernameAndIsRestoredAtTheNextStart() throws Exception {
        User user = WsTestServer.get().store().findByUsername("centrobuceo");

        // The professional signs in with a username typed into the same field a particular uses
        // for the email.
        Intent next = submit(open(AnyUser.UserType.PROFESSIONAL), "centrobuceo", "secreto123");

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(user.id, UserSession.INSTANCE.getUser().getId());
        // The process ends: the session in memory is gone, the encrypted database stays.
        UserSession.userState.setValue(null, UserSession.properties[1], null);
        UserSession.oauth = null;
        UserSession.INSTANCE.loadFromDatabase(RuntimeEnvironment.getApplication()); // as MyApplication.onCreate does
        assertEquals(user.id, UserSession.INSTANCE.getUser().getId());
    }

    @Test
    public void aWrongPasswordShowsTheServersError() throws Exception {
        WsTestServer.get().store().createParticular("wrong.login@example.com", "secret3");
        LoginMailActivity login = open(AnyUser.UserType.PARTICULAR);

        Intent next = submit(login, "wrong.login@example.com", "notmine");

        assertNull(next);
        // The toast must match the app's own user_pass_wrong string.
        assertEquals(login.getString(R.string.user_pass_wrong), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyFieldIsRefusedByTheForm() throws Exception {
        WsTestServer.get();
        LoginMailActivity login = open(AnyUser.UserType.PARTICULAR);

        login.binding.emailInput.setText("ana.login@example.com");
        // Only the email is filled in; the password stays empty.
        login.binding.submitButton.performClick();
        // The form refuses without a server round trip, so running the main looper's pending work
        // is enough before the toast is checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(login.getString(R.string.invalid_input), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void anUnverifiedParticularGoesToActivateUser() throws Exception {
        WsTestServer.get().store().createParticular("new.login@example.com", "secret4");

        Intent next = submit(open(AnyUser.UserType.PARTICULAR), "new.login@example.com", "secret4");

        assertEquals(ActivateUserActivity.class.getName(), next.getComponent().getClassName());
        // An unverified particular gets the PARTICULAR_EMAIL activation type, not
        // PARTICULAR_INACTIVE.
        assertEquals(ActivateUserActivity.ActivationType.PARTICULAR_EMAIL,
                next.getSerializableExtra("ACTIVATE_USER_TYPE_INTENT"));
        // The session already holds the user even though activation is still pending.
        assertTrue(UserSession.INSTANCE.getUser() != null);
    }
}
