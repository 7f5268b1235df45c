/*
 * Callbacks that the feed rows and result handlers use to reach the screen hosting the feed;
 * PostFeedAdapter keeps one in its listener field and calls through it.
 */
package app.feed;

import com.brivovik.dat.models.logbook.SimpleLogBook;
import com.brivovik.dat.models.market.Product;
import com.brivovik.dat.models.user.AnyUser;
import com.brivovik.dat.models.wall.Post;

public interface PostActions {
    void openLogbook(SimpleLogBook simpleLogBook);

    void openComments(Post post);

    void onProductSelected(Product product);

    /**
     * Receives the like state after the toggle, together with the post's id.
     */
    void onLikeUpdated(boolean liked, long postId);

    void onPostLikeToggled(Post post, boolean deep);

    void onPostOpen(Post post);

    void onUserSelected(AnyUser anyUser);

    void showError(String error);

    void onRefresh();
}
