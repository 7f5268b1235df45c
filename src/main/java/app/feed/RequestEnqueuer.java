/*
 * Retry action for a failed API request. CommentClickListener2 hands it to ApiErrorListener with a
 * Ref.ObjectRef that is still empty and fills the ref after queueing the request. When invoked, it
 * looks up the ApiRequestQueue for its context and queues whatever the ref holds at that moment.
 * All the branches, 0 to 18 and default, run the same line, so the variant never changes the
 * result.
 */
package app.feed;

import android.content.Context;

import app.network.ApiRequest;
import app.network.ApiRequestQueue;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

/** Adds the request held in the reference to the request queue again. */
public final class RequestEnqueuer implements Function0 {
    /**
     * Any int, including negatives and values above 18, reaches the same add call.
     */
    public final int variant;
    /**
     * Used only to look up the queue instance.
     */
    public final Context context;
    /**
     * Shared with the code that builds the request; the ref may still be empty when this object is
     * made, so element is read only inside invoke.
     */
    public final Ref.ObjectRef requestRef;

    public RequestEnqueuer(Context context, Ref.ObjectRef requestRef, int variant) {
        this.variant = variant;
        this.context = context;
        this.requestRef = requestRef;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                ((ApiRequestQueue) ApiRequestQueue.companion.getInstance(this.context)).add((ApiRequest) this.requestRef.element);
                // Unit.INSTANCE is the value Function0 needs from a call made only for its side
                // effect.
                return Unit.INSTANCE;
            case 1:
                ((ApiRequestQueue) ApiRequestQueue.companion.getInstance(this.context)).add((ApiRequest) this.requestRef.element);
                return Unit.INSTANCE;
            case 2:
                ((ApiRequestQueue) ApiRequestQueue.companion.getInstance(this.context)).add((ApiRequest) this.requestRef.element);
                return Unit.INSTANCE;
            case 3:
                ((ApiRequestQueue) ApiRequestQueue.companion.getInstance(this.context)).add((ApiRequest) this.requestRef.element);
                return Unit.INSTANCE;
            case 4:
                ((ApiRequestQueue) ApiRequestQueue.companion.getInstance(this.context)).add((ApiRequest) this.requestRef.element);
                return Unit.INSTANCE;
            case 5:
                ((ApiRequestQueue) ApiRequestQueue.companion.getInstance(this.context)).add((ApiRequest) this.requestRef.element);
                return Unit.INSTANCE;
            case 6:
                ((ApiRequestQueue) ApiRequestQueue.companion.getInstance(this.context)).add((ApiRequest) this.requestRef.element);
                return Unit.INSTANCE;
            case 7:
                ((ApiRequestQueue) ApiRequestQueue.companion.getInstance(this.context)).add((ApiRequest) this.requestRef.element);
                return Unit.INSTANCE;
            case 8:
                ((ApiRequestQueue) ApiRequestQueue.companion.getInstance(this.context)).add((ApiRequest) this.requestRef.element);
                return Unit.INSTANCE;
            case 9:
                ((ApiRequestQueue) ApiRequestQueue.companion.getInstance(this.context)).add((ApiRequest) this.requestRef.element);
                return Unit.INSTANCE;
            case 10:
                ((ApiRequestQueue) ApiRequestQueue.companion.getInstance(this.context)).add((ApiRequest) this.requestRef.element);
                return Unit.INSTANCE;
            case 11:
                ((ApiRequestQueue) ApiRequestQueue.companion.getInstance(this.context)).add((ApiRequest) this.requestRef.element);
                return Unit.INSTANCE;
            case 12:
                ((ApiRequestQueue) ApiRequestQueue.companion.getInstance(this.context)).add((ApiRequest) this.requestRef.element);
                return Unit.INSTANCE;
            case 13:
                ((ApiRequestQueue) ApiRequestQueue.companion.getInstance(this.context)).add((ApiRequest) this.requestRef.element);
                return Unit.INSTANCE;
            case 14:
                ((ApiRequestQueue) ApiRequestQueue.companion.getInstance(this.context)).add((ApiRequest) this.requestRef.element);
                return Unit.INSTANCE;
            case 15:
                ((ApiRequestQueue) ApiRequestQueue.companion.getInstance(this.context)).add((ApiRequest) this.requestRef.element);
                return Unit.INSTANCE;
            case 16:
                ((ApiRequestQueue) ApiRequestQueue.companion.getInstance(this.context)).add((ApiRequest) this.requestRef.element);
                return Unit.INSTANCE;
            case 17:
                ((ApiRequestQueue) ApiRequestQueue.companion.getInstance(this.context)).add((ApiRequest) this.requestRef.element);
                return Unit.INSTANCE;
            case 18:
                ((ApiRequestQueue) ApiRequestQueue.companion.getInstance(this.context)).add((ApiRequest) this.requestRef.element);
                return Unit.INSTANCE;
            default:
                ((ApiRequestQueue) ApiRequestQueue.companion.getInstance(this.context)).add((ApiRequest) this.requestRef.element);
                return Unit.INSTANCE;
        }
    }
}
