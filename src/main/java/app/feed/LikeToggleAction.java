/*
 * Error callback for a comment like request: it sets the comment's like state on
 * PostListFragment's adapter back to the opposite of liked. Both variants run the same code.
 */
package app.feed;

import com.android.volley.VolleyError;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class LikeToggleAction implements Function1 {
    public final int variant;
    public final PostListFragment fragment;
    public final long commentId;
    public final boolean liked;

    public LikeToggleAction(PostListFragment postListFragment, long commentId, boolean liked, int variant) {
        this.variant = variant;
        this.fragment = postListFragment;
        this.commentId = commentId;
        this.liked = liked;
    }

    @Override
    public final Object invoke(Object obj) {
        int variant = this.variant;
        VolleyError error = (VolleyError) obj;
        switch (variant) {
            case 0: {
                Intrinsics.checkNotNullParameter(error, "it");
                WallAdapter wallAdapter = this.fragment.adapter;
                // The adapter must be set when the error arrives, or an uninitialized-property
                // exception is thrown.
                if (wallAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                    throw null;
                }
                // With liked true this calls setCommentLiked(false, commentId), and with liked
                // false setCommentLiked(true, commentId); the VolleyError itself is only checked
                // for null.
                wallAdapter.setCommentLiked(!this.liked, this.commentId);
                return Unit.INSTANCE;
            }
            default: {
                Intrinsics.checkNotNullParameter(error, "it");
                WallAdapter wallAdapter2 = this.fragment.adapter;
                if (wallAdapter2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                    throw null;
                }
                wallAdapter2.setCommentLiked(!this.liked, this.commentId);
                return Unit.INSTANCE;
            }
        }
    }
}
