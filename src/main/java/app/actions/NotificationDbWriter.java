/*
 * Writes one UserNotification back to the encrypted UserNotificationTable when invoked. With
 * $shouldUpdate set, it overwrites the row whose id matches the model; otherwise it deletes that
 * row. Both branches follow the same order: open the helper from
 * EncryptedDatabaseManager.helperLazy, use the database it exposes, close the helper, and return
 * Unit.
 */
package app.actions;

import android.content.ContentValues;
import android.content.Context;

import app.database.EncryptedDatabaseManager;
import app.database.SynchronizedLazy;
import text.NumberParser;

import com.google.gson.Gson;
import com.brivovik.dat.models.user.UserNotification;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import net.sqlcipher.database.SQLiteDatabase;

public final class NotificationDbWriter implements Function0 {
    public final Context $context;
    public final UserNotification $model;
    /**
     * True selects the update branch and false the delete branch; nothing else varies between the
     * two paths.
     */
    public final boolean $shouldUpdate;

    public NotificationDbWriter(boolean shouldUpdate, Context context, UserNotification userNotification) {
        this.$shouldUpdate = shouldUpdate;
        this.$context = context;
        this.$model = userNotification;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit;
        Context context = this.$context;
        boolean shouldUpdate = this.$shouldUpdate;
        UserNotification userNotification = this.$model;
        if (shouldUpdate) {
            // A null model fails here, before the database is opened.
            Intrinsics.checkNotNullParameter(userNotification, "model");
            SynchronizedLazy synchronizedLazy = EncryptedDatabaseManager.helperLazy;
            ((EncryptedDatabaseManager) synchronizedLazy.getInstance(context)).open();
            SQLiteDatabase database = ((EncryptedDatabaseManager) synchronizedLazy.getInstance(context)).getDatabase();
            Intrinsics.checkNotNull(database);
            ContentValues contentValues = new ContentValues();
            // The id is written with the same value the where clause matches, so the row keeps its
            // key. If no row has that id, update changes nothing and no row is added.
            contentValues.put("id", Long.valueOf(userNotification.getId()));
            String json = new Gson().toJson(userNotification);
            Intrinsics.checkNotNullExpressionValue(json, "toJson(...)");
            // The whole model is stored in the data column as its Gson JSON passed through
            // NumberParser.encode, replacing the row's previous content.
            contentValues.put("data", NumberParser.encode(json));
            database.update("UserNotificationTable", contentValues, "id = ?", new String[]{String.valueOf(userNotification.getId())});
            ((EncryptedDatabaseManager) synchronizedLazy.getInstance(context)).close();
            unit = Unit.INSTANCE;
        } else {
            Intrinsics.checkNotNullParameter(userNotification, "model");
            SynchronizedLazy synchronizedLazy = EncryptedDatabaseManager.helperLazy;
            ((EncryptedDatabaseManager) synchronizedLazy.getInstance(context)).open();
            SQLiteDatabase database = ((EncryptedDatabaseManager) synchronizedLazy.getInstance(context)).getDatabase();
            Intrinsics.checkNotNull(database);
            // Deleting an id that has no row removes zero rows and is not an error. For example, a
            // model with id 42 gives the single where argument "42".
            database.delete("UserNotificationTable", "id = ?", new String[]{String.valueOf(userNotification.getId())});
            ((EncryptedDatabaseManager) synchronizedLazy.getInstance(context)).close();
            unit = Unit.INSTANCE;
        }
        return unit;
    }
}
