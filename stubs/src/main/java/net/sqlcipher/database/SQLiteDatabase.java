// Stand-in for SQLCipher for Android (net.sqlcipher.database.SQLiteDatabase): the native
// SQLCipher library cannot load on the JVM, so each call hands on to a platform
// android.database.sqlite.SQLiteDatabase. The password opens nothing here: the file is not
// encrypted.
package net.sqlcipher.database;

import android.content.ContentValues;
import android.content.Context;

import net.sqlcipher.Cursor;
import net.sqlcipher.CursorWrapper;

/** SQLCipher's database handle, handing each call on to the platform database. */
public final class SQLiteDatabase {
    public static final int CONFLICT_REPLACE = android.database.sqlite.SQLiteDatabase.CONFLICT_REPLACE;

    /** Factory for the cursors of a query, as in SQLCipher; the stand-in makes its own. */
    public interface CursorFactory {
    }

    private final android.database.sqlite.SQLiteDatabase database;

    SQLiteDatabase(android.database.sqlite.SQLiteDatabase database) {
        this.database = database;
    }

    /** SQLCipher loads its native libraries here; the stand-in has none to load. */
    public static void loadLibs(Context context) {
    }

    public void execSQL(String sql) {
        this.database.execSQL(sql);
    }

    public void execSQL(String sql, Object[] bindArgs) {
        this.database.execSQL(sql, bindArgs);
    }

    public long insert(String table, String nullColumnHack, ContentValues values) {
        return this.database.insert(table, nullColumnHack, values);
    }

    public long insertWithOnConflict(String table, String nullColumnHack, ContentValues values, int conflictAlgorithm) {
        return this.database.insertWithOnConflict(table, nullColumnHack, values, conflictAlgorithm);
    }

    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        return this.database.update(table, values, whereClause, whereArgs);
    }

    public int delete(String table, String whereClause, String[] whereArgs) {
        return this.database.delete(table, whereClause, whereArgs);
    }

    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy) {
        return new CursorWrapper(this.database.query(table, columns, selection, selectionArgs, groupBy, having, orderBy));
    }

    public boolean isOpen() {
        return this.database.isOpen();
    }

    public void close() {
        this.database.close();
    }
}
