/*
 * Covers the parts of the main shell beyond basic menu switching. These are a professional's
 * landing section and own tab, back navigation across sections and out of each More child screen,
 * and the refresh dialog reloading the user. It also checks that the product categories from the
 * server are stored in the local database at start. The class reuses MainActivityTest's signIn,
 * idle, waitFor and find, and it changes or reads server state through WsTestServer's store around
 * the UI steps.
 */
package com.brivovik.dat.main;

import static com.brivovik.dat.main.MainActivityTest.find;
import static com.brivovik.dat.main.MainActivityTest.idle;
import static com.brivovik.dat.main.MainActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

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

import java.time.Duration;

import app.account.AccountFragment;
import app.actions.NotificationsFragment;
import app.account.DashboardFragment;
import app.account.ProfileEditFragment;
import app.chat.ChatRoomsFragment;
import app.feed.PostsFragment;
import app.followers.UserSelectFragment;
import app.home.MenuFragment;
import app.productfilter.ProductsFragment;
import app.ratings.ProfessionalRatingsFragment;
import app.session.UserSession;
import app.ui.category.AnimalsFragment;
import dat.server.User;

@RunWith(RobolectricTestRunner.class)
public class MainShellTest {

    /**
     * Unlike shownSection, this returns false instead of failing for a missing, unadded or hidden
     * fragment, so it can test one tag at a time.
     */
    private static boolean shown(MainActivity main, int tag) {
        Fragment f = main.getSupportFragmentManager().findFragmentByTag(main.getString(tag));
        return f != null && f.isAdded() && !f.isHidden();
    }

    @Test
    public void aProfessionalLandsOnMoreWithTheirRatingsAsOwnTab() throws Exception {
        // The login below types "shellpro", the first argument, into the e-mail field, so this
        // professional signs in by that name rather than by the e-mail.
        User pro = WsTestServer.get().store().createProfessional("shellpro", "shell.pro@example.com", "secret123", "Shell Dive");
        pro.nif = "B87654321";
        Application app = RuntimeEnvironment.getApplication();
        LoginMailActivity login = Robolectric.buildActivity(LoginMailActivity.class, new Intent(app, LoginMailActivity.class)
                .putExtra("LOGIN_TYPE_INTENT", AnyUser.UserType.PROFESSIONAL)).setup().get();
        login.binding.emailInput.setText("shellpro");
        login.binding.passwordInput.setText("secret123");
        login.binding.submitButton.performClick();
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        // Robolectric only records started activities without launching them, so the recorded
        // intent is used to build the main screen by hand.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        idle(Duration.ofMillis(600));

        // A professional starts on More, not on the custom-user section a particular lands on.
        assertTrue(shown(main, R.string.menu_fragment_tag));
        assertFalse(shown(main, R.string.custom_user_fragment_tag));
        find(main.getWindow().getDecorView(), NavigationMenu.class).itemBinding.userRow.performClick();
        idle(Duration.ofMillis(300));
        assertTrue(shown(main, R.string.custom_user_fragment_tag));
        Fragment own = main.getSupportFragmentManager().findFragmentByTag(main.getString(R.string.custom_user_fragment_tag));
        // For a professional, the custom-user section's first child is
        // ProfessionalRatingsFragment.
        assertTrue(own.getChildFragmentManager().getFragments().get(0) instanceof ProfessionalRatingsFragment);
        // The session must hold the signed-in professional's server id.
        assertEquals(pro.id, UserSession.INSTANCE.getUser().getId());
    }

    @Test
    public void backReturnsToThePreviousSectionAndEachMoreRowOpensItsScreen() throws Exception {
        MainActivity main = MainActivityTest.signIn("shell.rows@example.com");
        NavigationMenu menu = find(main.getWindow().getDecorView(), NavigationMenu.class);
        // Trace: custom-user, then places, then trips. Two back presses must undo the switches in
        // reverse order: trips to places, then places to custom-user.
        menu.itemBinding.placesRow.performClick();
        idle(Duration.ofMillis(300));
        menu.itemBinding.tripsRow.performClick();
        idle(Duration.ofMillis(300));
        main.onBackPressed();
        idle(Duration.ofMillis(300));
        assertTrue(shown(main, R.string.places_fragment_tag));
        main.onBackPressed();
        idle(Duration.ofMillis(300));
        assertTrue(shown(main, R.string.custom_user_fragment_tag));

        menu.itemBinding.moreRow.performClick();
        idle(Duration.ofMillis(300));
        MenuFragment more = (MenuFragment) main.getSupportFragmentManager()
                .findFragmentByTag(main.getString(R.string.menu_fragment_tag));
        FragmentManager children = more.getChildFragmentManager();
        DashboardFragment dashboard = (DashboardFragment) children.getFragments().get(0);
        // Each row pairs a dashboard view with the class of the child screen that its click must
        // resume.
        Object[][] rows = {
                {dashboard.binding.menuMyAdsLayout, PostsFragment.class},
                {dashboard.binding.menuMyChatsLayout, UserSelectFragment.class},
                {dashboard.binding.menuMarketManager, AnimalsFragment.class},
                {dashboard.binding.menuPrivacy, ProductsFragment.class},
                {dashboard.binding.menuTermsOfUse, ChatRoomsFragment.class},
                {dashboard.binding.menuJobs, ProfileEditFragment.class},
                {dashboard.binding.menuWebsite, AccountFragment.class},
                {dashboard.binding.notificationsButton, NotificationsFragment.class},
        };
        for (Object[] row : rows) {
            ((View) row[0]).performClick();
            // row is a fresh loop variable on each pass, so the lambda may capture it.
            waitFor(() -> children.getFragments().stream().anyMatch(f -> ((Class<?>) row[1]).isInstance(f) && f.isResumed()));
            main.onBackPressed();
            // Back must pop the child screen fully, leaving no back-stack entry and only the
            // dashboard, so the next row is clicked on the same dashboard.
            waitFor(() -> children.getBackStackEntryCount() == 0 && children.getFragments().size() == 1);
            // Leaving a child screen with back must stay inside the More section.
            assertTrue(shown(main, R.string.menu_fragment_tag));
        }
    }

    @Test
    public void theRefreshDialogOfTheMoreMenuReloadsTheUser() throws Exception {
        MainActivity main = MainActivityTest.signIn("shell.refresh@example.com");
        find(main.getWindow().getDecorView(), NavigationMenu.class).itemBinding.moreRow.performClick();
        idle(Duration.ofMillis(300));
        MenuFragment more = (MenuFragment) main.getSupportFragmentManager()
                .findFragmentByTag(main.getString(R.string.menu_fragment_tag));
        DashboardFragment dashboard = (DashboardFragment) more.getChildFragmentManager().getFragments().get(0);
        // The name changes only on the server; the app keeps the old name until it reloads the
        // user.
        WsTestServer.get().store().findByEmail("shell.refresh@example.com").name = "Marina Coral";

        // This row opens the dialog whose positive button makes the app fetch the user again.
        dashboard.binding.menuChatbotLayout.performClick();
        idle(Duration.ofMillis(100));
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // The session picks up the new name first, and the dashboard's name text follows it.
        waitFor(() -> "Marina Coral".equals(UserSession.INSTANCE.getUser().getDisplayName()));
        waitFor(() -> "Marina Coral".contentEquals(dashboard.binding.nameText.getText()));
    }

    @Test
    public void atStartTheServersProductCategoriesAreStored() throws Exception {
        MainActivity main = MainActivityTest.signIn("shell.categories@example.com");
        int visible = 0;
        // Counts the categories the server marks particulars_visible; for example, three
        // categories with two marked true give an expected count of 2.
        for (com.google.gson.JsonElement c : WsTestServer.get().store().content("product_categories")) {
            visible += c.getAsJsonObject().get("particulars_visible").getAsBoolean() ? 1 : 0;
        }
        // visible changes inside the loop, so a copy that never changes is needed for the lambda.
        int expected = visible;
        app.database.EncryptedDatabaseManager manager = app.database.EncryptedDatabaseManager.instance.get(main);
        waitFor(() -> {
            // Each poll opens the database and counts the rows of ProductCategoryTable until they
            // match the count.
            manager.open();
            return manager.getDatabase().query("ProductCategoryTable", null, null, null, null, null, null).getCount() == expected;
        });
    }
}
