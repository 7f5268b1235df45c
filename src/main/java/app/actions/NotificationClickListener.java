/*
 * Handles a click on a follow-request notification row, choosing by type: 0 opens the follower's
 * profile, 1 accepts and any other value denies. Each branch reads the notification at the
 * holder's current adapter position from the adapter's list and hands it to the adapter's
 * NotificationsFragment.
 */
package app.actions;

import android.view.View;

import com.brivovik.dat.models.user.AnyUser;
import com.brivovik.dat.models.user.UserNotification;

/**
 * Click listener for the action items shown in follow request user notifications.
 */
public final class NotificationClickListener implements View.OnClickListener {
    public final NotificationListAdapter adapter;
    public final NotificationUserHolder holder;
    /**
     * Chosen when the listener is created and fixed afterwards, so one instance always performs
     * the same action.
     */
    public final int type;

    /**
     * Initialize the required information for the user follow request.
     *
     * @param adapter the parent adapter to start the fragment
     * @param holder the origin view holder
     * @param type the action performed on click
     */
    public NotificationClickListener(NotificationListAdapter adapter, NotificationUserHolder holder, int type) {
        this.type = type;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        switch (this.type) {
            case 0 -> {
                this.adapter.fragment.openUser(((UserNotification) this.adapter.notifications.get(this.holder.getAdapterPosition())).getFollowerInfo().getFollowable());
            }
            // The status is set to ACCEPTED on the local model before the request is sent, so the
            // row rebound by notifyItemChanged already shows the new state, even if
            // respondToFollow returns early without a context.
            case 1 -> {
                ((UserNotification) this.adapter.notifications.get(this.holder.getAdapterPosition())).getFollowerInfo().setStatus(AnyUser.FollowingStatus.ACCEPTED);
                this.adapter.fragment.respondToFollow((UserNotification) this.adapter.notifications.get(this.holder.getAdapterPosition()), true, ((UserNotification) this.adapter.notifications.get(this.holder.getAdapterPosition())).getFollowerInfo().getFollowable());
                this.adapter.notifyItemChanged(this.holder.getAdapterPosition());
            }
            // Any type other than 0 or 1 denies, for example 2 or -1.
            default -> {
                ((UserNotification) this.adapter.notifications.get(this.holder.getAdapterPosition())).getFollowerInfo().setStatus(AnyUser.FollowingStatus.DENIED);

                this.adapter.fragment.respondToFollow((UserNotification) this.adapter.notifications.get(this.holder.getAdapterPosition()), false, ((UserNotification) this.adapter.notifications.get(this.holder.getAdapterPosition())).getFollowerInfo().getFollowable());
                // The entry is removed from the list before notifyItemRemoved, so the adapter's
                // item count already matches the removal when the RecyclerView is notified.
                this.adapter.notifications.remove(this.holder.getAdapterPosition());
                this.adapter.notifyItemRemoved(this.holder.getAdapterPosition());
            }
        }
    }
}
