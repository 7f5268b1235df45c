/*
 * Holds the views of one wall row so a row holder can fill it without looking each view up again.
 * Both constructors fill the same set of fields. They differ only in which include binding ends up
 * in media, and in where that include sits in the argument list. likeBtn and likeButton always
 * refer to the same view. getRoot returns the outer LinearLayout passed in.
 */
package app.feed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * View binding of the two wall rows: the plain post row (layout 2131493088, with its media pager)
 * and the logbook post row (layout 2131492992, with the included logbook block). media holds the
 * bound include: a MediaRowBinding for the first, an IncludeLogbookPostBinding for the second.
 */
public final class ItemViewHolder implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView commentButton;
    public final TextView commentsText;
    public final ImageView likeButton;
    /** The like button, under the name the row holders read. */
    public final ImageView likeBtn;
    public final LinearLayout interactionsLayout;
    public final TextView likesCountText;
    public final LinearLayout likesLayout;
    public final ImageView optionsButton;
    public final TextView postText;
    public final TextView postTime;
    public final CircleImageView avatarImage;
    public final LinearLayout userHeader;
    public final TextView userName;
    /**
     * Typed as Object because it holds either a MediaRowBinding or an IncludeLogbookPostBinding,
     * depending on which constructor built the row. Check its type before casting it.
     */
    public final Object media;
    public final LinearLayout suggestionsContainer;

    /**
     * Plain post row: the MediaRowBinding comes second to last in the arguments and becomes media.
     */
    public ItemViewHolder(LinearLayout rootView, ImageView commentButton, TextView commentsText, ImageView likeButton,
            LinearLayout interactionsLayout, TextView likesCountText, LinearLayout likesLayout, ImageView optionsButton,
            TextView postText, TextView postTime, CircleImageView avatarImage, LinearLayout userHeader, TextView userName,
            MediaRowBinding media, LinearLayout suggestionsContainer) {
        this.rootView = rootView;
        this.commentButton = commentButton;
        this.commentsText = commentsText;
        this.likeButton = likeButton;
        // Both names are set from the one argument, so changing the like image through either name
        // changes the same view.
        this.likeBtn = likeButton;
        this.interactionsLayout = interactionsLayout;
        this.likesCountText = likesCountText;
        this.likesLayout = likesLayout;
        this.optionsButton = optionsButton;
        this.postText = postText;
        this.postTime = postTime;
        this.avatarImage = avatarImage;
        this.userHeader = userHeader;
        this.userName = userName;
        this.media = media;
        this.suggestionsContainer = suggestionsContainer;
    }

    /**
     * Logbook row: the logbook include comes right after likesLayout, not near the end as in the
     * other constructor. Arguments copied positionally from one form to the other would therefore
     * land on the wrong views.
     */
    public ItemViewHolder(LinearLayout rootView, ImageView commentButton, TextView commentsText, ImageView likeButton,
            LinearLayout interactionsLayout, TextView likesCountText, LinearLayout likesLayout,
            IncludeLogbookPostBinding logbook, ImageView optionsButton, TextView postText, TextView postTime,
            CircleImageView avatarImage, LinearLayout userHeader, TextView userName, LinearLayout suggestionsContainer) {
        this.rootView = rootView;
        this.commentButton = commentButton;
        this.commentsText = commentsText;
        this.likeButton = likeButton;
        this.likeBtn = likeButton;
        this.interactionsLayout = interactionsLayout;
        this.likesCountText = likesCountText;
        this.likesLayout = likesLayout;
        this.media = logbook;
        this.optionsButton = optionsButton;
        this.postText = postText;
        this.postTime = postTime;
        this.avatarImage = avatarImage;
        this.userHeader = userHeader;
        this.userName = userName;
        this.suggestionsContainer = suggestionsContainer;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
