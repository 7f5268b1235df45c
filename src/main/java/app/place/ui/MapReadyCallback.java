/*
 * Sets up a small static map once it is ready: kind 0 centres on a place from the detail adapter,
 * and any other kind centres on a trip destination. Both branches turn off every gesture, clear
 * old markers, move the camera and add one marker whose icon is a drawable rendered into a bitmap.
 * The meaning of first and second depends on kind: a Poi and the PoiDetailAdapter for 0, and a
 * TripDetailFragment and a Context otherwise.
 */
package app.place.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.google.android.gms.maps.model.LatLng;
import com.brivovik.dat.models.place.Poi;
import com.brivovik.dat.models.trip.Destination;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import app.departure.TripDetailFragment;

import kotlin.jvm.internal.Intrinsics;

public final class MapReadyCallback implements OnMapReadyCallback {
    public final int kind;
    public final Object first;
    public final Object second;

    public MapReadyCallback(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onMapReady(GoogleMap mapHandle) {
        switch (kind) {
            case 0:
                // Clearing first means a map reused for a new row keeps only the marker added
                // below.
                mapHandle.getUiSettings().setAllGesturesEnabled(false);
                mapHandle.clear();
                Poi poi = (Poi) first;
                LatLng latLng = new LatLng(poi.getLatitude(), poi.getLongitude());
                // The camera jumps without animation to the place at zoom 13.5.
                mapHandle.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 13.5F));
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.position(latLng);
                Context context = ((PoiDetailAdapter) second).context;
                Intrinsics.checkNotNullParameter(context, "<this>");

                Drawable drawable = context.getDrawable(2131165613);
                // markerIcon stays null when the drawable is not found.
                BitmapDescriptor markerIcon = null;
                if (drawable != null) {
                    // Bounds must match the bitmap size so the drawable fills it, so a 48 by 48
                    // drawable draws exactly into a 48 by 48 ARGB_8888 bitmap. The drawable needs
                    // a positive intrinsic size, since createBitmap rejects zero or negative
                    // dimensions.
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                    Intrinsics.checkNotNullExpressionValue(bitmap, "createBitmap(...)");
                    Canvas canvas = new Canvas(bitmap);
                    drawable.draw(canvas);
                    markerIcon = BitmapDescriptorFactory.fromBitmap(bitmap);
                }
                markerOptions.icon(markerIcon);
                mapHandle.addMarker(markerOptions);
                break;
            default:
                mapHandle.getUiSettings().setAllGesturesEnabled(false);
                mapHandle.clear();
                TripDetailFragment departureFragment = (TripDetailFragment) first;
                Destination destination = departureFragment.destination;
                // destination is read twice, and either read being null throws an
                // uninitialized-property error rather than leaving the map empty.
                if (destination != null) {
                    double latitude = destination.getLatitude();

                    Destination destination2 = departureFragment.destination;
                    if (destination2 != null) {
                        double longitude = destination2.getLongitude();

                        LatLng latLng2 = new LatLng(latitude, longitude);
                        // Zoom 0 is the widest level the map supports, so the whole world is in
                        // view with the marker on the destination.
                        mapHandle.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng2, 0.0F));
                        MarkerOptions markerOptions2 = new MarkerOptions();
                        markerOptions2.position(latLng2);

                        Context context2 = (Context) second;
                        Drawable drawable2 = context2.getDrawable(2131165613);
                        BitmapDescriptor markerIcon2 = null;
                        if (drawable2 != null) {
                            drawable2.setBounds(0, 0, drawable2.getIntrinsicWidth(), drawable2.getIntrinsicHeight());
                            Bitmap bitmap2 = Bitmap.createBitmap(drawable2.getIntrinsicWidth(), drawable2.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                            Intrinsics.checkNotNullExpressionValue(bitmap2, "createBitmap(...)");
                            Canvas canvas2 = new Canvas(bitmap2);
                            drawable2.draw(canvas2);

                            markerIcon2 = BitmapDescriptorFactory.fromBitmap(bitmap2);
                        }
                        markerOptions2.icon(markerIcon2);
                        mapHandle.addMarker(markerOptions2);
                        break;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("destination");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("destination");
                    throw null;
                }
        }
    }
}
