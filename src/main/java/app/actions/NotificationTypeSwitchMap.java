/*
 * Builds two lookup tables, one for UserNotification.NotificationType and one for
 * NotificationViewType, that turn an enum ordinal into a small fixed label. Each table is as long
 * as its enum and holds a distinct label from 1 upward for each listed constant. Constants that
 * are not listed, or are missing at run time, read 0. Indexing a table with e.ordinal() gives a
 * label that stays the same if the enum's constants are reordered. Both tables are filled once in
 * the static initializer, which runs when the class is initialized and before either field can be
 * read.
 */
package app.actions;

import com.brivovik.dat.models.user.UserNotification;

/**
 * Helper class for <code>switch</code> statements based on the notification enums.
 */
public abstract class NotificationTypeSwitchMap {
    /**
     * Indexed by NotificationViewType ordinal; it holds labels 1 to 30 for the constants listed
     * below and 0 in every other slot.
     */
    public static final int[] notificationTypeOrdinals;
    /**
     * Indexed by UserNotification.NotificationType ordinal; it holds labels 1 to 28 in the order
     * listed below and 0 elsewhere.
     */
    public static final int[] userNotificationTypeOrdinals;

    static {
        // Sized with values().length, so any ordinal of the running enum is a valid index; slots
        // left unassigned stay 0, which matches no label in 1 to 28.
        userNotificationTypeOrdinals
            =
        new int[UserNotification.NotificationType.values().length];

        // equivalence for userNotificationTypeOrdinals - start
        try {
            // Each constant gets its own try. If the enum loaded at run time lacks the constant,
            // the field access throws NoSuchFieldError, which is swallowed so the table still
            // fills and this slot stays 0, instead of class initialization failing.
            userNotificationTypeOrdinals[UserNotification.NotificationType.POST_LIKED.ordinal()] = 1;
        }
        catch ( NoSuchFieldError e) {}
        // Labels only need to be distinct within a table; they follow the listing order, so
        // POST_TAGGED gets 2 after POST_LIKED's 1.
        try {
            userNotificationTypeOrdinals[UserNotification.NotificationType.POST_TAGGED.ordinal()] = 2;
        }
        catch ( NoSuchFieldError e) {}
        try {
            userNotificationTypeOrdinals[UserNotification.NotificationType.POST_COMMENTED.ordinal()] = 3;
        }
        catch ( NoSuchFieldError e) {}
        try {
            userNotificationTypeOrdinals[UserNotification.NotificationType.POST_COMMENT_REPLIED.ordinal()] = 4;
        }
        catch ( NoSuchFieldError e) {}
        try {
            userNotificationTypeOrdinals[UserNotification.NotificationType.POST_COMMENT_LIKED.ordinal()] = 5;
        }
        catch ( NoSuchFieldError e) {}

        // The POI comment pair continues the sequence at 6 and 7; in the view table the same pair
        // becomes 8 and 9.
        try {
            userNotificationTypeOrdinals[UserNotification.NotificationType.POI_COMMENT_REPLIED.ordinal()] = 6;
        }
        catch ( NoSuchFieldError e) {}
        try {
            userNotificationTypeOrdinals[UserNotification.NotificationType.POI_COMMENT_LIKED.ordinal()] = 7;
        }
        catch ( NoSuchFieldError e) {}

        // A constant the enum has but this list omits also reads 0, just like a missing one, so a
        // new constant needs its own try block with the next unused label, 29 here.
        try {
            userNotificationTypeOrdinals[UserNotification.NotificationType.NEW_FOLLOWER.ordinal()] = 8;
        }
        catch ( NoSuchFieldError e) {}

        try {
            userNotificationTypeOrdinals[UserNotification.NotificationType.FOLLOWER_REQUESTED.ordinal()] = 9;
        }
        catch ( NoSuchFieldError e) {}
        try {
            userNotificationTypeOrdinals[UserNotification.NotificationType.FOLLOWING_ACCEPTED.ordinal()] = 10;
        }
        catch ( NoSuchFieldError e) {}

        // The product group takes 11 to 13; the view table shifts it to 13 to 15.
        try {
            userNotificationTypeOrdinals[UserNotification.NotificationType.PRODUCT_RESERVED.ordinal()] = 11;
        }
        catch ( NoSuchFieldError e) {}
        try {
            userNotificationTypeOrdinals[UserNotification.NotificationType.PRODUCT_UNRESERVED.ordinal()] = 12;
        }
        catch ( NoSuchFieldError e) {}
        try {
            userNotificationTypeOrdinals[UserNotification.NotificationType.PRODUCT_SOLD.ordinal()] = 13;
        }
        catch ( NoSuchFieldError e) {}

        try {
            userNotificationTypeOrdinals[UserNotification.NotificationType.NEW_PRODUCT_REVIEW.ordinal()] = 14;
        }
        catch ( NoSuchFieldError e) {}
        try {
            userNotificationTypeOrdinals[UserNotification.NotificationType.NEW_PRODUCT_PURCHASE.ordinal()] = 15;
        }
        catch ( NoSuchFieldError e) {}
        try {
            userNotificationTypeOrdinals[UserNotification.NotificationType.NEW_PRODUCT_PRICE.ordinal()] = 16;
        }
        catch ( NoSuchFieldError e) {}

        // Rating, logbook companion and pro request constants take 17 to 21 in order.
        try {
            userNotificationTypeOrdinals[UserNotification.NotificationType.NEW_PROFESSIONAL_RATING.ordinal()] = 17;
        }
        catch ( NoSuchFieldError e) {}
        try {
            userNotificationTypeOrdinals[UserNotification.NotificationType.NEW_PROFESSIONAL_RATING_ANSWER.ordinal()] = 18;
        }
        catch ( NoSuchFieldError e) {}
        try {
            userNotificationTypeOrdinals[UserNotification.NotificationType.NEW_LOGBOOK_COMPANION.ordinal()] = 19;
        }
        catch ( NoSuchFieldError e) {}
        try {
            userNotificationTypeOrdinals[UserNotification.NotificationType.PRO_REQUEST_ACCEPTED.ordinal()] = 20;
        }
        catch ( NoSuchFieldError e) {}
        try {
            userNotificationTypeOrdinals[UserNotification.NotificationType.PRO_REQUEST_DENIED.ordinal()] = 21;
        }
        catch ( NoSuchFieldError e) {}

        // The logbook group takes 22 to 25, so LOGBOOK_COMMENT_LIKED is 25.
        try {
            userNotificationTypeOrdinals[UserNotification.NotificationType.LOGBOOK_LIKED.ordinal()] = 22;
        }
        catch ( NoSuchFieldError e) {}
        try {
            userNotificationTypeOrdinals[UserNotification.NotificationType.LOGBOOK_COMMENTED.ordinal()] = 23;
        }
        catch ( NoSuchFieldError e) {}
        try {
            userNotificationTypeOrdinals[UserNotification.NotificationType.LOGBOOK_COMMENT_REPLIED.ordinal()] = 24;
        }
        catch ( NoSuchFieldError e) {}
        try {
            userNotificationTypeOrdinals[UserNotification.NotificationType.LOGBOOK_COMMENT_LIKED.ordinal()] = 25;
        }
        catch ( NoSuchFieldError e) {}


        // POI_VALIDATED and POI_ARCHIVED take 26 and 27, after the logbook group.
        try {
            userNotificationTypeOrdinals[UserNotification.NotificationType.POI_VALIDATED.ordinal()] = 26;
        }
        catch ( NoSuchFieldError e) {}
        try {
            userNotificationTypeOrdinals[UserNotification.NotificationType.POI_ARCHIVED.ordinal()] = 27;
        }
        catch ( NoSuchFieldError e) {}


        try {
            // CUSTOM is listed last and takes the highest label, 28.
            userNotificationTypeOrdinals[UserNotification.NotificationType.CUSTOM.ordinal()] = 28;
        }
        catch ( NoSuchFieldError e) {}

        // equivalence for userNotificationTypeOrdinals - end


        notificationTypeOrdinals
            =
        new int[NotificationViewType.values().length];

        // equivalence for notificationTypeOrdinals - start
        try {
            // NOT_IMPLEMENTED and LOADER appear only in this table and take labels 1 and 2, so
            // every constant shared with the user table sits two labels higher here.
            notificationTypeOrdinals[NotificationViewType.NOT_IMPLEMENTED.ordinal()] = 1;
        }
        catch ( NoSuchFieldError e) {}
         try {
            // Only the label is fixed here: LOADER reads 2 wherever it is declared in
            // NotificationViewType.
            notificationTypeOrdinals[NotificationViewType.LOADER.ordinal()] = 2;
        }
        catch ( NoSuchFieldError e) {}
        try {
            // Because of the shift, POST_LIKED reads 3 here and 1 in the user table, so labels
            // from the two tables cannot be used in place of each other.
            notificationTypeOrdinals[NotificationViewType.POST_LIKED.ordinal()] = 3;
        }
        catch ( NoSuchFieldError e) {}
        try {
            notificationTypeOrdinals[NotificationViewType.POST_TAGGED.ordinal()] = 4;
        }
        catch ( NoSuchFieldError e) {}
        try {
            notificationTypeOrdinals[NotificationViewType.POST_COMMENTED.ordinal()] = 5;
        }
        catch ( NoSuchFieldError e) {}
        try {
            notificationTypeOrdinals[NotificationViewType.POST_COMMENT_REPLIED.ordinal()] = 6;
        }
        catch ( NoSuchFieldError e) {}
        try {
            notificationTypeOrdinals[NotificationViewType.POST_COMMENT_LIKED.ordinal()] = 7;
        }
        catch ( NoSuchFieldError e) {}

        // The POI comment pair takes 8 and 9 here, against 6 and 7 in the user table.
        try {
            notificationTypeOrdinals[NotificationViewType.POI_COMMENT_REPLIED.ordinal()] = 8;
        }
        catch ( NoSuchFieldError e) {}
        try {
            notificationTypeOrdinals[NotificationViewType.POI_COMMENT_LIKED.ordinal()] = 9;
        }
        catch ( NoSuchFieldError e) {}

        try {
            notificationTypeOrdinals[NotificationViewType.NEW_FOLLOWER.ordinal()] = 10;
        }
        catch ( NoSuchFieldError e) {}

        try {
            notificationTypeOrdinals[NotificationViewType.FOLLOWER_REQUESTED.ordinal()] = 11;
        }
        catch ( NoSuchFieldError e) {}
        try {
            notificationTypeOrdinals[NotificationViewType.FOLLOWING_ACCEPTED.ordinal()] = 12;
        }
        catch ( NoSuchFieldError e) {}

        // The product group takes 13 to 15 here, two above its 11 to 13 in the user table.
        try {
            notificationTypeOrdinals[NotificationViewType.PRODUCT_RESERVED.ordinal()] = 13;
        }
        catch ( NoSuchFieldError e) {}
        try {
            notificationTypeOrdinals[NotificationViewType.PRODUCT_UNRESERVED.ordinal()] = 14;
        }
        catch ( NoSuchFieldError e) {}
        try {
            notificationTypeOrdinals[NotificationViewType.PRODUCT_SOLD.ordinal()] = 15;
        }
        catch ( NoSuchFieldError e) {}

        try {
            notificationTypeOrdinals[NotificationViewType.NEW_PRODUCT_REVIEW.ordinal()] = 16;
        }
        catch ( NoSuchFieldError e) {}
        try {
            notificationTypeOrdinals[NotificationViewType.NEW_PRODUCT_PURCHASE.ordinal()] = 17;
        }
        catch ( NoSuchFieldError e) {}
        try {
            notificationTypeOrdinals[NotificationViewType.NEW_PRODUCT_PRICE.ordinal()] = 18;
        }
        catch ( NoSuchFieldError e) {}

        // Rating, logbook companion and pro request constants take 19 to 23, each two above its
        // user label.
        try {
            notificationTypeOrdinals[NotificationViewType.NEW_PROFESSIONAL_RATING.ordinal()] = 19;
        }
        catch ( NoSuchFieldError e) {}
        try {
            notificationTypeOrdinals[NotificationViewType.NEW_PROFESSIONAL_RATING_ANSWER.ordinal()] = 20;
        }
        catch ( NoSuchFieldError e) {}
        try {
            notificationTypeOrdinals[NotificationViewType.NEW_LOGBOOK_COMPANION.ordinal()] = 21;
        }
        catch ( NoSuchFieldError e) {}
        try {
            notificationTypeOrdinals[NotificationViewType.PRO_REQUEST_ACCEPTED.ordinal()] = 22;
        }
        catch ( NoSuchFieldError e) {}
        try {
            notificationTypeOrdinals[NotificationViewType.PRO_REQUEST_DENIED.ordinal()] = 23;
        }
        catch ( NoSuchFieldError e) {}

        // The logbook group takes 24 to 27 here.
        try {
            notificationTypeOrdinals[NotificationViewType.LOGBOOK_LIKED.ordinal()] = 24;
        }
        catch ( NoSuchFieldError e) {}
        try {
            notificationTypeOrdinals[NotificationViewType.LOGBOOK_COMMENTED.ordinal()] = 25;
        }
        catch ( NoSuchFieldError e) {}
        try {
            notificationTypeOrdinals[NotificationViewType.LOGBOOK_COMMENT_REPLIED.ordinal()] = 26;
        }
        catch ( NoSuchFieldError e) {}
        try {
            notificationTypeOrdinals[NotificationViewType.LOGBOOK_COMMENT_LIKED.ordinal()] = 27;
        }
        catch ( NoSuchFieldError e) {}


        // POI_VALIDATED and POI_ARCHIVED take 28 and 29 here.
        try {
            notificationTypeOrdinals[NotificationViewType.POI_VALIDATED.ordinal()] = 28;
        }
        catch ( NoSuchFieldError e) {}
        try {
            notificationTypeOrdinals[NotificationViewType.POI_ARCHIVED.ordinal()] = 29;
        }
        catch ( NoSuchFieldError e) {}


        try {
            // CUSTOM closes the table at 30, two above its user label of 28; a later constant
            // added to this enum would need 31.
            notificationTypeOrdinals[NotificationViewType.CUSTOM.ordinal()] = 30;
        }
        catch ( NoSuchFieldError e) {}

        // equivalence for notificationTypeOrdinals - end
    }
}
