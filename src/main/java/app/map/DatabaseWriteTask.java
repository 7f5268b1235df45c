/*
 * Deferred database write that runs when invoke is called; kind picks what is done with the item
 * list. Kinds 1 and 2 replace the whole contents of the notification table and the place table in
 * the encrypted database. They delete every row, close and reopen, insert one row per item, and
 * close again. Kind 0 and every other kind hand the list to DatabaseSync. Each branch returns Unit
 * because Function0 must return a value.
 */
package app.map;

import android.content.ContentValues;
import android.content.Context;

import app.database.DatabaseSync;
import app.database.EncryptedDatabaseManager;
import app.mapping.PlaceMapper;

import kotlin.jvm.functions.Function0;

import com.brivovik.dat.models.place.Place;
import com.brivovik.dat.models.user.UserNotification;

import java.util.ArrayList;

import com.google.gson.Gson;

import kotlin.Unit;

import net.sqlcipher.database.SQLiteDatabase;

import kotlin.jvm.internal.Intrinsics;

import text.NumberParser;

public final class DatabaseWriteTask implements Function0 {
    public final int kind;
    public final Context context;
    /**
     * Raw list whose elements must match the kind: UserNotification for 1 and Place for 2. A wrong
     * element fails with ClassCastException inside the insert loop, after the table has already
     * been emptied.
     */
    public final ArrayList items;

    public DatabaseWriteTask(Context context, ArrayList arrayList, int kind) {
        this.kind = kind;
        this.context = context;
        this.items = arrayList;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                DatabaseSync.writeAll(this.context, this.items);
                return Unit.INSTANCE;
            case 1: {
                Context context = this.context;
                ArrayList items = this.items;
                // Clear the table first, then reinsert every notification as JSON
                EncryptedDatabaseManager.instance.get(context).open();
                SQLiteDatabase database = EncryptedDatabaseManager.instance.get(context).getDatabase();
                Intrinsics.checkNotNull(database);
                database.execSQL("DELETE FROM UserNotificationTable");
                EncryptedDatabaseManager.instance.get(context).close();
                EncryptedDatabaseManager.instance.get(context).open();
                SQLiteDatabase database2 = EncryptedDatabaseManager.instance.get(context).getDatabase();
                Intrinsics.checkNotNull(database2);
                // An empty list leaves the table empty. Each row stores the notification id in its
                // own column and the Gson JSON, turned into bytes by NumberParser.toBytes, in
                // data.
                for (UserNotification notification : (ArrayList<UserNotification>) items) {
                    ContentValues values = new ContentValues();
                    values.put("id", Long.valueOf(notification.getId()));
                    String json = new Gson().toJson(notification);
                    Intrinsics.checkNotNullExpressionValue(json, "toJson(...)");
                    values.put("data", NumberParser.toBytes(json));
                    database2.insert("UserNotificationTable", null, values);
                }
                EncryptedDatabaseManager.instance.get(context).close();
                return Unit.INSTANCE;
            }
            case 2: {
                Context context = this.context;
                ArrayList items = this.items;
                EncryptedDatabaseManager.instance.get(context).open();
                SQLiteDatabase database = EncryptedDatabaseManager.instance.get(context).getDatabase();
                Intrinsics.checkNotNull(database);
                // Same delete-then-insert order as kind 1, but each row's columns come from
                // PlaceMapper.toContentValues rather than a JSON blob.
                database.execSQL("DELETE FROM PlaceTable");
                EncryptedDatabaseManager.instance.get(context).close();
                EncryptedDatabaseManager.instance.get(context).open();
                SQLiteDatabase database2 = EncryptedDatabaseManager.instance.get(context).getDatabase();
                Intrinsics.checkNotNull(database2);
                for (Place place : (ArrayList<Place>) items) {
                    database2.insert("PlaceTable", null, PlaceMapper.toContentValues(place));
                }
                EncryptedDatabaseManager.instance.get(context).close();
                return Unit.INSTANCE;
            }
            default:
                // Kind 0 goes to writeAll and every other unlisted kind to storeAll, both with the
                // same context and list.
                DatabaseSync.storeAll(this.context, this.items);
                return Unit.INSTANCE;
        }
    }
}
