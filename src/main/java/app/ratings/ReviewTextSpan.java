/*
 * Clickable "more" suffix inside a truncated review or answer text. A tap marks the review at the
 * holder's current position as expanded and rebinds that row, so ReviewAdapter then shows the full
 * text without the span. Mode 0 expands the answer; any other mode expands the review text.
 */
package app.ratings;

import kotlin.jvm.internal.Intrinsics;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public final class ReviewTextSpan extends ClickableSpan {
    public final ReviewAdapter adapter;
    public final ReviewViewHolder holder;
    public final int mode; // 0 -> answer, 1 -> review

    public ReviewTextSpan(ReviewAdapter adapter, ReviewViewHolder reviewViewHolder, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.holder = reviewViewHolder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(view, "textView");
                // The position is read at click time rather than stored at bind time, so it
                // follows the row if items have moved.
                this.adapter.reviews.get(this.holder.getAdapterPosition()).expandAnswerText();
                this.adapter.notifyItemChanged(this.holder.getAdapterPosition());
                break;
            default:
                Intrinsics.checkNotNullParameter(view, "textView");
                this.adapter.reviews.get(this.holder.getAdapterPosition()).expandText();
                this.adapter.notifyItemChanged(this.holder.getAdapterPosition());
        }
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(textPaint, "ds");
                // The base class applies its link styling first, and then only the underline is
                // turned off.
                super.updateDrawState(textPaint);
                textPaint.setUnderlineText(false);
                break;
            default:
                Intrinsics.checkNotNullParameter(textPaint, "ds");
                super.updateDrawState(textPaint);
                textPaint.setUnderlineText(false);
        }
    }
}
