package app.home;

import app.network.ApiRequest;
import app.network.ApiRequestQueue;

import com.brivovik.dat.main.MainActivity;

/**
 * All kinds enqueue the request held in the holder; the holder's request must be set before this
 * runs.
 */
public final class TaskRunner implements D6.a_2 {
    public final MainActivity activity;
    public final E6.s_2 unEncodeInsurancepdf2;

    public final int kind;

    public TaskRunner(MainActivity mainActivity, E6.s_2 uRI, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
        this.unEncodeInsurancepdf2 = uRI;
    }

    @Override
    public final Object a() {
        q6.j unit = q6.j.a;
        E6.s_2 unEncodeInsurancepdf2 = this.unEncodeInsurancepdf2;
        MainActivity mainActivity = this.activity;
        switch (kind) {
            case 0:
                int i = MainActivity.DEFAULT_FLAGS;
                ((ApiRequestQueue) ApiRequestQueue.instance.get(mainActivity)).enqueue((ApiRequest) unEncodeInsurancepdf2.q);
                return unit;
            case 1:
                i = MainActivity.DEFAULT_FLAGS;

                ((ApiRequestQueue) ApiRequestQueue.instance.get(mainActivity)).enqueue((ApiRequest) unEncodeInsurancepdf2.q);
                return unit;
            default:
                i = MainActivity.DEFAULT_FLAGS;
                ((ApiRequestQueue) ApiRequestQueue.instance.get(mainActivity)).enqueue((ApiRequest) unEncodeInsurancepdf2.q);
                return unit;
        }
    }
}
