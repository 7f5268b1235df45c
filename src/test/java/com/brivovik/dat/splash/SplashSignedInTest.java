/*
 * Checks that a session survives a process restart. A user signs in, the in-memory session is
 * wiped by hand and loadFromDatabase brings it back. The splash then routes to the main screen
 * instead of the intro. The splash is only built after the reload, so the restored session is in
 * place when it starts.
 */
package com.brivovik.dat.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.brivovik.dat.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import app.session.SignedInMain;
import app.session.UserSession;

@RunWith(RobolectricTestRunner.class)
public class SplashSignedInTest {

    @Test
    public void aUserSignedInBeforeIsRestoredAtStartAndTheSplashOpensMain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SignedInMain.start("restored@example.com");
        // The id is kept so the reloaded user can be compared with the one that signed in.
        long id = UserSession.INSTANCE.getUser().getId();
        // The process ends: the session in memory is gone, the encrypted database stays.
        UserSession.userState.setValue(null, UserSession.properties[1], null);
        UserSession.oauth = null;
        // Both the user state and the token are cleared. This null check proves the wipe took
        // effect before the reload is tested.
        assertNull(UserSession.INSTANCE.getUser());

        UserSession.INSTANCE.loadFromDatabase(app); // as MyApplication.onCreate does
        assertEquals(id, UserSession.INSTANCE.getUser().getId());
        assertTrue(UserSession.oauth != null);

        // Activities started during sign-in are dropped first, so the next started intent read
        // below can only come from the splash.
        shadowOf(app).clearNextStartedActivities();
        ActivityController<SplashScreen> splash = Robolectric.buildActivity(SplashScreen.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        // The application's shadow is asked here, the same record that was cleared above.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
    }
}
