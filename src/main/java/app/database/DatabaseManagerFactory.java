/*
 * Supplies the one-argument function behind EncryptedDatabaseManager.instance. When that lazy
 * holder first needs a value, it calls invoke with a Context. invoke casts it, rejects null and
 * passes it to the EncryptedDatabaseManager constructor. An argument that is not a Context fails
 * with ClassCastException before any manager is built.
 */
package app.database;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

// Function reference to the EncryptedDatabaseManager constructor.
public final class DatabaseManagerFactory extends FunctionReferenceImpl implements Function1 {
    /**
     * Arity-1 constructor reference used by EncryptedDatabaseManager.instance.
     */
    public static final DatabaseManagerFactory factory = new DatabaseManagerFactory(1, EncryptedDatabaseManager.class, "<init>", "<init>(Landroid/content/Context;)V", 0);

    public DatabaseManagerFactory(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object obj) {
        Context context = (Context) obj;
        Intrinsics.checkNotNullParameter(context, "p0");
        return new EncryptedDatabaseManager(context);
    }
}
