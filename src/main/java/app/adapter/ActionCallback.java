/*
 * Defers adding a request to the app's shared request queue. The request is read from the shared
 * reference only when invoke runs, so whatever the reference holds at that moment is what gets
 * enqueued.
 */
package app.adapter;

import kotlin.jvm.functions.Function0;
import android.content.Context;

import app.network.ApiRequest;
import app.network.ApiRequestQueue;


import kotlin.jvm.internal.Ref;

import kotlin.Unit;

public final class ActionCallback implements Function0 {
  public final int mode;
  public final Context context;
  public final Ref.ObjectRef ref;

  public ActionCallback(Context context, Ref.ObjectRef ref, int mode) {
    this.mode = mode;
    this.context = context;
    this.ref = ref;
  }

  // Every mode enqueues the referenced request the same way.
  @Override
  public Object invoke() {
    ApiRequestQueue queue = (ApiRequestQueue) ApiRequestQueue.Companion.getInstance(context);
    // ref.element is cast to ApiRequest at call time, so any other value there fails with a
    // ClassCastException.
    queue.add((ApiRequest) ref.element);
    return Unit.INSTANCE;
  }
}
