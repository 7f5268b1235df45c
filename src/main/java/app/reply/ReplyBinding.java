/*
 * Takes the comment panel's root and finds its six child views by id. Seven constructor arguments
 * fill eleven fields, because three views are exposed under more than one name.
 */
package app.reply;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.brivovik.dat.R;

/**
 * Binding of the comment panel at the foot of the POI detail (inside fragment_detail_poi): the
 * reply line (label and close button) above the input row (avatar, text, send). The reply code
 * knows the panel as container/replyLayout/label/replyInput, the detail screen as
 * commentPanel/replyPanel/commentInput; both names stand for the same views.
 */
public final class ReplyBinding implements ViewBinding {
    public final LinearLayout root;
    public final LinearLayout container;
    public final LinearLayout commentPanel;
    public final LinearLayout replyLayout;
    public final LinearLayout replyPanel;
    public final TextView label;
    public final ImageView closeButton;
    public final ImageView userAvatar;
    public final EditText replyInput;
    public final EditText commentInput;
    public final TextView sendButton;

    public ReplyBinding(LinearLayout root, LinearLayout replyPanel, TextView label, ImageView closeButton,
                        ImageView userAvatar, EditText commentInput, TextView sendButton) {
        this.root = root;
        // root, container and commentPanel are one object, so a visibility change made through any
        // of them shows through the others.
        this.container = root;
        this.commentPanel = root;
        this.replyLayout = replyPanel;
        this.replyPanel = replyPanel;
        this.label = label;
        this.closeButton = closeButton;
        this.userAvatar = userAvatar;
        // Both input names point at one EditText, so text set through replyInput is what
        // commentInput reads.
        this.replyInput = commentInput;
        this.commentInput = commentInput;
        this.sendButton = sendButton;
    }

    public static ReplyBinding bind(View view) {
        // The view passed in must itself be the LinearLayout panel root; anything else fails this
        // cast.
        LinearLayout root = (LinearLayout) view;
        // Unlike the other bindings' bind methods, nothing here checks the lookups. A missing id
        // leaves its field null instead of throwing at bind time.
        return new ReplyBinding(root,
                root.findViewById(R.id.places_reply_panel),
                root.findViewById(R.id.places_reply_label),
                root.findViewById(R.id.places_reply_close),
                root.findViewById(R.id.places_comment_avatar),
                root.findViewById(R.id.places_comment_input),
                root.findViewById(R.id.places_comment_send));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
