/*
 * Callbacks for a click and a double tap on a post; DoubleTapListener calls onPostDoubleTap with
 * its holder's item.
 */
package app.feed;

import com.brivovik.dat.models.wall.Post;

public interface PostActionListener {
    void onPostClick(Post post);

    void onPostDoubleTap(Post post);
}
