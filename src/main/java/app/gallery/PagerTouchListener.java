/*
 * Touch listener that stops parent from intercepting a gesture while it uses two or more pointers,
 * or while v can scroll right and pagerView can scroll left.
 */
package app.gallery;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import app.zoom.ZoomImageView;

public final class PagerTouchListener implements View.OnTouchListener
{
    public final ViewGroup parent;
    public final ZoomImageView pagerView;

    public PagerTouchListener(ZoomImageView pagerView, ViewGroup parent)
    {
        this.pagerView = pagerView;
        this.parent = parent;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        // Keep the parent from stealing multi-touch or horizontal scroll gestures
        if (event.getPointerCount() >= 2 ||
            (v.canScrollHorizontally(1) &&
                pagerView.canScrollHorizontally(-1)))
        {
            int action = event.getAction();

            if (action == MotionEvent.ACTION_DOWN ||
                action == MotionEvent.ACTION_MOVE)
            {
                // Returning false here still lets v's own touch handling see down and move events.
                parent.requestDisallowInterceptTouchEvent(true);
                return false;
            }
            else if (action == MotionEvent.ACTION_UP)
            {
                // On release the parent may intercept again.
                parent.requestDisallowInterceptTouchEvent(false);
            }

            return true;
        }
        else
        {
            // Any other gesture is consumed without reaching v's own handler.
            return true;
        }
    }
}
