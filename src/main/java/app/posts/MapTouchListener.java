/*
 * Callback for a touch that starts or ends on the map, called by MapTouchInterceptLayout.
 */
package app.posts;

public interface MapTouchListener {
    void onMapTouch();
}
