/*
 * Deferred task that adds the ApiRequest held in a Ref.ObjectRef to MainActivity's request queue
 * when invoked. All three kinds do the same work.
 */
package app.home;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;
import kotlin.Unit;

import app.network.ApiRequest;
import app.network.ApiRequestQueue;

import com.brivovik.dat.main.MainActivity;

public final class TaskRunner implements Function0 {
    public final MainActivity activity;
    /**
     * The request is read from the holder only at invoke time, so it must be stored in element
     * before the task runs. A null element is passed to add as is.
     */
    public final Ref.ObjectRef unEncodeInsurancepdf2;

    public final int kind;

    public TaskRunner(MainActivity mainActivity, Ref.ObjectRef uRI, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
        this.unEncodeInsurancepdf2 = uRI;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Ref.ObjectRef unEncodeInsurancepdf2 = this.unEncodeInsurancepdf2;
        MainActivity mainActivity = this.activity;
        // Cases 0, 1 and default are identical, so the kind value does not change what is queued.
        switch (kind) {
            case 0:
                int i = MainActivity.DEFAULT_FLAGS;
                ((ApiRequestQueue) ApiRequestQueue.Companion.getInstance(mainActivity)).add((ApiRequest) unEncodeInsurancepdf2.element);
                return unit;
            case 1:
                i = MainActivity.DEFAULT_FLAGS;

                ((ApiRequestQueue) ApiRequestQueue.Companion.getInstance(mainActivity)).add((ApiRequest) unEncodeInsurancepdf2.element);
                return unit;
            default:
                i = MainActivity.DEFAULT_FLAGS;
                ((ApiRequestQueue) ApiRequestQueue.Companion.getInstance(mainActivity)).add((ApiRequest) unEncodeInsurancepdf2.element);
                return unit;
        }
    }
}
