/*
 * Row holder for a logbook post in the feed, built over an ItemViewHolder binding and tied to its
 * PostFeedAdapter. It serves as the listener for two helpers made from the adapter's context and
 * for taps on users, posts and products, and passes most events to the adapter's PostActions
 * listener. Likes are flipped on the adapter's post list before the listener is told, and follow
 * changes go out as network requests that can be queued again.
 */
package app.feed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.actions.UserActionCallback;
import app.adapter.MultiTypeAdapter;
import app.review.ProductCallback;
import api.ApiRequests;
import handlers.ResponseHandler;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import androidx.recyclerview.widget.RecyclerView;

import com.brivovik.dat.models.market.Product;
import com.brivovik.dat.models.user.AnyUser;
import com.brivovik.dat.models.wall.Post;

public final class LogbookPostViewHolder extends RecyclerView.ViewHolder implements PostActionListener, UserFollowListener, ProductCallback {
    public static final int VIEW_TYPE = 0;

    public final FriendSuggestionAdapter likeHelper;
    public final MultiTypeAdapter shareHelper;
    public final ItemViewHolder binding;
    public final PostFeedAdapter owner;

    public LogbookPostViewHolder(PostFeedAdapter postFeedAdapter, ItemViewHolder binding) {
        super((LinearLayout) binding.rootView);
        this.owner = postFeedAdapter;
        this.binding = binding;
        PostFeedAdapter postFeedAdapter2 = this.owner;
        // Both helpers receive this holder as their callback, so their events come back through
        // the methods below.
        this.likeHelper = new FriendSuggestionAdapter(postFeedAdapter2.context, this);
        PostFeedAdapter postFeedAdapter3 = this.owner;
        this.shareHelper = new MultiTypeAdapter(postFeedAdapter3.context, this);
    }

    @Override
    public final void onUserClick(AnyUser user) {
        Intrinsics.checkNotNullParameter(user, "user");
        this.owner.listener.onUserSelected(user);
    }

    @Override
    public final void onFollowStatusChanged(AnyUser user, boolean isFollowing) {
        // The holder is filled with the request that followUser returns, so RequestCallback kind 1
        // can add that same request to the queue again later.
        Ref.ObjectRef requestRef = new Ref.ObjectRef();
        PostFeedAdapter postFeedAdapter = this.owner;
        requestRef.element = ApiRequests.followUser(
            postFeedAdapter.context, isFollowing, user, new ResponseHandler(12),
            new UserActionCallback(9, this, user),
            new RequestCallback(postFeedAdapter, requestRef, 1)
        );
    }

    @Override
    public final void onPostClick(Post post) {
        Intrinsics.checkNotNullParameter(post, "post");
        // Here a tap on the post opens its logbook, unlike the plain post holder, which calls
        // openComments.
        this.owner.listener.openLogbook(post.getLogbook());
    }

    @Override
    public final void onPostDoubleTap(Post post) {
        Intrinsics.checkNotNullParameter(post, "post");
        // Posts that cannot be viewed ignore double taps, so no like is toggled.
        if (post.canView()) {
            ImageView likeBtn = (ImageView) binding.likeBtn;
            Intrinsics.checkNotNullExpressionValue(likeBtn, "likeBtn");
            toggleLike(likeBtn, post);
        }
    }

    /**
     * Sets the list entry at toPostIndex of this row's adapter position to the opposite of the
     * passed post's liked flag, then moves that entry's count by one: unliked with 10 likes
     * becomes liked with 11, and a second call gives unliked with 10.
     */
    public final void toggleLike(View view, Post post) {
        PostFeedAdapter postFeedAdapter = this.owner;
        postFeedAdapter.posts.get(postFeedAdapter.toPostIndex(getBoundPosition())).setLiked(!post.isLiked());
        if (postFeedAdapter.posts.get(postFeedAdapter.toPostIndex(getBoundPosition())).isLiked()) {
            Post post2 = postFeedAdapter.posts.get(postFeedAdapter.toPostIndex(getBoundPosition()));
            post2.setLikes(post2.getLikes() + 1);
        } else {
            Post post3 = postFeedAdapter.posts.get(postFeedAdapter.toPostIndex(getBoundPosition()));
            post3.setLikes(post3.getLikes() - 1);
        }

        postFeedAdapter.notifyItem(getBoundPosition());
        PostActions listener = postFeedAdapter.listener;
        listener.onLikeUpdated(post.isLiked(), post.getId());
        // Haptic feedback (constant 1, VIRTUAL_KEY) plays on the passed like button view only
        // after the row is redrawn and the listener told.
        view.performHapticFeedback(1);
    }

    @Override
    public final void onProductSelected(Product product) {
        Intrinsics.checkNotNullParameter(product, "product");
        this.owner.listener.onProductSelected(product);
    }

    /** The row's position in the adapter, under the name the like and pager code uses. */
    public final int getBoundPosition() {
        return getBindingAdapterPosition();
    }
}
