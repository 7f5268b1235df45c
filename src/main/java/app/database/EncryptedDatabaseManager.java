/*
 * Owns the app's single encrypted database connection and its key. The constructor loads the key
 * from private SharedPreferences, or creates and stores a new one. open and close share a
 * reference count: the first open opens the database through EncryptedDatabaseHelper, and the
 * matching last close shuts it. Callers must pair every open with one close and use getDatabase
 * only in between.
 */
package app.database;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.SharedPreferences;

import java.security.SecureRandom;

import net.sqlcipher.database.SQLiteDatabase;

public final class EncryptedDatabaseManager {
    /**
     * Built from the first Context passed to get.
     */
    public static final SynchronizedLazy<EncryptedDatabaseManager> instance = new SynchronizedLazy<>(DatabaseManagerFactory.factory);
    /** The same singleton under the other names the callers use. */
    public static final SynchronizedLazy<EncryptedDatabaseManager> managerLazy = instance;
    public static final SynchronizedLazy<EncryptedDatabaseManager> Companion = instance;
    public static final SynchronizedLazy<EncryptedDatabaseManager> helperLazy = instance;
    public static final SynchronizedLazy<EncryptedDatabaseManager> holder = instance;
    public final Context context;
    public SQLiteDatabase database;
    public final String password;
    /**
     * Number of open calls not yet matched by close; read and written only inside the synchronized
     * methods.
     */
    public int openCount;

    public EncryptedDatabaseManager(Context context) {
        this.context = context;
        Intrinsics.checkNotNullParameter(context, "context");
        // Mode 0 is Context.MODE_PRIVATE. A missing or empty stored key counts as absent and leads
        // to a new key.
        String string = context.getSharedPreferences("DIVEAPP_PREFS", 0).getString("DATABASE_PASSWORD", null);
        if (string != null && string.length() != 0) {
            this.password = string;
            return;
        }
        // No stored password yet: generate one and persist it.
        SecureRandom random = new SecureRandom();
        // Each of the 16 characters is drawn from the 36-character alphabet of digits and
        // lowercase letters, giving 36^16 possible keys.
        StringBuilder builder = new StringBuilder(16);
        for (int i = 0; i < 16; i++) {
            builder.append("0123456789qwertyuiopasdfghjklzxcvbnm".charAt(random.nextInt(36)));
        }
        String generated = builder.toString();
        Intrinsics.checkNotNullExpressionValue(generated, "toString(...)");
        this.password = generated;
        Context appContext = this.context;
        Intrinsics.checkNotNullParameter(appContext, "context");
        SharedPreferences.Editor editor = appContext.getSharedPreferences("DIVEAPP_PREFS", 0).edit();
        editor.putString("DATABASE_PASSWORD", generated);
        // apply writes in the background. The key is already in the field, so this instance can
        // open the database before the write finishes.
        editor.apply();
    }

    // Closes the database when the last opener releases it.
    public final synchronized void close() {
        // Example: two opens and then two closes move the count 2 to 1 to 0, and only the second
        // close shuts the database. The field is not cleared, so getDatabase still returns the
        // closed object afterwards.
        int count = this.openCount - 1;
        this.openCount = count;
        if (count == 0) {
            SQLiteDatabase openDatabase = this.database;
            Intrinsics.checkNotNull(openDatabase);
            openDatabase.close();
        }
    }

    /**
     * Returns null before the first open.
     */
    public final synchronized SQLiteDatabase getDatabase() {
        return this.database;
    }

    // Opens the database on the first call; later calls only raise the count.
    public final synchronized void open() {
        // Creates the shared helper with this manager's context if it does not exist yet.
        // getWritableDatabase with the password opens the SQLCipher file and runs onCreate or
        // onUpgrade when needed.
        int count = this.openCount + 1;
        this.openCount = count;
        if (count == 1) {
            this.database = ((EncryptedDatabaseHelper) EncryptedDatabaseHelper.helperLazy.get(this.context)).getWritableDatabase(this.password);
        }
    }
}
