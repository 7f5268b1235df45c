/*
 * Wraps another d_2 callback. h first has the owning FontTarget apply the new typeface to the
 * stored paint, using the stored context, and then passes the same arguments on to the delegate. g
 * is forwarded to the delegate unchanged.
 */
package app.compat;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

public final class PaintFontCallback extends com.bumptech.glide.d_2 {
    public final com.bumptech.glide.d_2 delegate;
    public final Context context;
    public final TextPaint paint;
    public final FontTarget owner;

    public PaintFontCallback(FontTarget owner, Context context, TextPaint paint, com.bumptech.glide.d_2 delegate) {
        this.owner = owner;
        this.context = context;
        this.paint = paint;
        this.delegate = delegate;
    }

    @Override
    public final void g(int reason) {
        this.delegate.g(reason);
    }

    @Override
    public final void h(Typeface typeface, boolean synthetic) {
        TextPaint paint = this.paint;
        Context context = this.context;
        // The paint is updated before the delegate is called, so the paint already carries the
        // font when the delegate runs.
        this.owner.applyFont(context, paint, typeface);
        this.delegate.h(typeface, synthetic);
    }
}
