/*
 * Queues a prepared ApiRequest on the ApiRequestQueue obtained for the captured Context when
 * invoked. The request sits in a Ref.ObjectRef and is read only at call time, so whatever the
 * holder's element contains then is what gets queued. Every case of the switch, including default,
 * runs the same add call, so $id never changes what happens. invoke always returns Unit.
 */
package app.actions;

import android.content.Context;

import app.network.ApiRequest;
import app.network.ApiRequestQueue;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

public final class ServiceCallDispatcher implements Function0 {
    /**
     * Selects a case in invoke; any int value, even one outside 0 to 28, ends in the same add
     * call.
     */
    public final int $id;
    /**
     * Shared holder whose element must be an ApiRequest or null when invoke runs; any other type
     * makes the cast throw ClassCastException, and a null element is passed on as null.
     */
    public final Ref.ObjectRef $request;
    /**
     * Context used only to look up the request queue.
     */
    public final Context $this_request;

    /**
     * Keeps the holder itself rather than its element, so assignments to element made after
     * construction still reach the queue.
     */
    public ServiceCallDispatcher(Context context, Ref.ObjectRef request, int i) {
        this.$id = i;
        this.$this_request = context;
        this.$request = request;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Single return value shared by all branches; each branch returns it right after queuing,
        // so invoke never returns null.
        Unit unit = Unit.INSTANCE;
        // Example: $id 7 and $id 40 both queue the same element on the queue for the same context.
        switch (this.$id) {
            // The queue is fetched from ApiRequestQueue.instance with the context on every call
            // and is never kept in a field.
            case 0:
                ((ApiRequestQueue) ApiRequestQueue.instance.getInstance(this.$this_request)).add((ApiRequest) this.$request.element);
                // Each case returns at once, so no case falls through into the next.
                return unit;
            case 1:
                ((ApiRequestQueue) ApiRequestQueue.instance.getInstance(this.$this_request)).add((ApiRequest) this.$request.element);
                return unit;
            case 2:
                ((ApiRequestQueue) ApiRequestQueue.instance.getInstance(this.$this_request)).add((ApiRequest) this.$request.element);
                return unit;
            case 3:
                ((ApiRequestQueue) ApiRequestQueue.instance.getInstance(this.$this_request)).add((ApiRequest) this.$request.element);
                return unit;
            case 4:
                ((ApiRequestQueue) ApiRequestQueue.instance.getInstance(this.$this_request)).add((ApiRequest) this.$request.element);
                return unit;
            case 5:
                ((ApiRequestQueue) ApiRequestQueue.instance.getInstance(this.$this_request)).add((ApiRequest) this.$request.element);
                return unit;
            case 6:
                ((ApiRequestQueue) ApiRequestQueue.instance.getInstance(this.$this_request)).add((ApiRequest) this.$request.element);
                return unit;
            case 7:
                ((ApiRequestQueue) ApiRequestQueue.instance.getInstance(this.$this_request)).add((ApiRequest) this.$request.element);
                return unit;
            case 8:
                ((ApiRequestQueue) ApiRequestQueue.instance.getInstance(this.$this_request)).add((ApiRequest) this.$request.element);
                return unit;
            case 9:
                ((ApiRequestQueue) ApiRequestQueue.instance.getInstance(this.$this_request)).add((ApiRequest) this.$request.element);
                return unit;
            case 10:
                ((ApiRequestQueue) ApiRequestQueue.instance.getInstance(this.$this_request)).add((ApiRequest) this.$request.element);
                return unit;
            case 11:
                ((ApiRequestQueue) ApiRequestQueue.instance.getInstance(this.$this_request)).add((ApiRequest) this.$request.element);
                return unit;
            case 12:
                ((ApiRequestQueue) ApiRequestQueue.instance.getInstance(this.$this_request)).add((ApiRequest) this.$request.element);
                return unit;
            case 13:
                ((ApiRequestQueue) ApiRequestQueue.instance.getInstance(this.$this_request)).add((ApiRequest) this.$request.element);
                return unit;
            case 14:
                ((ApiRequestQueue) ApiRequestQueue.instance.getInstance(this.$this_request)).add((ApiRequest) this.$request.element);
                return unit;
            case 15:
                ((ApiRequestQueue) ApiRequestQueue.instance.getInstance(this.$this_request)).add((ApiRequest) this.$request.element);
                return unit;
            case 16:
                ((ApiRequestQueue) ApiRequestQueue.instance.getInstance(this.$this_request)).add((ApiRequest) this.$request.element);
                return unit;
            case 17:
                ((ApiRequestQueue) ApiRequestQueue.instance.getInstance(this.$this_request)).add((ApiRequest) this.$request.element);
                return unit;
            case 18:
                ((ApiRequestQueue) ApiRequestQueue.instance.getInstance(this.$this_request)).add((ApiRequest) this.$request.element);
                return unit;
            case 19:
                ((ApiRequestQueue) ApiRequestQueue.instance.getInstance(this.$this_request)).add((ApiRequest) this.$request.element);
                return unit;
            case 20:
                ((ApiRequestQueue) ApiRequestQueue.instance.getInstance(this.$this_request)).add((ApiRequest) this.$request.element);
                return unit;
            case 21:
                ((ApiRequestQueue) ApiRequestQueue.instance.getInstance(this.$this_request)).add((ApiRequest) this.$request.element);
                return unit;
            case 22:
                ((ApiRequestQueue) ApiRequestQueue.instance.getInstance(this.$this_request)).add((ApiRequest) this.$request.element);
                return unit;
            case 23:
                ((ApiRequestQueue) ApiRequestQueue.instance.getInstance(this.$this_request)).add((ApiRequest) this.$request.element);
                return unit;
            case 24:
                ((ApiRequestQueue) ApiRequestQueue.instance.getInstance(this.$this_request)).add((ApiRequest) this.$request.element);
                return unit;
            case 25:
                ((ApiRequestQueue) ApiRequestQueue.instance.getInstance(this.$this_request)).add((ApiRequest) this.$request.element);
                return unit;
            case 26:
                ((ApiRequestQueue) ApiRequestQueue.instance.getInstance(this.$this_request)).add((ApiRequest) this.$request.element);
                return unit;
            case 27:
                ((ApiRequestQueue) ApiRequestQueue.instance.getInstance(this.$this_request)).add((ApiRequest) this.$request.element);
                return unit;
            case 28:
                ((ApiRequestQueue) ApiRequestQueue.instance.getInstance(this.$this_request)).add((ApiRequest) this.$request.element);
                return unit;
            // Ids above 28 or below 0 land here and behave exactly like case 0.
            default:
                ((ApiRequestQueue) ApiRequestQueue.instance.getInstance(this.$this_request)).add((ApiRequest) this.$request.element);
                // Callers typed against Function0 always receive Unit, whichever branch ran.
                return unit;
        }
    }
}
