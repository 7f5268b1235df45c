/*
 * Adds the two row callbacks a user list needs to FollowListener; both take the tapped AnyUser.
 */
package app.followers;

import com.brivovik.dat.models.user.AnyUser;

/**
 * Row callbacks of the user lists (followers, following, the tagged-users picker): the follow
 * button and a tap on the user.
 */
public interface FeedActionListener extends FollowListener {
    void onFollowClick(AnyUser user);

    void onUserSelected(AnyUser user);
}
