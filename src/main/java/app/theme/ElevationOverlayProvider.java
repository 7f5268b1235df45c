/*
 * Tints a colour by elevation, using theme attributes and display density that are read once in
 * the constructor. A colour is changed only when elevation overlays are enabled and c.d(i, 255)
 * equals surfaceColor; any other input is returned unchanged.
 */
package app.theme;

import M.c;

import android.content.Context;
import android.graphics.Color;

import com.google.android.gms.internal.measurement.X1_2;

public final class ElevationOverlayProvider {
  /**
   * Math.round of 5.1 gives 5.
   */
  public static final int TINT_ALPHA = (int) Math.round(5.1000000000000005d);
  public final float density;
  public final boolean elevationEnabled;
  public final int elevationColor;
  public final int overlayColor;
  public final int surfaceColor;

  public ElevationOverlayProvider(Context context) {
    this.elevationEnabled = G3.a_2.l(2130903458, context, false);
    this.elevationColor = X1_2.e(context, 2130903457, 0);
    this.overlayColor = X1_2.e(context, 2130903456, 0);
    this.surfaceColor = X1_2.e(context, 2130903320, 0);
    this.density = context.getResources().getDisplayMetrics().density;
  }

  public final int applyElevationOverlay(int i, float f) {
    float f2;
    if (this.elevationEnabled && c.d(i, 255) == this.surfaceColor) {
      float f3 = this.density;
      if (!(f3 <= 0.0f) && !(f <= 0.0f)) {
        // The fraction is min((ln(1 + f/density) × 4.5 + 2) / 100, 1). For density 2 and elevation
        // 2, ln 2 ≈ 0.693, and 0.693 × 4.5 + 2 ≈ 5.12 gives ≈ 0.051. A zero or negative elevation
        // or density gives 0.
        f2 = Math.min(((((float) Math.log1p(f / f3)) * 4.5f) + 2.0f) / 100.0f, 1.0f);
      } else {
        f2 = 0.0f;
      }
      int alpha = Color.alpha(i);
      int d = c.d(i, 255);
      int i2 = this.elevationColor;
      int p = X1_2.p(d, f2, i2);
      // The overlay colour is mixed in only for a positive fraction and a non-zero overlayColor.
      if (f2 > 0.0f) {
        int i3 = this.overlayColor;
        if (i3 != 0) {
          p = c.b(c.d(i3, TINT_ALPHA), p);
        }
      }
      // The input's own alpha, saved from Color.alpha earlier, is passed with the result to c.d.
      return c.d(p, alpha);
    }
    return i;
  }
}
