/*
 * Shows its drawable through a matrix built in two parts. baseMatrix fits the whole image centred
 * in the view, and zoomMatrix gathers pinch scaling and finger drags on top of it. applyMatrix
 * combines the two into drawMatrix and shifts both so the image stays centred or touches the
 * view's edges. A new drawable or a new view size resets everything.
 */
package app.zoom;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image that fits its view and can be zoomed with two fingers (1x to 4x) and panned while
 * zoomed. It reports horizontal scrolling as possible only while a zoomed image can still move
 * that way, so a pager around it keeps paging when the image is not zoomed.
 */
public class ZoomImageView extends AppCompatImageView {

    private static final float MAX_SCALE = 4f;

    private final Matrix baseMatrix = new Matrix();
    private final Matrix zoomMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    /**
     * The total zoom factor, kept in step with the scale held in zoomMatrix, so clamping needs no
     * reading back from the matrix.
     */
    private float scale = 1f;
    private float lastX;
    private float lastY;

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // Clamps the total zoom, then recomputes this step as target divided by the old
                // scale. For example, at scale 3.5 a gesture factor of 1.5 would give 5.25, which
                // clamps to 4, so the factor applied is 4/3.5, about 1.14.
                float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
                factor = target / scale;
                scale = target;
                // Scales around the fingers' focus point so the spot under them stays put, before
                // applyMatrix shifts the image back into bounds.
                zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        resetZoom();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetZoom();
    }

    /** Back to the whole image, centred in the view. */
    public void resetZoom() {
        Drawable drawable = getDrawable();
        baseMatrix.reset();
        zoomMatrix.reset();
        scale = 1f;
        // Without a laid-out view or a drawable with a positive intrinsic size, baseMatrix stays
        // the identity.
        if (drawable != null && getWidth() > 0 && getHeight() > 0
                && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            RectF source = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            RectF target = new RectF(0, 0, getWidth(), getHeight());
            baseMatrix.setRectToRect(source, target, Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    private RectF imageBounds() {
        Drawable drawable = getDrawable();
        // Maps the drawable's own rectangle through drawMatrix to get the image's on-screen box.
        // This reads drawMatrix, so it only gives current bounds after applyMatrix has set it.
        RectF bounds = new RectF(0, 0, drawable == null ? 0 : drawable.getIntrinsicWidth(), drawable == null ? 0 : drawable.getIntrinsicHeight());
        drawMatrix.mapRect(bounds);
        return bounds;
    }

    private void applyMatrix() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(zoomMatrix);
        // Keeps the image from being dragged away from the view's edges.
        RectF bounds = imageBounds();
        float dx = 0;
        float dy = 0;
        // On each axis, an image smaller than the view is centred, and a larger one is pushed
        // until no gap shows at either edge. For example, with a view 1000 wide and an image 2000
        // wide whose left edge is at 50, dx is -50.
        if (bounds.width() <= getWidth()) {
            dx = (getWidth() - bounds.width()) / 2f - bounds.left;
        } else if (bounds.left > 0) {
            dx = -bounds.left;
        } else if (bounds.right < getWidth()) {
            dx = getWidth() - bounds.right;
        }
        if (bounds.height() <= getHeight()) {
            dy = (getHeight() - bounds.height()) / 2f - bounds.top;
        } else if (bounds.top > 0) {
            dy = -bounds.top;
        } else if (bounds.bottom < getHeight()) {
            dy = getHeight() - bounds.bottom;
        }
        // The correction is also added to zoomMatrix so it carries into the next gesture and is
        // not lost when drawMatrix is rebuilt.
        zoomMatrix.postTranslate(dx, dy);
        drawMatrix.postTranslate(dx, dy);
        setImageMatrix(drawMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Pans only while no pinch is in progress and only when zoomed in.
                if (!scaleDetector.isInProgress() && scale > 1f) {
                    zoomMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    applyMatrix();
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // When one finger lifts, tracking moves to a finger still down so the next move
                // does not jump. It uses pointer 1 if pointer 0 lifted, and pointer 0 otherwise.
                lastX = event.getX(event.getActionIndex() == 0 ? 1 : 0);
                lastY = event.getY(event.getActionIndex() == 0 ? 1 : 0);
                break;
            default:
                break;
        }
        // Always consumes the event so this view keeps receiving the rest of the gesture.
        return true;
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        // At 1x it never reports horizontal scrolling, so a parent such as a pager takes the
        // swipe.
        if (scale <= 1f) {
            return false;
        }
        RectF bounds = imageBounds();
        return direction < 0 ? bounds.left < 0 : bounds.right > getWidth();
    }
}
