/*
 * Replaces one comment in a POI detail list with the version the server sent back. onResponse
 * parses the JSON object into a Comment with Gson. It then searches the fragment's adapter
 * comments for the entry whose id equals the id given at construction, first in the top-level list
 * and then in each top-level comment's sub-comments. The first match is overwritten in place and
 * the search stops; if nothing matches, the lists stay as they were. The fragment's adapter must
 * already be set, otherwise the call throws.
 */
package app.place.ui;


import app.feed.AnyUserDeserializer;

import com.brivovik.dat.models.user.AnyUser;
import com.brivovik.dat.models.wall.Comment;

import com.android.volley.Response;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

/**
 * The answer to a sent POI comment: the server's comment replaces the one shown while it was sent.
 */
public final class CommentUpdateCallback implements Response.Listener
{
    /**
     * Id of the comment to replace; it is compared against getId() of each listed comment, not
     * against the parsed reply's id.
     */
    public final long value;
    /**
     * Cast to PoiDetailFragment in onResponse; the constructor only accepts that type.
     */
    public final Object target;

    @Override
    public void onResponse(Object o) {
        JSONObject object = (JSONObject) o;
        GsonBuilder builder = new GsonBuilder();
        // Under this policy Gson maps a Java field such as createdAt to the JSON key created_at.
        FieldNamingPolicy naming = FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES;
        Objects.requireNonNull(naming);
        builder.setFieldNamingPolicy(naming);
        builder.registerTypeAdapter(AnyUser.class, new AnyUserDeserializer(18));

        Gson gson = builder.create();
        final Comment comment = (Comment) gson.fromJson(object.toString(), Comment.class);
        PoiDetailFragment fragment = (PoiDetailFragment) this.target;
        PoiDetailAdapter adapter = fragment.adapter;
        if (adapter != null) {
            Intrinsics.checkNotNull(comment);
            long updateCommentRequestId = value;
            ArrayList<Comment> comments = adapter.comments;
            Iterator postCommentsIterator = comments.iterator();
            // Linear search: currentIndex ends as the match's position, or -1 when there is none.
            // With ids 5, 7, 9 and value 7 it stops at 1.
            int currentIndex = 0;
            while (true) {
                if (!postCommentsIterator.hasNext()) {
                    currentIndex = -1;
                    break;
                }
                Comment postComment = ((Comment)postCommentsIterator.next());
                long currentPostId = postComment.getId();
                if (currentPostId == updateCommentRequestId) {
                    break;
                }
                currentIndex++;
            }
            if (currentIndex >= 0) {
                comments.set(currentIndex, comment);
            } else {
                // Not a top-level comment: look for it among the replies
                Iterator commentsIterator = comments.iterator();
                while (commentsIterator.hasNext()) {
                    Comment parentComment = (Comment) commentsIterator.next();
                    Integer childIndex;
                    // A null sub-comment list yields a null childIndex and an empty one yields -1;
                    // both move on to the next parent.
                    List childComment = parentComment.getSubComments();
                    if (childComment != null) {
                        Iterator innerIterator = childComment.iterator();
                        if (innerIterator.hasNext()) {
                            Comment childCommentItem = (Comment) innerIterator.next();
                            int childCommentIndex = 0;
                            // Trace for ids 3, 8 and value 8: the item at index 0 fails, the index
                            // becomes 1, item 8 matches and the loop exits with 1.
                            while (childCommentItem.getId() != updateCommentRequestId) {
                                childCommentIndex++;
                                if (!innerIterator.hasNext()) {
                                    childCommentIndex = -1;
                                    break;
                                } else {
                                    childCommentItem = (Comment) innerIterator.next();
                                }
                            }
                            childIndex = Integer.valueOf(childCommentIndex);
                        } else {
                            childIndex = -1;
                        }
                    } else {
                        childIndex = null;
                    }
                    // Only the first match across all parents is replaced, because the break ends
                    // the outer scan.
                    if (childIndex != null && childIndex.intValue() >= 0) {
                        childComment.set(childIndex.intValue(), comment);
                        break;
                    }
                }
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
    }


    public CommentUpdateCallback(PoiDetailFragment fragment, long updateCommentRequestId) {
        this.target = fragment;
        this.value = updateCommentRequestId;
    }
}
