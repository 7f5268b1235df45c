/*
 * Exercises MainActivity's section shell after a real e-mail sign-in against WsTestServer, and
 * holds the static helpers the other main-screen tests reuse. signIn and signInIntent give a
 * logged-in screen, idle and waitFor advance the looper, and find locates a view by type. A
 * section is one of five top-level fragments found by a string-resource tag, and shownSection
 * requires exactly one of them to be not hidden. The tests cover menu switching, a More row
 * opening its screen, the notifications extra choosing the More section, and recreation keeping
 * one child per section plus typed form text.
 */
package com.brivovik.dat.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.brivovik.dat.R;
import com.brivovik.dat.common.NavigationMenu;
import com.brivovik.dat.login.LoginMailActivity;
import com.brivovik.dat.models.user.AnyUser;
import com.brivovik.dat.webservice.WsTestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.account.DashboardFragment;
import app.account.SettingsFragment;
import app.click.InsuranceFormFragment;
import app.home.MenuFragment;
import dat.server.User;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void theBottomMenuSwitchesTheShownSection() throws Exception {
        MainActivity main = signIn("menu@example.com");
        // The test has no direct reference to the NavigationMenu, so it is found by walking the
        // view tree from the decor view.
        NavigationMenu menu = find(main.getWindow().getDecorView(), NavigationMenu.class);
        // A particular lands on the custom-user section at start.
        assertEquals(R.string.custom_user_fragment_tag, shownSection(main));

        // Each row pairs a menu row's view id with the tag of the section it must show. The last
        // row returns to the starting section, so switching back is covered as well.
        int[][] rows = {
                {menu.itemBinding.placesRow.getId(), R.string.places_fragment_tag},
                {menu.itemBinding.tripsRow.getId(), R.string.trips_fragment_tag},
                {menu.itemBinding.insurancesRow.getId(), R.string.host_fragment_tag},
                {menu.itemBinding.moreRow.getId(), R.string.menu_fragment_tag},
                {menu.itemBinding.userRow.getId(), R.string.custom_user_fragment_tag},
        };
        for (int[] row : rows) {
            menu.findViewById(row[0]).performClick();
            // 300 ms of looper time lets the posted work of the switch finish before the check.
            idle(Duration.ofMillis(300));
            // Strings are compared, not ids, so a failure prints the tag text.
            assertEquals(main.getString(row[1]), main.getString(shownSection(main)));
        }
    }

    @Test
    public void aRowOfTheMoreMenuOpensItsScreen() throws Exception {
        MainActivity main = signIn("more@example.com");
        NavigationMenu menu = find(main.getWindow().getDecorView(), NavigationMenu.class);
        menu.itemBinding.moreRow.performClick();
        idle(Duration.ofMillis(300));
        MenuFragment more = (MenuFragment) main.getSupportFragmentManager()
                .findFragmentByTag(main.getString(R.string.menu_fragment_tag));
        // The More section's first child is the dashboard that holds the menu rows.
        DashboardFragment dashboard = (DashboardFragment) more.getChildFragmentManager().getFragments().get(0);

        dashboard.binding.menuFeedback.performClick();
        // The row must open SettingsFragment as a child of the More section; the wait ends once
        // that fragment is resumed.
        waitFor(() -> more.getChildFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof SettingsFragment && f.isResumed()));
    }

    @Test
    public void openedForNotificationsAParticularsMenuHighlightsTheShownMoreSection() throws Exception {
        // The screen is built from the sign-in intent plus the flag, instead of using signIn, so
        // the extra is present on the very first create.
        Intent intent = signInIntent("menu.notices@example.com").putExtra("INTENT_GO_NOTIFICATIONS", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle(Duration.ofMillis(600));
        assertEquals(R.string.menu_fragment_tag, shownSection(main));
        // The menu's selected section must agree with the section fragment that is shown.
        assertEquals(NavigationMenu.MenuSection.MORE_FRAGMENT, main.binding.menu.selectedSection);
    }

    @Test
    public void aRecreatedMainScreenKeepsOneChildInEachSectionAndTheTypedInsuranceForm() throws Exception {
        ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class, signInIntent("recreate@example.com")).setup();
        idle(Duration.ofMillis(600));
        MainActivity main = controller.get();
        Fragment host = main.getSupportFragmentManager().findFragmentByTag(main.getString(R.string.host_fragment_tag));
        ((InsuranceFormFragment) host.getChildFragmentManager().getFragments().get(0)).binding.emailEditText.setText("Ana");

        // recreate() tears the activity down and builds it again from its saved state, so the
        // fragment manager restores the sections itself.
        controller.recreate();
        idle(Duration.ofMillis(600));
        boolean formKept = false;
        for (Fragment section : controller.get().getSupportFragmentManager().getFragments()) {
            List<Fragment> children = section.getChildFragmentManager().getFragments();
            // Exactly one child per restored section: two would mean a fresh child was added on
            // top of the restored one. The section's tag is the failure message.
            assertEquals(section.getTag(), 1, children.size());
            // The flag accumulates over all sections, so the form passes wherever it is restored.
            formKept |= children.get(0) instanceof InsuranceFormFragment
                    && "Ana".equals(((InsuranceFormFragment) children.get(0)).binding.emailEditText.getText().toString());
        }
        assertTrue("the typed form was lost", formKept);
    }

    /** Registers an active particular on the stand-in server and signs in through the e-mail login screen. */
    static MainActivity signIn(String email) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, signInIntent(email)).setup().get();
        // 600 ms of looper time lets the start-up work posted by the screen run before the test
        // uses it.
        idle(Duration.ofMillis(600));
        return main;
    }

    /** Signs in through the e-mail login screen and gives the intent it starts the main screen with. */
    static Intent signInIntent(String email) throws Exception {
        // The active and emailVerified flags are set on the new user before logging in, so the
        // login is not stopped by an activation step.
        User user = WsTestServer.get().store().createParticular(email, "secret123");
        user.active = true;
        user.emailVerified = true;
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, LoginMailActivity.class)
                .putExtra("LOGIN_TYPE_INTENT", AnyUser.UserType.PARTICULAR);
        LoginMailActivity login = Robolectric.buildActivity(LoginMailActivity.class, intent).setup().get();
        login.binding.emailInput.setText(email);
        login.binding.passwordInput.setText("secret123");
        login.binding.submitButton.performClick();

        // A one-element array lets the lambda store the intent it found. Assigning and testing
        // must happen in one step, because getNextStartedActivity removes the intent from the
        // queue.
        Intent[] next = new Intent[1];
        // The application's shadow is polled, since it records activities started from any
        // context.
        waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** The string id of the one section fragment that is shown. */
    private static int shownSection(MainActivity main) {
        int[] tags = {R.string.custom_user_fragment_tag, R.string.places_fragment_tag, R.string.trips_fragment_tag,
                R.string.host_fragment_tag, R.string.menu_fragment_tag};
        // 0 means no section found yet; Android resource ids are never 0, so it cannot clash with
        // a tag.
        int shown = 0;
        for (int tag : tags) {
            Fragment f = main.getSupportFragmentManager().findFragmentByTag(main.getString(tag));
            assertNotNull(f);
            if (!f.isHidden()) {
                // A second visible section fails here, naming the problem.
                assertEquals("two sections shown", 0, shown);
                shown = tag;
            }
        }
        assertTrue("no section shown", shown != 0);
        return shown;
    }

    /**
     * idleFor also advances the looper clock, so delayed posts and animations within the duration
     * run.
     */
    static void idle(Duration d) {
        shadowOf(Looper.getMainLooper()).idleFor(d);
    }

    /** Idles the main looper while Volley's threads work, at most 10 s. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // 1000 rounds with a 10 ms sleep give about 10 s. Plain idle() runs only tasks that are
        // due now and does not move the clock.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        // Reached only on timeout, and it always fails with the message.
        assertFalse("not done within 10 s", true);
    }

    /**
     * Depth-first pre-order search of the view tree; it returns the first view of the given type,
     * which may be the root itself, or null when none exists.
     */
    @SuppressWarnings("unchecked")
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            // The cast holds because isInstance has just checked the type.
            return (T) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
