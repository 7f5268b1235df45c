/*
 * A one-argument Kotlin callback for the place edit screen whose action decides what an invocation
 * does. Actions 0 and 1 ignore the argument and only hide the MainActivity loading indicator,
 * while any other action casts the argument to a List and hands it to the fragment's adapter.
 */
package app.place.ui;

import app.adapter.MultiTypeAdapter2;
import androidx.fragment.app.FragmentActivity;
import com.brivovik.dat.main.MainActivity;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import java.util.List;

public final class ResultHandler implements Function1 {
    public final int action;
    public final PoiEditFragment fragment;

    public ResultHandler(PoiEditFragment poiEditFragment, int i) {
        this.action = i;
        this.fragment = poiEditFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        PoiEditFragment poiEditFragment = this.fragment;
        switch (this.action) {
            case 0:
                // Hiding the indicator is skipped when the host is not a MainActivity.
                FragmentActivity hostActivity = poiEditFragment.getActivity();
                MainActivity mainActivity = hostActivity instanceof MainActivity ? (MainActivity) hostActivity : null;
                if (mainActivity != null) {
                    mainActivity.hideLoading();
                }
                return Unit.INSTANCE;
            case 1:
                FragmentActivity hostActivity2 = poiEditFragment.getActivity();
                MainActivity mainActivity2 = hostActivity2 instanceof MainActivity ? (MainActivity) hostActivity2 : null;
                if (mainActivity2 != null) {
                    mainActivity2.hideLoading();
                }
                return Unit.INSTANCE;
            default:
                // A non-List argument throws ClassCastException here; PoiCallback uses action 2 to
                // reach this branch with the saved images.
                List medias = (List) obj;
                MultiTypeAdapter2 multiTypeAdapter2 = poiEditFragment.adapter;
                multiTypeAdapter2.updateData(medias);
                return Unit.INSTANCE;
        }
    }
}
