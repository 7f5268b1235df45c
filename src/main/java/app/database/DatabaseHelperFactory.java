/*
 * Supplies the one-argument function that EncryptedDatabaseHelper.helperLazy calls to build its
 * shared helper. invoke casts the argument to a Context and rejects null. It then constructs a
 * helper for the file diveapp_encrypted.db with no cursor factory and schema version 6.
 */
package app.database;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

// Function reference to the EncryptedDatabaseHelper constructor.
public final class DatabaseHelperFactory extends FunctionReferenceImpl implements Function1 {
    public static final DatabaseHelperFactory factory = new DatabaseHelperFactory(1, EncryptedDatabaseHelper.class, "<init>", "<init>(Landroid/content/Context;)V", 0);

    public DatabaseHelperFactory(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object obj) {
        Context context = (Context) obj;
        Intrinsics.checkNotNullParameter(context, "p0");
        return new EncryptedDatabaseHelper(context, "diveapp_encrypted.db", null, 6);
    }
}
