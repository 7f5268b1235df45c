/*
 * Handles a successful login reply. It removes the provisional token from the app's shared
 * preferences and builds the user from the JSON. It then passes the user and the held OAuth to
 * UserSession.setUser, wrapping the caller's callback in a BooleanForwarder of the same kind.
 */
package app.session;

import android.content.Context;

import com.brivovik.dat.models.user.AnyUser;
import com.brivovik.dat.models.user.OAuth;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import com.android.volley.Response;

import org.json.JSONObject;

public final class LoginCallback implements Response.Listener {
    /**
     * Passed on unchanged to the BooleanForwarder; both branches otherwise run identical steps.
     */
    public final int kind;
    public final Context context;
    public final OAuth auth;
    public final Function1 callback;

    public LoginCallback(Context context, OAuth auth, Function1 transformer, int i) {
        this.kind = i;
        this.context = context;
        this.auth = auth;
        this.callback = transformer;
    }

    @Override
    public final void onResponse(Object obj) {
        int i = this.kind;
        JSONObject jSONObject = (JSONObject) obj;
        switch (i) {
            case 0:
                Context context = this.context;
                Intrinsics.checkNotNullParameter(context, "context");
                // The token is removed before parsing, so it is gone even if building the AnyUser
                // then throws. apply() updates the in-memory preferences at once and writes to
                // disk in the background.
                context.getSharedPreferences("DIVEAPP_PREFS", 0).edit().remove("PROVISIONAL_TOKEN").apply();
                Intrinsics.checkNotNull(jSONObject);
                AnyUser user = new AnyUser(jSONObject);
                // The caller's callback is never called directly here; it is reached only through
                // the forwarder given to setUser.
                Function1 transformer = this.callback;
                BooleanForwarder booleanForwarder = new BooleanForwarder(transformer, 0);
                UserSession.INSTANCE.getClass();
                UserSession.setUser(context, user, this.auth, booleanForwarder);
                return;
            default:
                Context context2 = this.context;
                Intrinsics.checkNotNullParameter(context2, "context");
                context2.getSharedPreferences("DIVEAPP_PREFS", 0).edit().remove("PROVISIONAL_TOKEN").apply();
                Intrinsics.checkNotNull(jSONObject);
                AnyUser user2 = new AnyUser(jSONObject);
                Function1 transformer2 = this.callback;
                BooleanForwarder booleanForwarder2 = new BooleanForwarder(transformer2, 1);
                UserSession.INSTANCE.getClass();
                UserSession.setUser(context2, user2, this.auth, booleanForwarder2);
                return;
        }
    }
}
