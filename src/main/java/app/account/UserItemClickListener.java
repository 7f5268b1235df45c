/*
 * Handles taps on the dashboard's user controls, and ProfileRefresher creates each instance with
 * the user it just bound. Mode 0 opens the profile screen that matches the user type. A particular
 * user goes to UserProfileFragment with the user parcelled as an argument, and a professional goes
 * to ProfessionalProfileFragment through DimensionUtils.putUserArgument. Mode 1 works out whether
 * the notification count is zero and passes that to the fragment's openDatabase. Any other mode
 * opens InstructorFragment, but only for a particular who is not an instructor.
 */
package app.account;
import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.view.View;

import com.brivovik.dat.main.MainActivity;
import com.brivovik.dat.models.user.AnyUser;
import com.brivovik.dat.models.user.MyParticular;
import com.brivovik.dat.models.user.MyProfessional;
import com.brivovik.dat.models.user.Particular;
import com.brivovik.dat.models.user.Professional;

import androidx.fragment.app.FragmentActivity;
import app.parcel.DimensionUtils;
import app.clicks.UserProfileFragment;
import app.profile2.ProfessionalProfileFragment;
import app.startup.IllegalPlaceTypeException;
import app.session.UserSession;

/**
 * Screen changes happen only when the host activity is a MainActivity; otherwise the tap does
 * nothing.
 */
public final class UserItemClickListener implements View.OnClickListener {
    // 0 opens the user's profile, 1 opens the database, anything else the instructor screen
    public final int mode;
    /**
     * Holds the user reference captured when the header was bound, and all modes read this
     * reference rather than re-reading the session, except mode 1's type lookup.
     */
    public final AnyUser user;
    public final DashboardFragment fragment;

    /**
     * Delegates with mode 0, the profile-opening action.
     */
    public UserItemClickListener(DashboardFragment dashboardFragment, AnyUser anyUser) {
        this(anyUser, dashboardFragment, 0);
    }

    public UserItemClickListener(AnyUser anyUser, DashboardFragment dashboardFragment, int mode) {
        this.mode = mode;
        this.user = anyUser;
        this.fragment = dashboardFragment;
    }

    @Override
    public final void onClick(View view) {
        // Defaults to true and stays true only when the notification count is zero.
        boolean z = true;
        DashboardFragment dashboardFragment = this.fragment;
        AnyUser anyUser = this.user;
        switch (this.mode) {
            case 0:
                dashboardFragment.getClass();
                // Picks the destination by user type; any other type throws
                // IllegalPlaceTypeException.
                switch (anyUser.getUserType()) {
                    case PARTICULAR:
                        FragmentActivity hostActivity = dashboardFragment.getHostActivity();
                        MainActivity mainActivity = hostActivity instanceof MainActivity ? (MainActivity) hostActivity : null;
                        if (mainActivity != null) {
                            UserProfileFragment fragment = new UserProfileFragment();
                            Bundle bundle = new Bundle();
                            // The particular profile receives the user object itself as a
                            // Parcelable argument.
                            bundle.putParcelable("INTENT_PARTICULAR_USER", anyUser);
                            fragment.setArguments(bundle);
                            int i = MainActivity.DEFAULT_FLAGS;
                            mainActivity.replaceCurrentFragment(fragment, null);
                            return;
                        }
                        return;
                    case PROFESSIONAL:
                        FragmentActivity hostActivity2 = dashboardFragment.getHostActivity();
                        MainActivity mainActivity2 = hostActivity2 instanceof MainActivity ? (MainActivity) hostActivity2 : null;
                        if (mainActivity2 != null) {
                            ProfessionalProfileFragment fragment2 = new ProfessionalProfileFragment();
                            // The professional profile gets its argument through the helper
                            // instead of a Bundle built here.
                            DimensionUtils.putUserArgument("INTENT_PROFESSIONAL_USER", anyUser, fragment2);
                            int i2 = MainActivity.DEFAULT_FLAGS;
                            mainActivity2.replaceCurrentFragment(fragment2, null);
                            return;
                        }
                        return;
                    default:
                        throw new IllegalPlaceTypeException();
                }
            case 1:
                // The branch is chosen by the session user's type, while the counts are read from
                // this.user. checkNotNull throws if nobody is signed in.
                AnyUser user2 = UserSession.INSTANCE.getUser2();
                Intrinsics.checkNotNull(user2);
                switch (user2.getUserType()) {
                    case PARTICULAR:
                        Particular particular = anyUser.getParticular();
                        Intrinsics.checkNotNull(particular);
                        MyParticular myParticular = particular.getMyParticular();
                        Intrinsics.checkNotNull(myParticular);
                        // For example, 0 notifications gives openDatabase(true), and 3
                        // notifications gives openDatabase(false).
                        if (myParticular.getNotifications() == 0) {
                            break;
                        }
                        z = false;
                        break;
                    case PROFESSIONAL:
                        Professional professional = anyUser.getProfessional();
                        Intrinsics.checkNotNull(professional);
                        MyProfessional myProfessional = professional.getMyProfessional();
                        Intrinsics.checkNotNull(myProfessional);
                        if (myProfessional.getNotifications() == 0) {
                            break;
                        }
                        z = false;
                        break;
                    default:
                        // Types other than PARTICULAR and PROFESSIONAL throw, so openDatabase is
                        // not reached for them.
                        throw new IllegalPlaceTypeException();
                }
                dashboardFragment.openDatabase(z);
                return;
            default:
                // This mode expects a particular user; checkNotNull throws NullPointerException
                // when no particular data is present.
                Particular particular2 = anyUser.getParticular();
                Intrinsics.checkNotNull(particular2);
                // For a user who is already an instructor the tap returns here without opening
                // anything.
                if (particular2.isInstructor()) {
                    return;
                }
                FragmentActivity hostActivity3 = dashboardFragment.getHostActivity();
                MainActivity mainActivity3 = hostActivity3 instanceof MainActivity ? (MainActivity) hostActivity3 : null;
                if (mainActivity3 != null) {
                    // Opens without arguments and with a null title, like the other untitled
                    // destinations.
                    InstructorFragment fragment3 = new InstructorFragment();
                    int i3 = MainActivity.DEFAULT_FLAGS;
                    mainActivity3.replaceCurrentFragment(fragment3, null);
                    return;
                }
                return;
        }
    }
}
