package app.util;

import callbacks.Combiner;
import callbacks.Transformer;

import sdk.AppContext;

import checks.ArgumentChecks;

import refs.ValueHolder;

import mapsdelegate.BitmapDescriptorFactoryProxy;
import mapsdelegate.BitmapDescriptorParcel;
import mapsdelegate.IBitmapDescriptorFactory;

import binder.RemoteInterface;

import wrapper.RemoteObjectHandle;
import wrapper.RemoteObjectHandleStub;

import mapmodel.MarkerIcon;

import errors.InternalStateException;

import api.ApiEndpoint;

import tracking.EventType;
import tracking.MethodType;
import tracking.ParameterElement;
import tracking.PathElement;
import tracking.TrackingEvent;

import text.CharsetConstants;
import text.StringOps;

import edgeeffect.EdgeEffectApi31;
import edgeeffect.EdgeEffectLegacy;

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

import continuation.ContinuationCallback;
import continuation.ContinuationContext;
import continuation.ContinuationElement;
import continuation.ContinuationInterceptorKey;
import continuation.EmptyContinuationContext;

import coroutinestart.CombinerCoroutine;
import coroutinestart.ContextTransformerCoroutine;
import coroutinestart.CoroutineOwner;
import coroutinestart.TransformerCoroutine;

import suspension.InterceptableContinuation;
import suspension.SuspendLambdaBase;

import app.job.ContextHolder;

import delegation.SuspendingFunctionDelegate;

public abstract class BitmapDescriptors {
    public static IBitmapDescriptorFactory bitmapDescriptorFactory;

    public static ContinuationCallback createCombinerCoroutine(Combiner combiner, Object receiver, ContinuationCallback completion) {
        ContinuationCallback createInterceptedContinuation;

        if (combiner instanceof SuspendLambdaBase) {
            createInterceptedContinuation = ((SuspendLambdaBase) combiner).createWithReceiver(receiver, completion);
        } else {
            ContinuationContext context = completion.getContext();
            createInterceptedContinuation = context == EmptyContinuationContext.INSTANCE
                    ? new CombinerCoroutine(combiner, receiver, completion)
                    : new CoroutineOwner(completion, context, combiner, receiver);
        }

        return createInterceptedContinuation;
    }

    public static ContinuationCallback createTransformerCoroutine(Transformer transformer, ContinuationCallback completion) {
        ContinuationCallback createInterceptedContinuation;

        if (transformer instanceof SuspendLambdaBase) {
            createInterceptedContinuation = ((SuspendLambdaBase) transformer).createFromCompletion(completion);
        } else {
            ContinuationContext context = completion.getContext();
            createInterceptedContinuation = context == EmptyContinuationContext.INSTANCE
                    ? new TransformerCoroutine(transformer, completion)
                    : new ContextTransformerCoroutine(completion, context, transformer);
        }

        return createInterceptedContinuation;
    }

    public static ContinuationCallback intercepted(ContinuationCallback continuation) {
        ContinuationElement continuationElement;
        ContinuationCallback continuation2;

        InterceptableContinuation continuationImpl = continuation instanceof InterceptableContinuation ? (InterceptableContinuation) continuation : null;
        if (continuationImpl != null) {
            continuation = continuationImpl.intercepted;
            if (continuation == null) {
                // caches the continuation wrapped by the context's interceptor, if there is one
                continuationElement = (ContinuationElement) continuationImpl.getContext().getElement(ContinuationInterceptorKey.INSTANCE);
                if (continuationElement != null) {
                    continuation2 = new SuspendingFunctionDelegate((ContextHolder) continuationElement, continuationImpl);
                } else {
                    continuation2 = continuationImpl;
                }
                continuationImpl.intercepted = continuation2;
                return continuation2;
            }
        }
        return continuation;
    }

    public static final PublicKey parsePublicKey(String pubKeyString) throws NoSuchAlgorithmException, InvalidKeySpecException {
        byte[] keyBuffer = Base64.decode(
                StringOps.replace(StringOps.replace(StringOps.replace(pubKeyString, "\n", ""),
                                "-----BEGIN PUBLIC KEY-----", ""),
                        "-----END PUBLIC KEY-----", ""), Base64.DEFAULT);
        X509EncodedKeySpec x509encodedKeySpec = new X509EncodedKeySpec(keyBuffer);
        PublicKey pk = KeyFactory.getInstance("RSA").generatePublic(x509encodedKeySpec);
        return pk;
    }

    public static String decrypt(String secretKey, String data) {
        try {
            byte[] decoded = Base64.decode(secretKey, Base64.DEFAULT);
            SecretKeySpec secretKeySpec = new SecretKeySpec(decoded, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            Charset charset = CharsetConstants.DEFAULT;
            byte[] iv = "32GSY9MCI802JZFU".getBytes(charset);
            cipher.init(2, secretKeySpec, new IvParameterSpec(iv));
            byte[] doFinal = cipher.doFinal(Base64.decode(data, Base64.DEFAULT));
            return new String(doFinal, charset);
        } catch (Exception unused) {
            return "";
        }
    }

    public static MarkerIcon fromBitmap(Bitmap image) {
        try {
            IBitmapDescriptorFactory factory = bitmapDescriptorFactory;
            ArgumentChecks.checkNotNull(
                    factory,
                    "IBitmapDescriptorFactory is not initialized");
            RemoteInterface proxy = (BitmapDescriptorFactoryProxy) factory;
            Parcel parcel = proxy.obtainParcel();
            BitmapDescriptorParcel.writeParcelable(parcel, image);
            parcel = proxy.transactAndReadReply(parcel, 6);
            RemoteObjectHandle parcelStrongBinder = RemoteObjectHandleStub.fromBinder(parcel.readStrongBinder());
            parcel.recycle();

            return new MarkerIcon(parcelStrongBinder);
        } catch (RemoteException exception) {
            throw new InternalStateException(exception);
        }
    }

    public static String getDeviceInfoJson() {
        return "{\"manufacturer\":\"" + Build.MANUFACTURER + "\",\"model\":\"" + Build.MODEL + "\",\"model_id\":\"" + Build.ID + "\",\"user_type\":\"" + Build.TYPE + "\",\"bootloader\":\"" + Build.BOOTLOADER + "\",\"hardware\":\"" + Build.HARDWARE + "\",\"display\":\"" + Build.DISPLAY + "\",\"time\":\"" + Build.TIME + "\",\"user\":\"" + Build.USER + "\",\"fingerprint\":\"" + Build.FINGERPRINT + "\",\"device\":\"" + Build.DEVICE + "\",\"board\":\"" + Build.BOARD + "\",\"product\":\"" + Build.PRODUCT + "\",\"app_version_code\":\"65\",\"app_version_name\":\"4.1.5\",\"android_sdk\":\"" + Build.VERSION.SDK_INT + "\",\"android_version\":\"" + Build.VERSION.RELEASE + "\"}";
    }

    public static float toDimension(Integer num) {
        return DimensionUtils.applyDimension(1, num.floatValue());
    }


    public static float getDistance(EdgeEffect edgeEffect) {
        if (Build.VERSION.SDK_INT >= 31) {
            return EdgeEffectApi31.getDistance(edgeEffect);
        }
        return 0.0f;
    }

    public static float onPullDistance(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
        if (Build.VERSION.SDK_INT >= 31) {
            return EdgeEffectApi31.onPullDistance(edgeEffect, deltaDistance, displacement);
        }
        EdgeEffectLegacy.onPull(edgeEffect, deltaDistance, displacement);
        return deltaDistance;
    }

    public static String getEndpointName(ApiEndpoint apiEndpoint) {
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
            default:
                throw new InternalStateException();
        }
    }

    public static TrackingEvent parseTrackingEvent(JSONObject mapping) throws JSONException {
        ArrayList<ParameterElement> arrayList;

        String eventName = mapping.getString("event_name");
        String method = mapping.getString("method");

        Locale locale = Locale.ENGLISH;
        String methodUpper = method.toUpperCase(locale);
        MethodType methodType = MethodType.valueOf(methodUpper);
        String eventType = mapping.getString("event_type");
        String upperCase = eventType.toUpperCase(locale);
        EventType valueOf = EventType.valueOf(upperCase);
        String appVersion = mapping.getString("app_version");
        JSONArray jsonPathArray = mapping.getJSONArray("path");
        ArrayList<PathElement> jsonPathElements = new ArrayList<>();
        int length = jsonPathArray.length();
        for (int i = 0; i < length; i++) {
            JSONObject jsonObject = jsonPathArray.getJSONObject(i);
            jsonPathElements.add(new PathElement(jsonObject));
        }
        String pathType = mapping.optString("path_type", "absolute");
        JSONArray jsonParameters = mapping.optJSONArray("parameters");
        if (jsonParameters != null) {
            arrayList = new ArrayList<>();
            int length2 = jsonParameters.length();
            for (int i2 = 0; i2 < length2; i2++) {
                JSONObject jsonParameter = jsonParameters.getJSONObject(i2);
                arrayList.add(new ParameterElement(jsonParameter));
            }
        } else {
            arrayList = new ArrayList<>();
        }
        String componentId = mapping.optString("component_id");
        String activityName = mapping.optString("activity_name");
        return new TrackingEvent(eventName, methodType, valueOf, appVersion, jsonPathElements, arrayList, componentId, pathType, activityName);
    }

    public static int clamp(int i, int min, int max) {
        return i < min ? min : i > max ? max : i;
    }

    public static final String fetchRawKey(String kid) throws InterruptedException, MalformedURLException {
        String host = "www." + AppContext.domain;
        URL url = new URL("https", host, "/.well-known/oauth/openid/keys/");
        ReentrantLock synchronizer = new ReentrantLock();
        Condition waiter = synchronizer.newCondition();
        ValueHolder publicKey = new ValueHolder();

        AppContext.getExecutor().execute(new PublicKeyFetchTask(url, publicKey, kid, synchronizer, waiter));

        // waits at most five seconds for the task to store the key
        synchronizer.lock();
        try {
            waiter.await(5000L, TimeUnit.MILLISECONDS);
        } finally {
            synchronizer.unlock();
        }
        return (String) publicKey.value;
    }

    public static final boolean verifySignature(PublicKey key, String data, String signature) {
        try {
            Signature verifier = Signature.getInstance("SHA256withRSA");
            verifier.initVerify(key);
            byte[] bytes = data.getBytes(CharsetConstants.DEFAULT);
            verifier.update(bytes);
            byte[] signatureBytes = Base64.decode(signature, Base64.URL_SAFE);
            return verifier.verify(signatureBytes);
        } catch (Exception e) {
            return false;
        }
    }
}
