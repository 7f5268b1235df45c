package app.place.ui;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import app.adapter.UserJsonParser;

import com.brivovik.dat.models.user.AnyUser;
import com.brivovik.dat.models.wall.Comment;

import delivery.DeliveryPriority;
import encoding.PriorityCodes;
import json.FieldNaming;
import json.ModelParser;
import json.ModelParserBuilder;
import network.RequestBody;
import storage.DatabaseFunction;
import transport.BackendContext;
import util.NullChecks;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

/**
 * Serves two roles depending on the constructor: as a database function it records the next
 * request time for a transport context, and as a response body it swaps an edited comment into the
 * place detail list.
 */
public final class CommentUpdateCallback implements RequestBody, DatabaseFunction
{
    public final long value;
    public final Object target;

    /**
     * Used for the database role; target holds a BackendContext here.
     */
    public CommentUpdateCallback(long nextRequestMs, BackendContext backendContext) {
        this.value = nextRequestMs;
        this.target = backendContext;
    }

    @Override
    public Object apply(Object o) {
        // Tries an update first and inserts only when no row matched, so each backend name and
        // priority pair gets at most one row from this method.
        SQLiteDatabase database = (SQLiteDatabase) o;
        ContentValues values = new ContentValues();
        values.put("next_request_ms", Long.valueOf(this.value));
        BackendContext backendContext = (BackendContext) this.target;
        // Priority is stored as its numeric code; the insert below must write the same code or
        // later updates will not match the row.
        String[] selectionArgs = new String[]{backendContext.backendName, String.valueOf(PriorityCodes.toCode(backendContext.priority))};
        int updated = database.update("transport_contexts", values, "backend_name = ? and priority = ?", selectionArgs);
        DeliveryPriority priority;
        if (updated < 1) {
            values.put("backend_name", backendContext.backendName);
            priority = backendContext.priority;
            values.put("priority", PriorityCodes.toCode(priority));
            database.insert("transport_contexts", (String)null, values);
        }

        return null;
    }

    @Override
    public void onResponse(Object o) {
        JSONObject object = (JSONObject) o;
        ModelParserBuilder builder = new ModelParserBuilder();
        FieldNaming naming = FieldNaming.LOWER_CASE_WITH_UNDERSCORES;
        Objects.requireNonNull(naming);
        builder.fieldNaming = naming;
        builder.registerAdapter(AnyUser.class, new UserJsonParser(18));

        ModelParser gson = builder.build();
        // Snake-case field names and the AnyUser adapter must match the server JSON; the parsed
        // comment replaces the old list entry whole.
        final Comment comment = (Comment) gson.fromJson(Comment.class, object.toString());
        PoiFragment fragment = (PoiFragment) this.target;
        PoiDetailAdapter adapter = fragment.adapter;
        if (adapter != null) {
            NullChecks.checkNotNull(comment);
            long updateCommentRequestId = value;
            ArrayList<Comment> comments = adapter.comments;
            Iterator postCommentsIterator = comments.iterator();
            // Ends as the index of the top-level comment whose id equals value, or -1 when none
            // matches.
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
                // Stops at the first parent whose replies contain the id; comments without replies
                // are skipped.
                while (commentsIterator.hasNext()) {
                    Comment parentComment = (Comment) commentsIterator.next();
                    Integer childIndex;
                    List childComment = parentComment.getReplies();
                    if (childComment != null) {
                        Iterator innerIterator = childComment.iterator();
                        if (innerIterator.hasNext()) {
                            Comment childCommentItem = (Comment) innerIterator.next();
                            int childCommentIndex = 0;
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
                    if (childIndex != null && childIndex.intValue() >= 0) {
                        comments.set(childIndex, comment);
                        break;
                    }
                }
            }
        } else {
            NullChecks.throwUninitialized("mAdapter");
            throw null;
        }
    }


    /**
     * Used for the response role; target holds the fragment and value holds the edited comment's
     * id.
     */
    public CommentUpdateCallback(PoiFragment fragment, long updateCommentRequestId) {
        this.target = fragment;
        this.value = updateCommentRequestId;
    }
}
