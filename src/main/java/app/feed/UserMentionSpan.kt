/*
 * Clickable span that, on a tap, finds its own range in the tapped TextView's text and passes that
 * text without its first character to owner.listener.showError. It keeps the link styling but
 * turns the underline off.
 */
package app.feed

import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

class UserMentionSpan(
    val owner: PostFeedAdapter,
    val type: Int,
): ClickableSpan() {

    override fun onClick(textView: View) {
        val s = (textView as TextView).text as Spanned
        val start = s.getSpanStart(this)
        val end = s.getSpanEnd(this)
        owner.listener.showError(s.subSequence(start + 1, end).toString())

    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false

    }
}
