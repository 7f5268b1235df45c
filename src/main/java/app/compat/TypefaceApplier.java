/*
 * Single-method callback that CancellableFontCallback uses to hand over the chosen typeface.
 */
package app.compat;

import android.graphics.Typeface;

public interface TypefaceApplier {
    void apply(Typeface typeface);
}
