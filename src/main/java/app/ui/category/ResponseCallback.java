/*
 * Routes a request failure to the object that made the request, choosing the object's type by kind
 * and casting target to it. It always returns Unit, so it can be passed wherever a Kotlin
 * one-argument function is expected.
 */
package app.ui.category;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Error callback of the biology requests (the VolleyError is not read): kind 1 the animal detail,
 * kind 2 the species list, kind 3 the sub-category grid. The lists end their loading state.
 */
public final class ResponseCallback implements Function1<Object, Unit> {
    public final int kind;
    public final Object target;

    public ResponseCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Unit invoke(Object error) {
        // Kind 1 and any unknown kind fall to default and do nothing. For kinds 2 and 3, target
        // must be of the matching type or the cast throws ClassCastException.
        switch (kind) {
            case 2:
                ((BiologyAnimalsFragment) target).hideLoadingState();
                break;
            case 3:
                ((BiologyCategoryListener) target).hideLoading();
                break;
            default:
                break;
        }
        return Unit.INSTANCE;
    }
}
