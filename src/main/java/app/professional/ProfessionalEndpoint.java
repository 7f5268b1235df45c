/*
 * Seven constants without fields or methods for the professional calls; their declaration order
 * fixes each one's ordinal.
 */
package app.professional;

/**
 * The professional (centre) endpoints under api/v1/professional/: forgotPassword,
 * forgotPasswordCode, forgotPasswordReset, register, getCurrentUser, updateProfile and
 * changeChatsStatus.
 */
public enum ProfessionalEndpoint {
    FORGOT_PASSWORD, FORGOT_PASSWORD_CODE, FORGOT_PASSWORD_RESET, REGISTER, GET_USER, UPDATE_PROFILE, CHANGE_CHATS_STATUS
}
