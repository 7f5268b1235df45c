/*
 * Handles a tap on a wall comment row, with the action set by mode: mode 0 expands the comment's
 * replies into the adapter's comment list, and any other mode flips the like state locally and
 * then sends it to the server. Both paths find the list entry at the holder's adapter position
 * minus one, because the comments list index is one behind the adapter position. Both redraw the
 * row through WallAdapter notifications before anything else happens. The like request is sent
 * only while the hosting PostListFragment still has a Context, and the fragment's model decides
 * between the logbook endpoint and the post endpoint.
 */
package app.feed;

import android.content.Context;
import android.net.Uri;
import android.os.Parcelable;
import android.view.View;

import api.ApiEndpoint;

import handlers.ResponseHandler;
import app.network.ApiErrorListener;
import app.network.ApiRequest;
import app.network.ApiRequestQueue;
import app.util.BitmapDescriptors;

import com.brivovik.dat.models.logbook.LogBook;
import com.brivovik.dat.models.wall.Comment;

import config.ApiConfig;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import org.json.JSONException;
import org.json.JSONObject;

public final class CommentClickListener3 implements View.OnClickListener {

    /**
     * 0 selects reply expansion; every other value selects the like toggle.
     */
    public final int mode;

    public final WallAdapter adapter;

    public final CommentHeaderHolder holder;

    /**
     * The comment bound to the row; the like branch takes the base state for the toggle and the
     * request's comment id from it.
     */
    public final Comment comment;

    public CommentClickListener3(WallAdapter adapter, CommentHeaderHolder holder, Comment comment, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.holder = holder;
        this.comment = comment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                // Inserts the replies right after the clicked comment
                WallAdapter wallAdapter = this.adapter;
                ((Comment) wallAdapter.comments.get(this.holder.getAdapterPosition() - 1)).expandAnswers();
                ArrayList arrayList = wallAdapter.comments;
                int insertPosition = this.holder.getAdapterPosition();
                // Replies are inserted at the list index equal to the holder's adapter position,
                // which is the slot right after the comment (list index = position minus one).
                // Example: a holder at adapter position 5 is list entry 4, so replies start at
                // list index 5. A null sub-comment list throws at the check below, after
                // expandAnswers has already run.
                List subComments = this.comment.getSubComments();
                Intrinsics.checkNotNull(subComments);
                arrayList.addAll(insertPosition, subComments);
                // The clicked row is redrawn, then the replies are reported as inserted from one
                // adapter position later; position 5 with 3 replies gives positions 6 to 8.
                wallAdapter.notifyItemChanged(this.holder.getAdapterPosition());
                int firstInsertedPosition = this.holder.getAdapterPosition() + 1;
                List subComments2 = this.comment.getSubComments();
                Intrinsics.checkNotNull(subComments2);
                wallAdapter.notifyItemRangeInserted(firstInsertedPosition, subComments2.size());
                break;
            }
            default: {
                WallAdapter wallAdapter = this.adapter;
                Comment listComment = (Comment) wallAdapter.comments.get(this.holder.getAdapterPosition() - 1);
                // The new state is the opposite of this.comment's flag, written to the list entry;
                // the count then moves by one toward that new state, so 4 likes becomes 5 when
                // liked and 3 when unliked.
                listComment.setLiked(!this.comment.isLiked());
                if (((Comment) wallAdapter.comments.get(this.holder.getAdapterPosition() - 1)).isLiked()) {
                    Comment likedComment = (Comment) wallAdapter.comments.get(this.holder.getAdapterPosition() - 1);
                    likedComment.setLikes(likedComment.getLikes() + 1);
                } else {
                    Comment unlikedComment = (Comment) wallAdapter.comments.get(this.holder.getAdapterPosition() - 1);
                    unlikedComment.setLikes(unlikedComment.getLikes() - 1);
                }
                wallAdapter.notifyItemChanged(this.holder.getAdapterPosition());
                // Both values are read from this.comment after the list entry has changed, and
                // they become the request body.
                long commentId = this.comment.getId();
                boolean isLiked = this.comment.isLiked();
                PostListFragment fragment = wallAdapter.fragment;
                Context context = fragment.getContext();
                // Without a Context no request is made, and the local flag and count change stay
                // as they are.
                if (context != null) {
                    // requestRef is a mutable box given to RequestEnqueuer before the request
                    // exists; it is filled once the request is queued, so the enqueuer can reach
                    // that request afterwards.
                    Ref.ObjectRef requestRef = new Ref.ObjectRef();
                    Parcelable model = fragment.model;
                    // An unset model throws UninitializedPropertyAccessException, so no request is
                    // sent, though the local toggle has already happened.
                    if (model == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("model");
                        throw null;
                    }
                    // A LogBook model uses the logbook-comment endpoint and any other model uses
                    // the post-comment endpoint; apart from that, the branches differ only in the
                    // int passed to LikeToggleAction and RequestEnqueuer.
                    if (model instanceof LogBook) {
                        ResponseHandler responseCallback = new ResponseHandler(16);
                        LikeToggleAction likeToggleAction = new LikeToggleAction(fragment, commentId, isLiked, 0);
                        RequestEnqueuer requestEnqueuer = new RequestEnqueuer(context, requestRef, 1);
                        ApiEndpoint endpoint = ApiEndpoint.SET_LIKE_LOGBOOK_COMMENT;
                        Intrinsics.checkNotNullParameter(endpoint, "e");
                        Uri.Builder uriBuilder = new Uri.Builder();
                        uriBuilder.scheme(ApiConfig.scheme).encodedAuthority(ApiConfig.authority);
                        for (String segment : ApiConfig.pathSegments) {
                            uriBuilder.appendPath(segment);
                        }
                        // The URL is the scheme and authority from ApiConfig, then every
                        // configured path segment, then api/v1, then the endpoint path appended as
                        // already encoded.
                        String url = uriBuilder.appendPath("api").appendPath("v1").appendEncodedPath(endpoint.getPath()).toString();
                        Intrinsics.checkNotNullExpressionValue(url, "toString(...)");
                        JSONObject body = new JSONObject();
                        // comment_id is sent as a string and like as a boolean; a JSONException is
                        // only printed, and the request still goes out with whatever fields were
                        // put.
                        try {
                            body.put("comment_id", String.valueOf(commentId));
                            body.put("like", isLiked);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The error listener gets the endpoint name, the LikeToggleAction and the
                        // RequestEnqueuer; the request joins the ApiRequestQueue obtained for this
                        // context.
                        ApiRequest request = new ApiRequest(context, 1, true, url, body, responseCallback,
                                new ApiErrorListener(context, BitmapDescriptors.getEndpointName(endpoint), likeToggleAction, requestEnqueuer));
                        ((ApiRequestQueue) ApiRequestQueue.holder.get(context)).add(request);
                        requestRef.element = request;
                    } else {
                        ResponseHandler responseCallback2 = new ResponseHandler(16);
                        LikeToggleAction likeToggleAction2 = new LikeToggleAction(fragment, commentId, isLiked, 1);
                        RequestEnqueuer requestEnqueuer2 = new RequestEnqueuer(context, requestRef, 2);
                        ApiEndpoint endpoint2 = ApiEndpoint.SET_LIKE_POST_COMMENT;
                        Intrinsics.checkNotNullParameter(endpoint2, "e");
                        Uri.Builder uriBuilder2 = new Uri.Builder();
                        uriBuilder2.scheme(ApiConfig.scheme).encodedAuthority(ApiConfig.authority);
                        for (String segment2 : ApiConfig.pathSegments) {
                            uriBuilder2.appendPath(segment2);
                        }
                        String url2 = uriBuilder2.appendPath("api").appendPath("v1").appendEncodedPath(endpoint2.getPath()).toString();
                        Intrinsics.checkNotNullExpressionValue(url2, "toString(...)");
                        JSONObject body2 = new JSONObject();
                        try {
                            body2.put("comment_id", String.valueOf(commentId));
                            body2.put("like", isLiked);
                        } catch (JSONException e2) {
                            e2.printStackTrace();
                        }
                        ApiRequest request2 = new ApiRequest(context, 1, true, url2, body2, responseCallback2,
                                new ApiErrorListener(context, BitmapDescriptors.getEndpointName(endpoint2), likeToggleAction2, requestEnqueuer2));
                        ((ApiRequestQueue) ApiRequestQueue.holder.get(context)).add(request2);
                        requestRef.element = request2;
                    }
                }
                break;
            }
        }
    }
}
