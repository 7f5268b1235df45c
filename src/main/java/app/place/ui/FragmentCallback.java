package app.place.ui;

import com.brivovik.dat.main.MainActivity;

/**
 * Hides the loading indicator once a callback completes: kind 0 hides the one on MainActivity, any
 * other kind the one on the fragment.
 */
public final class FragmentCallback implements D6.l_2 {

    public final int kind;
    public final PlacesFragment fragment;

    public FragmentCallback(PlacesFragment placesFragment, int kind) {
        this.kind = kind;
        this.fragment = placesFragment;
    }

    @Override
    public final Object i(Object obj) {
        int kind = this.kind;
        switch (kind) {
            case 0:
                app.parcel.E_2 hostActivity = fragment.E();
                // Does nothing when the fragment is detached or hosted by another activity.
                MainActivity mainActivity = hostActivity instanceof MainActivity ? (MainActivity) hostActivity : null;
                if (mainActivity != null) {
                    mainActivity.hideLoading();
                }
                return q6.j.a;

            default:

                fragment.hideLoading();
                return q6.j.a;
        }
    }
}
