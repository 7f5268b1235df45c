package app.place.ui;

import android.content.Context;

import com.brivovik.dat.models.place.Poi;
import com.brivovik.dat.models.place.SimplePoi;

import app.database.DatabaseSync;
import callbacks.ValueProvider;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class PoiSaveAction implements ValueProvider {
    public final int mode;
    public final Context context;
    public final PoiFragment fragment;

    @Override
    public final Object getValue() {
        // Both modes do the same thing: they save a simple copy of the fragment's current poi to
        // the local database. The poi must be non-null when this runs.
        switch (mode) {
            case 0:
                Poi poi = fragment.poi;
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

    public PoiSaveAction(Context context, PoiFragment poiFragment, int i) {
        this.mode = i;
        this.context = context;
        this.fragment = poiFragment;
    }

}
