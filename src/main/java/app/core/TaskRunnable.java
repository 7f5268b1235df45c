/*
 * Carries out one of three UI follow-ups, picked by kind: finishing sign-out by opening the login
 * screen, loading cached notifications into their list, or loading cached posts into the feed.
 * target and argument hold the data and the receiving object, and run casts them according to
 * kind. extra is read only by the posts branch.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.concurrent.ThreadPoolExecutor;

import android.app.Activity;

import com.brivovik.dat.login.MainLoginActivity;

import app.actions.NotificationListAdapter;
import app.actions.NotificationsFragment;
import app.feed.PostFeedAdapter;
import app.session.UserSession;
import kotlin.jvm.functions.Function1;
import app.feed.PostsFragment;
import kotlin.collections.CollectionsKt;

public final class TaskRunnable implements Runnable {
    public final Object target;
    public final Object argument;
    /**
     * The default branch needs this as a Context to read shared preferences. The three-argument
     * constructor leaves it null, so posts tasks must come from the four-argument one.
     */
    public final Object extra;
    /** Selects which task body {@link #run()} executes. */
    public final int kind;

    public TaskRunnable(Object target, Object argument, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.extra = extra;
    }

    /**
     * Kind 12: the end of the sign-out clean-up (BackgroundTask 1): target is the Context,
     * argument the Function1 told when done. Kind 23: the cached notifications (BackgroundTask 3):
     * target is the list, argument the NotificationsFragment.
     */
    public TaskRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.extra = null;
    }

    @Override
    public final void run() {
        Object argument = this.argument;
        Object target = this.target;
        switch (this.kind) {
            case 12: {
                // The session is cleared before the login screen starts.
                UserSession.userState.setValue(null, UserSession.properties[1], null);
                UserSession.oauth = null;
                Context context = (Context) target;
                Intent intent = new Intent(context, MainLoginActivity.class);
                intent.addFlags(335577088);
                context.startActivity(intent);
                // Only an Activity can override its transition, so any other Context starts the
                // login screen with the default one.
                if (context instanceof Activity) {
                    ((Activity) context).overridePendingTransition(2130771997, 2130772021);
                }
                ((Function1) argument).invoke(Boolean.TRUE);
                return;
            }
            case 23: {
                // A non-empty cache replaces the adapter's notifications and hides the
                // placeholder rows; an empty one leaves the list as it is.
                ArrayList results = (ArrayList) target;
                NotificationsFragment fragment = (NotificationsFragment) argument;
                if (!results.isEmpty()) {
                    NotificationListAdapter adapter = fragment.adapter;
                    // Loading is cleared and the results are copied into a fresh ArrayList, so
                    // later changes to the cached list do not reach the adapter.
                    adapter.loading = false;
                    adapter.notifications = (ArrayList) CollectionsKt.toCollection(results, new ArrayList());
                    adapter.notifyDataSetChanged();
                    ((LinearLayout) fragment.binding.s).setVisibility(4);
                }
                return;
            }
            default: {
                ArrayList posts = (ArrayList) target;
                boolean empty = posts.isEmpty();
                PostsFragment fragment = (PostsFragment) argument;
                if (!empty) {
                    // A non-empty cache marks the first page as filled. An empty one sets
                    // firstPage to false and leaves the adapter and loader alone.
                    fragment.firstPage = true;
                    PostFeedAdapter adapter = fragment.adapter;
                    ArrayList postList = (ArrayList) CollectionsKt.toCollection(posts, new ArrayList());
                    int index = ((Context) this.extra).getSharedPreferences("DIVEAPP_PREFS", 0)
                            .getInt("NO_MORE_FRIENDS_POSTS_INDEX", -1);
                    // A missing key yields -1, which reaches setPosts as a null index; a stored 5
                    // reaches it as 5.
                    if (index == -1) {
                        adapter.setPosts(postList, (Integer) null, (Boolean) null);
                    } else {
                        adapter.setPosts(postList, Integer.valueOf(index), (Boolean) null);
                    }
                    var binding = fragment.binding;
                    ((LinearLayout) binding.loaderLayout).setVisibility(4);
                } else {
                    fragment.firstPage = false;
                }
                return;
            }
        }
    }
}
