/*
 * An immutable ClusterItem pairing a position with a title, a spot type and a Parcelable payload.
 * ClusterIconRenderer picks the icon from the type's ordinal, and click listeners reach the
 * payload through getData.
 */
package app.maps.clustering;

import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

import kotlin.jvm.internal.Intrinsics;

import app.place.ui.PlacesFragment;

public final class MapMarker implements ClusterItem {
    public final LatLng position;
    public final Parcelable payload;
    public final String title;
    public final PlacesFragment.SpotType type;

    /**
     * Null title, type or item throws at once. LatLng clamps latitude to the range -90 to 90 and
     * wraps longitude, so 190 is stored as -170.
     */
    public MapMarker(double latitude, double longitude, String title, PlacesFragment.SpotType type, Parcelable item) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(item, "item");
        this.position = new LatLng(latitude, longitude);
        this.title = title;
        this.type = type;
        this.payload = item;
    }

    @Override
    public final LatLng getPosition() {
        return this.position;
    }

    /** The attached Parcelable (the place or the professional the marker stands for). */
    public final Parcelable getData() {
        return this.payload;
    }
}
