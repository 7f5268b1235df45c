/*
 * Image view whose pinch zoom and one-finger pan both act on one Matrix. ACTION_DOWN copies the
 * image matrix in use and switches to the MATRIX scale type, the scale listener post-multiplies
 * scaling around the fingers' focus point, and moves post-translate it. scale keeps the
 * accumulated zoom so each step can be clamped.
 */
package com.brivovik.dat.utils;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that zooms with a pinch (between 1x and 4x) and pans with one finger.
 */
public class TouchImageView extends AppCompatImageView {

	private static final float MIN_SCALE = 1f;
	private static final float MAX_SCALE = 4f;

	private final Matrix matrix = new Matrix();
	private final PointF last = new PointF();
	private final ScaleGestureDetector scaleDetector;
	private float scale = 1f;

	public TouchImageView(Context context) {
		this(context, null);
	}

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				float factor = detector.getScaleFactor();
				// Clamps the total zoom, then turns it back into the step still allowed: at scale
				// 3.5 a factor of 1.5 would give 5.25, which is clamped to 4, so only 4 / 3.5 ≈
				// 1.14 is applied.
				float newScale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * factor));
				factor = newScale / scale;
				scale = newScale;
				matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
				setImageMatrix(matrix);
				return true;
			}
		});
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				last.set(event.getX(), event.getY());
				// Continuing from the matrix in use means panning and zooming start from what is
				// on screen instead of from the identity matrix.
				setScaleType(ScaleType.MATRIX);
				matrix.set(getImageMatrix());
				break;
			case MotionEvent.ACTION_MOVE:
				// Panning is ignored while a pinch is running and at 1x, so an image that is not
				// zoomed cannot be dragged.
				if (!scaleDetector.isInProgress() && scale > MIN_SCALE) {
					matrix.postTranslate(event.getX() - last.x, event.getY() - last.y);
					setImageMatrix(matrix);
				}
				// last is updated even when nothing moved, so the next delta is measured from this
				// event.
				last.set(event.getX(), event.getY());
				break;
			case MotionEvent.ACTION_POINTER_UP:
				// When a finger lifts, the reference point moves to the other finger (index 1 if
				// index 0 lifted, else index 0), so the following move does not jump.
				last.set(event.getX(event.getActionIndex() == 0 ? 1 : 0), event.getY(event.getActionIndex() == 0 ? 1 : 0));
				break;
			default:
				break;
		}
		// Consumes every event so the gesture detector keeps receiving the whole touch stream.
		return true;
	}
}
