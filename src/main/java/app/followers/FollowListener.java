package app.followers;

import com.brivovik.dat.models.user.AnyUser;

/**
 * Row callbacks from UserListAdapter. FollowingFragment implements them.
 */
public interface FollowListener {
    void onFollowClick(AnyUser user);
    void onUserSelected(AnyUser user);
}
