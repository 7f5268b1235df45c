/*
 * Updates a suggested user's follow status when its button is clicked, redraws that row through
 * FriendSuggestionAdapter and reports the change to the adapter's listener, which must be a
 * UserFollowListener. Variants 0 and 1 run the same unfollow code, which marks the status DELETED
 * and reports false; any other variant follows and reports true.
 */
package app.feed;

import android.view.View;

import com.brivovik.dat.models.user.AnyUser;
import com.brivovik.dat.models.user.Particular;

import kotlin.jvm.internal.Intrinsics;

public final class FollowButtonClickListener implements View.OnClickListener {
    public final int variant;
    public final AnyUser user;
    public final FriendSuggestionAdapter adapter;
    public final UserItemViewHolder viewHolder;

    public FollowButtonClickListener(AnyUser anyUser, FriendSuggestionAdapter friendSuggestionAdapter, UserItemViewHolder userItemViewHolder, int variant) {
        this.variant = variant;
        this.user = anyUser;
        this.adapter = friendSuggestionAdapter;
        this.viewHolder = userItemViewHolder;
    }

    @Override
    public final void onClick(View view) {
        switch (variant) {
            case 0: {
                AnyUser anyUser = this.user;
                anyUser.setFollowingStatus(AnyUser.FollowingStatus.DELETED);
                // The status is changed before refreshItem, so the redrawn row shows it, and the
                // listener then receives the same updated user.
                int position = this.viewHolder.getPosition();
                FriendSuggestionAdapter friendSuggestionAdapter = this.adapter;
                friendSuggestionAdapter.refreshItem(position);
                ((UserFollowListener) friendSuggestionAdapter.listener).onFollowStatusChanged(anyUser, false);
                return;
            }
            case 1: {
                AnyUser anyUser = this.user;
                anyUser.setFollowingStatus(AnyUser.FollowingStatus.DELETED);
                int position = this.viewHolder.getPosition();
                FriendSuggestionAdapter friendSuggestionAdapter = this.adapter;
                friendSuggestionAdapter.refreshItem(position);
                ((UserFollowListener) friendSuggestionAdapter.listener).onFollowStatusChanged(anyUser, false);
                return;
            }
            default: {
                AnyUser anyUser = this.user;
                // For a PARTICULAR user, a private profile gives PENDING (its owner has to accept
                // the request first) and a public one ACCEPTED; a user of any other type always
                // gives ACCEPTED.
                if (anyUser.getUserType() == AnyUser.UserType.PARTICULAR) {
                    Particular particular = anyUser.getParticular();
                    // A PARTICULAR user without a Particular throws NullPointerException here.
                    Intrinsics.checkNotNull(particular);
                    if (!particular.isPublic()) {
                        anyUser.setFollowingStatus(AnyUser.FollowingStatus.PENDING);
                    } else {
                        anyUser.setFollowingStatus(AnyUser.FollowingStatus.ACCEPTED);
                    }
                } else {
                    anyUser.setFollowingStatus(AnyUser.FollowingStatus.ACCEPTED);
                }
                int position = this.viewHolder.getPosition();
                FriendSuggestionAdapter friendSuggestionAdapter = this.adapter;
                friendSuggestionAdapter.refreshItem(position);
                ((UserFollowListener) friendSuggestionAdapter.listener).onFollowStatusChanged(anyUser, true);
                return;
            }
        }
    }
}
