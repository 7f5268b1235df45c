/*
 * Builds a network request that reloads the signed-in user, choosing the professional or
 * particular endpoint from the stored user's type. UserSession.syncing is cleared on every way
 * out: no user, a response, or an error. The request is held in a Ref so the retry callback,
 * created before the request exists, can re-add that same request to ApiRequestQueue later.
 */
package app.home;

import android.content.Context;

import com.brivovik.dat.models.user.AnyUser;

import app.network.api.ApiRequestFactory;
import app.session.DepartureClickListener;
import app.session.UserSession;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

/**
 * Background step of UserSession.refreshUser (kind 1): asks the server for the signed-in user
 * again (particular or professional getCurrentUser); the answer replaces the stored user
 * (DepartureClickListener 0 and 1), an error goes to onError. The refresh is over either way.
 */
public final class UserRefreshTask implements Function0 {
    public final int kind;
    public final Context context;
    public final Function1 onError;

    public UserRefreshTask(int kind, Context context, Function1 onError) {
        this.kind = kind;
        this.context = context;
        this.onError = onError;
    }

    @Override
    public final Object invoke() {
        AnyUser user = UserSession.INSTANCE.getUser();
        // With nobody signed in there is nothing to refresh, so syncing is cleared and no request
        // is built.
        if (user == null) {
            UserSession.syncing = false;
            return Unit.INSTANCE;
        }
        // Error path: syncing is cleared before onError runs, and a null onError simply swallows
        // the error.
        Function1 finished = error -> {
            UserSession.syncing = false;
            if (this.onError != null) {
                this.onError.invoke(error);
            }
            return Unit.INSTANCE;
        };
        // ObjectRef lets the retry lambda refer to the request that is only assigned below.
        Ref.ObjectRef request = new Ref.ObjectRef();
        Function0 retry = () -> {
            app.network.ApiRequestQueue.Companion.getInstance(this.context).add((com.android.volley.Request) request.element);
            return Unit.INSTANCE;
        };
        com.android.volley.Response.Listener listener = response -> {
            UserSession.syncing = false;
            // Passes 1 for a professional user and 0 otherwise, the same split used to pick the
            // request builder.
            new DepartureClickListener(this.context, user.getUserType() == AnyUser.UserType.PROFESSIONAL ? 1 : 0).onResponse(response);
        };
        if (user.getUserType() == AnyUser.UserType.PROFESSIONAL) {
            request.element = ApiRequestFactory.buildGetProfessionalRequest(this.context, listener, finished, retry);
        } else {
            request.element = ApiRequestFactory.buildGetUserRequest(this.context, listener, finished, retry);
        }
        return Unit.INSTANCE;
    }
}
