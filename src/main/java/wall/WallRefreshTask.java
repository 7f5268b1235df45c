/*
 * A Function0 callback that copies the posts the fragment's adapter holds at call time and passes
 * the copy with the stored context to DatabaseSync.savePosts. It then returns Unit.
 */
package wall;

import android.content.Context;

import java.util.ArrayList;

import app.database.DatabaseSync;
import app.feed.PostsFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Background step after a post was deleted from the wall (app.core.DispatchTask kind 22): the
 * wall's cached posts (PostTable) are written again from the list now shown.
 */
public final class WallRefreshTask implements Function0 {
    public final Context context;
    public final PostsFragment fragment;
    public final int kind;

    public WallRefreshTask(Context context, PostsFragment fragment, int kind) {
        this.context = context;
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Wrapping the adapter's posts in a new ArrayList hands the save a snapshot of the list
        // rather than the adapter's live list.
        DatabaseSync.savePosts(this.context, new ArrayList(this.fragment.adapter.posts));
        return Unit.INSTANCE;
    }
}
