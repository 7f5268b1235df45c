/*
 * Replaces the locally stored signed-in user with the given AnyUser. It writes the user's id and
 * type to shared preferences and empties ParticularTable and ProfessionalTable in the encrypted
 * database. It then inserts a UserTable row with the fields common to all user types, and a row in
 * whichever type-specific table matches the user. It sets UserSession's pending-messages flag from
 * the unread chat count and saves the OAuth when one was given. Each database step opens the
 * shared manager, does its work and closes it, so no connection stays open between steps; last, a
 * CallbackRunnable holding the callback is posted to the main looper.
 */
package app.session;

import app.core.CallbackRunnable;

import app.database.DatabaseSync;
import app.database.EncryptedDatabaseManager;
import app.database.SynchronizedLazy;



import com.google.gson.Gson;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import text.NumberParser;

import android.content.ContentValues;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.brivovik.dat.models.location.City;
import com.brivovik.dat.models.user.AnyUser;
import com.brivovik.dat.models.user.MyParticular;
import com.brivovik.dat.models.user.MyProfessional;
import com.brivovik.dat.models.user.OAuth;
import com.brivovik.dat.models.user.Particular;
import com.brivovik.dat.models.user.Professional;

import net.sqlcipher.database.SQLiteDatabase;

public final class UserPersister implements Function0 {
    public final Context context;
    public final AnyUser user;
    /**
     * May be null; it is saved only when non-null.
     */
    public final OAuth auth;
    /**
     * Not invoked here; it is placed in a CallbackRunnable that is posted to the main looper after
     * all writes.
     */
    public final Function1 callback;

    public UserPersister(Context context, AnyUser anyUser, OAuth oAuth, Function1 transformer) {
        this.context = context;
        this.user = anyUser;
        this.auth = oAuth;
        this.callback = transformer;
    }

    @Override
    public final Object invoke() {
        // Result slots for the per-type lookups below; one of the two switch branches fills each
        // of them.
        int num;
        boolean active;
        int num3;
        int num4;
        String str2;
        String str3;
        AnyUser anyUser = this.user;
        long iD = anyUser.getId();
        Context context = this.context;
        Intrinsics.checkNotNullParameter(context, "context");
        // Preferences are written first, so if a later database step throws, they already name the
        // new user. Mode 0 is Context.MODE_PRIVATE.
        context.getSharedPreferences("DIVEAPP_PREFS", 0).edit().putLong("CURRENT_USER_ID", iD).apply();
        // The stored type is the UserType's text form, the same value that goes into the UserTable
        // type column.
        String text = anyUser.getUserType().getText();
        Intrinsics.checkNotNullParameter(text, "value");
        context.getSharedPreferences("DIVEAPP_PREFS", 0).edit().putString("CURRENT_USER_TYPE", text).apply();
        // DatabaseSync is initialized with the context before the lazily created manager is first
        // used.
        DatabaseSync.initialize(context);
        // The manager is fetched from helperLazy again for every open, getDatabase and close call,
        // and each open/close pair brackets one group of statements.
        SynchronizedLazy synchronizedLazy = EncryptedDatabaseManager.helperLazy;
        ((EncryptedDatabaseManager) synchronizedLazy.get(context)).open();
        SQLiteDatabase database = ((EncryptedDatabaseManager) synchronizedLazy.get(context)).getDatabase();
        // getDatabase is checked only after open; a null result throws here instead of running the
        // delete.
        Intrinsics.checkNotNull(database);
        // Both type tables are emptied before the inserts below, so rows left by a previous user
        // of either type do not stay beside the new one.
        database.execSQL("DELETE FROM ParticularTable");
        ((EncryptedDatabaseManager) synchronizedLazy.get(context)).close();
        ((EncryptedDatabaseManager) synchronizedLazy.get(context)).open();
        SQLiteDatabase database2 = ((EncryptedDatabaseManager) synchronizedLazy.get(context)).getDatabase();
        Intrinsics.checkNotNull(database2);
        database2.execSQL("DELETE FROM ProfessionalTable");
        ((EncryptedDatabaseManager) synchronizedLazy.get(context)).close();
        ((EncryptedDatabaseManager) synchronizedLazy.get(context)).open();
        SQLiteDatabase database3 = ((EncryptedDatabaseManager) synchronizedLazy.get(context)).getDatabase();
        Intrinsics.checkNotNull(database3);
        // Boxing with valueOf picks the matching ContentValues.put overload for each column: Long
        // for ids, Integer for counts, Double for averages, Boolean for flags.
        ContentValues contentValues = new ContentValues();
        contentValues.put("id", Long.valueOf(anyUser.getId()));
        contentValues.put("type", anyUser.getUserType().getText());
        contentValues.put("followingNumber", Integer.valueOf(anyUser.getFollowingNumber()));
        contentValues.put("followersNumber", Integer.valueOf(anyUser.getFollowersNumber()));
        contentValues.put("sellingProducts", Integer.valueOf(anyUser.getSellingProducts()));
        contentValues.put("purchaseProducts", Integer.valueOf(anyUser.getPurchaseProducts()));
        contentValues.put("salesProducts", Integer.valueOf(anyUser.getSalesProducts()));
        contentValues.put("reviews", Integer.valueOf(anyUser.getReviews()));
        contentValues.put("reviewsAverage", Double.valueOf(anyUser.getReviewsAverage()));
        contentValues.put("ratings", Integer.valueOf(anyUser.getRatings()));
        contentValues.put("ratingsAverage", Double.valueOf(anyUser.getRatingsAverage()));
        contentValues.put("ratingsActive", Boolean.valueOf(anyUser.isRatingsActive()));
        contentValues.put("alias", anyUser.getAlias());
        contentValues.put("profileUrl", anyUser.getProfileUrl());
        contentValues.put("coverUrl", anyUser.getCoverUrl());
        // Without a city, the four city and province columns are not put and the row gets whatever
        // the table supplies for them. With a city, getProvince() must be non-null.
        City city = anyUser.getCity();
        if (city != null) {
            contentValues.put("cityId", Long.valueOf(city.getId()));
            contentValues.put("cityName", city.getName());
            contentValues.put("provinceId", Long.valueOf(city.getProvince().getId()));
            contentValues.put("provinceName", city.getProvince().getName());
        }
        AnyUser.UserType userType = anyUser.getUserType();
        // Maps PARTICULAR to 1 and PROFESSIONAL to 2. Any other user type reads 0 and reaches a
        // default branch that throws NoWhenBranchMatchedException.
        int[] iArr = UserTypeMapping.$SwitchMap$com$w3is2$dat$models$user$AnyUser$UserType;
        // The six lookups below share one shape. Each checks that the user's type-specific object
        // and its own-profile part (MyParticular or MyProfessional) are present, and checkNotNull
        // throws if one is missing.
        switch (iArr[userType.ordinal()]) {
            case 1:
                Particular particular = anyUser.getParticular();
                Intrinsics.checkNotNull(particular);
                MyParticular myParticular = particular.getMyParticular();
                Intrinsics.checkNotNull(myParticular);
                str3 = myParticular.getEmail();
                break;
            case 2:
                Professional professional = anyUser.getProfessional();
                Intrinsics.checkNotNull(professional);
                MyProfessional myProfessional = professional.getMyProfessional();
                Intrinsics.checkNotNull(myProfessional);
                str3 = myProfessional.getEmail();
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        contentValues.put("email", str3);
        // Each switch reads getUserType() again and indexes the same table, so all six take the
        // same branch for a given user.
        switch (iArr[anyUser.getUserType().ordinal()]) {
            case 1:
                Particular particular2 = anyUser.getParticular();
                Intrinsics.checkNotNull(particular2);
                MyParticular myParticular2 = particular2.getMyParticular();
                Intrinsics.checkNotNull(myParticular2);
                num = myParticular2.getFavouriteProducts();
                break;
            case 2:
                Professional professional2 = anyUser.getProfessional();
                Intrinsics.checkNotNull(professional2);
                MyProfessional myProfessional = professional2.getMyProfessional();
                Intrinsics.checkNotNull(myProfessional);
                num = myProfessional.getFavouriteProducts();
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        contentValues.put("favouriteProducts", Integer.valueOf(num));
        switch (iArr[anyUser.getUserType().ordinal()]) {
            case 1:
                Particular particular3 = anyUser.getParticular();
                Intrinsics.checkNotNull(particular3);
                MyParticular myParticular3 = particular3.getMyParticular();
                Intrinsics.checkNotNull(myParticular3);
                active = myParticular3.isActive();
                break;
            case 2:
                Professional professional3 = anyUser.getProfessional();
                Intrinsics.checkNotNull(professional3);
                MyProfessional myProfessional2 = professional3.getMyProfessional();
                Intrinsics.checkNotNull(myProfessional2);
                active = myProfessional2.isActive();
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        contentValues.put("isActive", Boolean.valueOf(active));
        switch (iArr[anyUser.getUserType().ordinal()]) {
            case 1:
                Particular particular4 = anyUser.getParticular();
                Intrinsics.checkNotNull(particular4);
                // A particular's name comes from the public Particular object, and a
                // professional's from its MyProfessional part.
                str2 = particular4.getName();
                break;
            case 2:
                Professional professional4 = anyUser.getProfessional();
                Intrinsics.checkNotNull(professional4);
                MyProfessional myProfessional3 = professional4.getMyProfessional();
                Intrinsics.checkNotNull(myProfessional3);
                str2 = myProfessional3.getName();
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        contentValues.put("name", str2);
        switch (iArr[anyUser.getUserType().ordinal()]) {
            case 1:
                Particular particular5 = anyUser.getParticular();
                Intrinsics.checkNotNull(particular5);
                MyParticular myParticular4 = particular5.getMyParticular();
                Intrinsics.checkNotNull(myParticular4);
                num3 = myParticular4.getNotifications();
                break;
            case 2:
                Professional professional5 = anyUser.getProfessional();
                Intrinsics.checkNotNull(professional5);
                MyProfessional myProfessional4 = professional5.getMyProfessional();
                Intrinsics.checkNotNull(myProfessional4);
                num3 = myProfessional4.getNotifications();
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        contentValues.put("notifications", Integer.valueOf(num3));
        switch (iArr[anyUser.getUserType().ordinal()]) {
            case 1:
                Particular particular6 = anyUser.getParticular();
                Intrinsics.checkNotNull(particular6);
                MyParticular myParticular5 = particular6.getMyParticular();
                Intrinsics.checkNotNull(myParticular5);
                num4 = myParticular5.getUnreadChats();
                break;
            case 2:
                Professional professional6 = anyUser.getProfessional();
                Intrinsics.checkNotNull(professional6);
                MyProfessional myProfessional5 = professional6.getMyProfessional();
                Intrinsics.checkNotNull(myProfessional5);
                num4 = myProfessional5.getUnreadChats();
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        contentValues.put("unreadChats", Integer.valueOf(num4));
        // The insert's returned row id is not checked. Closing right after means the type-specific
        // insert opens its own connection.
        database3.insert("UserTable", null, contentValues);
        ((EncryptedDatabaseManager) synchronizedLazy.get(context)).close();
        // This switch uses the raw ordinal, 0 or 1, not the mapping table, and any other ordinal
        // throws. Each branch inserts one row and then sets the pending-messages flag.
        switch (anyUser.getUserType().ordinal()) {
            case 0:
                Particular particular7 = anyUser.getParticular();
                Intrinsics.checkNotNull(particular7);
                ((EncryptedDatabaseManager) synchronizedLazy.get(context)).open();
                SQLiteDatabase database4 = ((EncryptedDatabaseManager) synchronizedLazy.get(context)).getDatabase();
                Intrinsics.checkNotNull(database4);
                ContentValues contentValues2 = new ContentValues();
                contentValues2.put("isPublic", Boolean.valueOf(particular7.isPublic()));
                contentValues2.put("logbooksNumber", Integer.valueOf(particular7.getLogbooksNumber()));
                contentValues2.put("logbooksCompanionsNumber", particular7.getLogbooksCompanionsNumber());
                contentValues2.put("logbooksCountriesNumber", particular7.getLogbooksCountriesNumber());
                contentValues2.put("isInstructor", Boolean.valueOf(particular7.isInstructor()));
                // MyParticular was already null-checked by the lookups above, so it is read here
                // without a further check.
                contentValues2.put("birthDate", particular7.getMyParticular().getBirthDay());
                contentValues2.put("divesDistance", Integer.valueOf(particular7.getMyParticular().getDivesDistance()));
                contentValues2.put("divesNumber", Integer.valueOf(particular7.getMyParticular().getDivesNumber()));
                contentValues2.put("diveTrips", Boolean.valueOf(particular7.getMyParticular().getDiveTrips()));
                contentValues2.put("hasSpecificLocation", Boolean.valueOf(particular7.getMyParticular().getHasSpecificLocation()));
                contentValues2.put("latitude", particular7.getMyParticular().getLatitude());
                contentValues2.put("longitude", particular7.getMyParticular().getLongitude());
                contentValues2.put("isEmailVerified", Boolean.valueOf(particular7.getMyParticular().isEmailVerified()));
                // Instructor data is stored as serialized JSON bytes
                contentValues2.put("instructorData", particular7.getMyParticular().getInstructorData() != null ? NumberParser.toBytes(new Gson().toJson(particular7.getMyParticular().getInstructorData())) : null);
                contentValues2.put("logbookMaxNumber", particular7.getMyParticular().getLogbookMaxNumber());
                contentValues2.put("logbookMinNumber", particular7.getMyParticular().getLogbookMinNumber());
                // ParticularTable was emptied above, so this is the only row this run writes to
                // it.
                database4.insert("ParticularTable", null, contentValues2);
                ((EncryptedDatabaseManager) synchronizedLazy.get(context)).close();
                Particular particular8 = anyUser.getParticular();
                Intrinsics.checkNotNull(particular8);
                MyParticular myParticular6 = particular8.getMyParticular();
                Intrinsics.checkNotNull(myParticular6);
                UserSession userSession = UserSession.INSTANCE;
                // True only when there is at least one unread chat: 3 unread gives true, 0 gives
                // false.
                boolean particularUnread = myParticular6.getUnreadChats() > 0;
                userSession.getClass();
                UserSession.setPendingMessages(particularUnread);
                break;
            case 1:
                Professional professional7 = anyUser.getProfessional();
                // Only the Professional object is checked here; its MyProfessional part is checked
                // before its first use just below.
                Intrinsics.checkNotNull(professional7);
                ((EncryptedDatabaseManager) synchronizedLazy.get(context)).open();
                SQLiteDatabase database5 = ((EncryptedDatabaseManager) synchronizedLazy.get(context)).getDatabase();
                Intrinsics.checkNotNull(database5);
                ContentValues contentValues3 = new ContentValues();
                MyProfessional myProfessional6 = professional7.getMyProfessional();
                Intrinsics.checkNotNull(myProfessional6);
                // username and nif come from the MyProfessional part; the other columns are public
                // Professional fields.
                contentValues3.put("username", myProfessional6.getUsername());
                contentValues3.put("commercialName", professional7.getCommercialName());
                contentValues3.put("nif", professional7.getMyProfessional().getNif());
                contentValues3.put("phone", professional7.getPhone());
                contentValues3.put("address", professional7.getAddress());
                contentValues3.put("cp", professional7.getCp());
                contentValues3.put("latitude", professional7.getLatitude());
                contentValues3.put("longitude", professional7.getLongitude());
                contentValues3.put("website", professional7.getWebsite());
                contentValues3.put("facebook", professional7.getFacebook());
                contentValues3.put("twitter", professional7.getTwitter());
                contentValues3.put("instagram", professional7.getInstagram());
                // ProfessionalTable was cleared above, and the manager is closed before the
                // pending-messages flag is set, as in the particular branch.
                database5.insert("ProfessionalTable", null, contentValues3);
                ((EncryptedDatabaseManager) synchronizedLazy.get(context)).close();
                Professional professional8 = anyUser.getProfessional();
                Intrinsics.checkNotNull(professional8);
                MyProfessional myProfessional18 = professional8.getMyProfessional();
                Intrinsics.checkNotNull(myProfessional18);
                UserSession userSession2 = UserSession.INSTANCE;
                boolean professionalUnread = myProfessional18.getUnreadChats() > 0;
                userSession2.getClass();
                UserSession.setPendingMessages(professionalUnread);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        OAuth oAuth = this.auth;
        // With a null OAuth this step writes nothing; DatabaseSync.saveOAuth is called only when
        // one was given.
        if (oAuth != null) {
            DatabaseSync.saveOAuth(context, oAuth);
        }
        // Posting instead of calling makes the main looper run the CallbackRunnable later, after
        // invoke has returned, whichever thread ran the writes above.
        new Handler(Looper.getMainLooper()).post(new CallbackRunnable(13, this.callback));
        // Returns Unit as a Function0; callers get no status, so failures appear only as
        // exceptions from the steps above.
        return Unit.INSTANCE;
    }
}
