// Stand-in for SQLCipher for Android (net.sqlcipher.Cursor): its native library cannot load on
// the JVM, so the app's encrypted database is a plain android.database.sqlite database here.
package net.sqlcipher;

/** A query result, as SQLCipher's cursor interface: the platform Cursor. */
public interface Cursor extends android.database.Cursor {
}
