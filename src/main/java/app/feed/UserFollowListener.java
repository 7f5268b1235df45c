/*
 * Callbacks for user rows: onFollowStatusChanged gets the user with true after a follow and false
 * after an unfollow, as FollowButtonClickListener passes them, and onUserClick gets a clicked
 * user.
 */
package app.feed;

import com.brivovik.dat.models.user.AnyUser;

public interface UserFollowListener {
    void onFollowStatusChanged(AnyUser anyUser, boolean z);

    void onUserClick(AnyUser anyUser);
}
