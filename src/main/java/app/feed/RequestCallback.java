/*
 * Retry action for a request made from a feed row: each call reads the request currently held in
 * the shared reference and adds it to the app-wide request queue obtained from the adapter's
 * context. The request is read at call time, not at construction, so the reference must be filled
 * by then; kind 0 and any other kind do the same.
 */
package app.feed;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

import app.network.ApiRequest;
import app.network.ApiRequestQueue;

public final class RequestCallback implements Function0 {
    public final int kind;
    public final PostFeedAdapter owner;
    public final Ref.ObjectRef state;

    public RequestCallback(PostFeedAdapter postFeedAdapter, Ref.ObjectRef requestRef, int i) {
        this.kind = i;
        this.owner = postFeedAdapter;
        this.state = requestRef;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ApiRequestQueue.Companion companion = ApiRequestQueue.Companion;
                Context context = this.owner.context;
                ApiRequest apiRequest = (ApiRequest) this.state.element;
                ((ApiRequestQueue) companion.getInstance(context)).add(apiRequest);
                break;
            default:
                ApiRequestQueue.Companion companion2 = ApiRequestQueue.Companion;
                Context context2 = this.owner.context;
                ApiRequest apiRequest2 = (ApiRequest) this.state.element;
                ((ApiRequestQueue) companion2.getInstance(context2)).add(apiRequest2);
                break;
        }
        return Unit.INSTANCE;
    }
}
