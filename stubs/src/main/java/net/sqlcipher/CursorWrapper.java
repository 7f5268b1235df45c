// Stand-in for SQLCipher for Android (net.sqlcipher.CursorWrapper): hands a platform cursor on
// under SQLCipher's Cursor type.
package net.sqlcipher;

/** Wraps a platform cursor as a SQLCipher cursor. */
public class CursorWrapper extends android.database.CursorWrapper implements Cursor {
    public CursorWrapper(android.database.Cursor cursor) {
        super(cursor);
    }
}
