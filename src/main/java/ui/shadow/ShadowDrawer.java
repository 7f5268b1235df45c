/*
 * Holds paints and color state for drawing shadows. One base color yields an ambient shade at
 * alpha 68, a spot shade at alpha 20 and a fully transparent shade. Static arrays give gradient
 * stop positions for a three-stop shadow and a four-stop penumbra.
 */
package ui.shadow;

import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.graphics.ColorUtils;

public final class ShadowDrawer {
    public static final int[] shadowColors;
    public static final float[] shadowPositions;
    public static final int[] penumbraColors;
    public static final float[] penumbraPositions;

    public int ambientColor;
    public int spotColor;
    public int transparentColor;
    public final Path path = new Path();
    public final Paint shadowPaint = new Paint();
    public final Paint ambientPaint = new Paint();
    public final Paint fillPaint;
    public final Paint penumbraPaint;

    static {
        // Both color arrays start zeroed, which in ARGB is fully transparent black.
        shadowColors = new int[3];
        shadowPositions = new float[]{0.0F, 0.5F, 1.0F};
        penumbraColors = new int[4];
        penumbraPositions = new float[]{0.0F, 0.0F, 0.5F, 1.0F};
    }

    public ShadowDrawer() {
        // -16777216 is opaque black (0xFF000000), so the default shades are black with the alphas
        // set in setBaseColor.
        setBaseColor(-16777216);
        shadowPaint.setColor(0);
        // Flag 4 is Paint.DITHER_FLAG, and penumbraPaint is built as a copy of fillPaint, so it
        // starts with the same flags and fill style.
        fillPaint = new Paint(4);
        fillPaint.setStyle(Paint.Style.FILL);
        penumbraPaint = new Paint(fillPaint);
    }

    public final void setBaseColor(int color) {
        ambientColor = ColorUtils.setAlphaComponent(color, 68);
        spotColor = ColorUtils.setAlphaComponent(color, 20);
        transparentColor = ColorUtils.setAlphaComponent(color, 0);
        ambientPaint.setColor(ambientColor);
    }
}
