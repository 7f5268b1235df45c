/*
 * Callback interface with one method for a like action and one for a share action.
 */
package app.posts;

public interface PostActionListener {
    void onLike();
    void onShare();
}
