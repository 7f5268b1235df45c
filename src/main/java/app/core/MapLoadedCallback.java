/*
 * Handles a tap on the map by storing the tapped LatLng in the target fragment and asking it to
 * refresh its save button. It then clears the map and places a single marker at the point. The
 * map, context and target are fixed at construction, so every tap draws on the same map with the
 * same context.
 */
package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.brivovik.dat.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import app.profile2.ProfileEditFragment;

/**
 * Map taps of the map pickers; kind picks the screen. 4: the professional profile form
 * (profile2.ProfileEditFragment): the tapped point becomes the selected location, shown by the
 * one marker left on the map.
 */
public final class MapLoadedCallback implements GoogleMap.OnMapClickListener {
    public final Object target;
    public final GoogleMap map;
    public final Context context;
    public final int kind;

    public MapLoadedCallback(Object target, GoogleMap map, Context context, int kind) {
        this.target = target;
        this.map = map;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final void onMapClick(LatLng point) {
        switch (this.kind) {
            default: {
                ProfileEditFragment fragment = (ProfileEditFragment) this.target;
                fragment.setSelectedLocation(point);
                fragment.refreshSaveButton();
                // clear removes every earlier marker, so only the newest tap stays marked.
                this.map.clear();
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.position(point);
                Drawable drawable = this.context.getDrawable(R.drawable.markerwhite);
                if (drawable != null) {
                    // The drawable is rasterised into an ARGB_8888 bitmap because marker icons
                    // take a BitmapDescriptor. Width and height are floored at 1 because
                    // createBitmap rejects zero sizes, so a drawable with no intrinsic size draws
                    // into a 1x1 bitmap.
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()), Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
                    drawable.draw(new Canvas(bitmap));
                    markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
                }
                // If the drawable is missing, the marker is added with the default icon.
                this.map.addMarker(markerOptions);
                return;
            }
        }
    }
}
