/*
 * Click listener that passes a tap on one post to the adapter's PostActions listener, with kind
 * choosing the action. Kinds 0 to 3 and kinds 4 to 7 map alike: open the post's user, open the
 * post, then a like toggle with the flag true, then with the flag false.
 */
package app.feed;

import android.view.View;

import com.brivovik.dat.models.wall.Post;

public final class PostActionClickListener implements View.OnClickListener {
    public final int kind;
    public final PostFeedAdapter owner;
    public final Post post;

    public PostActionClickListener(PostFeedAdapter adapter, Post post, int i) {
        this.kind = i;
        this.owner = adapter;
        this.post = post;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.owner.listener.onUserSelected(this.post.getUser());
                return;
            case 1:
                this.owner.listener.onPostOpen(this.post);
                return;
            case 2:
                this.owner.listener.onPostLikeToggled(this.post, true);
                return;
            case 3:
                this.owner.listener.onPostLikeToggled(this.post, false);
                return;
            case 4:
                this.owner.listener.onUserSelected(this.post.getUser());
                return;
            case 5:
                this.owner.listener.onPostOpen(this.post);
                return;
            case 6:
                this.owner.listener.onPostLikeToggled(this.post, true);
                return;
            // Any kind above 6 or below 0 lands here, so kind 7 and kind 3 both call
            // onPostLikeToggled with false.
            default:
                this.owner.listener.onPostLikeToggled(this.post, false);
                return;
        }
    }
}
