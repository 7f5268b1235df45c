/*
 * Maps each ApiRequestType ordinal to a case number from 1 to 18 in declaration order, so a switch
 * can index an int array instead of comparing constants. With the current order the number is the
 * ordinal plus one; for example, GET_USER at ordinal 10 maps to 11.
 */
package app.network.api;

public abstract class WhenMappings {
    /**
     * Any slot not assigned below keeps the default 0, which is not any case number.
     */
    public static final int[] $SwitchMap$api$ApiRequestType;

    static {
        // The size comes from values().length, which is currently 18, so every ordinal used below
        // is a valid index.
        int[] iArr = new int[ApiRequestType.values().length];
        try {
            // Each slot is filled in its own try, so a NoSuchFieldError for one constant leaves
            // only that slot at 0 and the others are still set.
            iArr[ApiRequestType.LOGIN.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[ApiRequestType.FORGOT_PASSWORD.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[ApiRequestType.FORGOT_PASSWORD_CODE.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr[ApiRequestType.FORGOT_PASSWORD_RESET.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            iArr[ApiRequestType.REGISTER.ordinal()] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            iArr[ApiRequestType.FACEBOOK_ACCESS.ordinal()] = 6;
        } catch (NoSuchFieldError unused6) {
        }
        try {
            iArr[ApiRequestType.SET_FACEBOOK_FRIENDS.ordinal()] = 7;
        } catch (NoSuchFieldError unused7) {
        }
        try {
            iArr[ApiRequestType.GOOGLE_ACCESS.ordinal()] = 8;
        } catch (NoSuchFieldError unused8) {
        }
        try {
            iArr[ApiRequestType.SEND_EMAIL_VERIFICATION_CODE.ordinal()] = 9;
        } catch (NoSuchFieldError unused9) {
        }
        try {
            iArr[ApiRequestType.GET_EMAIL_VERIFICATION_CODE.ordinal()] = 10;
        } catch (NoSuchFieldError unused10) {
        }
        try {
            iArr[ApiRequestType.GET_USER.ordinal()] = 11;
        } catch (NoSuchFieldError unused11) {
        }
        try {
            iArr[ApiRequestType.UPDATE_PROFILE.ordinal()] = 12;
        } catch (NoSuchFieldError unused12) {
        }
        try {
            iArr[ApiRequestType.GET_SUGGESTED_USERS.ordinal()] = 13;
        } catch (NoSuchFieldError unused13) {
        }
        try {
            iArr[ApiRequestType.SEND_SPECIFIC_LOCATION.ordinal()] = 14;
        } catch (NoSuchFieldError unused14) {
        }
        try {
            iArr[ApiRequestType.CREATE_LOGBOOK.ordinal()] = 15;
        } catch (NoSuchFieldError unused15) {
        }
        try {
            iArr[ApiRequestType.UPDATE_LOGBOOK.ordinal()] = 16;
        } catch (NoSuchFieldError unused16) {
        }
        try {
            iArr[ApiRequestType.REQUEST_INSTRUCTOR.ordinal()] = 17;
        } catch (NoSuchFieldError unused17) {
        }
        try {
            iArr[ApiRequestType.GET_INSTRUCTOR_MEDIA.ordinal()] = 18;
        } catch (NoSuchFieldError unused18) {
        }
        // The array is published only after all the slots are filled; code that reads it after
        // class initialization sees the complete table.
        $SwitchMap$api$ApiRequestType = iArr;
    }
}
