/*
 * Holds interpolation helpers and the fixed interpolator instances that MotionSpec substitutes for
 * platform interpolators; the static initializer builds each instance once.
 */
package animation;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import util.StringFormatter;

public abstract class MotionUtils {
  public static final o0.a_2 accelerateDecelerateSpec;
  public static final o0.a_2 accelerateSpec;
  public static final o0.a_2 decelerateSpec;
  public static final LinearInterpolator linearInterpolator;
  public static final DecelerateInterpolator decelerateInterpolator;

  public static float clampLerp(
      final float startValue,
      final float endValue,
      final float threshold,
      final float endThreshold,
      final float progress) {
    // Progress at or below threshold gives startValue, and progress at or above endThreshold gives
    // endValue, so equal thresholds never reach the division. In between, progress is rescaled:
    // thresholds 0.2 and 0.6 with progress 0.4 pass a fraction of 0.5.
    if (progress <= threshold) {
      return startValue;
    }
    if (progress >= endThreshold) {
      return endValue;
    }
    return MotionUtils.lerp(startValue, endValue, (progress - threshold) / (endThreshold - threshold));
  }

  public static int lerpInt(final int start, final float progress, final int end) {
    // The scaled difference is rounded before start is added: start 10, end 20 and progress 0.25
    // give round(2.5) = 3, so the result is 13.
    return Math.round(progress * (end - start)) + start;
  }

  public static float lerp(final float startValue, final float endValue, final float fraction) {
    return StringFormatter.interpolate(endValue, startValue, fraction, startValue);
  }

  static {
    linearInterpolator = new LinearInterpolator();
    accelerateDecelerateSpec = new o0.a_2(1);
    accelerateSpec = new o0.a_2(0);
    decelerateSpec = new o0.a_2(o0.a_2.e);
    decelerateInterpolator = new DecelerateInterpolator();
  }
}
