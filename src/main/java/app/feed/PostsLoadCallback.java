/*
 * Handles network responses and one activity result for the posts screen, acting on the owning
 * PostsFragment and its PostFeedAdapter. As a response listener, kind picks how the body is read:
 * kinds 1 and 4 pass a posts page to the fragment's parser, kind 2 stores follow suggestions, kind
 * 3 stores product suggestions, and any other kind opens a single user's profile. As an
 * activity-result callback, any kind rebuilds the feed from an empty list and loads it again when
 * the launched screen reports success. Any exception thrown while reading the JSON leaves the
 * method unchanged.
 */
package app.feed;
import com.google.gson.GsonBuilder;
import com.google.gson.Gson;
import com.google.gson.FieldNamingPolicy;
import com.android.volley.Response;
import app.parcel.DimensionUtils;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.session.UserSession;

import com.brivovik.dat.main.MainActivity;
import com.brivovik.dat.models.market.Product;
import com.brivovik.dat.models.user.AnyUser;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PostsLoadCallback implements ActivityResultCallback, Response.Listener {
    public final int kind;
    public final PostsFragment owner;

    public PostsLoadCallback(PostsFragment postsFragment, int i) {
        this.kind = i;
        this.owner = postsFragment;
    }

    @Override // Response.Listener
    public void onResponse(Object response) {
        try {
            switch (this.kind) {
                case 1: {
                    JSONObject jSONObject = (JSONObject) response;
                    Intrinsics.checkNotNull(jSONObject);
                    // Kinds 1 and 4 do the same thing, passing the whole response object to
                    // parsePostsResponse with a null second argument.
                    this.owner.parsePostsResponse(jSONObject, null);
                    break;
                }
                case 2: {
                    JSONObject jSONObject = (JSONObject) response;
                    Intrinsics.checkNotNull(jSONObject);
                    // getJSONArray throws JSONException when data is missing or is not an array,
                    // and that leaves through rethrow before the adapter is touched.
                    JSONArray jSONArray = jSONObject.getJSONArray("data");
                    ArrayList arrayList = new ArrayList();
                    // An empty data array still replaces the adapter's suggestions, with an empty
                    // list.
                    if (jSONArray.length() > 0) {
                        int length = jSONArray.length();
                        for (int i = 0; i < length; i++) {
                            JSONObject jSONObject2 = jSONArray.getJSONObject(i);
                            Intrinsics.checkNotNullExpressionValue(jSONObject2, "getJSONObject(...)");
                            arrayList.add(new AnyUser(jSONObject2));
                        }
                    }
                    PostFeedAdapter postFeedAdapter = this.owner.adapter;
                    if (postFeedAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                        throw null;
                    }
                    // Suggestions are stored without a full refresh; at most the one row below is
                    // redrawn.
                    postFeedAdapter.friendSuggestions = arrayList;
                    Integer num = postFeedAdapter.footerIndex;
                    // Position 2 is redrawn only when footerIndex is 0 and the signed-in user
                    // follows nobody; a null footerIndex, another index, no session user or a
                    // nonzero following count stores the list silently.
                    if (num != null && num.intValue() == 0) {
                        UserSession userSession = UserSession.INSTANCE;
                        if (userSession.getUser2() != null) {
                            AnyUser user2 = userSession.getUser2();
                            Intrinsics.checkNotNull(user2);
                            if (user2.getFollowingNumber() == 0) {
                                postFeedAdapter.notifyItem(2);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                case 3: {
                    // Kind 3 receives a bare JSON array rather than an object.
                    JSONArray jSONArray2 = (JSONArray) response;
                    ArrayList arrayList2 = new ArrayList();
                    // No mapper is built for an empty array, and the adapter still receives an
                    // empty list.
                    if (jSONArray2.length() > 0) {
                        // Mapper maps snake_case field names and parses nested users with
                        // AnyUserDeserializer.
                        GsonBuilder mapperBuilder = new GsonBuilder();
                        FieldNamingPolicy fieldNaming = FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES;
                        Objects.requireNonNull(fieldNaming);
                        mapperBuilder.setFieldNamingPolicy(fieldNaming);
                        // Kind 29 takes the deserializer's default branch, which builds each user
                        // from its JSON object.
                        mapperBuilder.registerTypeAdapter(AnyUser.class, new AnyUserDeserializer(29));
                        Gson mapper = mapperBuilder.create();
                        int length2 = jSONArray2.length();
                        for (int i2 = 0; i2 < length2; i2++) {
                            Object parsed = DimensionUtils.parseArrayItem(jSONArray2, i2, mapper, Product.class);
                            // A null item makes checkNotNull throw, so one bad entry aborts the
                            // whole list and the adapter keeps its old suggestions.
                            Intrinsics.checkNotNull((Product) parsed);
                            arrayList2.add((Product) parsed);
                        }
                    }
                    PostFeedAdapter postFeedAdapter2 = this.owner.adapter;
                    if (postFeedAdapter2 != null) {
                        postFeedAdapter2.groupSuggestions = arrayList2;
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                        throw null;
                    }
                }
                case 4: {
                    JSONObject jSONObject = (JSONObject) response;
                    Intrinsics.checkNotNull(jSONObject);
                    this.owner.parsePostsResponse(jSONObject, null);
                    break;
                }
                default: {
                    // The default kind, kind 0 included, receives one user object, hides
                    // MainActivity's loading overlay, then opens that user through onUserSelected.
                    JSONObject jSONObject = (JSONObject) response;
                    PostsFragment postsFragment = this.owner;
                    FragmentActivity hostActivity = postsFragment.getActivity();
                    MainActivity mainActivity = hostActivity instanceof MainActivity ? (MainActivity) hostActivity : null;
                    if (mainActivity != null) {
                        mainActivity.hideLoading();
                    }
                    Intrinsics.checkNotNull(jSONObject);
                    postsFragment.onUserSelected(new AnyUser(jSONObject));
                    break;
                }
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public void onActivityResult(Object activityResult) {
        Intrinsics.checkNotNullParameter(activityResult, "result");
        ActivityResult activityResult2 = (ActivityResult) activityResult;
        // -1 is Activity.RESULT_OK; a cancelled or any other result leaves the feed as it is, and
        // so does a fragment without a context.
        if (activityResult2.getResultCode() == -1) {
            PostsFragment postsFragment = this.owner;
            Context context = postsFragment.getContext();
            if (context != null) {
                // A new vertical, non-reversed layout manager and a new adapter over an empty list
                // replace the old ones, so every earlier post and suggestion is dropped.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, 1, false);
                postsFragment.adapter = new PostFeedAdapter(context, new ArrayList(), postsFragment);
                RecyclerView recyclerView = postsFragment.recyclerView;
                if (recyclerView != null) {
                    recyclerView.setLayoutManager(linearLayoutManager);
                    RecyclerView recyclerView2 = postsFragment.recyclerView;
                    if (recyclerView2 != null) {
                        PostFeedAdapter postFeedAdapter = postsFragment.adapter;
                        if (postFeedAdapter != null) {
                            recyclerView2.setAdapter(postFeedAdapter);
                            PostsBinding postsBinding = postsFragment.binding;
                            // The content layout is made visible (0 is View.VISIBLE) before the
                            // reload so the fresh list shows.
                            if (postsBinding != null) {
                                ((LinearLayout) postsBinding.contentLayout).setVisibility(0);
                                // The emptied list starts again from the first page.
                                postsFragment.page = 1;
                                postsFragment.refreshPosts();
                                return;
                            } else {
                                // A missing binding, recycler or adapter throws Kotlin's
                                // uninitialized-property error named after the field, and the
                                // reload does not run.
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("mRecyclerView");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mRecyclerView");
                throw null;
            }
        }
    }

    // Lets checked JSON exceptions pass through the unchecked callback signature unchanged.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
