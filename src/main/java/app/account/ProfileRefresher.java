/*
 * Refreshes the dashboard header views; it is written as a Runnable so it can be posted and run
 * later. Mode 0 reads the signed-in user from UserSession. When both a context and a user exist,
 * it loads the avatar with Glide and fills in the name and a stats line chosen by user type. It
 * then attaches debounced UserItemClickListener handlers and sets the notifications badge. Any
 * other mode shows or hides the pending badge from UserSession's pendingMessagesState delegate.
 * Each binding access throws UninitializedPropertyAccessException while the fragment's binding is
 * null, so this must run only while the view exists.
 */
package app.account;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Intrinsics;

import views.DashboardBinding;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.brivovik.dat.models.user.AnyUser;
import com.brivovik.dat.models.user.MyParticular;
import com.brivovik.dat.models.user.MyProfessional;
import com.brivovik.dat.models.user.Particular;
import com.brivovik.dat.models.user.Professional;

import app.session.ListenerProperty;
import app.startup.IllegalPlaceTypeException;
import app.posts.DebouncedClickListener;
import app.session.UserSession;

/**
 * Stores only its two final fields, so running the same instance twice repeats the same update
 * against the current session and binding.
 */
public final class ProfileRefresher implements Runnable {
    // 0 binds the signed-in user's header; any other value updates the pending indicator
    public final int mode;
    /**
     * The fragment's binding is re-read before each use rather than cached, so a binding that goes
     * null partway through the run raises the exception at that point.
     */
    public final DashboardFragment fragment;

    public ProfileRefresher(DashboardFragment dashboardFragment, int mode) {
        this.mode = mode;
        this.fragment = dashboardFragment;
    }

    @Override
    public final void run() {
        // The value 4 is View.INVISIBLE, used by the default branch when no message is pending.
        // The badge keeps its layout space instead of collapsing.
        int i = 4;
        DashboardFragment dashboardFragment = this.fragment;
        switch (this.mode) {
            case 0:
                // A null context, as when the fragment is detached, skips the whole update
                // silently.
                Context context = dashboardFragment.getContext();
                if (context != null) {
                    AnyUser user2 = UserSession.INSTANCE.getUser2();
                    // With no signed-in user nothing is bound and the header keeps whatever it
                    // showed before.
                    if (user2 != null) {
                        // The placeholder drawable is shown while the profile image loads into
                        // profileImage.
                        RequestBuilder requestBuilder = Glide.with(context).load(user2.getProfileUrl()).placeholder(2131165669);
                        DashboardBinding dashboardBinding = dashboardFragment.binding;
                        if (dashboardBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        requestBuilder.into(dashboardBinding.profileImage);
                        DashboardBinding dashboardBinding2 = dashboardFragment.binding;
                        if (dashboardBinding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        dashboardBinding2.nameText.setText(user2.getDisplayName());
                        DashboardBinding dashboardBinding3 = dashboardFragment.binding;
                        if (dashboardBinding3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // Every reachable branch below either overwrites this empty value or
                        // throws, so an empty stats line is never displayed.
                        String str = "";
                        // Any user type other than PARTICULAR or PROFESSIONAL raises
                        // IllegalPlaceTypeException before statsText is set.
                        switch (user2.getUserType()) {
                            case PARTICULAR:
                                Particular particular = user2.getParticular();
                                Intrinsics.checkNotNull(particular);
                                // For a particular the format arguments are the logbook count and
                                // then the selling-products count. checkNotNull throws if the
                                // particular data is missing.
                                str = dashboardFragment.getString(2131886663, particular.getLogbooksNumber(), user2.getSellingProducts());
                                break;
                            case PROFESSIONAL:
                                // For a professional the format arguments are the followers count
                                // and then the following count.
                                str = dashboardFragment.getString(2131886664, user2.getFollowersNumber(), user2.getFollowingNumber());
                                break;
                            default:
                                throw new IllegalPlaceTypeException();
                        }
                        dashboardBinding3.statsText.setText(str);
                        DashboardBinding dashboardBinding4 = dashboardFragment.binding;
                        if (dashboardBinding4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // Tapping the profile area uses the two-argument constructor, which is
                        // UserItemClickListener mode 0. The DebouncedClickListener wrapper filters
                        // repeated taps before they reach it.
                        dashboardBinding4.profileContainer.setOnClickListener(new DebouncedClickListener(new UserItemClickListener(dashboardFragment, user2)));
                        DashboardBinding dashboardBinding5 = dashboardFragment.binding;
                        if (dashboardBinding5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // The notifications button uses UserItemClickListener mode 1, bound to the
                        // same user object.
                        dashboardBinding5.notificationsButton.setOnClickListener(new DebouncedClickListener(new UserItemClickListener(user2, dashboardFragment, 1)));
                        switch (user2.getUserType()) {
                            case PARTICULAR:
                                Particular particular2 = user2.getParticular();
                                Intrinsics.checkNotNull(particular2);
                                MyParticular myParticular = particular2.getMyParticular();
                                Intrinsics.checkNotNull(myParticular);
                                // The badge is shown (0 is View.VISIBLE) only for a positive
                                // count; a count of zero hides it as INVISIBLE.
                                if (myParticular.getNotifications() > 0) {
                                    DashboardBinding dashboardBinding6 = dashboardFragment.binding;
                                    if (dashboardBinding6 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    dashboardBinding6.notificationsBadge.setVisibility(0);
                                    DashboardBinding dashboardBinding7 = dashboardFragment.binding;
                                    if (dashboardBinding7 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    // The nested particular data is fetched and null-checked again
                                    // rather than reusing myParticular, but it comes from the same
                                    // user object.
                                    Particular particular3 = user2.getParticular();
                                    Intrinsics.checkNotNull(particular3);
                                    MyParticular myParticular2 = particular3.getMyParticular();
                                    Intrinsics.checkNotNull(myParticular2);
                                    // Large counts are capped for display: 150 becomes "+99", 99
                                    // stays "99", and 7 stays "7".
                                    dashboardBinding7.notificationsBadge.setText(myParticular2.getNotifications() > 99 ? "+99" : String.valueOf(myParticular2.getNotifications()));
                                    break;
                                } else {
                                    DashboardBinding dashboardBinding8 = dashboardFragment.binding;
                                    if (dashboardBinding8 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    dashboardBinding8.notificationsBadge.setVisibility(4);
                                    break;
                                }
                            case PROFESSIONAL:
                                Professional professional = user2.getProfessional();
                                Intrinsics.checkNotNull(professional);
                                MyProfessional myProfessional = professional.getMyProfessional();
                                Intrinsics.checkNotNull(myProfessional);
                                // Follows the same rule as the particular branch, but reads the
                                // count from the professional data.
                                if (myProfessional.getNotifications() > 0) {
                                    DashboardBinding dashboardBinding9 = dashboardFragment.binding;
                                    if (dashboardBinding9 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    dashboardBinding9.notificationsBadge.setVisibility(0);
                                    DashboardBinding dashboardBinding10 = dashboardFragment.binding;
                                    if (dashboardBinding10 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    Professional professional2 = user2.getProfessional();
                                    Intrinsics.checkNotNull(professional2);
                                    MyProfessional myProfessional2 = professional2.getMyProfessional();
                                    Intrinsics.checkNotNull(myProfessional2);
                                    // Uses the same cap as the particular branch, so 100 or more
                                    // notifications display as "+99".
                                    dashboardBinding10.notificationsBadge.setText(myProfessional2.getNotifications() > 99 ? "+99" : String.valueOf(myProfessional2.getNotifications()));
                                    break;
                                } else {
                                    DashboardBinding dashboardBinding11 = dashboardFragment.binding;
                                    if (dashboardBinding11 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    dashboardBinding11.notificationsBadge.setVisibility(4);
                                    break;
                                }
                            default:
                                throw new IllegalPlaceTypeException();
                        }
                        // Only particulars get the instructor image and button set here. For
                        // professionals those views are left as they were.
                        if (user2.getUserType() == AnyUser.UserType.PARTICULAR) {
                            DashboardBinding dashboardBinding12 = dashboardFragment.binding;
                            if (dashboardBinding12 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            Particular particular4 = user2.getParticular();
                            Intrinsics.checkNotNull(particular4);
                            // The drawable depends on isInstructor, with one resource for an
                            // instructor and another for everyone else.
                            dashboardBinding12.instructorImage.setImageResource(particular4.isInstructor() ? 2131165623 : 2131165622);
                            DashboardBinding dashboardBinding13 = dashboardFragment.binding;
                            if (dashboardBinding13 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            // Tapping the instructor button uses UserItemClickListener mode 2.
                            dashboardBinding13.instructorButton.setOnClickListener(new DebouncedClickListener(new UserItemClickListener(user2, dashboardFragment, 2)));
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                DashboardBinding dashboardBinding14 = dashboardFragment.binding;
                if (dashboardBinding14 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // getClass() throws NullPointerException if the reference is null; its result is
                // otherwise unused.
                UserSession.INSTANCE.getClass();
                ListenerProperty pendingMessagesState = UserSession.pendingMessagesState;
                // The first entry of UserSession.properties is the KProperty handed to the
                // delegate's getValue, with a null receiver.
                KProperty property = UserSession.properties[0];
                pendingMessagesState.getClass();
                Intrinsics.checkNotNullParameter(property, "property");
                // A true value gives 0 (View.VISIBLE); false gives i, which is 4 (View.INVISIBLE).
                dashboardBinding14.pendingBadge.setVisibility(((Boolean) pendingMessagesState.getValue(null, property)).booleanValue() ? 0 : i);
                return;
        }
    }
}
