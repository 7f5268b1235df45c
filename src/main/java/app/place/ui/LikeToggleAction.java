/*
 * Applies a like or unlike to one item after a toggle, either on the place detail comments (kind
 * 0) or on the post feed (any other kind). It finds the item by id in the owning fragment's
 * adapter list, changes its like count by one, flips its liked flag and redraws that single row.
 * The event passed to invoke is ignored.
 */
package app.place.ui;

import com.brivovik.dat.models.wall.Comment;
import com.brivovik.dat.models.wall.Post;

import java.util.ArrayList;
import java.util.Iterator;

import app.feed.PostFeedAdapter;
import app.feed.PostsFragment;
import androidx.fragment.app.Fragment;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class LikeToggleAction implements Function1 {
    public final int kind;
    public final Fragment owner;
    public final long itemId;
    /**
     * This is the liked state before the toggle; the new state is its negation.
     */
    public final boolean liked;

    @Override
    public final Object invoke(Object event) {
        switch (kind) {
            case 0:
                PoiDetailAdapter poiDetailAdapter = ((PoiDetailFragment) owner).mAdapter;
                if (poiDetailAdapter != null) {
                    long j = itemId;
                    boolean z = !liked;
                    ArrayList<Comment> arrayList = poiDetailAdapter.comments;
                    Iterator<Comment> it = arrayList.iterator();
                    int i = 0;
                    // Linear search by id: i ends as the list index, or -1 when no item matches,
                    // in which case nothing changes.
                    while (true) {
                        if (!it.hasNext()) {
                            i = -1;
                            break;
                        } else if (it.next().getId() == j) {
                            break;
                        } else {
                            i++;
                        }
                    }
                    if (i >= 0) {
                        // Not liked before means a like, so the count goes up by one (4 becomes 5,
                        // and liked becomes true); otherwise the count goes down by one.
                        if (!liked) {
                            arrayList.get(i).setLikes(arrayList.get(i).getLikes() + 1);
                        } else {
                            arrayList.get(i).setLikes(arrayList.get(i).getLikes() - 1);
                        }
                        arrayList.get(i).setLiked(z);
                        // The position is the index plus one because position 0 of the detail
                        // adapter is the header.
                        poiDetailAdapter.notifyItemChanged(i + 1);
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                    throw null;
                }
                return Unit.INSTANCE;
            default:
                // Here the owner must be a PostsFragment, or the cast throws.
                PostFeedAdapter postFeedAdapter = ((PostsFragment) owner).adapter;
                if (postFeedAdapter != null) {
                    long j2 = itemId;
                    boolean z2 = !liked;
                    Iterator<Post> it2 = postFeedAdapter.posts.iterator();
                    int i2 = 0;
                    while (true) {
                        if (!it2.hasNext()) {
                            i2 = -1;
                            break;
                        } else if (it2.next().getId() == j2) {
                            break;
                        } else {
                            i2++;
                        }
                    }
                    if (i2 >= 0) {
                        if (!liked) {
                            Post post = (Post) postFeedAdapter.posts.get(i2);
                            post.setLikes(post.getLikes() + 1);
                        } else {
                            Post post = (Post) postFeedAdapter.posts.get(i2);
                            post.setLikes(post.getLikes() - 1);
                        }
                        ((Post) postFeedAdapter.posts.get(i2)).setLiked(z2);
                        // The feed adapter has no header row, so the list index is the position.
                        postFeedAdapter.notifyItemChanged(i2);
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                    throw null;
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * The kind selects which fragment type the owner is cast to in invoke.
     */
    public LikeToggleAction(Fragment baseFragment, long j, boolean z, int i) {
        this.kind = i;
        this.owner = baseFragment;
        this.itemId = j;
        this.liked = z;
    }
}
