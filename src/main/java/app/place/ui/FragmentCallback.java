/*
 * Callback for a PlacesFragment that ignores its argument and hides a loading indicator. Kind 0
 * asks the host activity to hide it, and any other kind calls the fragment's own hideLoading.
 */
package app.place.ui;

import androidx.fragment.app.FragmentActivity;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import com.brivovik.dat.main.MainActivity;

public final class FragmentCallback implements Function1 {

    public final int kind;
    public final PlacesFragment fragment;

    public FragmentCallback(PlacesFragment placesFragment, int kind) {
        this.kind = kind;
        this.fragment = placesFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        switch (kind) {
            case 0:
                FragmentActivity hostActivity = fragment.getActivity();
                // A detached fragment, or a host that is not a MainActivity, yields null, and then
                // the call is skipped.
                MainActivity mainActivity = hostActivity instanceof MainActivity ? (MainActivity) hostActivity : null;
                if (mainActivity != null) {
                    mainActivity.hideLoading();
                }
                return Unit.INSTANCE;

            default:

                fragment.hideLoading();
                return Unit.INSTANCE;
        }
    }
}
