/*
 * Routes taps on the dashboard's menu entries, with each listener bound to one fixed mode that
 * selects a single action. Most modes look up the fragment's host activity and act only when it is
 * a MainActivity. In that case they build a fresh destination fragment, attach an argument Bundle
 * where needed, and pass it to replaceCurrentFragment with either a title string or null. Mode 0
 * instead builds and shows a dialog titled with the signed-in user's display name, taken from
 * UserSession. Mode 5 hands off to the fragment's openChat.
 */
package app.account;
import androidx.appcompat.app.AlertDialog;
import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.view.View;

import com.brivovik.dat.main.MainActivity;
import com.brivovik.dat.models.user.AnyUser;

import androidx.fragment.app.FragmentActivity;
import app.feed.PostsFragment;
import app.productfilter.ProductsFragment;
import app.ui.category.AnimalsFragment;
import app.click.DismissClickListener;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import app.review.DialogClickListener;
import app.session.UserSession;
import app.followers.UserSelectFragment;

/**
 * Holds no mutable state beyond its two final fields, so the same instance can handle repeated
 * clicks.
 */
public final class MenuClickListener implements View.OnClickListener {
    // selects which menu entry this listener handles
    public final int mode;
    /**
     * Supplies the host activity, the localized strings and openChat. When that host is missing or
     * is not a MainActivity, most modes do nothing.
     */
    public final DashboardFragment fragment;

    public MenuClickListener(DashboardFragment dashboardFragment, int mode) {
        this.mode = mode;
        this.fragment = dashboardFragment;
    }

    @Override
    public final void onClick(View view) {
        // Stays null when no host activity is attached, so the show call below is skipped and the
        // tap has no effect.
        AlertDialog alertDialog = null;
        DashboardFragment dashboardFragment = this.fragment;
        switch (this.mode) {
            case 0:
                FragmentActivity hostActivity = dashboardFragment.getHostActivity();
                if (hostActivity != null) {
                    MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(hostActivity);
                    // Reads the user from the session each time the entry is tapped.
                    AnyUser user2 = UserSession.INSTANCE.getUser2();
                    // Throws NullPointerException if no user is signed in, so this entry assumes
                    // an active session.
                    Intrinsics.checkNotNull(user2);
                    // The user's display name is passed as the format argument of the title
                    // string.
                    String string = dashboardFragment.getString(2131886331, user2.getDisplayName());
                    alertDialogBuilder.setTitle(string);
                    // The positive button is wired to DialogClickListener mode 1, which receives
                    // both the fragment and the activity. No negative button is added here.
                    alertDialogBuilder.setPositiveButton(2131886329, new DialogClickListener(1, dashboardFragment, hostActivity));
                    alertDialogBuilder.setOnDismissListener(new DismissClickListener(14));
                    alertDialog = alertDialogBuilder.create();
                }
                if (alertDialog != null) {
                    alertDialog.show();
                    return;
                }
                return;
            case 1:
                FragmentActivity hostActivity2 = dashboardFragment.getHostActivity();
                // The instanceof test turns a detached fragment or any other activity type into
                // null, which makes the tap a no-op rather than a ClassCastException.
                MainActivity mainActivity = hostActivity2 instanceof MainActivity ? (MainActivity) hostActivity2 : null;
                if (mainActivity != null) {
                    PostsFragment fragment = new PostsFragment();
                    Bundle bundle = new Bundle();
                    // Both wall arguments are written explicitly, false and null, instead of being
                    // left absent from the Bundle.
                    bundle.putBoolean("INTENT_WALL_IS_TAGS", false);
                    bundle.putParcelable("INTENT_WALL_USER", null);
                    fragment.setArguments(bundle);
                    // Modes 1 and 4 pass a title string to replaceCurrentFragment, while modes 2,
                    // 3, 6, 7 and the default pass null.
                    mainActivity.replaceCurrentFragment(fragment, dashboardFragment.getString(2131886265));
                    return;
                }
                return;
            case 2:
                FragmentActivity hostActivity3 = dashboardFragment.getHostActivity();
                MainActivity mainActivity2 = hostActivity3 instanceof MainActivity ? (MainActivity) hostActivity3 : null;
                if (mainActivity2 != null) {
                    UserSelectFragment fragment2 = new UserSelectFragment();
                    Bundle bundle2 = new Bundle();
                    // The flag is set explicitly to false for this entry.
                    bundle2.putBoolean("INTENT_ONLY_PARTICULARS", false);
                    fragment2.setArguments(bundle2);
                    int i = MainActivity.DEFAULT_FLAGS;
                    mainActivity2.replaceCurrentFragment(fragment2, null);
                    return;
                }
                return;
            case 3:
                FragmentActivity hostActivity4 = dashboardFragment.getHostActivity();
                MainActivity mainActivity3 = hostActivity4 instanceof MainActivity ? (MainActivity) hostActivity4 : null;
                if (mainActivity3 != null) {
                    // Opens without an argument Bundle.
                    AnimalsFragment fragment3 = new AnimalsFragment();
                    int i2 = MainActivity.DEFAULT_FLAGS;
                    mainActivity3.replaceCurrentFragment(fragment3, null);
                    return;
                }
                return;
            case 4:
                FragmentActivity hostActivity5 = dashboardFragment.getHostActivity();
                MainActivity mainActivity4 = hostActivity5 instanceof MainActivity ? (MainActivity) hostActivity5 : null;
                if (mainActivity4 != null) {
                    ProductsFragment fragment4 = new ProductsFragment();
                    Bundle bundle3 = new Bundle();
                    // Both list flags are false, so this entry opens ProductsFragment with neither
                    // the favorites nor the history flag set.
                    bundle3.putBoolean("INTENT_FAVORITES", false);
                    bundle3.putBoolean("INTENT_HISTORY", false);
                    fragment4.setArguments(bundle3);
                    mainActivity4.replaceCurrentFragment(fragment4, dashboardFragment.getString(2131886266));
                    return;
                }
                return;
            case 5:
                // Skips the MainActivity check used by the other modes and passes null to the
                // fragment's own openChat.
                dashboardFragment.openChat(null);
                return;
            case 6:
                FragmentActivity hostActivity6 = dashboardFragment.getHostActivity();
                MainActivity mainActivity5 = hostActivity6 instanceof MainActivity ? (MainActivity) hostActivity6 : null;
                if (mainActivity5 != null) {
                    ProfileEditFragment fragment5 = new ProfileEditFragment();
                    int i3 = MainActivity.DEFAULT_FLAGS;
                    mainActivity5.replaceCurrentFragment(fragment5, null);
                    return;
                }
                return;
            case 7:
                FragmentActivity hostActivity7 = dashboardFragment.getHostActivity();
                MainActivity mainActivity6 = hostActivity7 instanceof MainActivity ? (MainActivity) hostActivity7 : null;
                if (mainActivity6 != null) {
                    AccountFragment fragment6 = new AccountFragment();
                    int i4 = MainActivity.DEFAULT_FLAGS;
                    mainActivity6.replaceCurrentFragment(fragment6, null);
                    return;
                }
                return;
            // Catches every mode outside 0 to 7, including negative values, and opens
            // SettingsFragment.
            default:
                FragmentActivity hostActivity8 = dashboardFragment.getHostActivity();
                MainActivity mainActivity7 = hostActivity8 instanceof MainActivity ? (MainActivity) hostActivity8 : null;
                if (mainActivity7 != null) {
                    SettingsFragment fragment7 = new SettingsFragment();
                    int i5 = MainActivity.DEFAULT_FLAGS;
                    mainActivity7.replaceCurrentFragment(fragment7, null);
                    return;
                }
                return;
        }
    }
}
