/*
 * Lists the API operations. A constant picks both the endpoint segment, through
 * BitmapDescriptors.getEndpointName, and the request name given to ApiErrorListener in
 * ApiRequestFactory.
 */
package app.network.api;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum ApiRequestType {
    LOGIN,
    FORGOT_PASSWORD,
    FORGOT_PASSWORD_CODE,
    FORGOT_PASSWORD_RESET,
    REGISTER,
    FACEBOOK_ACCESS,
    SET_FACEBOOK_FRIENDS,
    GOOGLE_ACCESS,
    SEND_EMAIL_VERIFICATION_CODE,
    GET_EMAIL_VERIFICATION_CODE,
    GET_USER,
    UPDATE_PROFILE,
    GET_SUGGESTED_USERS,
    SEND_SPECIFIC_LOCATION,
    CREATE_LOGBOOK,
    UPDATE_LOGBOOK,
    REQUEST_INSTRUCTOR,
    GET_INSTRUCTOR_MEDIA;

    /**
     * Built once from values(), so getEntries returns the same shared list in declaration order on
     * every call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
