/*
 * Turns an animator resource into motion data for each property. load inflates the resource and
 * then either unwraps an AnimatorSet into its direct children or wraps a single animator in a
 * list, and it hands that list to fromAnimators. fromAnimators puts each ObjectAnimator's value
 * holders into propertyValues. It puts its delay, duration, interpolator and repeat settings into
 * timings as an AnimationTiming. Both entries use the animator's property name as the key. Any
 * exception while loading, including a child that fromAnimators rejects, is logged with the
 * resource ID in hex and gives null.
 */
package animation;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.util.Log;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;

import y.j;

public final class MotionSpec {

  private static final String TAG = "MotionSpec";

  public final j timings = new j(0);
  public final j propertyValues = new j(0);

  public static MotionSpec load(final Context context, final int value) {
    try {
      final Animator loadAnimator = AnimatorInflater.loadAnimator(context, value);
      // Only direct children are taken. A nested AnimatorSet reaches fromAnimators as a child and
      // is rejected there, and the catch below turns that into null.
      if (loadAnimator instanceof AnimatorSet) {
        return fromAnimators(((AnimatorSet) loadAnimator).getChildAnimations());
      } else if (loadAnimator != null) {
        final ArrayList list = new ArrayList();
        list.add(loadAnimator);
        return fromAnimators(list);
      } else {
        // A null animator gives null without logging anything.
        return null;
      }
    } catch (Exception e) {
      Log.w(TAG, "Can't load animation resource ID #0x" + Integer.toHexString(value), (Throwable)e);
      return null;
    }
  }

  public static MotionSpec fromAnimators(final ArrayList list) {
    final MotionSpec motionSpec = new MotionSpec();
    for (int i = 0; i < list.size(); ++i) {
      final Animator animator = (Animator)list.get(i);
      // Every element must be an ObjectAnimator because its property name is the key for both
      // stores. One wrong element aborts the whole list.
      if (!(animator instanceof ObjectAnimator)) {
        throw new IllegalArgumentException("Animator must be an ObjectAnimator: " + animator);
      }
      final ObjectAnimator objectAnimator = (ObjectAnimator)animator;
      final j propertyValues = motionSpec.propertyValues;
      final String propertyName = objectAnimator.getPropertyName();
      final PropertyValuesHolder[] values = objectAnimator.getValues();
      propertyValues.put(propertyName, values);
      final String propertyName2 = objectAnimator.getPropertyName();
      final long startDelay = objectAnimator.getStartDelay();
      final long duration = objectAnimator.getDuration();
      TimeInterpolator interpolator = objectAnimator.getInterpolator();
      // A missing interpolator is treated as accelerate-decelerate, the platform animator default.
      // The three platform types, subclasses included, are swapped for shared fixed instances, so
      // any factor set on them is dropped. Other interpolators are kept as they are.
      if (interpolator instanceof AccelerateDecelerateInterpolator || interpolator == null) {
        interpolator = MotionUtils.accelerateDecelerateSpec;
      } else if (interpolator instanceof AccelerateInterpolator) {
        interpolator = MotionUtils.accelerateSpec;
      } else if (interpolator instanceof DecelerateInterpolator) {
        interpolator = MotionUtils.decelerateSpec;
      }
      final AnimationTiming timing = new AnimationTiming();
      timing.repeatCount = 0;
      timing.repeatMode = 1;
      timing.delay = startDelay;
      timing.duration = duration;
      timing.interpolator = interpolator;
      timing.repeatCount = objectAnimator.getRepeatCount();
      timing.repeatMode = objectAnimator.getRepeatMode();
      motionSpec.timings.put(propertyName2, timing);
    }
    return motionSpec;
  }

  @Override
  public final boolean equals(final Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof MotionSpec)) {
      return false;
    }
    final MotionSpec motionSpec = (MotionSpec)o;
    return this.timings.equals(motionSpec.timings);
  }

  @Override
  public final int hashCode() {
    return this.timings.hashCode();
  }

  @Override
  public final String toString() {
    // The identity hash makes two equal specs print differently.
    return "\n" + this.getClass().getName() + "{" + Integer.toHexString(System.identityHashCode((Object)this)) + " timings: " + this.timings + "}\n";
  }
}
