/*
 * Receives results posted back to the posts screen as a string key and a Bundle, and acts on the
 * owning PostsFragment. Kind 0 handles a new-comment result by raising the comment count of the
 * matching post in the fragment's adapter and redrawing its row. Any other kind reads share,
 * delete and report flags and, for the fragment's selectedPost, either saves its first image and
 * then opens a share sheet, sends a delete request through the shared request queue, or opens a
 * report screen. The key is checked for null and otherwise ignored.
 */
package app.feed;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.collections.CollectionsKt;
import app.parcel.DimensionUtils;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import app.core.DispatchTask;
import app.posts.ImageSaveCoroutine;
import app.navigation.UserPostType;
import app.navigation.ReportFragment;

import com.brivovik.dat.main.MainActivity;
import com.brivovik.dat.models.wall.Post;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import api.ApiEndpoint;
import config.ApiConfig;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import com.bumptech.glide.load.model.GlideUrl;
import app.network.ApiErrorListener;
import app.network.ApiRequest;
import app.network.ApiRequestQueue;
import app.util.BitmapDescriptors;

public final class FragmentResultHandler implements Function2 {
    public final int kind;
    public final PostsFragment owner;

    public FragmentResultHandler(PostsFragment postsFragment, int i) {
        this.kind = i;
        this.owner = postsFragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                String str = (String) obj;
                Bundle bundle = (Bundle) obj2;
                Intrinsics.checkNotNullParameter(str, "<unused var>");
                Intrinsics.checkNotNullParameter(bundle, "bundle");
                // getLong returns 0 when the key is absent, so 0 doubles as "no comment added" and
                // a post with id 0 is never matched.
                long j = bundle.getLong("NEW_COMMENT_RESULT_KEY");
                if (j != 0) {
                    PostsFragment source = this.owner;
                    PostFeedAdapter postFeedAdapter = source.adapter;
                    if (postFeedAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                        throw null;
                    }
                    // Linear search for the index of the first post whose id equals j; i ends at
                    // -1 when none matches, and then nothing changes.
                    Iterator it = postFeedAdapter.posts.iterator();
                    int i = 0;
                    while (true) {
                        if (!it.hasNext()) {
                            i = -1;
                            break;
                        }
                        if (((Post) it.next()).getId() == j) {
                            break;
                        }
                        i++;
                    }
                    if (i >= 0) {
                        Post post = postFeedAdapter.posts.get(i);
                        post.setComments(post.getComments() + 1);
                        Number number = postFeedAdapter.footerIndex;
                        if (number != null) {
                            // Adapter positions shift by one past the extra row at footerIndex:
                            // with footerIndex 2, the post at list index 3 redraws position 4,
                            // while index 1 redraws position 1. With no footer row, the list index
                            // is the position.
                            if (number.intValue() <= i) {
                                postFeedAdapter.notifyItem(i + 1);
                            } else {
                                postFeedAdapter.notifyItem(i);
                            }
                        } else {
                            postFeedAdapter.notifyItem(i);
                        }
                    }
                    return unit;
                }
                return unit;
            default:
                String str2 = (String) obj;
                Bundle bundle2 = (Bundle) obj2;
                Intrinsics.checkNotNullParameter(str2, "<unused var>");
                Intrinsics.checkNotNullParameter(bundle2, "bundle");
                // A detached fragment has no context, and then all three actions are skipped and
                // the result is dropped.
                Context contextOrNull = this.owner.getContext();
                if (contextOrNull != null) {
                    boolean z = bundle2.getBoolean("SHARE_POST_RESULT_KEY", false);
                    boolean z2 = bundle2.getBoolean("DELETE_POST_RESULT_KEY", false);
                    boolean z3 = bundle2.getBoolean("REPORT_POST_RESULT_KEY", false);
                    // Only the first true flag acts, checked in the order share, delete, report,
                    // so a bundle with both share and delete set only shares.
                    if (z) {
                        ArrayList arrayList = new ArrayList();
                        Post post2 = this.owner.selectedPost;
                        // selectedPost must be set before this result arrives; a null post makes
                        // checkNotNull throw, and no save is started.
                        Intrinsics.checkNotNull(post2);
                        // Only media item 0 is collected, so at most one image is saved; a post
                        // with no media source leaves the list empty.
                        GlideUrl mediaSource = post2.getMediaSource(contextOrNull, 0);
                        if (mediaSource != null) {
                            arrayList.add(mediaSource);
                        }
                        List joined = CollectionsKt.toList(arrayList);
                        WallActionHandler success = new WallActionHandler(this.owner, 2);
                        // The save runs in a new scope on the IO dispatcher, off the main thread,
                        // and WallActionHandler kind 2 is handed its result to build the share
                        // intent.
                        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ImageSaveCoroutine(joined, contextOrNull, success, null));
                    } else if (z2) {
                        PostsFragment existingFragment = this.owner;
                        FragmentActivity hostActivity = existingFragment.getActivity();
                        MainActivity mainActivity = hostActivity instanceof MainActivity ? (MainActivity) hostActivity : null;
                        if (mainActivity != null) {
                            // The loading overlay is shown only when the host is MainActivity;
                            // WallActionHandler kind 3 hides it again if the request fails.
                            mainActivity.showLoading();
                        }
                        // The retry handler gets this holder before the request exists; the holder
                        // is filled only after the request is queued, so a retry reads whatever
                        // request it holds at that moment.
                        Ref.ObjectRef requestRef = new Ref.ObjectRef();
                        Post post3 = existingFragment.selectedPost;
                        Intrinsics.checkNotNull(post3);
                        long id = post3.getId();
                        DispatchTask success1 = new DispatchTask(22, existingFragment, contextOrNull);
                        WallActionHandler errorHandler = new WallActionHandler(existingFragment, 3);
                        app.actions.ServiceCallDispatcher retry = new app.actions.ServiceCallDispatcher(contextOrNull, requestRef, 10);
                        ApiEndpoint endpoint = ApiEndpoint.DELETE_POST;
                        Uri.Builder builder = DimensionUtils.newUriBuilder(endpoint, "e");
                        // The URL is built from ApiConfig's scheme and authority, its base path
                        // segments in order, then api, v1 and the endpoint's segment, with the
                        // post id as the post_id query parameter.
                        builder.scheme(ApiConfig.scheme).encodedAuthority(ApiConfig.authority);
                        String[] pathSegments = ApiConfig.pathSegments;
                        int length = pathSegments.length;
                        for (int i2 = 0; i2 < length; i2++) {
                            builder.appendPath(pathSegments[i2]);
                        }
                        builder.appendPath("api");
                        builder.appendPath("v1");
                        builder.appendPath(BitmapDescriptors.toPathSegment(endpoint));
                        builder.appendQueryParameter("post_id", String.valueOf(id));
                        String url = builder.build().toString();
                        Intrinsics.checkNotNullExpressionValue(url, "toString(...)");
                        // The success handler is DispatchTask kind 22 bound to this fragment and
                        // context, and the error listener is given the endpoint segment, the
                        // failure handler and the retry action.
                        ApiRequest request = new ApiRequest(contextOrNull, 3, true, url, null, success1, new ApiErrorListener(contextOrNull, BitmapDescriptors.toPathSegment(endpoint), errorHandler, retry));
                        ((ApiRequestQueue) ApiRequestQueue.Companion.getInstance(contextOrNull)).add(request);
                        requestRef.element = request;
                    } else if (z3) {
                        FragmentActivity hostActivity2 = this.owner.getActivity();
                        MainActivity mainActivity2 = hostActivity2 instanceof MainActivity ? (MainActivity) hostActivity2 : null;
                        if (mainActivity2 != null) {
                            // The report screen gets the post itself as a Parcelable plus the POST
                            // model type under its argument keys; outside MainActivity nothing
                            // opens.
                            UserPostType modelType = UserPostType.POST;
                            Post post4 = this.owner.selectedPost;
                            Intrinsics.checkNotNull(post4);
                            Intrinsics.checkNotNullParameter(modelType, "modelType");
                            ReportFragment reportFragment = new ReportFragment();
                            Bundle bundle3 = new Bundle();
                            bundle3.putSerializable("INTENT_MODEL_TYPE", modelType);
                            bundle3.putParcelable("INTENT_MODEL", post4);
                            reportFragment.setArguments(bundle3);
                            mainActivity2.replaceCurrentFragment(reportFragment, null);
                        }
                    }
                }
                return unit;
        }
    }
}
