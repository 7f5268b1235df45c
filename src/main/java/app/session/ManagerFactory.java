/*
 * A Kotlin function-reference object standing for the one-argument CategoryPhotosFragment
 * constructor; FACTORY is its shared instance.
 */
package app.session;

import android.content.Context;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class ManagerFactory extends FunctionReferenceImpl implements Function1 {
    public static final ManagerFactory FACTORY = new ManagerFactory(1, CategoryPhotosFragment.class, "<init>", "<init>(Landroid/content/Context;)V", 0);

    public ManagerFactory(int i, Class owner, String str, String str2, int i2) {
        super(i, owner, str, str2, i2);
    }

    @Override
    public final Object invoke(Object p1) {
        // invoke casts its argument to Context, throws on null, and returns a new
        // CategoryPhotosFragment built from that context.
        Context p0 = (Context) p1;
        Intrinsics.checkNotNullParameter(p0, "p0");
        CategoryPhotosFragment categoryPhotosFragmentInit = new CategoryPhotosFragment(p0);
        return categoryPhotosFragmentInit;
    }
}
