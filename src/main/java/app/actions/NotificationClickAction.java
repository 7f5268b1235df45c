/*
 * Turns a tap on a notification row into opening a user profile through the adapter's
 * NotificationsFragment. Each instance is built with a fixed action code. On click, the code picks
 * which info block of the notification (like, comment, logbook, product, rating or post) holds the
 * user, and that user is handed to openUser. Only code 6 branches further, on whether the product
 * is the current user's own.
 */
package app.actions;

import android.view.View;

import com.brivovik.dat.models.market.Product;
import com.brivovik.dat.models.user.AnyUser;
import com.brivovik.dat.models.user.UserNotification;

import kotlin.jvm.internal.Intrinsics;

/**
 * Opens the user tied to a notification; which info block supplies the user depends on the action
 * code.
 */
public final class NotificationClickAction implements View.OnClickListener {

    /**
     * The adapter's fragment is read at click time, not when the listener is built.
     */
    public final NotificationListAdapter owner;
    public final UserNotification notification;
    // Selects which related user the click opens
    public final int action;

    /**
     * No check is made on i, so codes outside 0 to 17 fall to the default path.
     */
    public NotificationClickAction(final NotificationListAdapter owner, UserNotification notification, int i) {
        action = i;
        this.owner = owner;
        this.notification = notification;
    }

    @Override
    public final void onClick(View v) {
        // Codes group by block: like info for 0, 3, 9, 11 and 14; comment info for 1, 2, 7, 10, 12
        // and 13; logbook for 4; rating for 8; post for 15; product for 5, 6, 16, 17 and any other
        // code.
        switch (action) {
            case 0:
                // Every case returns right after openUser, so exactly one user is opened per
                // click.
                owner.fragment.openUser(notification.getLikeInfo().getUser());
                return;
            case 1:
                owner.fragment.openUser(notification.getCommentInfo().getUser());
                return;
            case 2:
                owner.fragment.openUser(notification.getCommentInfo().getUser());
                return;
            case 3:
                owner.fragment.openUser(notification.getLikeInfo().getUser());
                return;
            case 4:
                owner.fragment.openUser(notification.getLogbookInfo().getUser());
                return;
            case 5:
                owner.fragment.openUser(notification.getProductInfo().getUser());
                return;
            // Example: when isSelf is true and the buyer is B, B is opened; when isSelf is false,
            // the product's user is opened whatever buyer is set.
            case 6: {
                final NotificationsFragment fragment = owner.fragment;
                // When the product is the current user's own, the buyer is opened instead of the
                // seller.
                final boolean self = notification.getProductInfo().isSelf();
                final Product productInfo = notification.getProductInfo();
                AnyUser user;
                if (self) {
                    user = productInfo.getBuyUser();
                    // Throws when the current user's own product has no buyer, so this case needs
                    // a buyer to be set.
                    Intrinsics.checkNotNull(user);
                }
                else {
                    user = productInfo.getUser();
                }
                fragment.openUser(user);
                return;
            }
            case 7:
                owner.fragment.openUser(notification.getCommentInfo().getUser());
                return;
            case 8:
                owner.fragment.openUser(notification.getRatingInfo().getUser());
                return;
            case 9:
                owner.fragment.openUser(notification.getLikeInfo().getUser());
                return;
            case 10:
                owner.fragment.openUser(notification.getCommentInfo().getUser());
                return;
            case 11:
                owner.fragment.openUser(notification.getLikeInfo().getUser());
                return;
            case 12:
                owner.fragment.openUser(notification.getCommentInfo().getUser());
                return;
            case 13:
                owner.fragment.openUser(notification.getCommentInfo().getUser());
                return;
            case 14:
                owner.fragment.openUser(notification.getLikeInfo().getUser());
                return;
            case 15:
                owner.fragment.openUser(notification.getPostInfo().getUser());
                return;
            case 16:
                owner.fragment.openUser(notification.getProductInfo().getUser());
                return;
            case 17:
                owner.fragment.openUser(notification.getProductInfo().getUser());
                return;
            // This case leaves the switch instead of returning, which is what reaches the
            // product-user call below.
            default:
                break;
        }
        // Default path for any unlisted code: the same target as codes 5, 16 and 17.
        owner.fragment.openUser(notification.getProductInfo().getUser());
    }
}
