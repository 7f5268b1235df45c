/*
 * Runs one of two post-cache jobs when invoked, chosen by mode, and returns Unit. Mode 0 removes
 * the fragment's selected post from the stored seen-post ids, then saves the adapter's current
 * posts through DatabaseSync. Any other mode reads every cached post from the encrypted database
 * in position order and passes the list to a TaskRunnable on the main thread.
 */
package app.feed;
import kotlin.collections.CollectionsKt;
import com.google.gson.Gson;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;

import app.core.TaskRunnable;
import app.database.DatabaseSync;
import app.database.EncryptedDatabaseManager;
import app.posts.SeenPostsStore;

import com.brivovik.dat.models.wall.Post;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import net.sqlcipher.database.SQLiteDatabase;

public final class PostsLoadCallback2 implements Function0 {

    public final int mode;

    public final Context context;

    public final PostsFragment fragment;

    public PostsLoadCallback2(Context context, PostsFragment fragment, int mode) {
        this.mode = mode;
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // Drops the selected post from the seen ids and stores the adapter's posts again
                Context context = this.context;
                PostsFragment fragment = this.fragment;
                // Every seen id except the selected post's is kept and saved back. selectedPost is
                // read once per seen id and must be non-null whenever at least one id exists, or
                // checkNotNull throws; with no seen ids it is never read.
                ArrayList seenIds = SeenPostsStore.getSeenPostIds(context);
                ArrayList oPostRemoved = new ArrayList();
                Iterator iterator = seenIds.iterator();
                while (iterator.hasNext()) {
                    Object seenId = iterator.next();
                    long postId = ((Number) seenId).longValue();
                    Post post = fragment.selectedPost;
                    Intrinsics.checkNotNull(post);
                    if (postId != post.getId()) {
                        oPostRemoved.add(seenId);
                    }
                }
                // The filtered ids are saved before the adapter is checked, so they persist even
                // when a null adapter throws below.
                SeenPostsStore.saveSeenPostIds(context, oPostRemoved);
                PostFeedAdapter postFeedAdapter = fragment.adapter;
                if (postFeedAdapter != null) {
                    // A new list copied from the adapter's posts is saved, so later changes to the
                    // adapter list do not alter it.
                    DatabaseSync.savePosts(context, CollectionsKt.toList(postFeedAdapter.posts));
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                    throw null;
                }
            default:
                // Reads the cached posts from the local database and hands them to the main thread
                Context ctx = this.context;
                ArrayList localPosts = new ArrayList();
                ((EncryptedDatabaseManager) EncryptedDatabaseManager.holder.get(ctx)).open();
                SQLiteDatabase db = ((EncryptedDatabaseManager) EncryptedDatabaseManager.holder.get(ctx)).getDatabase();
                Intrinsics.checkNotNull(db);
                // Every column and row of PostTable, ordered by position ascending, so the list
                // keeps the saved feed order.
                Cursor cursor = db.query("PostTable", null, null, null, null, null, "position asc");
                Intrinsics.checkNotNullExpressionValue(cursor, "query(...)");
                // An empty table skips the loop, and an empty list is still posted.
                if (cursor.moveToFirst()) {
                    while (!cursor.isAfterLast()) {
                        // Each row's data blob is decoded as UTF-8 JSON and parsed by Gson into a
                        // Post; a null blob or a null parse result throws.
                        byte[] blob = cursor.getBlob(cursor.getColumnIndexOrThrow("data"));
                        Intrinsics.checkNotNull(blob);
                        String postString = new String(blob, Charsets.UTF_8);
                        Gson gson = new Gson();
                        Object iPost = gson.fromJson(postString, Post.class);
                        Intrinsics.checkNotNullExpressionValue(iPost, "fromJson(...)");
                        localPosts.add((Post) iPost);
                        cursor.moveToNext();
                    }
                }
                cursor.close();
                ((EncryptedDatabaseManager) EncryptedDatabaseManager.holder.get(ctx)).close();
                // The list goes to the main Looper through TaskRunnable mode 8, together with the
                // fragment and context, after the cursor and database are closed.
                new Handler(Looper.getMainLooper()).post(new TaskRunnable(localPosts, this.fragment, this.context, 8));
                break;
        }
        return Unit.INSTANCE;
    }
}
