/*
 * A FrameLayout that tells the map fragment's overlay listener whenever a touch goes down or up.
 * It then dispatches the event through the superclass, so how the event is handled stays the same.
 */
package app.posts;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.brivovik.dat.utils.ScrollableSupportMapFragment;

public final class MapTouchInterceptLayout extends FrameLayout {
    public final ScrollableSupportMapFragment mapFragment;

    public MapTouchInterceptLayout(ScrollableSupportMapFragment fragment, Context context) {
        super(context);
        this.mapFragment = fragment;
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        Intrinsics.checkNotNullParameter(ev, "event");
        int action = ev.getAction();
        ScrollableSupportMapFragment mapFragment = this.mapFragment;
        // 0 and 1 are MotionEvent.ACTION_DOWN and ACTION_UP. Moves, cancels and every other action
        // reach no listener.
        if (action == 0) {
            // The listener is read from the fragment on each event, so a listener set or cleared
            // later takes effect at once. A null listener means no call is made.
            MapTouchListener listener = mapFragment.mapOverlay;
            if (listener != null) {
                listener.onMapTouch();
            }
        } else if (action == 1) {
            MapTouchListener listener = mapFragment.mapOverlay;
            if (listener != null) {
                listener.onMapTouch();
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
