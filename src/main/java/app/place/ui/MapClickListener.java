/*
 * Handles taps on a Google map by dropping a marker or by moving a circle overlay, depending on
 * kind. Each constructor fills only one owner field, so kinds 0 and 1 need the PoiMapFragment
 * constructor and kind 2 needs the LocationMapFragment one; the wrong pairing reads a null owner.
 * The marker kinds read and replace the owner's marker field, which is the state this listener
 * shares with PoiMapFragment.
 */
package app.place.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import app.map.LocationMapFragment;

/**
 * Puts a single marker where the map was tapped; kind 0 only places it, kind 1 also moves the
 * camera. Kind 2 (LocationMapFragment) moves the 500 m circle to the tapped point.
 */
public final class MapClickListener implements GoogleMap.OnMapClickListener {

    public final int kind;
    public final PoiMapFragment owner;
    /**
     * Used by the marker branches to load the marker drawable.
     */
    public final Context context;
    public final GoogleMap map;
    /**
     * Null when the listener is built for a PoiMapFragment, just as owner is null for a
     * LocationMapFragment.
     */
    public final LocationMapFragment locationOwner;

    public MapClickListener(PoiMapFragment poiMapFragment, GoogleMap map, Context context, int i) {

        this.kind = i;
        this.owner = poiMapFragment;
        this.map = map;
        this.context = context;
        this.locationOwner = null;
    }

    public MapClickListener(LocationMapFragment locationMapFragment, GoogleMap map, Context context, int i) {
        this.kind = i;
        this.owner = null;
        this.map = map;
        this.context = context;
        this.locationOwner = locationMapFragment;
    }

    @Override
    public final void onMapClick(LatLng latLng) {
        int kind = this.kind;
        switch (kind) {
            case 0:
                PoiMapFragment poiMapFragment = owner;
                Marker marker = poiMapFragment.marker;
                // Removing the previous marker before adding a new one leaves only the latest
                // tapped marker from this listener.
                if (marker != null) {
                    marker.remove();
                }
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.position(latLng);
                Context context = this.context;
                Drawable drawable = context.getDrawable(2131165613);
                BitmapDescriptor fromBitmap = null;
                if (drawable != null) {
                    // The drawable is drawn at its intrinsic size into an ARGB_8888 bitmap, which
                    // becomes the marker icon. Bitmap.createBitmap throws if either intrinsic
                    // dimension is not positive.
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    Bitmap createBitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(createBitmap);
                    drawable.draw(canvas);
                    fromBitmap = BitmapDescriptorFactory.fromBitmap(createBitmap);
                }
                // If the drawable could not be loaded, fromBitmap stays null and is passed to icon
                // as it is.
                markerOptions.icon(fromBitmap);
                // The returned Marker is stored so the next tap can remove it.
                poiMapFragment.marker = map.addMarker(markerOptions);
                return;
            case 2: {
                // The circle keeps its radius and colours and only moves to the tapped point.
                Circle overlay = this.locationOwner.overlay;
                if (overlay != null) {
                    overlay.setCenter(latLng);
                }
                // newLatLng pans to the point without changing the current zoom.
                this.map.animateCamera(CameraUpdateFactory.newLatLng(latLng));
                return;
            }
            // Any kind other than 0 and 2 runs this branch. It repeats the kind 0 steps and then
            // animates the camera to the tapped point at zoom 14.5.
            default:
                PoiMapFragment poiMapFragment2 = this.owner;
                Marker marker2 = poiMapFragment2.marker;
                if (marker2 != null) {
                    marker2.remove();
                }
                MarkerOptions markerOptions2 = new MarkerOptions();
                markerOptions2.position(latLng);
                Context context2 = this.context;
                Drawable drawable2 = context2.getDrawable(2131165613);
                BitmapDescriptor fromBitmap2 = null;
                if (drawable2 != null) {
                    drawable2.setBounds(0, 0, drawable2.getIntrinsicWidth(), drawable2.getIntrinsicHeight());
                    Bitmap createBitmap = Bitmap.createBitmap(drawable2.getIntrinsicWidth(), drawable2.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas2 = new Canvas(createBitmap);
                    drawable2.draw(canvas2);
                    fromBitmap2 = BitmapDescriptorFactory.fromBitmap(createBitmap);
                }
                markerOptions2.icon(fromBitmap2);
                poiMapFragment2.marker = this.map.addMarker(markerOptions2);
                this.map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 14.5f));
        }
    }
}
