/*
 * Volley success listener for a posted comment: it casts the response to JSONObject and passes it,
 * with the creation time given at construction, to PostListFragment.onCommentPosted. Both variants
 * run the same code, so the logbook (0) and post (1) callers get the same handling.
 */
package app.feed;

import com.android.volley.Response;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class CommentResponseHandler implements Response.Listener {
    public final int variant;
    public final PostListFragment fragment;
    public final long commentTime;

    public CommentResponseHandler(PostListFragment postListFragment, long commentTime, int variant) {
        this.variant = variant;
        this.fragment = postListFragment;
        this.commentTime = commentTime;
    }

    @Override
    public final void onResponse(Object obj) {
        int variant = this.variant;
        JSONObject response = (JSONObject) obj;
        switch (variant) {
            case 0:
                // A null response throws here instead of reaching the fragment.
                Intrinsics.checkNotNull(response);
                this.fragment.onCommentPosted(response, this.commentTime);
                return;
            default:
                Intrinsics.checkNotNull(response);
                this.fragment.onCommentPosted(response, this.commentTime);
                return;
        }
    }
}
