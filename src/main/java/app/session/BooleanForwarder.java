/*
 * Adapts a Boolean callback so that any Boolean it receives is passed on as TRUE; LoginCallback
 * wraps its caller's callback in one before handing it to UserSession.setUser.
 */
package app.session;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class BooleanForwarder implements Function1 {
    public final int kind;
    public final Function1 callback;

    public BooleanForwarder(Function1 transformer, int i) {
        this.kind = i;
        this.callback = transformer;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        ((Boolean) obj).booleanValue();
        // Both kinds forward TRUE. The argument is only unboxed, so it must be a non-null Boolean
        // or the cast or unboxing throws first.
        switch (i) {
            case 0:
                this.callback.invoke(Boolean.TRUE);
                return Unit.INSTANCE;
            default:
                this.callback.invoke(Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }
}
