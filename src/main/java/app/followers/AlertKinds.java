/*
 * Error callback that ignores both the error and its kind and only calls showContent on the
 * fragment. It returns Unit, as a Kotlin function type requires.
 */
package app.followers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Error callback of UserSelectFragment's user search (kind 0 particulars, 1 all users): the list
 * stops loading and shows what it has.
 */
public final class AlertKinds implements Function1 {
    public final UserSelectFragment fragment;
    public final int kind;

    public AlertKinds(UserSelectFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object error) {
        fragment.showContent();
        return Unit.INSTANCE;
    }
}
