/*
 * Wraps a bound receiver as a Kotlin no-argument function whose invoke() picks one of eleven
 * actions by mode. Depending on mode it reloads a fragment's user from UserSession and redraws it,
 * shows the update dialog, posts a refresher or badge updater to the main thread, or calls a
 * refresh listener. The receiver's runtime type must match the mode: modes 0 to 10 each cast it to
 * one fixed type, and any mode above 10 falls into the default branch. Every branch returns
 * Unit.INSTANCE, so callers that expect a Kotlin () -> Unit get no other value.
 */
package app.adapter;

import androidx.fragment.app.FragmentActivity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.viewpager2.widget.ViewPager2;

import app.account.DashboardFragment;
import app.account.ProfileRefresher;
import app.home.UpdateAppAlertDialog;
import app.navigation.MenuBadgeUpdater;
import app.session.UserSession;
import com.brivovik.dat.common.NavigationMenu;
import com.brivovik.dat.main.MainActivity;
import com.brivovik.dat.models.user.AnyUser;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import views.CategoryItemBinding;

// Bound no-argument function references; mode selects which target is invoked.
public final class FunctionReference extends kotlin.jvm.internal.FunctionReference implements Function0 {
    /**
     * Chooses the branch in invoke(); set once in the constructor and never changed, so one
     * instance always runs the same action.
     */
    public final int mode;

    /**
     * The first six arguments go unchanged to the Kotlin FunctionReference base, which keeps the
     * receiver that invoke() reads through this.receiver.
     */
    public FunctionReference(int arity, Object receiver, Class owner, String name, String signature, int flags, int mode) {
        super(arity, receiver, owner, name, signature, flags);
        this.mode = mode;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Object obj = this.receiver;
        // The receiver is cast without a check, so pairing a mode with the wrong receiver type
        // throws ClassCastException on the first invoke().
        switch (this.mode) {
            case 0:
                // Mode 0 takes the session's current user and rebuilds the tabs; when the session
                // has no user, the fragment keeps whatever user it had and nothing is redrawn.
                UserProfileFragment userProfileFragment = (UserProfileFragment) obj;
                userProfileFragment.getClass();
                UserSession userSession = UserSession.INSTANCE;
                AnyUser currentUser = userSession.getCurrentUser();
                if (currentUser != null) {
                    userProfileFragment.user = currentUser;
                    userProfileFragment.setupTabs();
                    // The flag is cleared before the adapter is replaced, so only the first
                    // refresh after it was set swaps the pager adapter; later refreshes only call
                    // setupTabs().
                    if (userProfileFragment.isMapReady) {
                        userProfileFragment.isMapReady = false;
                        CategoryItemBinding categoryItemBinding = userProfileFragment.binding;
                        if (categoryItemBinding == null) {
                            // A null binding here means the view is not created yet; the Kotlin
                            // intrinsic throws the uninitialized-property error, and the throw
                            // null after it is never reached.
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        AnyUser anyUser = userProfileFragment.user;
                        if (anyUser == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("user");
                            throw null;
                        }
                        ((ViewPager2) categoryItemBinding.viewPager).setAdapter(new UserProfilePagerAdapter(userProfileFragment, anyUser, 0));
                    }
                }
                return unit;
            case 1:
                FragmentActivity hostActivity = (MainActivity) obj;
                int defaultFlags = MainActivity.DEFAULT_FLAGS;
                hostActivity.getClass();
                UpdateAppAlertDialog updateAppAlertDialog = new UpdateAppAlertDialog();
                Bundle bundle = new Bundle();
                // Modes 1 and 2 differ only in this argument: mode 1 passes FORCE_INTENT false and
                // mode 2 passes true, both under the same fragment tag.
                bundle.putBoolean("FORCE_INTENT", false);
                updateAppAlertDialog.setArguments(bundle);
                updateAppAlertDialog.show(hostActivity.getSupportFragmentManager(), "UpdateAppAlertDialog");
                return unit;
            case 2:
                FragmentActivity hostActivity2 = (MainActivity) obj;
                int defaultFlags2 = MainActivity.DEFAULT_FLAGS;
                hostActivity2.getClass();
                UpdateAppAlertDialog updateAppAlertDialog2 = new UpdateAppAlertDialog();
                Bundle bundle2 = new Bundle();
                bundle2.putBoolean("FORCE_INTENT", true);
                updateAppAlertDialog2.setArguments(bundle2);
                updateAppAlertDialog2.show(hostActivity2.getSupportFragmentManager(), "UpdateAppAlertDialog");
                return unit;
            case 3:
                DashboardFragment dashboardFragment = (DashboardFragment) obj;
                dashboardFragment.getClass();
                // Posting through a Handler on the main Looper defers the refresher to a later
                // main-thread message, even when invoke() already runs on the main thread; modes 3
                // and 4 differ only in the refresher's variant, 0 or 1.
                Looper mainLooper = Looper.getMainLooper();
                new Handler(mainLooper).post(new ProfileRefresher(dashboardFragment, 0));
                return unit;
            case 4:
                DashboardFragment dashboardFragment2 = (DashboardFragment) obj;
                dashboardFragment2.getClass();
                Looper mainLooper2 = Looper.getMainLooper();
                new Handler(mainLooper2).post(new ProfileRefresher(dashboardFragment2, 1));
                return unit;
            case 5:
                ((SwipeRefreshLayout.OnRefreshListener) obj).onRefresh();
                return unit;
            case 6:
                ((SwipeRefreshLayout.OnRefreshListener) obj).onRefresh();
                return unit;
            case 7:
                app.clicks.UserProfileFragment userProfileFragment2 = (app.clicks.UserProfileFragment) obj;
                userProfileFragment2.getClass();
                // Mode 7 copies the session user onto the fragment and rebinds its info; a null
                // session user leaves the fragment untouched.
                AnyUser currentUser2 = UserSession.INSTANCE.getCurrentUser();
                if (currentUser2 != null) {
                    userProfileFragment2.user = currentUser2;
                    userProfileFragment2.bindUserInfo();
                }
                return unit;
            case 8:
                app.profile2.ProfessionalProfileFragment professionalProfileFragment = (app.profile2.ProfessionalProfileFragment) obj;
                professionalProfileFragment.getClass();
                // Mode 8 does the same as mode 7 for the professional profile fragment.
                AnyUser currentUser3 = UserSession.INSTANCE.getCurrentUser();
                if (currentUser3 != null) {
                    professionalProfileFragment.user = currentUser3;
                    professionalProfileFragment.bindUserInfo();
                }
                return unit;
            case 9:
                NavigationMenu navigationMenu = (NavigationMenu) obj;
                int noFlags = NavigationMenu.NO_FLAGS;
                navigationMenu.getClass();
                // Modes 9 and default post a MenuBadgeUpdater to the main thread with variant 0 or
                // 1.
                Looper mainLooper3 = Looper.getMainLooper();
                new Handler(mainLooper3).post(new MenuBadgeUpdater(navigationMenu, 0));
                return unit;
            // Mode 10 and any larger value land here.
            default:
                NavigationMenu navigationMenu2 = (NavigationMenu) obj;
                int noFlags2 = NavigationMenu.NO_FLAGS;
                navigationMenu2.getClass();
                Looper mainLooper4 = Looper.getMainLooper();
                new Handler(mainLooper4).post(new MenuBadgeUpdater(navigationMenu2, 1));
                return unit;
        }
    }
}
