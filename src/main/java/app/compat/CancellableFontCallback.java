/*
 * Passes a font result on to a TypefaceApplier unless the callback has been cancelled. h applies
 * the typeface it receives, while g ignores its reason and applies the typeface given at
 * construction.
 */
package app.compat;

import android.graphics.Typeface;

public final class CancellableFontCallback extends com.bumptech.glide.d_2 {
    public final TypefaceApplier applier;
    /**
     * Once this is set to true, both g and h do nothing, so a late result no longer reaches the
     * applier.
     */
    public boolean cancelled;
    public final Typeface typeface;

    public CancellableFontCallback(TypefaceApplier applier, Typeface typeface) {
        this.typeface = typeface;
        this.applier = applier;
    }

    @Override
    public final void g(int reason) {
        if (!this.cancelled) {
            this.applier.apply(this.typeface);
        }
    }

    @Override
    public final void h(Typeface typeface, boolean synthetic) {
        if (!this.cancelled) {
            this.applier.apply(typeface);
        }
    }
}
