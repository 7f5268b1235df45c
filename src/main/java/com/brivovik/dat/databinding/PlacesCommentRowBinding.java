/*
 * Inflates one comment row and keeps typed references to its views: avatar, like button and like
 * count, date, reply view, and a container for answers. inflate does not attach the row, so the
 * caller adds getRoot to a parent itself, while parent only supplies the layout parameters used
 * during inflation.
 */
package com.brivovik.dat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.brivovik.dat.R;

/** Binding of places_comment_row: one comment under the POI detail. */
public final class PlacesCommentRowBinding implements ViewBinding {
    public final LinearLayout root;
    public final LinearLayout commentContainer;
    public final ImageView avatar;
    /**
     * Bound to the view with id places_comment_text.
     */
    public final TextView nameView;
    public final ImageView likeButton;
    public final TextView likesView;
    public final TextView dateView;
    public final TextView replyView;
    public final LinearLayout answersContainer;

    public PlacesCommentRowBinding(LinearLayout root, LinearLayout commentContainer, ImageView avatar, TextView nameView,
                                   ImageView likeButton, TextView likesView, TextView dateView, TextView replyView,
                                   LinearLayout answersContainer) {
        this.root = root;
        this.commentContainer = commentContainer;
        this.avatar = avatar;
        this.nameView = nameView;
        this.likeButton = likeButton;
        this.likesView = likesView;
        this.dateView = dateView;
        this.replyView = replyView;
        this.answersContainer = answersContainer;
    }

    public static PlacesCommentRowBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Passing false keeps the row detached; a RecyclerView requires this for the views it
        // manages, because it attaches them itself.
        View view = inflater.inflate(R.layout.places_comment_row, parent, false);
        // The root must be a LinearLayout or the cast throws; the lookups are unchecked, so an id
        // missing from the layout leaves its field null.
        return new PlacesCommentRowBinding((LinearLayout) view,
                view.findViewById(R.id.places_comment_container),
                view.findViewById(R.id.places_comment_row_avatar),
                view.findViewById(R.id.places_comment_text),
                view.findViewById(R.id.places_comment_like),
                view.findViewById(R.id.places_comment_likes),
                view.findViewById(R.id.places_comment_date),
                view.findViewById(R.id.places_comment_reply),
                view.findViewById(R.id.places_comment_answers));
    }

    @Override
    public View getRoot() {
        // The row's outer LinearLayout, the view to add to a parent.
        return root;
    }
}
