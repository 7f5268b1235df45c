/*
 * Handles two taps on a place comment row. Code 0 expands a comment's replies into the adapter's
 * flat comments list, and any other code toggles the comment's like, adjusts its count and sends
 * the change. Adapter positions are one ahead of comments indices, so the row at position p shows
 * comments[p-1], and every lookup below subtracts one for this reason.
 */
package app.place.ui;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.brivovik.dat.models.wall.Comment;

import api.ApiEndpoint;
import app.actions.ServiceCallDispatcher;
import config.ApiConfig;
import app.util.BitmapDescriptors;
import app.network.ApiErrorListener;
import app.network.ApiRequest;
import app.network.ApiRequestQueue;
import app.parcel.DimensionUtils;
import com.android.volley.Response;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import org.json.JSONException;
import org.json.JSONObject;

public final class CommentClickListener implements View.OnClickListener {
    /**
     * 0 selects reply expansion; any other value selects the like toggle.
     */
    public final int actionType;
    public final PoiDetailAdapter adapter;
    public final BoldTextHolder holder;
    public final Comment comment;

    @Override
    public final void onClick(View view) {
        switch (this.actionType) {
            case 0: {
                // Example: a comment at adapter position 3 is comments[2]. Its replies go in from
                // index 3, just after it, and the inserted range is reported from position 4 for
                // as many rows as there are sub-comments.
                ArrayList comments = this.adapter.comments;
                ((Comment) comments.get(this.holder.getAdapterPosition() - 1)).expandAnswers();
                int position = this.holder.getAdapterPosition();
                List replies = this.comment.getSubComments();
                // getSubComments must not be null, or the check throws before the list changes.
                Intrinsics.checkNotNull(replies);
                this.adapter.comments.addAll(position, replies);
                this.adapter.notifyItemChanged(this.holder.getAdapterPosition());
                int firstReply = this.holder.getAdapterPosition() + 1;
                List insertedReplies = this.comment.getSubComments();
                Intrinsics.checkNotNull(insertedReplies);
                this.adapter.notifyItemRangeInserted(firstReply, insertedReplies.size());
                return;
            }
            default: {
                Comment clickedComment = (Comment) this.adapter.comments.get(this.holder.getAdapterPosition() - 1);
                Comment comment = this.comment;
                // The new flag is the negation of this.comment's flag, and the count moves by one
                // in the same direction, so 7 likes become 8 on like and 6 on unlike.
                clickedComment.setLiked(!comment.isLiked());
                int index = this.holder.getAdapterPosition() - 1;
                ArrayList comments = this.adapter.comments;
                if (((Comment) comments.get(index)).isLiked()) {
                    Comment likedComment = (Comment) comments.get(this.holder.getAdapterPosition() - 1);
                    likedComment.setLikes(likedComment.getLikes() + 1);
                } else {
                    Comment unlikedComment = (Comment) comments.get(this.holder.getAdapterPosition() - 1);
                    unlikedComment.setLikes(unlikedComment.getLikes() - 1);
                }
                this.adapter.notifyItemChanged(this.holder.getAdapterPosition());
                // Id and new flag are read after the toggle, so the request carries the state now
                // shown.
                long commentId = comment.getId();
                boolean isLiked = comment.isLiked();
                PoiDetailFragment listener = adapter.listener;
                Context context = listener.getContext();
                if (context != null) {
                    Ref.ObjectRef requestRef = new Ref.ObjectRef();
                    // Success needs no handling. Failure goes to LikeToggleAction with the id and
                    // new flag, and to ServiceCallDispatcher, which reaches the request through
                    // requestRef once it is set after queuing.
                    Response.Listener responseHandler = response -> { };
                    LikeToggleAction likeToggleAction = new LikeToggleAction(listener, commentId, isLiked, 0);
                    ServiceCallDispatcher serviceCallDispatcher = new ServiceCallDispatcher(context, requestRef, 9);
                    ApiEndpoint endpoint = ApiEndpoint.SET_LIKE_POI_COMMENT;
                    Uri.Builder builder = DimensionUtils.newUriBuilder(endpoint, "e");
                    builder.scheme(ApiConfig.scheme).encodedAuthority(ApiConfig.authority);
                    String[] pathSegments = ApiConfig.pathSegments;
                    for (String segment : pathSegments) {
                        builder.appendPath(segment);
                    }
                    String url = DimensionUtils.buildUrl(builder, "api", "v1", endpoint, "toString(...)");
                    JSONObject jSONObject = new JSONObject();
                    try {
                        // comment_id is sent as a string and like as a boolean; a JSONException is
                        // only printed.
                        jSONObject.put("comment_id", String.valueOf(commentId));
                        jSONObject.put("like", isLiked);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    ApiRequest request = new ApiRequest(context, 1, true, url, jSONObject, responseHandler,
                            new ApiErrorListener(context, BitmapDescriptors.endpointName(endpoint), likeToggleAction, serviceCallDispatcher));
                    ((ApiRequestQueue) ApiRequestQueue.Companion.getInstance(context)).add(request);
                    requestRef.element = request;
                }
                return;
            }
        }
    }

    public CommentClickListener(PoiDetailAdapter adapter, BoldTextHolder holder, Comment comment, int actionType) {
        this.actionType = actionType;
        this.adapter = adapter;
        this.holder = holder;
        this.comment = comment;
    }
}
