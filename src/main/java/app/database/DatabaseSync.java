/*
 * Every operation gets the encrypted database manager for the given context, opens it, works on
 * the returned SQLiteDatabase and closes it in a finally block, so no connection stays open
 * between calls. Saves replace a table's contents by deleting all rows and then inserting the new
 * ones, while the clear methods only delete. Places are read back through PlaceMapper and always
 * returned in the order sortPlaces gives, and sortPlaces also writes fresh distances onto the
 * place objects. The methods at the end only forward to these operations under other names.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import net.sqlcipher.Cursor;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;

import com.brivovik.dat.models.market.ProductCategory;
import com.brivovik.dat.models.place.Place;
import com.brivovik.dat.models.place.SimplePoi;
import com.brivovik.dat.models.user.OAuth;
import com.brivovik.dat.models.wall.Post;

import app.mapping.PlaceMapper;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * The app's writes to and reads from the encrypted database that several screens share: the
 * session's token and user rows, the product categories, the cached places and posts.
 */
public final class DatabaseSync {
    private DatabaseSync() {
    }

    /**
     * Looked up again on each call, and every caller pairs its open on the result with a close in
     * finally.
     */
    private static EncryptedDatabaseManager manager(Context context) {
        return EncryptedDatabaseManager.instance.get(context);
    }

    /**
     * Runs the statements in the given order, and each one commits on its own. If one throws, the
     * ones before it stay applied, the rest are skipped and the manager is still closed.
     */
    private static void execute(Context context, String... statements) {
        EncryptedDatabaseManager manager = manager(context);
        manager.open();
        try {
            SQLiteDatabase database = manager.getDatabase();
            for (String statement : statements) {
                database.execSQL(statement);
            }
        } finally {
            manager.close();
        }
    }

    /** Empties the user table before the signed-in user is written. */
    public static void initialize(Context context) {
        execute(context, "DELETE FROM UserTable");
    }

    /** Keeps one token row: the given one. */
    public static void saveOAuth(Context context, OAuth oauth) {
        EncryptedDatabaseManager manager = manager(context);
        manager.open();
        try {
            SQLiteDatabase database = manager.getDatabase();
            // Deleting first leaves exactly one row after the insert, so calling this twice keeps
            // only the second token.
            database.execSQL("DELETE FROM TokenTable");
            ContentValues values = new ContentValues();
            values.put("expiresIn", oauth.getExpiresIn());
            values.put("accessToken", oauth.getAccessToken());
            values.put("refreshToken", oauth.getRefreshToken());
            database.insert("TokenTable", null, values);
        } finally {
            manager.close();
        }
    }

    /** Removes the signed-in user's rows: token, user, particular and professional data. */
    public static void clearSessionData(Context context) {
        execute(context, "DELETE FROM TokenTable", "DELETE FROM UserTable", "DELETE FROM ParticularTable", "DELETE FROM ProfessionalTable");
    }

    /** Removes the cached content of the signed-in user: categories, notifications, places and posts. */
    public static void clearCache(Context context) {
        execute(context, "DELETE FROM ProductCategoryTable", "DELETE FROM UserNotificationTable", "DELETE FROM PlaceTable", "DELETE FROM PostTable");
    }

    /** Replaces the stored product categories. */
    public static void saveCategories(Context context, List<ProductCategory> categories) {
        EncryptedDatabaseManager manager = manager(context);
        manager.open();
        try {
            SQLiteDatabase database = manager.getDatabase();
            // An empty list leaves the table empty, and a category missing from the new list is
            // gone after this call.
            database.execSQL("DELETE FROM ProductCategoryTable");
            for (ProductCategory category : categories) {
                ContentValues values = new ContentValues();
                values.put("id", category.getId());
                values.put("name", category.getName());
                values.put("particularsVisible", category.getParticularsVisible());
                database.insert("ProductCategoryTable", null, values);
            }
        } finally {
            manager.close();
        }
    }

    /** Every stored place, ordered as sortPlaces orders them. */
    public static List<Place> loadPlaces(Context context, LatLng location) {
        ArrayList<Place> places = new ArrayList<>();
        EncryptedDatabaseManager manager = manager(context);
        manager.open();
        try {
            // Reads all columns of every row in no requested order, since sortPlaces sets the
            // order afterwards.
            Cursor cursor = manager.getDatabase().query("PlaceTable", null, null, null, null, null, null);
            // On an empty table moveToFirst is false, which gives an empty list that sortPlaces
            // returns as it is.
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    places.add(PlaceMapper.fromCursor(cursor));
                    cursor.moveToNext();
                }
            }
            cursor.close();
        } finally {
            manager.close();
        }
        // Sorting runs after the manager is closed, so it does no database work.
        return sortPlaces(context, location, places);
    }

    /**
     * The places nearest first when a location is known (their distances measured from it, as the
     * stored ones may be missing or from another position), else by name.
     */
    public static List<Place> sortPlaces(Context context, LatLng location, List<Place> places) {
        // The new list holds the same place objects. The caller's list keeps its order, but the
        // distances set below land on the shared objects.
        ArrayList<Place> sorted = new ArrayList<>(places);
        if (location != null) {
            for (Place place : sorted) {
                // distanceBetween writes the metres into index 0, and the cast to long truncates,
                // so 1234.9 becomes 1234.
                float[] metres = new float[1];
                // The POI's coordinates win over the professional's, and a place with neither
                // keeps whatever distance it already had.
                if (place.getPoi() != null) {
                    android.location.Location.distanceBetween(location.latitude, location.longitude,
                            place.getPoi().getLatitude(), place.getPoi().getLongitude(), metres);
                    place.getPoi().setDistance((long) metres[0]);
                } else if (place.getProfessional() != null && place.getProfessional().getLatitude() != null
                        && place.getProfessional().getLongitude() != null) {
                    android.location.Location.distanceBetween(location.latitude, location.longitude,
                            place.getProfessional().getLatitude(), place.getProfessional().getLongitude(), metres);
                    place.getProfessional().setDistance((long) metres[0]);
                } else if (place.getProfessional() != null) {
                    // Long.MAX_VALUE is the largest distance, so under a nearest-first order a
                    // professional without coordinates comes after every measured place.
                    place.getProfessional().setDistance(Long.MAX_VALUE);
                }
            }
        }
        // Kind 1 is used with a location and kind 2 without one; without a location no distance is
        // recomputed.
        Collections.sort(sorted, new SortComparator(location != null ? 1 : 2));
        return sorted;
    }

    /** Stores the place of the POI, replacing a stored one with the same key. */
    public static void savePoi(Context context, SimplePoi poi) {
        EncryptedDatabaseManager manager = manager(context);
        manager.open();
        try {
            // CONFLICT_REPLACE deletes a stored row that clashes on a unique key and inserts this
            // one, so saving the same POI twice keeps one row.
            manager.getDatabase().insertWithOnConflict("PlaceTable", null, PlaceMapper.toContentValues(new Place(poi)), SQLiteDatabase.CONFLICT_REPLACE);
        } finally {
            manager.close();
        }
    }

    /** Rewrites the stored place of the POI, if it is stored. */
    public static void updatePlace(Context context, SimplePoi poi) {
        EncryptedDatabaseManager manager = manager(context);
        manager.open();
        try {
            ContentValues values = PlaceMapper.toContentValues(new Place(poi));
            // The row is matched by KEY_internalId against the POI's id as text. When nothing
            // matches, zero rows change and nothing is inserted.
            manager.getDatabase().update("PlaceTable", values, "KEY_internalId = ?", new String[]{String.valueOf(poi.getId())});
        } finally {
            manager.close();
        }
    }

    /** Replaces the stored posts, kept in list order. */
    public static void savePosts(Context context, List<Post> posts) {
        EncryptedDatabaseManager manager = manager(context);
        manager.open();
        try {
            SQLiteDatabase database = manager.getDatabase();
            // Rows are rebuilt from scratch, so positions run from 0 to size minus 1 with no gaps;
            // three posts get positions 0, 1 and 2.
            database.execSQL("DELETE FROM PostTable");
            Gson gson = new Gson();
            for (int position = 0; position < posts.size(); position++) {
                ContentValues values = new ContentValues();
                values.put("position", position);
                // Each post is stored as its Gson JSON encoded as UTF-8 bytes, so reading it back
                // needs the same decoding and a model of the same shape.
                values.put("data", gson.toJson(posts.get(position)).getBytes(StandardCharsets.UTF_8));
                database.insert("PostTable", null, values);
            }
        } finally {
            manager.close();
        }
    }

    // ----- The same operations under the other names the callers use. -----

    public static void clear(Context context) {
        clearSessionData(context);
    }

    /**
     * Only deletes the cached rows; nothing is fetched or written here.
     */
    public static void sync(Context context) {
        clearCache(context);
    }

    public static List<Place> loadAll(Context context, LatLng location) {
        return loadPlaces(context, location);
    }

    /**
     * Does no filtering: the result holds every given place, only reordered the way sortPlaces
     * orders them.
     */
    public static List<Place> filterLiked(Context context, LatLng location, List<Place> places) {
        return sortPlaces(context, location, places);
    }

    public static void storeAll(Context context, List<Post> posts) {
        savePosts(context, posts);
    }

    public static void writeAll(Context context, List<ProductCategory> categories) {
        saveCategories(context, categories);
    }
}
