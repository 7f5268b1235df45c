/*
 * Handles a failed request. Given the VolleyError, it removes the provisional token from shared
 * preferences, passes FALSE to the caller's callback and returns Unit.
 */
package app.session;

import android.content.Context;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import com.android.volley.VolleyError;

public final class LogoutCallback implements Function1 {
    public final int kind;
    public final Context context;
    public final Function1 callback;

    public LogoutCallback(Context context, Function1 transformer, int i) {
        this.kind = i;
        this.context = context;
        this.callback = transformer;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        VolleyError event = (VolleyError) obj;
        switch (i) {
            case 0:
                // The error is only null-checked and its contents change nothing; a null error
                // throws before the token is touched.
                Intrinsics.checkNotNullParameter(event, "it");
                Context context = this.context;
                Intrinsics.checkNotNullParameter(context, "context");
                context.getSharedPreferences("DIVEAPP_PREFS", 0).edit().remove("PROVISIONAL_TOKEN").apply();
                // FALSE is sent for every error, the opposite of the TRUE that BooleanForwarder
                // sends.
                this.callback.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                Intrinsics.checkNotNullParameter(event, "it");
                Context context2 = this.context;
                Intrinsics.checkNotNullParameter(context2, "context");
                context2.getSharedPreferences("DIVEAPP_PREFS", 0).edit().remove("PROVISIONAL_TOKEN").apply();
                this.callback.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
