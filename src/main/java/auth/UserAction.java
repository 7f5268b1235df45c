/*
 * Lists the seven professional-account request kinds; ordinal() and values() follow the
 * declaration order below.
 */
package auth;

/** The professional account's requests under api/v1/professional/, each a path segment of its own. */
public enum UserAction {
    FORGOT_PASSWORD,
    FORGOT_PASSWORD_CODE,
    FORGOT_PASSWORD_RESET,
    REGISTER,
    GET_USER,
    UPDATE_PROFILE,
    CHANGE_CHATS_STATUS
}
