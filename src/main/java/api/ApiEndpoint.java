/*
 * Enumerates the server calls the client can make, grouped by feature area such as posts,
 * products, chat, points of interest, logbook and places. Callers list every constant through
 * getEntries and turn a constant into its request path through getPath, which passes the constant
 * to an outside helper.
 */
package api;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * The constants carry no fields or constructor, so only their identity and declaration order
 * matter; reordering them changes each ordinal and the order getEntries yields.
 */
public enum ApiEndpoint {
    SAVE_PUSH_TOKEN,
    DELETE_PUSH_TOKEN,

    GET_POSTS,
    GET_USER_POSTS,
    GET_USER_TAGGED_POSTS,
    SEND_POST,

    GET_POST_MEDIA,
    GET_PRODUCT_MEDIA,

    SET_LIKE_POST,
    DELETE_POST,

    GET_POST_COMMENTS,
    SET_LIKE_POST_COMMENT,
    COMMENT_POST,

    FIND_USERS,
    FIND_PARTICULARS,

    GET_FOLLOWERS,
    DELETE_FOLLOWER,
    GET_FOLLOWING,
    ANSWER_FOLLOWER,

    GET_SELLING_PRODUCTS,
    GET_SUGGESTED_PRODUCTS,
    GET_USER_SELLING_PRODUCTS,
    GET_FAVOURITE_PRODUCTS,
    GET_HISTORY_PRODUCTS,
    SET_LIKE_PRODUCT,
    CHANGE_STATE_PRODUCT,
    CREATE_PRODUCT_CHAT_ROOM,
    GET_PRODUCT_INTERESTED_USERS,
    GET_RELATED_PRODUCTS,
    GET_PRODUCT_CATEGORIES,
    CREATE_PRODUCT,
    UPDATE_PRODUCT,

    GET_USER_PRODUCT_REVIEWS,
    SEND_REVIEW,

    GET_PROFESSIONAL_RATINGS,
    SEND_RATING,
    ANSWER_RATING,

    FOLLOW_USER,

    GET_ALL_CHAT_ROOM_IDS,
    GET_CHAT_ROOMS,
    CREATE_CHAT_ROOM,
    GET_CHAT_ROOM_IMAGE,
    GET_CHAT_ROOM_MESSAGES,
    GET_CHAT_MESSAGE_MEDIA,

    SEND_MESSAGE,
    SET_MESSAGE_READ,

    GET_NOTIFICATIONS,

    GET_PLACES,
    GET_POI_DETAIL,
    GET_POI_COMMENTS,

    RATE_POI,
    SET_LIKE_POI,
    COMMENT_POI,
    SET_LIKE_POI_COMMENT,

    CREATE_POI,
    UPDATE_POI,

    GET_USER_BY_ID,
    GET_USER_BY_MENTION,

    GET_LOGBOOK_MEDIA,
    GET_LOGBOOK,
    GET_USER_LOGBOOK_DIVES,
    GET_USER_LOGBOOK_COMPANIONS,
    GET_USER_LOGBOOK_COUNTRIES,
    SET_LIKE_LOGBOOK,
    GET_LOGBOOK_COMMENTS,
    SET_LIKE_LOGBOOK_COMMENT,
    COMMENT_LOGBOOK,

    GET_BIOLOGY_CATEGORIES,
    GET_BIOLOGY_ANIMALS,
    GET_BIOLOGY_ANIMAL,

    GET_DESTINATIONS,
    GET_DEPARTURES,

    SEND_BUG,
    SEND_FEEDBACK,
    REPORT_USER,
    REPORT_POST,
    CHANGE_RATINGS_STATUS,

    DELETE_ACCOUNT,
    SEND_ERROR_INFO,

    GET_PROVINCES,
    GET_CITIES;

    /**
     * Returns the list built once when the class loads, so repeated calls see the same instance.
     */
    public static EnumEntries getEntries() {
        return ENTRIES;
    }

    /**
     * This is declared after the constants, so values() already holds all of them when it runs;
     * enumEntries wraps them as a read-only list in declaration order.
     */
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    /** The endpoint's path under api/v1 (as app.util.BitmapDescriptors.getEndpointName gives it). */
    public final String getPath() {
        // No path is stored on the constant itself; the helper decides each constant's path, so a
        // new constant's path is set there, not here.
        return app.util.BitmapDescriptors.getEndpointName(this);
    }
}
