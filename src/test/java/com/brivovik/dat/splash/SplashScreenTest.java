/*
 * Follows a user with no session through start-up. The splash starts and its delay runs out on the
 * paused main looper, then it opens the intro and finishes. A click in the intro opens the login
 * chooser. Each next activity is read from Robolectric's record of started intents rather than
 * run.
 */
package com.brivovik.dat.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.brivovik.dat.login.MainLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    @Test
    public void anyoneNotSignedInGoesFromTheSplashToTheIntroAndOnToTheLoginChooser() {
        ActivityController<SplashScreen> splash = Robolectric.buildActivity(SplashScreen.class).setup();

        // The main looper is paused, so the splash's delayed step fires only when the clock is
        // moved past it. Moving it 2100 ms is enough here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));

        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(PresentationActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());

        // The intro is built from the same intent the splash started, so any extras it carried
        // reach the intro.
        PresentationActivity intro = Robolectric.buildActivity(PresentationActivity.class, next).setup().get();
        intro.findViewById(2131296437).performClick();
        Intent login = shadowOf(intro).getNextStartedActivity();
        assertEquals(MainLoginActivity.class.getName(), login.getComponent().getClassName());
    }
}
