/*
 * Callback object that, when invoked, cancels the fragment's activeRequest through the
 * ApiRequestQueue instance obtained for the stored context, then returns Unit.
 * UserListFragment.loadUsers hands one of these to each request it builds.
 */
package app.clicks;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.network.ApiRequestQueue;

public final class CancelRequestAction implements Function0 {



    public final Context context;

    public final UserListFragment fragment;

    public final int kind;public CancelRequestAction(Context context, UserListFragment fragment, int i) {
        this.kind = i;
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Both kinds do the same thing; the kind value only records which request builder created
        // the object.
        switch (this.kind) {
            case 0:
                ApiRequestQueue.Companion.getInstance(this.context).cancel(this.fragment.activeRequest);
                return Unit.INSTANCE;
            default:
                ApiRequestQueue.Companion.getInstance(this.context).cancel(this.fragment.activeRequest);
                return Unit.INSTANCE;
        }
    }
}
