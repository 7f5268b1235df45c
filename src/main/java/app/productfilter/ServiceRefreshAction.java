/*
 * Zero-argument action that re-queues the fragment's currentRequest on the shared ApiRequestQueue
 * for the stored context; every type code does the same thing. currentRequest is read when the
 * action runs, not when it is built, so the request the fragment holds at that moment is the one
 * sent again.
 */
package app.productfilter;

import android.content.Context;

import app.network.ApiRequestQueue;

import kotlin.Unit;

public final class ServiceRefreshAction implements kotlin.jvm.functions.Function0 {
    public final int type;

    public final Context context;

    public final ProductsFragment owner;

    public ServiceRefreshAction(Context context, ProductsFragment productsFragment, int i) {
        this.type = i;
        this.context = context;
        this.owner = productsFragment;
    }

    @Override
    public final Object invoke() {
        switch (type) {
            case 0:
                ((ApiRequestQueue) ApiRequestQueue.Companion.getInstance(this.context)).add(this.owner.currentRequest);
                return Unit.INSTANCE;
            case 1:
                ((ApiRequestQueue) ApiRequestQueue.Companion.getInstance(this.context)).add(this.owner.currentRequest);
                return Unit.INSTANCE;
            case 2:
                ((ApiRequestQueue) ApiRequestQueue.Companion.getInstance(this.context)).add(this.owner.currentRequest);
                return Unit.INSTANCE;
            default:
                ((ApiRequestQueue) ApiRequestQueue.Companion.getInstance(this.context)).add(this.owner.currentRequest);
                return Unit.INSTANCE;
        }
    }
}
