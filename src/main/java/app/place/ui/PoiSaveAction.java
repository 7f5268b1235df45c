/*
 * When invoked, saves the fragment's current place to the local database as a SimplePoi; both mode
 * values take the same path.
 */
package app.place.ui;

import android.content.Context;

import com.brivovik.dat.models.place.Poi;
import com.brivovik.dat.models.place.SimplePoi;

import app.database.DatabaseSync;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class PoiSaveAction implements Function0 {
    public final int mode;
    public final Context context;
    public final PoiDetailFragment fragment;

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                Poi poi = fragment.poi;
                // The fragment's poi must be set before invoke, or this check throws.
                Intrinsics.checkNotNull(poi);
                SimplePoi simplePoi = new SimplePoi(poi);
                Context context = this.context;
                DatabaseSync.savePoi(context, simplePoi);
                return Unit.INSTANCE;
            default:
                Poi poi2 = fragment.poi;
                Intrinsics.checkNotNull(poi2);
                SimplePoi simplePoi2 = new SimplePoi(poi2);
                Context context2 = this.context;
                DatabaseSync.savePoi(context2, simplePoi2);
                return Unit.INSTANCE;
        }
    }

    /**
     * The context given here is the one passed to DatabaseSync; it is not read from the fragment.
     */
    public PoiSaveAction(Context context, PoiDetailFragment poiFragment, int i) {
        this.mode = i;
        this.context = context;
        this.fragment = poiFragment;
    }

}
