/*
 * Handles one fragment result for a PlacesListFragment. A bundle carrying a Poi under
 * POI_RESULT_KEY updates that single entry through updatePoi with the PLACES_ARE_SHOWING_SAVED
 * flag. Otherwise the adapter's whole list is replaced by the list stored under this kind's key,
 * or by an empty list when that key is absent, followed by notifyDataSetChanged. Each branch that
 * completes clears the bundle and returns Unit.
 */
package app.place.ui;

import android.os.Bundle;

import com.brivovik.dat.models.place.Poi;

import java.util.ArrayList;

import app.adapter.MultiTypeAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

// Applies fragment results to the list adapter; kind selects which result key is read.
public final class PlacesResultListener implements Function2 {
    /**
     * 0 reads ALL_PLACES_RESULT_KEY, 1 DIVES_RESULT_KEY, 2 WRECKS_RESULT_KEY, and any other value,
     * including the 3 used for PROFESSIONALS, reads PROFESSIONALS_RESULT_KEY.
     */
    public final int kind;
    /**
     * The adapter is read from this fragment at call time, so an adapter created in onViewCreated
     * after registration in onCreate is still found.
     */
    public final PlacesListFragment fragment;

    public PlacesResultListener(PlacesListFragment placesListFragment, int kind) {
        this.kind = kind;
        this.fragment = placesListFragment;
    }

    @Override
    public final Object invoke(Object key, Object result) {
        // The request key is only null-checked, never compared; routing rests on kind, since each
        // instance is registered under a single key.
        int kind = this.kind;
        String requestKey = (String) key;
        Bundle bundle = (Bundle) result;
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(requestKey, "<unused var>");
                Intrinsics.checkNotNullParameter(bundle, "bundle");
                // The Poi wins: a bundle holding both a Poi and a list only updates the Poi and
                // ignores the list.
                Poi poi = (Poi) bundle.getParcelable("POI_RESULT_KEY");
                PlacesListFragment placesListFragment = this.fragment;
                if (poi != null) {
                    // A missing flag reads as false.
                    boolean showingSaved = bundle.getBoolean("PLACES_ARE_SHOWING_SAVED");
                    MultiTypeAdapter multiTypeAdapter = placesListFragment.adapter;
                    // A null adapter means onViewCreated has not built it; the call throws
                    // UninitializedPropertyAccessException naming mAdapter instead of dropping the
                    // result.
                    if (multiTypeAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                        throw null;
                    }
                    multiTypeAdapter.updatePoi(poi, showingSaved);
                } else {
                    // Only the ALL key is read here. For example, a bundle holding just
                    // DIVES_RESULT_KEY and no Poi finds null here, and the list is emptied.
                    ArrayList parcelableArrayList = bundle.getParcelableArrayList("ALL_PLACES_RESULT_KEY");
                    if (parcelableArrayList != null) {
                        MultiTypeAdapter multiTypeAdapter2 = placesListFragment.adapter;
                        if (multiTypeAdapter2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                            throw null;
                        }
                        // The adapter now holds the received list object, and notifyDataSetChanged
                        // rebinds every visible row because no finer change is reported.
                        multiTypeAdapter2.items = parcelableArrayList;
                        multiTypeAdapter2.notifyDataSetChanged();
                    } else {
                        MultiTypeAdapter multiTypeAdapter3 = placesListFragment.adapter;
                        if (multiTypeAdapter3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                            throw null;
                        }
                        // An absent list clears the display rather than keeping the previous rows.
                        multiTypeAdapter3.items = new ArrayList();
                        multiTypeAdapter3.notifyDataSetChanged();
                    }
                }
                // Empties this same Bundle after use, so a later read of the object finds neither
                // a Poi nor a list.
                bundle.clear();
                return Unit.INSTANCE;
            // Dives: the same steps as kind 0, reading DIVES_RESULT_KEY.
            case 1:
                Intrinsics.checkNotNullParameter(requestKey, "<unused var>");
                Intrinsics.checkNotNullParameter(bundle, "bundle");
                Poi poi2 = (Poi) bundle.getParcelable("POI_RESULT_KEY");
                PlacesListFragment placesListFragment2 = this.fragment;
                if (poi2 != null) {
                    boolean showingSaved2 = bundle.getBoolean("PLACES_ARE_SHOWING_SAVED");
                    MultiTypeAdapter multiTypeAdapter4 = placesListFragment2.adapter;
                    if (multiTypeAdapter4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                        throw null;
                    }
                    multiTypeAdapter4.updatePoi(poi2, showingSaved2);
                } else {
                    // Example: a bundle with a three-place list under DIVES_RESULT_KEY and no Poi
                    // makes those three places the adapter's items.
                    ArrayList parcelableArrayList2 = bundle.getParcelableArrayList("DIVES_RESULT_KEY");
                    if (parcelableArrayList2 != null) {
                        MultiTypeAdapter multiTypeAdapter5 = placesListFragment2.adapter;
                        if (multiTypeAdapter5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                            throw null;
                        }
                        multiTypeAdapter5.items = parcelableArrayList2;
                        multiTypeAdapter5.notifyDataSetChanged();
                    } else {
                        MultiTypeAdapter multiTypeAdapter6 = placesListFragment2.adapter;
                        if (multiTypeAdapter6 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                            throw null;
                        }
                        multiTypeAdapter6.items = new ArrayList();
                        multiTypeAdapter6.notifyDataSetChanged();
                    }
                }
                bundle.clear();
                return Unit.INSTANCE;
            // Wrecks: the same steps, reading WRECKS_RESULT_KEY.
            case 2:
                Intrinsics.checkNotNullParameter(requestKey, "<unused var>");
                Intrinsics.checkNotNullParameter(bundle, "bundle");
                Poi poi3 = (Poi) bundle.getParcelable("POI_RESULT_KEY");
                PlacesListFragment placesListFragment3 = this.fragment;
                if (poi3 != null) {
                    boolean showingSaved3 = bundle.getBoolean("PLACES_ARE_SHOWING_SAVED");
                    MultiTypeAdapter multiTypeAdapter7 = placesListFragment3.adapter;
                    if (multiTypeAdapter7 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                        throw null;
                    }
                    multiTypeAdapter7.updatePoi(poi3, showingSaved3);
                } else {
                    ArrayList parcelableArrayList3 = bundle.getParcelableArrayList("WRECKS_RESULT_KEY");
                    if (parcelableArrayList3 != null) {
                        MultiTypeAdapter multiTypeAdapter8 = placesListFragment3.adapter;
                        if (multiTypeAdapter8 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                            throw null;
                        }
                        multiTypeAdapter8.items = parcelableArrayList3;
                        multiTypeAdapter8.notifyDataSetChanged();
                    } else {
                        MultiTypeAdapter multiTypeAdapter9 = placesListFragment3.adapter;
                        if (multiTypeAdapter9 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                            throw null;
                        }
                        multiTypeAdapter9.items = new ArrayList();
                        multiTypeAdapter9.notifyDataSetChanged();
                    }
                }
                bundle.clear();
                return Unit.INSTANCE;
            // Any kind other than 0, 1 or 2 lands here; PlacesListFragment passes 3 for
            // PROFESSIONALS.
            default:
                Intrinsics.checkNotNullParameter(requestKey, "<unused var>");
                Intrinsics.checkNotNullParameter(bundle, "bundle");
                Poi poi4 = (Poi) bundle.getParcelable("POI_RESULT_KEY");
                PlacesListFragment placesListFragment4 = this.fragment;
                if (poi4 != null) {
                    boolean showingSaved4 = bundle.getBoolean("PLACES_ARE_SHOWING_SAVED");
                    MultiTypeAdapter multiTypeAdapter10 = placesListFragment4.adapter;
                    if (multiTypeAdapter10 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                        throw null;
                    }
                    multiTypeAdapter10.updatePoi(poi4, showingSaved4);
                } else {
                    // Reads PROFESSIONALS_RESULT_KEY; a missing list empties the adapter, as in
                    // the other branches.
                    ArrayList parcelableArrayList4 = bundle.getParcelableArrayList("PROFESSIONALS_RESULT_KEY");
                    if (parcelableArrayList4 != null) {
                        MultiTypeAdapter multiTypeAdapter11 = placesListFragment4.adapter;
                        if (multiTypeAdapter11 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                            throw null;
                        }
                        multiTypeAdapter11.items = parcelableArrayList4;
                        multiTypeAdapter11.notifyDataSetChanged();
                    } else {
                        MultiTypeAdapter multiTypeAdapter12 = placesListFragment4.adapter;
                        if (multiTypeAdapter12 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                            throw null;
                        }
                        multiTypeAdapter12.items = new ArrayList();
                        multiTypeAdapter12.notifyDataSetChanged();
                    }
                }
                bundle.clear();
                return Unit.INSTANCE;
        }
    }
}
