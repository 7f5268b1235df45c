/*
 * Handles three clicks on the post or logbook comment screen, chosen by variant: sending the typed
 * comment, opening the logbook's detail screen, or resetting the comment input. Sending first
 * shows the new comment in WallAdapter's flat comments list. It then builds a JSON request for the
 * logbook or post endpoint and adds it to the shared ApiRequestQueue. The comment's creation time
 * goes with CommentResponseHandler to PostListFragment.onCommentPosted, and a Ref.ObjectRef lets
 * the error listener's retry function reach a request that is built after it. Every path reads
 * fields of the shared PostListFragment (binding, model, adapter), and an unset one throws an
 * uninitialized-property exception.
 */
package app.feed;
import androidx.fragment.app.FragmentActivity;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.EditText;

import com.brivovik.dat.main.MainActivity;
import com.brivovik.dat.models.logbook.LogBook;
import com.brivovik.dat.models.wall.Comment;
import com.brivovik.dat.models.wall.Post;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import org.json.JSONException;
import org.json.JSONObject;

import api.ApiEndpoint;
import app.actions.ServiceCallDispatcher;
import app.adapter.LogBookDetailFragment;
import app.binding.MediaRowBinding;
import config.ApiConfig;
import app.home.FunctionHandler;
import app.input.CommentBarBinding;
import app.network.ApiErrorListener;
import app.network.ApiRequest;
import app.network.ApiRequestQueue;
import app.parcel.BaseFragment;
import app.parcel.DimensionUtils;
import androidx.fragment.app.FragmentActivity;
import app.util.BitmapDescriptors;

public final class CommentClickListener2 implements View.OnClickListener {
    /**
     * Picks the action in onClick: 0 sends a comment, 1 opens logbook details, and any other value
     * only resets the comment input.
     */
    public final int variant;
    public final PostListFragment fragment;

    public CommentClickListener2(PostListFragment postListFragment, int variant) {
        this.variant = variant;
        this.fragment = postListFragment;
    }

    @Override
    public final void onClick(View view) {
        PostListFragment fragment = this.fragment;
        switch (variant) {
            case 0: {
                // Sends a new comment, or a reply when a comment is selected
                Context contextOrNull = fragment.getContextOrNull();
                // Without a context nothing is inserted and no request is sent.
                if (contextOrNull != null) {
                    MediaRowBinding mediaRowBinding = fragment.binding;
                    if (mediaRowBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Nothing here checks for empty text, so whatever textOf returns is used as
                    // the comment body.
                    String texstOf = DimensionUtils.textOf((EditText) ((CommentBarBinding) mediaRowBinding.commentBar).input);
                    // The same wall-clock millisecond value builds the local Comment and is later
                    // given to CommentResponseHandler as commentTime.
                    long timeInMillis = Calendar.getInstance().getTimeInMillis();
                    // z is true when a reply target is set; it chooses between the reply insert
                    // below and a top-level insert at index 0.
                    boolean z = fragment.replyTarget != null;
                    Parcelable parcelable = fragment.model;
                    if (parcelable == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("model");
                        throw null;
                    }
                    // The model must be a LogBook or a Post; any other Parcelable fails the cast
                    // to Post.
                    long id = parcelable instanceof LogBook ? ((LogBook) parcelable).getId() : ((Post) parcelable).getId();
                    Comment comment = new Comment(timeInMillis, id, texstOf, z);
                    if (z) {
                        WallAdapter wallAdapter = fragment.adapter;
                        if (wallAdapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                            throw null;
                        }
                        Comment comment2 = fragment.replyTarget;
                        Intrinsics.checkNotNull(comment2);
                        // size is read once, which is enough because the loop breaks right after
                        // any insert into comments.
                        int size = wallAdapter.comments.size();
                        outer:
                        for (int i = 0; i < size; i++) {
                            // The target is a top-level row here; the new reply goes first in its
                            // subComments, which are created when null.
                            if (wallAdapter.comments.get(i).getId() == comment2.getId()) {
                                int i2 = i + 1;
                                if (wallAdapter.comments.get(i).getSubComments() == null) {
                                    wallAdapter.comments.get(i).setSubComments(new ArrayList<>());
                                }
                                List<Comment> subComments = wallAdapter.comments.get(i).getSubComments();
                                Intrinsics.checkNotNull(subComments);
                                subComments.add(0, comment);
                                // With answers already shown, only the new reply enters the flat
                                // list, right after the parent. Adapter positions run one ahead of
                                // list indices (index 0 is notified at position 1), so for a
                                // parent at index 3 the reply goes to index 4 and position 5 is
                                // notified.
                                if (wallAdapter.comments.get(i).isAnswersExpanded()) {
                                    wallAdapter.comments.add(i2, comment);
                                    wallAdapter.comments.get(i).expandAnswers();
                                    wallAdapter.notifyItemInserted(i + 2);
                                    break;
                                }
                                // Collapsed answers are all shown now, new reply first: for a
                                // parent at index 2 with two earlier replies, three items go in at
                                // indices 3 to 5 and positions 4 to 6 are notified.
                                ArrayList<Comment> arrayList = wallAdapter.comments;
                                List<Comment> subComments2 = arrayList.get(i).getSubComments();
                                Intrinsics.checkNotNull(subComments2);
                                arrayList.addAll(i2, subComments2);
                                wallAdapter.comments.get(i).expandAnswers();
                                List<Comment> subComments3 = wallAdapter.comments.get(i).getSubComments();
                                Intrinsics.checkNotNull(subComments3);
                                wallAdapter.notifyItemRangeInserted(i + 2, subComments3.size());
                                break;
                            }
                            // Otherwise the target is looked for among this row's replies; running
                            // out of them moves on to the next row.
                            List<Comment> subComments4 = wallAdapter.comments.get(i).getSubComments();
                            if (subComments4 != null) {
                                Iterator<Comment> it = subComments4.iterator();
                                do {
                                    if (!it.hasNext()) {
                                        continue outer;
                                    }
                                } while (it.next().getId() != comment2.getId());
                                // A reply to a reply joins the same top-level comment, first in
                                // its subComments and right after it in the flat list, whether or
                                // not its answers were expanded. If no row or reply matches,
                                // nothing is inserted locally but the request below is still sent.
                                List<Comment> subComments5 = wallAdapter.comments.get(i).getSubComments();
                                Intrinsics.checkNotNull(subComments5);
                                subComments5.add(0, comment);
                                wallAdapter.comments.add(i + 1, comment);
                                wallAdapter.notifyItemInserted(i + 2);
                                break;
                            }
                        }
                    } else {
                        WallAdapter wallAdapter2 = fragment.adapter;
                        if (wallAdapter2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                            throw null;
                        }
                        // A top-level comment goes first in the list, which is adapter position 1.
                        wallAdapter2.comments.add(0, comment);
                        wallAdapter2.notifyItemInserted(1);
                    }
                    Comment comment3 = fragment.replyTarget;
                    // valueOf is the reply target's id, or null for a top-level comment, and it is
                    // read before resetCommentInput runs.
                    Number valueOf = comment3 != null ? Long.valueOf(comment3.getId()) : null;
                    fragment.resetCommentInput();
                    // The ref starts empty and is handed to the retry function before the request
                    // exists; it is filled after the request is queued, so a later retry can reach
                    // it.
                    Ref.ObjectRef objectRef = new Ref.ObjectRef();
                    Parcelable obj = fragment.model;
                    if (obj == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("model");
                        throw null;
                    }
                    if (obj instanceof LogBook) {
                        long id2 = ((LogBook) obj).getId();
                        CommentResponseHandler commentResponseHandler = new CommentResponseHandler(fragment, timeInMillis, 0);
                        FunctionHandler functionHandler = new FunctionHandler(12);
                        ServiceCallDispatcher serviceCallDispatcher = new ServiceCallDispatcher(contextOrNull, objectRef, 29);
                        ApiEndpoint endpoint = ApiEndpoint.COMMENT_LOGBOOK;
                        // The URL starts from the endpoint, takes ApiConfig's scheme and
                        // authority, then appends each configured base path segment in order.
                        Uri.Builder builder = DimensionUtils.newUriBuilder(endpoint, "e");
                        builder.scheme(ApiConfig.scheme).encodedAuthority(ApiConfig.authority);
                        String[] pathSegments = ApiConfig.pathSegments;
                        for (String segment : pathSegments) {
                            builder.appendPath(segment);
                        }
                        String url = DimensionUtils.buildUrl(builder, "api", "v1", endpoint, "toString(...)");
                        JSONObject body = new JSONObject();
                        try {
                            body.put("text", texstOf);
                            // A reply carries the parent comment id, otherwise the logbook id
                            if (valueOf == null
                                    || body.put("comment_id", String.valueOf(valueOf.longValue())) == null) {
                                // JSONObject.put returns the same object and never null, so
                                // logbook_id is added only when valueOf is null; a reply's body
                                // holds just text and comment_id.
                                body.put("logbook_id", String.valueOf(id2));
                            }
                        } catch (JSONException e) {
                            // A JSONException is only printed; the request is still sent with the
                            // fields already put.
                            e.printStackTrace();
                        }
                        // CommentResponseHandler variant 0 handles success; ApiErrorListener gets
                        // the endpoint name, FunctionHandler(12) and the ServiceCallDispatcher
                        // that shares objectRef.
                        ApiRequest apiRequest = new ApiRequest(contextOrNull, 1, true, url, body, commentResponseHandler,
                                new ApiErrorListener(contextOrNull, BitmapDescriptors.getEndpointName(endpoint), functionHandler, serviceCallDispatcher));
                        ((ApiRequestQueue) ApiRequestQueue.companion.getInstance(contextOrNull)).add(apiRequest);
                        objectRef.element = apiRequest;
                    } else {
                        long id3 = ((Post) obj).getId();
                        // The post path runs the same steps; its retry function is RequestEnqueuer
                        // variant 0, which adds objectRef's request to the queue again.
                        CommentResponseHandler commentResponseHandler2 = new CommentResponseHandler(fragment, timeInMillis, 1);
                        FunctionHandler functionHandler2 = new FunctionHandler(13);
                        RequestEnqueuer requestEnqueuer = new RequestEnqueuer(contextOrNull, objectRef, 0);
                        ApiEndpoint endpoint2 = ApiEndpoint.COMMENT_POST;
                        Uri.Builder builder2 = DimensionUtils.newUriBuilder(endpoint2, "e");
                        builder2.scheme(ApiConfig.scheme).encodedAuthority(ApiConfig.authority);
                        String[] pathSegments2 = ApiConfig.pathSegments;
                        for (String segment : pathSegments2) {
                            builder2.appendPath(segment);
                        }
                        String url2 = DimensionUtils.buildUrl(builder2, "api", "v1", endpoint2, "toString(...)");
                        JSONObject body2 = new JSONObject();
                        try {
                            body2.put("text", texstOf);
                            // A reply carries the parent comment id, otherwise the post id
                            if (valueOf == null
                                    || body2.put("comment_id", String.valueOf(valueOf.longValue())) == null) {
                                // As for logbooks, post_id is added only when there is no reply
                                // target.
                                body2.put("post_id", String.valueOf(id3));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        ApiRequest apiRequest2 = new ApiRequest(contextOrNull, 1, true, url2, body2, commentResponseHandler2,
                                new ApiErrorListener(contextOrNull, BitmapDescriptors.getEndpointName(endpoint2), functionHandler2, requestEnqueuer));
                        ((ApiRequestQueue) ApiRequestQueue.companion.getInstance(contextOrNull)).add(apiRequest2);
                        objectRef.element = apiRequest2;
                    }
                }
                return;
            }
            case 1: {
                FragmentActivity hostActivity = fragment.getHostActivity();
                // Only a MainActivity host can swap fragments; any other host, or none, makes this
                // click do nothing.
                MainActivity mainActivity = hostActivity instanceof MainActivity ? (MainActivity) hostActivity : null;
                if (mainActivity != null) {
                    Parcelable parcelable = fragment.model;
                    if (parcelable == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("model");
                        throw null;
                    }
                    // This path needs the model to be a LogBook; a Post fails the cast.
                    LogBook logBook = (LogBook) parcelable;
                    BaseFragment logBookDetailFragment = new LogBookDetailFragment();
                    Bundle bundle = new Bundle();
                    // The logbook travels to the new fragment in its arguments under
                    // LOGBOOK_INTENT.
                    bundle.putParcelable("LOGBOOK_INTENT", logBook);
                    logBookDetailFragment.setArguments(bundle);
                    mainActivity.replaceCurrentFragment(logBookDetailFragment, null);
                }
                return;
            }
            default:
                // Any variant other than 0 or 1 ends here.
                fragment.resetCommentInput();
                return;
        }
    }
}
