/*
 * Handles a tap on a notification row by opening a profile of the user held in UserSession. The
 * action code set at construction picks the path. Code 0 builds a ProfileFragment with that user
 * and tab index 2 in its arguments and hands it to MainActivity to replace the current fragment.
 * Any other code asks the owning adapter's fragment to open the professional user view.
 */
package app.actions;

import androidx.fragment.app.FragmentActivity;
import android.os.Bundle;
import android.view.View;

import app.profile.ProfileFragment;
import app.session.UserSession;

import com.brivovik.dat.main.MainActivity;
import com.brivovik.dat.models.user.AnyUser;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationTabClickListener implements View.OnClickListener {

    public final NotificationListAdapter owner;
    // 0 opens the current user's profile on its third tab, anything else the professional profile
    public final int action;

    public NotificationTabClickListener(final NotificationListAdapter owner, int i) {
        action = i;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                final FragmentActivity host = owner.fragment.getActivity();
                MainActivity activity;
                // A detached fragment returns a null activity and fails this test, so the tap then
                // does nothing; a host that is not a MainActivity is ignored the same way.
                if (host instanceof MainActivity) {
                    activity = (MainActivity) host;
                }
                else {
                    activity = null;
                }
                if (activity != null) {
                    final AnyUser user2 = UserSession.INSTANCE.getUser2();
                    // Throws when UserSession holds no user, even after the activity check passed.
                    Intrinsics.checkNotNull(user2);
                    final ProfileFragment profileFragment = new ProfileFragment();
                    final Bundle arguments = new Bundle();
                    arguments.putParcelable("INTENT_USER", user2);
                    arguments.putInt("INTENT_SELECTED_TAB_POSITION", 2);
                    profileFragment.setArguments(arguments);
                    activity.replaceCurrentFragment(profileFragment, null);
                }
                // This return stops action 0 from going on to the professional-profile call below.
                return;
            }
            default:
                break;
        }
        // Reached for every action except 0. Unlike case 0, this path uses owner.fragment with no
        // activity check.
        final AnyUser user3 = UserSession.INSTANCE.getUser2();
        Intrinsics.checkNotNull(user3);
        owner.fragment.openProfessionalUser(user3);
    }
}
