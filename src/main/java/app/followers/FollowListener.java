package app.followers;

import com.brivovik.dat.models.user.AnyUser;

/**
 * Row callbacks from UserListAdapter. FollowingFragment implements them.
 */
public interface FollowListener {
    void onFollowClick(AnyUser user);
    void onUserSelected(AnyUser user);

    // Names app.actions.ClickActionListener calls (kinds 24 and 25 of the user rows).
    default void selectUser(AnyUser user) {
        onUserSelected(user);
    }

    /** The row's message icon: FollowingFragment opens a chat with the user. */
    default void openChat(AnyUser user) {
        onFollowClick(user);
    }
}
