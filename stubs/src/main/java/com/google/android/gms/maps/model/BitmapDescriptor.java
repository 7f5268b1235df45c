// Stand-in for Google Maps' BitmapDescriptor (play-services-maps can't run here): holds the
// bitmap a marker is drawn with.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** The bitmap this descriptor was made from (stand-in accessor, for tests). */
    public Bitmap getBitmap() {
        return bitmap;
    }
}
