/*
 * Click listener tied to a feed adapter that asks the adapter's PostActions listener to refresh
 * the feed; every kind value, zero or otherwise, takes that same path.
 */
package app.feed;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final PostFeedAdapter owner;

    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.owner.listener.onRefresh();
                return;
            default:
                this.owner.listener.onRefresh();
                return;
        }
    }

    public ActionClickListener(PostFeedAdapter postFeedAdapter, int i) {
        this.kind = i;
        this.owner = postFeedAdapter;
    }
}
