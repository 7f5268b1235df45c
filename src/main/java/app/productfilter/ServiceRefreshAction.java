package app.productfilter;

import android.content.Context;

import app.network.ApiRequestQueue;

import q6.Unit;

/**
 * Retry action that puts the fragment's current request back on the shared request queue; every
 * mode does the same.
 */
public final class ServiceRefreshAction implements D6.a_2 {
    public final int type;

    public final Context context;

    public final ProductsFragment owner;

    public ServiceRefreshAction(Context context, ProductsFragment productsFragment, int i) {
        this.type = i;
        this.context = context;
        this.owner = productsFragment;
    }

    @Override
    public final Object a() {
        switch (type) {
            case 0:
                ((ApiRequestQueue) ApiRequestQueue.holder.get(this.context)).add(this.owner.request);
                return Unit.a;
            case 1:
                ((ApiRequestQueue) ApiRequestQueue.holder.get(this.context)).add(this.owner.request);
                return Unit.a;
            case 2:
                ((ApiRequestQueue) ApiRequestQueue.holder.get(this.context)).add(this.owner.request);
                return Unit.a;
            default:
                ((ApiRequestQueue) ApiRequestQueue.holder.get(this.context)).add(this.owner.request);
                return Unit.a;
        }
    }
}
