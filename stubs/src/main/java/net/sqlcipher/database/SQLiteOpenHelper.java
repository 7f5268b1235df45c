// Stand-in for SQLCipher for Android (net.sqlcipher.database.SQLiteOpenHelper): opens a platform
// android.database.sqlite database of the same name and version and runs the subclass's
// onCreate/onUpgrade on it, wrapped as SQLCipher's SQLiteDatabase.
package net.sqlcipher.database;

import android.content.Context;

/** SQLCipher's open helper, backed by the platform helper. */
public abstract class SQLiteOpenHelper {
    private final android.database.sqlite.SQLiteOpenHelper helper;
    private SQLiteDatabase wrapped;

    public SQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        // The factory argument is ignored and the platform helper always gets null, so every query
        // uses the default cursor, unlike SQLCipher, whose helper passes the given factory on to
        // the database it opens.
        this.helper = new android.database.sqlite.SQLiteOpenHelper(context, name, null, version) {
            @Override
            public void onCreate(android.database.sqlite.SQLiteDatabase db) {
                SQLiteOpenHelper.this.onCreate(new SQLiteDatabase(db));
            }

            @Override
            public void onUpgrade(android.database.sqlite.SQLiteDatabase db, int oldVersion, int newVersion) {
                SQLiteOpenHelper.this.onUpgrade(new SQLiteDatabase(db), oldVersion, newVersion);
            }
        };
    }

    public abstract void onCreate(SQLiteDatabase database);

    public abstract void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion);

    /** The writable database; the password is SQLCipher's key and unlocks nothing here. */
    public synchronized SQLiteDatabase getWritableDatabase(String password) {
        android.database.sqlite.SQLiteDatabase database = this.helper.getWritableDatabase();
        if (this.wrapped == null || !this.wrapped.isOpen()) {
            this.wrapped = new SQLiteDatabase(database);
        }
        return this.wrapped;
    }

    public synchronized void close() {
        this.helper.close();
    }
}
