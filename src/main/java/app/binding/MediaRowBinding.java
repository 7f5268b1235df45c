/*
 * One type serves two layouts. inflate builds the comments screen by looking up each view by id
 * and wrapping the comment bar in a CommentInputBinding, while the RelativeLayout constructors
 * carry a media row. Fields that a layout lacks stay null, so callers must read only the fields of
 * the layout they built.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivovik.dat.R;

import input.CommentInputBinding;

/**
 * View binding of the post comments screen (layout sa_fragment_post_comments, app.feed.PostListFragment):
 * toolbar, list and the comment bar, which its callers read as commentBar, content or rootView.
 * posts/PostViewHolder also keeps a media row of MultiTypeAdapter2 in this type: the constructor
 * with the RelativeLayout root.
 */
public final class MediaRowBinding implements ViewBinding {
    public final View root;
    public Toolbar toolbar;
    public RecyclerView list;
    public CommentInputBinding commentBar;
    public CommentInputBinding content;
    public CommentInputBinding rootView;

    public MediaRowBinding(RelativeLayout root) {
        this.root = root;
    }

    /** social_b: the picked-photo row of MultiTypeAdapter2 (kind 5): the photo and its remove button. */
    public ImageView image;
    public ImageView remove;

    public MediaRowBinding(RelativeLayout root, ImageView image, ImageView remove, int kind) {
        this.root = root;
        this.image = image;
        this.remove = remove;
    }

    public MediaRowBinding(LinearLayout root, Toolbar toolbar, RecyclerView list, CommentInputBinding commentBar) {
        this.root = root;
        this.toolbar = toolbar;
        this.list = list;
        this.commentBar = commentBar;
        // commentBar, content and rootView all point to the same binding, so any of the three
        // names reaches the one comment bar.
        this.content = commentBar;
        this.rootView = commentBar;
    }

    public static MediaRowBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so the caller has to add the returned root to its parent.
        View view = inflater.inflate(R.layout.sa_fragment_post_comments, parent, false);
        Toolbar toolbar = required(view, R.id.sa_comments_toolbar);
        RecyclerView list = required(view, R.id.sa_comments_list);
        LinearLayout bar = required(view, R.id.sa_comment_bar);
        // Every view of the bar is required; the first missing id stops inflation with a
        // NullPointerException that names it.
        CommentInputBinding commentBar = new CommentInputBinding(bar, required(view, R.id.sa_reply_container),
                (TextView) required(view, R.id.sa_reply_text), (ImageView) required(view, R.id.sa_reply_cancel),
                (EditText) required(view, R.id.sa_comment_input), (ImageView) required(view, R.id.sa_comment_send));
        // The layout's root must be a LinearLayout, since this constructor takes one.
        return new MediaRowBinding((LinearLayout) view, toolbar, list, commentBar);
    }

    private static <T extends View> T required(View root, int id) {
        // Searches only among root's descendants. Because the return type is generic, a view of
        // the wrong class fails with ClassCastException at the caller's assignment, not here.
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            // The message gives the id's resource name rather than its number, so the missing view
            // can be found in the layout.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
