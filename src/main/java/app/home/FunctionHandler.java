/*
 * Single-argument callback whose behaviour is picked by kind. Most kinds take a VolleyError, check
 * it is non-null and return Unit, so they serve as error handlers that ignore the error. Kind 6
 * takes a Boolean, and kind 7 returns a random int instead of Unit.
 */
package app.home;
import kotlin.jvm.functions.Function1;
import kotlin.random.Random;
import com.android.volley.VolleyError;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import app.session.UserSession;

import com.brivovik.dat.main.MainActivity;

public final class FunctionHandler implements Function1 {
    public final int kind;

    public FunctionHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object input) {
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0:
                VolleyError it = (VolleyError) input;
                int i = MainActivity.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(it, "it");
                return unit;
            case 1:
                it = (VolleyError) input;

                i = MainActivity.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(it, "it");
                return unit;
            case 2:
                it = (VolleyError) input;

                i = MainActivity.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(it, "it");
                return unit;
            case 3:
                it = (VolleyError) input;
                Intrinsics.checkNotNullParameter(it, "it");
                return unit;
            case 4:
                it = (VolleyError) input;
                Intrinsics.checkNotNullParameter(it, "it");
                return unit;
            case 5:
                it = (VolleyError) input;
                Intrinsics.checkNotNullParameter(it, "it");
                return unit;
            case 6:
                // Unboxing a null input here throws a NullPointerException.
                boolean isUserActive = (Boolean) input;

                UserSession session = UserSession.INSTANCE;

                return unit;

            case 7:

                Intrinsics.checkNotNullParameter(input, "it");
                // nextInt(2147418112) yields 0 to 2147418111, so adding 65536 gives 65536 to
                // 2147483647. The result is always at least 65536 and never overflows int.
                return Random.Default.nextInt(2147418112) + 65536;
            case 8:
                it = (VolleyError) input;
                Intrinsics.checkNotNullParameter(it, "it");
                return unit;
            case 9:
                it = (VolleyError) input;
                Intrinsics.checkNotNullParameter(it, "it");
                return unit;
            case 10:
                it = (VolleyError) input;
                Intrinsics.checkNotNullParameter(it, "it");
                return unit;
            case 11:
                it = (VolleyError) input;
                Intrinsics.checkNotNullParameter(it, "it");
                return unit;
            case 12:
                it = (VolleyError) input;
                Intrinsics.checkNotNullParameter(it, "it");
                return unit;
            case 13:
                it = (VolleyError) input;
                Intrinsics.checkNotNullParameter(it, "it");
                return unit;
            case 14:
                it = (VolleyError) input;
                Intrinsics.checkNotNullParameter(it, "it");
                return unit;
            case 15:
                it = (VolleyError) input;
                Intrinsics.checkNotNullParameter(it, "it");
                return unit;
            default:
                it = (VolleyError) input;
                Intrinsics.checkNotNullParameter(it, "it");
                return unit;
        }
    }
}
