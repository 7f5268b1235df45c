/*
 * Single-method callback that receives an Android Location object.
 */
package app.session;

import android.location.Location;

public interface LocationCallback {
    void onLocationChanged(Location location);
}
