/*
 * Maps each notification kind to a fixed integer. The private constructor sets the type field
 * once, and getType reads it back.
 */
package app.actions;

/**
 * Notification kinds. Each type value is used as a numeric code elsewhere, so values must stay
 * unique and unchanged.
 */
public enum NotificationViewType {

    /**
     * The only negative value; it marks kinds with no handling.
     */
    NOT_IMPLEMENTED(-1),
    
    /**
     * Zero is taken by the loader row, so real kinds start at 1.
     */
    LOADER(0),
    
    POST_LIKED(1),
    
    POST_TAGGED(2),
    
    POST_COMMENTED(3),
    
    POST_COMMENT_REPLIED(4),
    
    POST_COMMENT_LIKED(5),
    
    POI_COMMENT_REPLIED(6),
    
    POI_COMMENT_LIKED(7),
    
    NEW_FOLLOWER(8),
    
    FOLLOWER_REQUESTED(9),
    
    FOLLOWING_ACCEPTED(10),
    
    PRODUCT_RESERVED(11),
    
    PRODUCT_UNRESERVED(12),
    
    PRODUCT_SOLD(13),
    
    NEW_PRODUCT_REVIEW(14),
    
    NEW_PRODUCT_PURCHASE(15),
    
    NEW_PRODUCT_PRICE(16),
    
    NEW_PROFESSIONAL_RATING(17),
    
    NEW_PROFESSIONAL_RATING_ANSWER(18),
    
    NEW_LOGBOOK_COMPANION(19),
    
    PRO_REQUEST_ACCEPTED(20),
    
    PRO_REQUEST_DENIED(21),
    
    LOGBOOK_LIKED(22),
    
    LOGBOOK_COMMENTED(23),
    
    LOGBOOK_COMMENT_REPLIED(24),
    
    LOGBOOK_COMMENT_LIKED(25),
    
    POI_VALIDATED(26),
    
    POI_ARCHIVED(27),
    
    /**
     * Codes run from -1 to 28 without gaps, in declaration order, so each constant's ordinal is
     * its code plus one; for example, POST_LIKED has ordinal 2 and code 1.
     */
    CUSTOM(28);

    private final int type;
    
    private NotificationViewType(int type) {
        this.type = type;
    }
    
    /**
     * Returns the declared code, not the ordinal, so reordering the constants leaves it unchanged.
     */
    public final int getType() {
        return this.type;
    }
}
