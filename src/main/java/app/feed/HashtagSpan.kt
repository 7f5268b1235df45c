/*
 * Clickable span that, on a tap, finds its own start and end in the tapped TextView's text. It
 * passes that range without its first character to secondaryFragment.onHashtagClicked, and it
 * draws with link styling but no underline.
 */
package app.feed

import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

class HashtagSpan(val adapter: WallAdapter, val type: Int): ClickableSpan() {

    override fun onClick(textView: View) {
        val s = (textView as TextView).text as Spanned
        val start = s.getSpanStart(this)
        val end = s.getSpanEnd(this)
        adapter.secondaryFragment.onHashtagClicked(s.subSequence(start + 1, end).toString())

    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false

    }
}
