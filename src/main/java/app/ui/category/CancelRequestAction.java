/*
 * Acts as a no-argument callback that asks the shared ApiRequestQueue for the context to cancel
 * one of an AnimalsFragment's stored requests: flag 0 picks animalsRequest, and any other flag
 * picks categoriesRequest. The field is read when invoke runs, not when the action is built, so it
 * targets whichever request the fragment holds at that moment.
 */
package app.ui.category;

import android.content.Context;

import app.network.ApiRequestQueue;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CancelRequestAction implements Function0 {
    public final int flag;
    public final Context context;
    public final AnimalsFragment feedFragment;

    public CancelRequestAction(Context context, AnimalsFragment feedFragment, int flag) {
        this.flag = flag;
        this.context = context;
        this.feedFragment = feedFragment;
    }

    private final Unit cancelAnimalsRequest() {
        ((ApiRequestQueue)ApiRequestQueue.Companion.getInstance(this.context)).cancel(feedFragment.animalsRequest);
        return Unit.INSTANCE;
    }

    private final Unit cancelCategoriesRequest() {
        ((ApiRequestQueue)ApiRequestQueue.Companion.getInstance(this.context)).cancel(feedFragment.categoriesRequest);
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke() {
        return this.flag != 0 ? this.cancelCategoriesRequest() : this.cancelAnimalsRequest();
    }
}
