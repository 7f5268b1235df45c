/*
 * Handles taps on a comment: action 0 opens the comment author's profile through the adapter's
 * fragment, and any other action starts a reply to that comment. The reply path first stores the
 * target comment on the fragment. It then fills the reply label and the text field of the
 * fragment's input binding, and finally focuses the field and asks the input method to show the
 * keyboard.
 */
package app.feed

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.brivovik.dat.models.wall.Comment

import input.CommentInputBinding

class CommentClickListener(
    val adapter: WallAdapter,
    val comment: Comment,
    val action: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {

        when (action) {

            0 -> {

                adapter.fragment.openProfile(comment.user)
            }

            else -> {

                // Opens the reply bar, prefilled with the author's username, and shows the keyboard
                val fragment = adapter.fragment
                val context = fragment.context

                // With no context, which means the fragment is not attached, the tap is ignored
                // entirely and replyingTo stays unchanged.
                if (context != null) {

                    fragment.replyingTo = comment
                    ((fragment.binding.content as CommentInputBinding).replyContainer as LinearLayout).visibility = View.VISIBLE

                    val label = "${fragment.getString(2131886120)} ${comment.user.username}"
                    val span = ForegroundColorSpan(context.getColor(2131034915))
                    val text = SpannableString(label)
                    // The colour span starts at the prefix string's length, so it covers the space
                    // and the username. With a 10-character prefix and a 3-character username the
                    // label is 14 characters long, and indices 10 to 14 are coloured.
                    text.setSpan(span, fragment.getString(2131886120).length, label.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    ((fragment.binding.content as CommentInputBinding).replyText as TextView).text = text

                    ((fragment.binding.content as CommentInputBinding).input as EditText)
                        .setText("${comment.user.username} ", TextView.BufferType.EDITABLE)

                    val input = (fragment.binding.content as CommentInputBinding).input as EditText
                    // Puts the cursor after the trailing space so that typing continues right
                    // after the name.
                    input.setSelection(input.length())

                    val inputView: View = (fragment.binding.content as CommentInputBinding).input as EditText
                    val activity = fragment.activity

                    // Focus and keyboard are skipped when no activity is available, but the reply
                    // bar has already been filled.
                    if (activity != null) {

                        inputView.requestFocus()
                        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                            .showSoftInput(inputView, InputMethodManager.SHOW_IMPLICIT)
                    }
                }
            }
        }
    }
}
