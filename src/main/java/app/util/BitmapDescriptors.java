/*
 * Collects stateless static helpers: AES-CBC decryption of Base64 text under a Base64-encoded key,
 * a JSON string of device build properties, a dimension conversion, an int clamp, and switch
 * tables mapping the ApiRequestType and ApiEndpoint enums to endpoint name strings. No fields are
 * shared, so the helpers can be called in any order from any thread. The block of wrappers at the
 * end delegates unchanged to the two mappings or to decrypt. Editing a string in a switch
 * therefore changes the result of every alias that forwards to it.
 */
package app.util;

import app.network.api.ApiRequestType;
import kotlin.NoWhenBranchMatchedException;









import api.ApiEndpoint;


import java.nio.charset.StandardCharsets;


import app.parcel.DimensionUtils;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Base64;
import android.widget.EdgeEffect;

import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.Charset;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;






public abstract class BitmapDescriptors {
    /**
     * Decodes the key from Base64 to build an AES key, then decodes data from Base64 and decrypts
     * it with CBC and PKCS7 padding, reading the result as UTF-8.
     */
    public static String decrypt(String secretKey, String data) {
        try {
            byte[] decoded = Base64.decode(secretKey, Base64.DEFAULT);
            SecretKeySpec secretKeySpec = new SecretKeySpec(decoded, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            Charset charset = StandardCharsets.UTF_8;
            // The 16-character ASCII literal encodes to 16 UTF-8 bytes, matching the AES block
            // size CBC needs for its IV. The same IV is used on every call, so the ciphertext must
            // have been produced with it.
            byte[] iv = "32GSY9MCI802JZFU".getBytes(charset);
            // The mode constant 2 is Cipher.DECRYPT_MODE.
            cipher.init(2, secretKeySpec, new IvParameterSpec(iv));
            byte[] doFinal = cipher.doFinal(Base64.decode(data, Base64.DEFAULT));
            return new String(doFinal, charset);
        } catch (Exception unused) {
            return "";
        }
    }

    public static String getDeviceInfoJson() {
        // Builds the JSON by string concatenation, so every value is quoted as a string, including
        // the numeric Build.TIME and SDK_INT. The two app version fields are fixed literals and do
        // not track the running build.
        return "{\"manufacturer\":\"" + Build.MANUFACTURER + "\",\"model\":\"" + Build.MODEL + "\",\"model_id\":\"" + Build.ID + "\",\"user_type\":\"" + Build.TYPE + "\",\"bootloader\":\"" + Build.BOOTLOADER + "\",\"hardware\":\"" + Build.HARDWARE + "\",\"display\":\"" + Build.DISPLAY + "\",\"time\":\"" + Build.TIME + "\",\"user\":\"" + Build.USER + "\",\"fingerprint\":\"" + Build.FINGERPRINT + "\",\"device\":\"" + Build.DEVICE + "\",\"board\":\"" + Build.BOARD + "\",\"product\":\"" + Build.PRODUCT + "\",\"app_version_code\":\"65\",\"app_version_name\":\"4.1.5\",\"android_sdk\":\"" + Build.VERSION.SDK_INT + "\",\"android_version\":\"" + Build.VERSION.RELEASE + "\"}";
    }

    public static float toDimension(Integer num) {
        // Unboxing a null num throws NullPointerException. The value is passed with unit argument
        // 1 to DimensionUtils.applyDimension.
        return DimensionUtils.applyDimension(1, num.floatValue());
    }


    /** Path segment of a particular endpoint (api/v1/particular/<name>). */
    public static String getEndpointName(ApiRequestType type) {
        // Switching on a null type throws NullPointerException before any case is tested. A
        // constant with no case here reaches default and throws, so new enum values need a case
        // added.
        switch (type) {
            case LOGIN:
                // The strings are not derived from the constant names: GET_USER below maps to
                // "getCurrentUser". Each mapping must be read from the table rather than computed.
                return "login";
            case FORGOT_PASSWORD:
                return "forgotPassword";
            case FORGOT_PASSWORD_CODE:
                return "forgotPasswordCode";
            case FORGOT_PASSWORD_RESET:
                return "forgotPasswordReset";
            case REGISTER:
                return "register";
            case FACEBOOK_ACCESS:
                return "facebookAccess";
            case SET_FACEBOOK_FRIENDS:
                return "setFacebookFriends";
            case GOOGLE_ACCESS:
                return "googleAccess";
            case SEND_EMAIL_VERIFICATION_CODE:
                return "sendEmailVerificationCode";
            case GET_EMAIL_VERIFICATION_CODE:
                return "getEmailVerificationCode";
            case GET_USER:
                return "getCurrentUser";
            case UPDATE_PROFILE:
                return "updateProfile";
            case GET_SUGGESTED_USERS:
                return "getSuggestedUsers";
            case SEND_SPECIFIC_LOCATION:
                return "sendSpecificLocation";
            case CREATE_LOGBOOK:
                return "createLogbook";
            case UPDATE_LOGBOOK:
                return "updateLogbook";
            case REQUEST_INSTRUCTOR:
                return "requestInstructor";
            case GET_INSTRUCTOR_MEDIA:
                return "getInstructorMedia";
            default:
                // Throws the Kotlin exception a non-exhaustive when expression raises, so the
                // failure looks the same as in Kotlin callers.
                throw new NoWhenBranchMatchedException();
        }
    }

    public static String getEndpointName(ApiEndpoint apiEndpoint) {
        // Follows the same rules as the ApiRequestType overload: a null argument throws
        // NullPointerException, and an unlisted constant throws from default.
        switch (apiEndpoint) {
            case SAVE_PUSH_TOKEN:
                return "savePushToken";
            case DELETE_PUSH_TOKEN:
                return "deletePushToken";
            case GET_POSTS:
                return "getPosts";
            case GET_USER_POSTS:
                return "getUserPosts";
            case GET_USER_TAGGED_POSTS:
                return "getUserTaggedPosts";
            case SEND_POST:
                // Several constants map to names that differ from their own, such as SEND_POST to
                // "createPost" and SET_LIKE_POST to "likePost".
                return "createPost";
            case GET_POST_MEDIA:
                return "getPostMedia";
            case GET_PRODUCT_MEDIA:
                return "getProductMedia";
            case SET_LIKE_POST:
                return "likePost";
            case DELETE_POST:
                return "deletePost";
            case GET_POST_COMMENTS:
                return "getPostComments";
            case SET_LIKE_POST_COMMENT:
                return "likeComment";
            case COMMENT_POST:
                return "createPostComment";
            case FIND_USERS:
                return "findUsers";
            case FIND_PARTICULARS:
                return "findParticulars";
            case GET_FOLLOWERS:
                // GET_FOLLOWERS and GET_FOLLOWING use the plural-plus-Users form
                // "getFollowersUsers" and "getFollowingUsers".
                return "getFollowersUsers";
            case DELETE_FOLLOWER:
                return "deleteFollower";
            case GET_FOLLOWING:
                return "getFollowingUsers";
            case ANSWER_FOLLOWER:
                return "answerFollowUser";
            case GET_SELLING_PRODUCTS:
                return "getSellingProducts";
            case GET_SUGGESTED_PRODUCTS:
                return "getSuggestedProducts";
            case GET_USER_SELLING_PRODUCTS:
                return "getUserSellingProducts";
            case GET_FAVOURITE_PRODUCTS:
                return "getFavouriteProducts";
            case GET_HISTORY_PRODUCTS:
                return "getHistoryProducts";
            case SET_LIKE_PRODUCT:
                return "likeProduct";
            case CHANGE_STATE_PRODUCT:
                return "changeStateProduct";
            case CREATE_PRODUCT_CHAT_ROOM:
                return "createProductChatRoom";
            case GET_PRODUCT_INTERESTED_USERS:
                return "getProductInterestedUsers";
            case GET_RELATED_PRODUCTS:
                return "getRelatedProducts";
            case GET_PRODUCT_CATEGORIES:
                return "getProductCategories";
            case CREATE_PRODUCT:
                return "createProduct";
            case UPDATE_PRODUCT:
                return "updateProduct";
            case GET_USER_PRODUCT_REVIEWS:
                return "getUserProductReviews";
            case SEND_REVIEW:
                return "sendReview";
            case GET_PROFESSIONAL_RATINGS:
                return "getProfessionalRatings";
            case SEND_RATING:
                // SEND_RATING maps to "sendProfessionalRating", matching GET_PROFESSIONAL_RATINGS
                // above rather than its own constant name.
                return "sendProfessionalRating";
            case ANSWER_RATING:
                return "answerRating";
            case FOLLOW_USER:
                return "followUser";
            case GET_ALL_CHAT_ROOM_IDS:
                return "getAllChatRoomIds";
            case GET_CHAT_ROOMS:
                return "getChatRooms";
            case CREATE_CHAT_ROOM:
                return "createChatRoom";
            case GET_CHAT_ROOM_IMAGE:
                return "getChatRoomImage";
            case GET_CHAT_ROOM_MESSAGES:
                return "getChatRoomMessages";
            case GET_CHAT_MESSAGE_MEDIA:
                return "getChatMessageMedia";
            case SEND_MESSAGE:
                // SEND_MESSAGE and SET_MESSAGE_READ both gain a "ChatRoom" infix in their strings.
                return "sendChatRoomMessage";
            case SET_MESSAGE_READ:
                return "setChatRoomMessageRead";
            case GET_NOTIFICATIONS:
                return "getNotifications";
            case GET_PLACES:
                return "getPlaces";
            case GET_POI_DETAIL:
                return "getPoiDetail";
            case GET_POI_COMMENTS:
                return "getPoiComments";
            case RATE_POI:
                return "ratePoi";
            case SET_LIKE_POI:
                return "likePoi";
            case COMMENT_POI:
                return "createPoiComment";
            case SET_LIKE_POI_COMMENT:
                return "likePoiComment";
            case CREATE_POI:
                return "createPoi";
            case UPDATE_POI:
                return "updatePoi";
            case GET_USER_BY_ID:
                return "getUserById";
            case GET_USER_BY_MENTION:
                return "getUserByMention";
            case GET_LOGBOOK_MEDIA:
                return "getLogbookMedia";
            case GET_LOGBOOK:
                return "getLogbook";
            case GET_USER_LOGBOOK_DIVES:
                return "getUserLogbookDives";
            case GET_USER_LOGBOOK_COMPANIONS:
                return "getUserLogbookCompanions";
            case GET_USER_LOGBOOK_COUNTRIES:
                return "getUserLogbookCountries";
            case SET_LIKE_LOGBOOK:
                return "likeLogbook";
            case GET_LOGBOOK_COMMENTS:
                return "getLogbookComments";
            case SET_LIKE_LOGBOOK_COMMENT:
                return "likeLogbookComment";
            case COMMENT_LOGBOOK:
                return "createLogbookComment";
            case GET_BIOLOGY_CATEGORIES:
                return "getBiologyCategories";
            case GET_BIOLOGY_ANIMALS:
                return "getBiologyAnimals";
            case GET_BIOLOGY_ANIMAL:
                return "getBiologyAnimal";
            case GET_DESTINATIONS:
                return "getDestinations";
            case GET_DEPARTURES:
                return "getDepartures";
            case SEND_BUG:
                return "sendBug";
            case SEND_FEEDBACK:
                return "sendFeedback";
            case REPORT_USER:
                return "reportUser";
            case REPORT_POST:
                return "reportPost";
            case CHANGE_RATINGS_STATUS:
                return "changeRatingsStatus";
            case DELETE_ACCOUNT:
                return "deleteAccount";
            case SEND_ERROR_INFO:
                return "sendErrorInfo";
            case GET_PROVINCES:
                return "getProvinces";
            case GET_CITIES:
                return "getCities";
            default:
                // Any constant added to ApiEndpoint without a case lands here and throws,
                // including for every alias below.
                throw new NoWhenBranchMatchedException();
        }
    }

    public static int clamp(int i, int min, int max) {
        // Returns min when i < min, max when i > max, and i otherwise: clamp(-3, 0, 10) is 0,
        // clamp(15, 0, 10) is 10, clamp(5, 0, 10) is 5. If min > max, the first test wins, so
        // clamp(5, 10, 0) returns 10.
        return i < min ? min : i > max ? max : i;
    }

    // ----- The same helpers under the other names the callers use. -----

    public static String endpointName(ApiEndpoint apiEndpoint) {
        // Each alias returns exactly what getEndpointName(ApiEndpoint) returns, with the same
        // exceptions for null or unlisted constants.
        return getEndpointName(apiEndpoint);
    }

    public static String endpointPath(ApiEndpoint apiEndpoint) {
        return getEndpointName(apiEndpoint);
    }

    public static String endpointTag(ApiEndpoint apiEndpoint) {
        return getEndpointName(apiEndpoint);
    }

    public static String forEndpoint(ApiEndpoint apiEndpoint) {
        return getEndpointName(apiEndpoint);
    }

    public static String toPathSegment(ApiEndpoint apiEndpoint) {
        return getEndpointName(apiEndpoint);
    }

    public static String toPathName(ApiEndpoint apiEndpoint) {
        return getEndpointName(apiEndpoint);
    }

    public static String requestTag(ApiEndpoint apiEndpoint) {
        return getEndpointName(apiEndpoint);
    }

    public static String pathOf(ApiEndpoint apiEndpoint) {
        return getEndpointName(apiEndpoint);
    }

    public static String nameOf(ApiEndpoint apiEndpoint) {
        return getEndpointName(apiEndpoint);
    }

    public static String h(ApiEndpoint apiEndpoint) {
        // Forwards unchanged to getEndpointName(ApiEndpoint), like the other one-line aliases in
        // this group.
        return getEndpointName(apiEndpoint);
    }

    public static String pathOf(ApiRequestType type) {
        // This overload takes ApiRequestType, so the overload chosen depends on the argument's
        // static type and not only on the method name.
        return getEndpointName(type);
    }

    public static String decryptText(String secretKey, String data) {
        // Forwards to decrypt, so it returns "" on any failure as well.
        return decrypt(secretKey, data);
    }

    public static String decryptAes(String secretKey, String data) {
        // Forwards to decrypt and has the same fixed IV and empty-string failure result.
        return decrypt(secretKey, data);
    }
}
