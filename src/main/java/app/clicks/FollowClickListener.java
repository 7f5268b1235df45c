/*
 * Handles a click on a user row's follow button: it changes that user's following status locally,
 * redraws the row, and reports the change to the list fragment. UserAdapter builds a new instance
 * at each bind, with action 0 for ACCEPTED, 1 for PENDING and 2 for any other status. The status
 * is set before notifyItemChanged, so the rebind shows the new label and attaches a listener with
 * the matching action.
 */
package app.clicks;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.brivovik.dat.models.user.AnyUser;
import com.brivovik.dat.models.user.Particular;

public final class FollowClickListener implements View.OnClickListener {

    // 0: unfollow, 1: withdraw a pending request, otherwise: follow
    public final int action;
    public final AnyUser user;
    public final UserAdapter adapter;
    /**
     * Used at click time to read the row's current adapter position, so the position is not fixed
     * at bind time.
     */
    public final UserViewHolder2 holder;

    public FollowClickListener(AnyUser user, UserAdapter adapter, UserViewHolder2 holder, int action) {
        this.action = action;
        this.user = user;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        AnyUser user;
        UserAdapter userAdapter;
        int position;
        // Cases 0 and 1 do the same thing: both clear the status to DELETED and report false.
        switch (action) {
            case 0:
                user = this.user;
                user.setFollowingStatus(AnyUser.FollowingStatus.DELETED);
                position = this.holder.getAdapterPosition();
                userAdapter = this.adapter;
                userAdapter.notifyItemChanged(position);
                userAdapter.listener.sendUserUpdate(user, false);
                break;
            case 1:
                user = this.user;
                user.setFollowingStatus(AnyUser.FollowingStatus.DELETED);
                position = this.holder.getAdapterPosition();
                userAdapter = this.adapter;
                userAdapter.notifyItemChanged(position);
                userAdapter.listener.sendUserUpdate(user, false);
                break;
            default:
                user = this.user;
                // Private particular accounts have to accept the request first.
                if (user.getUserType() == AnyUser.UserType.PARTICULAR) {
                    Particular particular = user.getParticular();
                    // Throws if a PARTICULAR user carries no particular data.
                    Intrinsics.checkNotNull(particular);
                    if (!particular.isPublic()) {
                        user.setFollowingStatus(AnyUser.FollowingStatus.PENDING);
                    } else {
                        user.setFollowingStatus(AnyUser.FollowingStatus.ACCEPTED);
                    }
                } else {
                    // Users of any other type are followed at once, without a pending step.
                    user.setFollowingStatus(AnyUser.FollowingStatus.ACCEPTED);
                }

                position = this.holder.getAdapterPosition();
                userAdapter = this.adapter;
                userAdapter.notifyItemChanged(position);
                // The boolean tells the fragment the direction of the change: true means a follow
                // or request, false means an unfollow or withdrawal.
                userAdapter.listener.sendUserUpdate(user, true);
        }
    }

}
