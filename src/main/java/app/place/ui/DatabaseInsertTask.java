/*
 * Writes one SimplePoi to the local encrypted place store and is run as the body of a background
 * thread. Action 0 wraps the poi in a Place and inserts a new PlaceTable row, and any other action
 * hands it to DatabaseSync.updatePlace.
 */
package app.place.ui;

import android.content.Context;

import com.brivovik.dat.models.place.Place;
import com.brivovik.dat.models.place.SimplePoi;

import net.sqlcipher.database.SQLiteDatabase;

import app.database.DatabaseSync;
import app.database.EncryptedDatabaseManager;
import app.database.SynchronizedLazy;
import app.mapping.PlaceMapper;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class DatabaseInsertTask implements Function0 {
    public final int action;
    public final Context context;
    public final SimplePoi poi;

    public DatabaseInsertTask(Context context, SimplePoi simplePoi, int i) {
        this.action = i;
        this.context = context;
        this.poi = simplePoi;
    }

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0:
                SimplePoi simplePoi = this.poi;
                Context context = this.context;
                Place place = new Place(simplePoi);
                SynchronizedLazy synchronizedLazy = EncryptedDatabaseManager.helperLazy;
                // The manager is opened before its database is read and closed right after the
                // insert, so open and close bracket this single write.
                EncryptedDatabaseManager encryptedDatabaseManager = (EncryptedDatabaseManager) synchronizedLazy.get(context);
                encryptedDatabaseManager.open();
                SQLiteDatabase database = ((EncryptedDatabaseManager) synchronizedLazy.get(context)).getDatabase();
                // PlaceMapper turns the Place into ContentValues, and the row id that insert
                // returns is not used.
                database.insert("PlaceTable", null, PlaceMapper.toContentValues(place));
                ((EncryptedDatabaseManager) synchronizedLazy.get(context)).close();
                // Function0 must return a value, so Unit is returned once the write has run.
                return Unit.INSTANCE;
            default:
                SimplePoi simplePoi2 = this.poi;
                DatabaseSync.updatePlace(this.context, simplePoi2);
                return Unit.INSTANCE;
        }
    }
}
