// Stand-in for Google Maps' BitmapDescriptor (play-services-maps can't run here): holds the
// bitmap a marker is drawn with.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    private final Bitmap bitmap;
    private final int resourceId;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.resourceId = 0;
    }

    BitmapDescriptor(int resourceId) {
        this.bitmap = null;
        this.resourceId = resourceId;
    }

    /** The drawable resource this descriptor was made from, or 0 (stand-in accessor, for tests). */
    public int getResourceId() {
        return resourceId;
    }

    /** The bitmap this descriptor was made from (stand-in accessor, for tests). */
    public Bitmap getBitmap() {
        return bitmap;
    }
}
