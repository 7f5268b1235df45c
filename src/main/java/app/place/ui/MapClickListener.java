package app.place.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.google.android.gms.maps.model.LatLng;

/**
 * Puts a single marker where the map was tapped; kind 0 only places it, any other kind also moves
 * the camera.
 */
public final class MapClickListener implements Z2.d_2 {

    public final int kind;
    public final PoiMapFragment owner;
    public final Context context;
    public final W1.F_2 map;

    public MapClickListener(PoiMapFragment poiMapFragment, W1.F_2 map, Context context, int i) {

        this.kind = i;
        this.owner = poiMapFragment;
        this.map = map;
        this.context = context;
    }

    @Override
    public final void f(LatLng latLng) {
        int kind = this.kind;
        switch (kind) {
            case 0:
                PoiMapFragment poiMapFragment = owner;
                b3.f_2 marker = poiMapFragment.marker;
                // Removes the previous marker first so each tap leaves exactly one marker on the
                // map.
                if (marker != null) {
                    marker.b();
                }
                b3.g_2 markerOptions = new b3.g_2();
                markerOptions.q = latLng;
                Context context = this.context;
                Drawable drawable = context.getDrawable(2131165613);
                b3.b fromBitmap = null;
                if (drawable != null) {
                    // Bounds must be set before drawing, or the bitmap stays empty.
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    Bitmap createBitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(createBitmap);
                    drawable.draw(canvas);
                    fromBitmap = d2.b.e(createBitmap);
                }
                markerOptions.t = fromBitmap;
                // The returned marker is kept so the next tap can remove it.
                poiMapFragment.marker = map.j(markerOptions);
                return;
            default:
                PoiMapFragment poiMapFragment2 = this.owner;
                b3.f_2 marker2 = poiMapFragment2.marker;
                if (marker2 != null) {
                    marker2.b();
                }
                b3.g_2 markerOptions2 = new b3.g_2();
                markerOptions2.q = latLng;
                Context context2 = this.context;
                Drawable drawable2 = context2.getDrawable(2131165613);
                b3.b fromBitmap2 = null;
                if (drawable2 != null) {
                    drawable2.setBounds(0, 0, drawable2.getIntrinsicWidth(), drawable2.getIntrinsicHeight());
                    Bitmap createBitmap = Bitmap.createBitmap(drawable2.getIntrinsicWidth(), drawable2.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas2 = new Canvas(createBitmap);
                    drawable2.draw(canvas2);
                    fromBitmap2 = d2.b.e(createBitmap);
                }
                markerOptions2.t = fromBitmap2;
                poiMapFragment2.marker = this.map.j(markerOptions2);
                // Animates to the tapped point at zoom 14.5.
                this.map.l(O1.w_2.w(latLng, 14.5f));
        }
    }
}
