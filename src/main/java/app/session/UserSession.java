/*
 * Holds the signed-in user and its OAuth token as process-wide static state, and moves them
 * between memory, the DIVEAPP_PREFS preferences and the encrypted SQLite tables. The user and the
 * pending-messages flag sit in ListenerProperty holders addressed through the properties array;
 * oauth and syncing are plain static fields. login wipes the old session, saves a provisional
 * token and starts a type-specific API request. setUser updates memory and then persists on a
 * background thread. loadFromDatabase rebuilds the user and token from the tables, and routeUser
 * opens the main screen or the matching activation screen.
 */
package app.session;

import app.adapter.ActionCallback;
import kotlin.concurrent.ThreadsKt;
import app.database.DatabaseSync;
import app.database.EncryptedDatabaseManager;
import app.database.SynchronizedLazy;
import app.home.FunctionHandler;
import app.home.UserRefreshTask;
import app.network.api.ApiRequestFactory;
import app.posts.SeenPostsStore;


import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.brivovik.dat.R;
import com.brivovik.dat.login.ActivateUserActivity;
import com.brivovik.dat.main.MainActivity;
import com.brivovik.dat.models.location.City;
import com.brivovik.dat.models.location.Province;
import com.brivovik.dat.models.user.AnyUser;
import com.brivovik.dat.models.user.Instructor;
import com.brivovik.dat.models.user.MyParticular;
import com.brivovik.dat.models.user.MyProfessional;
import com.brivovik.dat.models.user.OAuth;
import com.brivovik.dat.models.user.Particular;
import com.brivovik.dat.models.user.Professional;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.NoSuchElementException;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Ref;
import kotlin.reflect.KProperty;
import kotlin.text.Charsets;

import net.sqlcipher.database.SQLiteDatabase;

public final class UserSession {
    /**
     * Guard for refreshUser: it is set before the refresh thread starts, so calls made while it is
     * true start no second thread. This class never sets it back to false.
     */
    public static boolean syncing = false;
    /**
     * Current token. logout sets it to null, and setUser replaces it only with a non-null
     * argument, so passing null keeps the existing token. loadFromDatabase fills it from the first
     * TokenTable row, or null.
     */
    public static OAuth oauth = null;
    public static final UserSession INSTANCE;
    /** The same instance under the name ProfileEditFragment reads. */
    public static final UserSession SesionUser;

    /**
     * Starts FALSE and is written only through setPendingMessages and its alias.
     */
    public static final ListenerProperty pendingMessagesState;
    /**
     * Holds the current AnyUser, starting at null. A null user makes isUserActive return false and
     * makes routeUser throw at its not-null check.
     */
    public static final ListenerProperty userState;

    public static final ArrayList entries;
    public static final ArrayList callbacks;

    /**
     * Property references handed to ListenerProperty get and set: index 0 is pendingMessages and
     * index 1 is user. Every access in this class uses these fixed indices.
     */
    public static final KProperty[] properties;


    static {

        properties = new KProperty[]{new MutablePropertyReference1Impl(UserSession.class, "pendingMessages", "getPendingMessages()Z", 0), new MutablePropertyReference1Impl(UserSession.class, "user", "getUser()Lcom/brivovik/dat/models/user/AnyUser;", 0)};

        INSTANCE = new UserSession();
        SesionUser = INSTANCE;
        entries = new ArrayList();
        // Static initialisers run in textual order, so this block runs before the
        // userUpdateListeners field further down copies callbacks. Both names therefore point to
        // this one list; moving that field above the block would leave it null.
        callbacks = new ArrayList();
        pendingMessagesState = new ListenerProperty(Boolean.FALSE, 0);
        userState = new ListenerProperty(null, 1);
    }


    /**
     * Clears the in-memory user and token first, unconditionally, then checks the stored
     * CURRENT_USER_ID. Only when that id is non-zero does it remove the PROVISIONAL_TOKEN,
     * CURRENT_USER_ID and CURRENT_USER_TYPE keys, then clear and sync DatabaseSync, in that order.
     * login and loadFromDatabase both call this, so it has to cope with a session that was never
     * stored.
     */
    public static void logout(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        KProperty kProperty = properties[1];
        userState.setValue(null, kProperty, null);
        oauth = null;
        // getLong returns the default 0 when the key is absent. With no stored id, as after an
        // earlier logout, only the memory state is cleared.
        if (context.getSharedPreferences("DIVEAPP_PREFS", 0).getLong("CURRENT_USER_ID", 0L) != 0L) {
            SeenPostsStore.removeKey(context, "PROVISIONAL_TOKEN");
            Context context2 = context;
            SeenPostsStore.removeKey(context2, "CURRENT_USER_ID");
            SeenPostsStore.removeKey(context2, "CURRENT_USER_TYPE");
            DatabaseSync.clear(context2);
            DatabaseSync.sync(context2);
        }
    }


    /**
     * Publishes anyUser, which may be null, through userState immediately, so readers see it
     * before anything is saved. It adopts oAuth only when that is non-null. UserPersister then
     * saves the same context, user, token and transformer on another thread, so callers must not
     * expect the data to be on disk when this returns.
     */
    public static void setUser(Context context, AnyUser anyUser, OAuth oAuth, Function1 transformer) {
        Intrinsics.checkNotNullParameter(context, "context");

        userState.setValue(null, properties[1], anyUser);
        if (oAuth != null) {
            oauth = oAuth;

        }

        UserPersister userPersister = new UserPersister(context, anyUser, oAuth, transformer);
        // Kotlin's thread helper is called with start false, no daemon flag, no class loader, no
        // name and priority -1, which leaves the default priority. The thread runs only because of
        // the explicit start() on the next line.
        Thread cb = ThreadsKt.thread(false, false, null, null, -1, userPersister);
        cb.start();

    }


    /**
     * Boxes the flag and writes it under properties[0]; setHasUnreadMessages forwards here.
     */
    public static void setPendingMessages(boolean z) {
        Boolean valueOf = Boolean.valueOf(z);
        KProperty kProperty = properties[0];
        Boolean bool = valueOf;
        pendingMessagesState.setValue(null, kProperty, bool);

    }

    /**
     * Reads userState under properties[1] and casts the result. It returns null when no user has
     * been set, or after logout. The not-null check applies to the property reference, not to the
     * user.
     */
    public final AnyUser getUser() {
        KProperty kProperty = properties[1];
        ListenerProperty listenerProperty = userState;

        Intrinsics.checkNotNullParameter(kProperty, "property");
        return (AnyUser) listenerProperty.getValue(null, properties[1]);

    }

    /**
     * Returns false for a null user. For PROFESSIONAL and PARTICULAR it returns the nested
     * isActive value, or false when Professional/MyProfessional or Particular/MyParticular is
     * missing. For example, a PARTICULAR user whose getParticular() is null reaches the break and
     * returns false. A type matching neither case throws NoWhenBranchMatchedException.
     */
    public final boolean isUserActive() {
        AnyUser user2 = getUser();
        if (user2 != null) {
            switch (user2.getUserType()) {
                case PROFESSIONAL:
                    Professional professional = user2.getProfessional();
                    if (professional != null) {
                        MyProfessional myProfessional = professional.getMyProfessional();
                        if (myProfessional != null) {
                            return myProfessional.isActive();
                        }
                    }
                    return false;
                case PARTICULAR:
                    Particular particular = user2.getParticular();
                    if (particular != null) {
                        MyParticular myParticular = particular.getMyParticular();
                        if (myParticular != null) {
                            return myParticular.isActive();
                        }
                    }
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }
        return false;
    }

    /**
     * Starts UserRefreshTask(1, context, transformer) on a new thread only when syncing is false,
     * and sets the flag first. A call made while syncing is true returns without doing anything,
     * so its transformer is never handed on. refresh and reloadUser share this guard.
     */
    public static void refreshUser(Context context, Function1 transformer) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (!syncing) {
            syncing = true;
            UserRefreshTask refreshTask = new UserRefreshTask(1, context, transformer);
            Thread cb = ThreadsKt.thread(false, false, null, null, -1, refreshTask);
            cb.start();
        }
    }


    /**
     * Calls logout first, so the previous user's memory state, keys and database are cleared
     * before the new session begins, then saves the access token as PROVISIONAL_TOKEN. oAuth must
     * be non-null, because getAccessToken is called on it directly. PARTICULAR builds a get-user
     * request and PROFESSIONAL a get-professional request. Each request is wired to a
     * LoginCallback and a LogoutCallback carrying the caller's callback, plus an ActionCallback
     * holding the request reference. The method returns right after building the request.
     */
    public static void login(Context context, AnyUser.UserType userType, OAuth oAuth, Function1 callback) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(userType, "userType");
        logout(context);
        String accessToken = oAuth.getAccessToken();

        Context context2 = context;
        // A null token throws here, after logout has already cleared the old session but before
        // anything is written to the preferences.
        Intrinsics.checkNotNullParameter(accessToken, "value");
        SharedPreferences.Editor edit = context.getSharedPreferences("DIVEAPP_PREFS", 0).edit();
        edit.putString("PROVISIONAL_TOKEN", accessToken);
        // apply writes the preference to disk asynchronously, but the change is visible at once to
        // later reads of these preferences in this process.
        edit.apply();
        switch (userType) {
            case PARTICULAR:
                LoginCallback oAuthRefresher = new LoginCallback(context, oAuth, callback, 1);
                LogoutCallback failureCallback = new LogoutCallback(context, callback, 1);
                // The ObjectRef starts empty and is given to ActionCallback, then filled with the
                // built request. This lets the callback reach a request that did not exist when
                // the callback was created.
                Ref.ObjectRef ref = new Ref.ObjectRef();
                ActionCallback errorCallback = new ActionCallback(context2, ref, 12);
                ref.element = ApiRequestFactory.buildGetUserRequest(context2, oAuthRefresher, failureCallback, errorCallback);
                break;
            case PROFESSIONAL:

                LoginCallback oAuthRefresher2 = new LoginCallback(context, oAuth, callback, 0);
                LogoutCallback failureCallback2 = new LogoutCallback(context, callback, 0);
                Ref.ObjectRef ref2 = new Ref.ObjectRef();
                ActionCallback errorCallback2 = new ActionCallback(context2, ref2, 8);
                ref2.element = ApiRequestFactory.buildGetProfessionalRequest(context2, oAuthRefresher2, failureCallback2, errorCallback2);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

    }

    /**
     * Opens ActivateUserActivity with the type stored under ACTIVATE_USER_TYPE_INTENT. NEW_TASK
     * together with CLEAR_TASK replaces the existing task, so back does not return to the caller.
     * The context must be an AppCompatActivity: the cast for the slide transition runs after
     * startActivity, so any other Context type throws ClassCastException once the screen has
     * already been launched.
     */
    public static void startActivation(ActivateUserActivity.ActivationType activationType, Context context) {
        Intent intent = new Intent(context, ActivateUserActivity.class);
        intent.putExtra("ACTIVATE_USER_TYPE_INTENT", activationType);
        intent.addFlags((Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        context.startActivity(intent);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

    }

    /**
     * Requires a user whose nested objects for its type are all present; each missing one fails an
     * Intrinsics.checkNotNull. An active user of either type goes to MainActivity with the
     * task-clearing flags. An inactive professional gets PROFESSIONAL_INACTIVE. An inactive
     * particular gets PARTICULAR_INACTIVE when the email is verified and PARTICULAR_EMAIL when it
     * is not; for example, isActive false and isEmailVerified false gives PARTICULAR_EMAIL. As in
     * startActivation, the MainActivity path casts context to AppCompatActivity.
     */
    public final void routeUser(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        AnyUser user2 = getUser();
        Intrinsics.checkNotNull(user2);

        switch (user2.getUserType()) {

            case PROFESSIONAL:
                AnyUser user = getUser();
                Intrinsics.checkNotNull(user);
                Professional professional = user.getProfessional();
                Intrinsics.checkNotNull(professional);
                MyProfessional myProfessional = professional.getMyProfessional();
                Intrinsics.checkNotNull(myProfessional);

                if (myProfessional.isActive()) {
                    Context context2 = context;
                    Intent intent = new Intent(context2, MainActivity.class);
                    intent.addFlags((Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    context2.startActivity(intent);
                    ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    break;
                } else {
                    startActivation(ActivateUserActivity.ActivationType.PROFESSIONAL_INACTIVE, context);
                    break;
                }
            case PARTICULAR:

                AnyUser user3 = getUser();
                Intrinsics.checkNotNull(user3);
                Particular particular = user3.getParticular();
                Intrinsics.checkNotNull(particular);
                MyParticular myParticular = particular.getMyParticular();
                Intrinsics.checkNotNull(myParticular);

                if (myParticular.isActive()) {
                    Context context3 = context;
                    Intent intent2 = new Intent(context3, MainActivity.class);
                    intent2.addFlags((Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    context3.startActivity(intent2);
                    ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                } else {
                    AnyUser user4 = getUser();
                    Intrinsics.checkNotNull(user4);
                    Particular particular2 = user4.getParticular();
                    Intrinsics.checkNotNull(particular2);
                    MyParticular myParticular2 = particular2.getMyParticular();
                    Intrinsics.checkNotNull(myParticular2);

                    // Email verification is checked only for inactive particulars; the
                    // professional branch has no such check.
                    if (myParticular2.isEmailVerified()) {
                        startActivation(ActivateUserActivity.ActivationType.PARTICULAR_INACTIVE, context);

                    } else {
                        startActivation(ActivateUserActivity.ActivationType.PARTICULAR_EMAIL, context);
                    }
                }
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }




    /**
     * Rebuilds the session from the encrypted database. Each UserTable row becomes an AnyUser
     * whose type comes from its type column, with details from the first row of ProfessionalTable
     * or ParticularTable and an optional City. Only the first user built is kept. If that user is
     * missing or inactive, logout runs and the token is not read; otherwise oauth becomes the
     * first TokenTable row. For example, an empty UserTable gives a null user, isUserActive
     * returns false, and logout leaves both user and oauth null.
     */
    public final void loadFromDatabase(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        ArrayList arrayList = new ArrayList();
        SynchronizedLazy holder = EncryptedDatabaseManager.Companion;
        ((EncryptedDatabaseManager) holder.getInstance(context)).open();
        SQLiteDatabase sQLiteDatabase = ((EncryptedDatabaseManager) holder.getInstance(context)).getDatabase();
        Intrinsics.checkNotNull(sQLiteDatabase);
        Cursor cursorQuery = sQLiteDatabase.query("UserTable", null, null, null, null, null, null);
        Intrinsics.checkNotNullExpressionValue(cursorQuery, "query(...)");
        // An empty table skips the loop. The labelled while loop advances only through the
        // continue at the end of a matched row. A row that matches no type leaves the for loop and
        // reaches the throw below.
        if (cursorQuery.moveToFirst()) {
            rows:
            while (!cursorQuery.isAfterLast()) {
                // every row must name one of the known user types
                for (AnyUser.UserType userType : AnyUser.UserType.values()) {
                    // A row matches when a UserType's getText() equals its type column exactly.
                    // The first match wins, and the for loop is left through continue rows.
                    if (Intrinsics.areEqual(userType.getText(), cursorQuery.getString(cursorQuery.getColumnIndexOrThrow("type")))) {

                        Professional professional;
                        Particular particular;

                        switch (userType) {
                            case PROFESSIONAL: {
                                SynchronizedLazy holder2 = EncryptedDatabaseManager.Companion;
                                ((EncryptedDatabaseManager) holder2.getInstance(context)).open();
                                SQLiteDatabase database2 = ((EncryptedDatabaseManager) holder2.getInstance(context)).getDatabase();
                                Intrinsics.checkNotNull(database2);
                                // The detail table is queried without a selection, so its first
                                // row is used for this user, and an empty table yields a null
                                // Professional.
                                Cursor cursorQuery2 = database2.query("ProfessionalTable", null, null, null, null, null, null);
                                Intrinsics.checkNotNullExpressionValue(cursorQuery2, "query(...)");
                                if (cursorQuery2.moveToFirst() && !cursorQuery2.isAfterLast()) {
                                    String string = cursorQuery2.getString(cursorQuery2.getColumnIndexOrThrow("commercialName"));
                                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                                    // Flags are stored as integers, and only the value 1 reads as
                                    // true.
                                    boolean z = cursorQuery2.getInt(cursorQuery2.getColumnIndexOrThrow("chatsActive")) == 1;
                                    // isNull is checked first, so a NULL coordinate stays a null
                                    // Double instead of whatever getDouble returns for NULL.
                                    Double valueOf = !cursorQuery2.isNull(cursorQuery2.getColumnIndexOrThrow("latitude")) ? cursorQuery2.getDouble(cursorQuery2.getColumnIndexOrThrow("latitude")) : null;
                                    Double valueOf2 = !cursorQuery2.isNull(cursorQuery2.getColumnIndexOrThrow("longitude")) ? cursorQuery2.getDouble(cursorQuery2.getColumnIndexOrThrow("longitude")) : null;
                                    String string2 = cursorQuery2.getString(cursorQuery2.getColumnIndexOrThrow("website"));
                                    String string3 = cursorQuery2.getString(cursorQuery2.getColumnIndexOrThrow("facebook"));
                                    String string4 = cursorQuery2.getString(cursorQuery2.getColumnIndexOrThrow("twitter"));
                                    String string5 = cursorQuery2.getString(cursorQuery2.getColumnIndexOrThrow("instagram"));
                                    String string6 = cursorQuery2.getString(cursorQuery2.getColumnIndexOrThrow("phone"));
                                    String string7 = cursorQuery2.getString(cursorQuery2.getColumnIndexOrThrow("address"));
                                    String string8 = cursorQuery2.getString(cursorQuery2.getColumnIndexOrThrow("cp"));
                                    String string9 = cursorQuery2.getString(cursorQuery2.getColumnIndexOrThrow("username"));
                                    Intrinsics.checkNotNullExpressionValue(string9, "getString(...)");
                                    // email and name come from the outer UserTable cursor, while
                                    // the other fields come from ProfessionalTable, so
                                    // MyProfessional mixes both rows. The same holds for isActive
                                    // and the three counters.
                                    String string10 = cursorQuery.getString(cursorQuery.getColumnIndexOrThrow("email"));
                                    String string11 = cursorQuery.getString(cursorQuery.getColumnIndexOrThrow("name"));
                                    String string12 = cursorQuery2.getString(cursorQuery2.getColumnIndexOrThrow("nif"));
                                    Intrinsics.checkNotNullExpressionValue(string12, "getString(...)");
                                    boolean z2 = cursorQuery.getInt(cursorQuery.getColumnIndexOrThrow("isActive")) == 1;
                                    MyProfessional myProfessional = new MyProfessional(string9, string10, string11, string12, z2, cursorQuery.getInt(cursorQuery.getColumnIndexOrThrow("notifications")), cursorQuery.getInt(cursorQuery.getColumnIndexOrThrow("unreadChats")), cursorQuery.getInt(cursorQuery.getColumnIndexOrThrow("favouriteProducts")));
                                    professional = new Professional(string, z, valueOf, valueOf2, string2, string3, string4, string5, string6, string7, string8, null, myProfessional);
                                } else {
                                    professional = null;
                                }
                                cursorQuery2.close();
                                ((EncryptedDatabaseManager) holder2.getInstance(context)).close();
                                particular = null;
                                break;
                            }
                            case PARTICULAR: {
                                SynchronizedLazy holder2 = EncryptedDatabaseManager.Companion;
                                ((EncryptedDatabaseManager) holder2.getInstance(context)).open();
                                SQLiteDatabase database3 = ((EncryptedDatabaseManager) holder2.getInstance(context)).getDatabase();
                                Intrinsics.checkNotNull(database3);
                                Cursor cursorQuery3 = database3.query("ParticularTable", null, null, null, null, null, null);
                                Intrinsics.checkNotNullExpressionValue(cursorQuery3, "query(...)");
                                if (cursorQuery3.moveToFirst() && !cursorQuery3.isAfterLast()) {
                                    Instructor instructor = null;
                                    // instructorData is decoded as UTF-8 JSON into an Instructor
                                    // with Gson; a NULL blob leaves instructor null.
                                    byte[] blob = cursorQuery3.getBlob(cursorQuery3.getColumnIndexOrThrow("instructorData"));
                                    if (blob != null) {
                                        Charset charset = Charsets.UTF_8;
                                        String str = new String(blob, charset);
                                        Gson gson = new Gson();
                                        Class cls = Instructor.class;
                                        instructor = (Instructor) gson.fromJson(str, cls);
                                    }
                                    String string14 = cursorQuery.getString(cursorQuery.getColumnIndexOrThrow("name"));
                                    // A NULL name becomes an empty string for the Particular,
                                    // whereas the professional path passes the name on unchanged.
                                    if (string14 == null) {
                                        string14 = "";
                                    }
                                    boolean z3 = cursorQuery3.getInt(cursorQuery3.getColumnIndexOrThrow("isPublic")) == 1;
                                    int i = cursorQuery3.getInt(cursorQuery3.getColumnIndexOrThrow("logbooksNumber"));
                                    // These two are boxed from getInt without an isNull check, so
                                    // they are never null, unlike logbookMaxNumber and
                                    // logbookMinNumber below.
                                    Integer valueOf3 = cursorQuery3.getInt(cursorQuery3.getColumnIndexOrThrow("logbooksCompanionsNumber"));
                                    Integer valueOf4 = cursorQuery3.getInt(cursorQuery3.getColumnIndexOrThrow("logbooksCountriesNumber"));
                                    boolean z4 = cursorQuery3.getInt(cursorQuery3.getColumnIndexOrThrow("isInstructor")) == 1;
                                    String string15 = cursorQuery.getString(cursorQuery.getColumnIndexOrThrow("email"));
                                    String string16 = cursorQuery3.getString(cursorQuery3.getColumnIndexOrThrow("birthDate"));

                                    int divesNumber = cursorQuery3.getInt(cursorQuery3.getColumnIndexOrThrow("divesNumber"));
                                    int i3 = cursorQuery3.getInt(cursorQuery3.getColumnIndexOrThrow("divesDistance"));
                                    boolean z5 = cursorQuery3.getInt(cursorQuery3.getColumnIndexOrThrow("diveTrips")) == 1;
                                    boolean z6 = cursorQuery.getInt(cursorQuery.getColumnIndexOrThrow("isActive")) == 1;
                                    int n = cursorQuery.getInt(cursorQuery.getColumnIndexOrThrow("notifications"));
                                    int n2 = cursorQuery.getInt(cursorQuery.getColumnIndexOrThrow("unreadChats"));
                                    int n3 = cursorQuery.getInt(cursorQuery.getColumnIndexOrThrow("favouriteProducts"));
                                    boolean z7 = cursorQuery3.getInt(cursorQuery3.getColumnIndexOrThrow("hasSpecificLocation")) == 1;

                                    Double valueOf5 = !cursorQuery3.isNull(cursorQuery3.getColumnIndexOrThrow("latitude")) ? cursorQuery3.getDouble(cursorQuery3.getColumnIndexOrThrow("latitude")) : null;

                                    Double valueOf6 = !cursorQuery3.isNull(cursorQuery3.getColumnIndexOrThrow("longitude")) ? cursorQuery3.getDouble(cursorQuery3.getColumnIndexOrThrow("longitude")) : null;

                                    boolean z8 = cursorQuery3.getInt(cursorQuery3.getColumnIndexOrThrow("isEmailVerified")) == 1;

                                    // Here isNull is checked, so a missing limit stays null.
                                    Integer valueOf7 = !cursorQuery3.isNull(cursorQuery3.getColumnIndexOrThrow("logbookMaxNumber")) ? cursorQuery3.getInt(cursorQuery3.getColumnIndexOrThrow("logbookMaxNumber")) : null;

                                    Integer valueOf8 = !cursorQuery3.isNull(cursorQuery3.getColumnIndexOrThrow("logbookMinNumber")) ? cursorQuery3.getInt(cursorQuery3.getColumnIndexOrThrow("logbookMinNumber")) : null;

                                    particular = new Particular(string14, z3, i, valueOf3, valueOf4, z4, new MyParticular(string15, string16, divesNumber, i3, z5, z6, n, n2, n3, z7, valueOf5, valueOf6, z8, instructor, valueOf7, valueOf8));
                                } else {
                                    particular = null;
                                }
                                cursorQuery3.close();
                                ((EncryptedDatabaseManager) holder2.getInstance(context)).close();
                                professional = null;
                                break;
                            }
                            default:
                                throw new NoWhenBranchMatchedException();
                        }
                        City city;
                        // A cityId of 0 means no city. With a non-zero id, cityName and
                        // provinceName must be non-null, or the expression checks throw. The
                        // Province is built first because City takes it as an argument.
                        if (cursorQuery.getLong(cursorQuery.getColumnIndexOrThrow("cityId")) != 0L) {
                            long cityId = cursorQuery.getLong(cursorQuery.getColumnIndexOrThrow("cityId"));
                            String cityName = cursorQuery.getString(cursorQuery.getColumnIndexOrThrow("cityName"));
                            Intrinsics.checkNotNullExpressionValue(cityName, "getString(...)");
                            long provinceId = cursorQuery.getLong(cursorQuery.getColumnIndexOrThrow("provinceId"));
                            String provinceName = cursorQuery.getString(cursorQuery.getColumnIndexOrThrow("provinceName"));
                            Intrinsics.checkNotNullExpressionValue(provinceName, "getString(...)");
                            Province province = new Province(provinceName, provinceId);
                            city = new City(cityId, cityName, province);
                        } else {
                            city = null;
                        }
                        // Only the branch for the matched type sets its object, so at most one of
                        // particular and professional is non-null. Two boolean positions are fixed
                        // at false and two object positions at null, whatever the row holds.
                        AnyUser anyUser = new AnyUser(cursorQuery.getLong(cursorQuery.getColumnIndexOrThrow("id")), userType, cursorQuery.getInt(cursorQuery.getColumnIndexOrThrow("followingNumber")), cursorQuery.getInt(cursorQuery.getColumnIndexOrThrow("followersNumber")), cursorQuery.getInt(cursorQuery.getColumnIndexOrThrow("sellingProducts")), cursorQuery.getInt(cursorQuery.getColumnIndexOrThrow("purchaseProducts")), cursorQuery.getInt(cursorQuery.getColumnIndexOrThrow("salesProducts")), cursorQuery.getInt(cursorQuery.getColumnIndexOrThrow("reviews")), cursorQuery.getDouble(cursorQuery.getColumnIndexOrThrow("reviewsAverage")), cursorQuery.getInt(cursorQuery.getColumnIndexOrThrow("ratings")), cursorQuery.getDouble(cursorQuery.getColumnIndexOrThrow("ratingsAverage")), false, cursorQuery.getInt(cursorQuery.getColumnIndexOrThrow("ratingsActive")) == 1, false, cursorQuery.getString(cursorQuery.getColumnIndexOrThrow("alias")), cursorQuery.getString(cursorQuery.getColumnIndexOrThrow("profileUrl")), cursorQuery.getString(cursorQuery.getColumnIndexOrThrow("coverUrl")), city, null, null, particular, professional);
                        arrayList.add(anyUser);
                        // Advancing before continue rows is what moves the outer loop on; without
                        // it the same row would be read forever.
                        cursorQuery.moveToNext();
                        continue rows;
                    }
                }
                // An unmatched type ends the load here with an exception, so no user is published
                // and logout is not reached.
                throw new NoSuchElementException("Array contains no element matching the predicate.");
            }
        }
        cursorQuery.close();
        SynchronizedLazy holder3 = EncryptedDatabaseManager.Companion;
        ((EncryptedDatabaseManager) holder3.getInstance(context)).close();
        // Only the first user built is published; any further UserTable rows are parsed but
        // discarded.
        AnyUser user = !arrayList.isEmpty() ? (AnyUser) arrayList.get(0) : null;
        userState.setValue(null, properties[1], user);
        // A missing or inactive user is treated as signed out. logout clears memory, and also the
        // preferences and database if an id is stored. The early return skips the token read,
        // leaving oauth null.
        if (!this.isUserActive()) {
            logout(context);
            return;
        }
        ArrayList arrayList2 = new ArrayList();
        ((EncryptedDatabaseManager) holder3.getInstance(context)).open();
        SQLiteDatabase tokenDatabase = ((EncryptedDatabaseManager) holder3.getInstance(context)).getDatabase();
        Intrinsics.checkNotNull(tokenDatabase);
        // Each TokenTable row becomes an OAuth built from expiresIn, accessToken and refreshToken.
        // Only the first is kept, or null for an empty table.
        Cursor cursorQuery2 = tokenDatabase.query("TokenTable", null, null, null, null, null, null);
        Intrinsics.checkNotNullExpressionValue(cursorQuery2, "query(...)");
        if (cursorQuery2.moveToFirst()) {
            while (!cursorQuery2.isAfterLast()) {
                OAuth oAuth = new OAuth(cursorQuery2.getLong(cursorQuery2.getColumnIndexOrThrow("expiresIn")), cursorQuery2.getString(cursorQuery2.getColumnIndexOrThrow("accessToken")), cursorQuery2.getString(cursorQuery2.getColumnIndexOrThrow("refreshToken")));
                arrayList2.add(oAuth);
                cursorQuery2.moveToNext();
            }
        }
        cursorQuery2.close();
        ((EncryptedDatabaseManager) EncryptedDatabaseManager.Companion.getInstance(context)).close();
        oauth = !arrayList2.isEmpty() ? (OAuth) arrayList2.get(0) : null;
    }

    /**
     * Adds one to followingNumber on the in-memory user object itself, so 4 becomes 5. It then
     * re-publishes and re-saves the user through setUser with a null OAuth, which keeps the
     * current token, and FunctionHandler(6) as the transformer. A null user fails the not-null
     * check.
     */
    public final void addFollower(Context context) {
        AnyUser user2 = getUser();
        Intrinsics.checkNotNull(user2);
        user2.setFollowingNumber(user2.getFollowingNumber() + 1);
        AnyUser user = getUser();
        Intrinsics.checkNotNull(user);
        Function1 callback = new FunctionHandler(6);
        setUser(context, user, null, callback);
    }

    /**
     * Mirror of addFollower that subtracts one instead. There is no lower bound, so 0 becomes -1.
     */
    public final void removeFollower(Context context) {
        AnyUser user2 = getUser();
        Intrinsics.checkNotNull(user2);
        user2.setFollowingNumber(user2.getFollowingNumber() - 1);
        AnyUser user = getUser();
        Intrinsics.checkNotNull(user);
        Function1 callback = new FunctionHandler(6);
        setUser(context, user, null, callback);
    }

    // ----- The same members under the other names the callers use. -----

    public static final ArrayList userUpdateListeners = callbacks;

    /**
     * getUser2 and getCurrentUser return exactly what getUser returns.
     */
    public final AnyUser getUser2() {
        return getUser();
    }

    public final AnyUser getCurrentUser() {
        return getUser();
    }

    /**
     * refresh and reloadUser forward to refreshUser, so they share its syncing guard.
     */
    public static void refresh(Context context, Function1 transformer) {
        refreshUser(context, transformer);
    }

    public static void reloadUser(Context context, Function1 transformer) {
        refreshUser(context, transformer);
    }

    /**
     * Forwards to setPendingMessages.
     */
    public static void setHasUnreadMessages(boolean pending) {
        setPendingMessages(pending);
    }
}
