package app.network;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/** The app's one Volley RequestQueue, made from the application context on first use. */
public final class ApiRequestQueue {
    public static final Companion Companion = new Companion();
    /** The same accessor under the other names the callers use. */
    public static final Companion companion = Companion;
    public static final Companion instance = Companion;
    public static final Companion Instance = Companion;
    public static final Companion holder = Companion;
    public static final Companion instanceHolder = Companion;
    public static final Companion HOLDER = Companion;
    private static volatile ApiRequestQueue queue;

    private final RequestQueue requestQueue;

    private ApiRequestQueue(Context context) {
        this.requestQueue = Volley.newRequestQueue(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    public static ApiRequestQueue getInstance(Context context) {
        return Companion.getInstance(context);
    }

    public final RequestQueue getRequestQueue() {
        return this.requestQueue;
    }

    public final <T> Request<T> add(Request<T> request) {
        return this.requestQueue.add(request);
    }

    public final <T> Request<T> addToRequestQueue(Request<T> request) {
        return add(request);
    }

    public final <T> Request<T> enqueue(Request<T> request) {
        return add(request);
    }

    /** Cancels the given request if there is one; its listeners are then not called. */
    public final void cancel(Request<?> request) {
        if (request != null) {
            request.cancel();
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public final ApiRequestQueue getInstance(Context context) {
            ApiRequestQueue current = queue;
            if (current == null) {
                synchronized (this) {
                    current = queue;
                    if (current == null) {
                        current = new ApiRequestQueue(context);
                        queue = current;
                    }
                }
            }
            return current;
        }

        public final ApiRequestQueue get(Context context) {
            return getInstance(context);
        }
    }
}
