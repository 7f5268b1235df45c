/*
 * Adapts a FontCallback result for a d_2 delegate and records the outcome on the FontTarget. On
 * success it stores the typeface restyled with the target's textStyle, marks the font resolved,
 * and calls h with the styled typeface and false. On failure it marks the font resolved and calls
 * g.
 */
package app.compat;

import android.graphics.Typeface;

import font.FontCallback;

public final class TextViewFontCallback extends FontCallback {
    public final com.bumptech.glide.d_2 delegate;
    public final FontTarget textView;

    public TextViewFontCallback(FontTarget textView, com.bumptech.glide.d_2 delegate) {
        this.textView = textView;
        this.delegate = delegate;
    }

    @Override
    public final void onFontRetrievalFailed(int reason) {
        // The target is marked resolved on failure too, so it records that retrieval has finished
        // either way.
        this.textView.fontResolved = true;
        this.delegate.g(reason);
    }

    @Override
    public final void onFontRetrieved(Typeface typeface) {
        Typeface styled = Typeface.create(typeface, this.textView.textStyle);
        this.textView.font = styled;
        this.textView.fontResolved = true;
        this.delegate.h(styled, false);
    }
}
