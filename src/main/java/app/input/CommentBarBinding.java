/*
 * Holds the comment bar's already-found views as final fields, with getRoot returning the outer
 * LinearLayout; no inflate or bind method exists here, so a caller must locate each view and pass
 * it in.
 */
package app.input;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of the comment bar under a post's comments (app.feed.PostListFragment): the
 * "replying to" strip, the text input and the send button.
 */
public class CommentBarBinding implements ViewBinding {
    public final LinearLayout root;
    public final LinearLayout replyContainer;
    public final TextView replyText;
    public final ImageView cancelReplyButton;
    public final EditText input;
    public final ImageView sendButton;

    /**
     * Arguments are stored as given, with no null checks, so every field is exactly what the
     * caller passed in.
     */
    public CommentBarBinding(LinearLayout root, LinearLayout replyContainer, TextView replyText, ImageView cancelReplyButton,
            EditText input, ImageView sendButton) {
        this.root = root;
        this.replyContainer = replyContainer;
        this.replyText = replyText;
        this.cancelReplyButton = cancelReplyButton;
        this.input = input;
        this.sendButton = sendButton;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
