/*
 * Extends the comment bar binding with an editText field for the bar's input, so code that reads
 * rootView.editText reaches the text field.
 */
package input;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.input.CommentBarBinding;

/**
 * The comment bar of app.feed.PostListFragment as its Kotlin helpers name it (the reply listener
 * reads it as CommentInputBinding, the keyboard task as rootView.editText).
 */
public final class CommentInputBinding extends CommentBarBinding {
    public final EditText editText;

    public CommentInputBinding(LinearLayout root, LinearLayout replyContainer, TextView replyText, ImageView cancelReplyButton,
            EditText input, ImageView sendButton) {
        super(root, replyContainer, replyText, cancelReplyButton, input, sendButton);
        // editText and the input passed to super are the same view.
        this.editText = input;
    }
}
