/*
 * Shows a paged list of posts: either the signed-in user's main feed, when no user argument is
 * given, or one user's own or tagged posts. It also routes taps from the list to other screens.
 * loadPosts builds the request URL from the page counter and, for the main feed, from the locally
 * stored seen-post ids and the last unique id; the response is handled by parsePostsResponse,
 * which fills or extends the adapter, moves page forward and ends the loading state. canLoad is
 * true while a request is in flight and false after, and the pull-to-refresh handler v reloads
 * only when it is false. The main feed waits for a first location callback before its first load,
 * and its first response may be held aside as newPosts behind an indicator instead of replacing
 * what the list shows. Most navigation callbacks act only when the host activity is MainActivity
 * and do nothing otherwise.
 */
package app.feed;
import kotlin.concurrent.ThreadsKt;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentKt;
import androidx.activity.result.contract.ActivityResultContracts;
import kotlin.jvm.internal.Ref;
import kotlin.collections.CollectionsKt;
import kotlin.NoWhenBranchMatchedException;
import com.google.gson.GsonBuilder;
import com.google.gson.Gson;
import com.google.gson.FieldNamingPolicy;
import app.util.BitmapDescriptors;
import app.parcel.DimensionUtils;
import androidx.viewbinding.ViewBindings;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.Fragment;
import androidx.activity.result.ActivityResultLauncher;

import app.place.ui.LikeToggleAction;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.AnimatorUpdateListener;
import app.adapter.LogBookDetailFragment;
import app.adapter.PostsScrollListener;
import handlers.ResponseHandler;
import app.clicks.ClickDispatcher;
import app.clicks.UserListFragment;
import app.clicks.UserProfileFragment;
import config.ApiConfig;
import app.core.DispatchTask;
import app.home.FunctionHandler;
import app.followers.CameraMoveTask;
import app.map.DatabaseWriteTask;
import app.network.ApiErrorListener;
import app.network.ApiRequest;
import app.network.ApiRequestQueue;
import app.network.api.ApiRequestFactory;
import app.posts.DateFormatter;
import app.posts.SeenPostsStore;
import app.profile2.ClickHandler;
import app.profile2.ProfessionalProfileFragment;
import app.review.ProductDetailFragment;
import app.session.LocationCallback;
import app.session.UserSession;

import com.brivovik.dat.common.gallery.ZoomableImageGallery;
import com.brivovik.dat.main.MainActivity;
import com.brivovik.dat.models.logbook.SimpleLogBook;
import com.brivovik.dat.models.market.Product;
import com.brivovik.dat.models.user.AnyUser;
import com.brivovik.dat.models.wall.Post;
import com.brivovik.dat.wall.create.SelectPostGalleryImagesActivity;

import java.util.ArrayList;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.StringTokenizer;

import org.json.JSONArray;
import org.json.JSONObject;

import api.ApiEndpoint;
import api.ApiRequests;

/**
 * Passed to PostFeedAdapter as its PostActions listener, and receives location updates through
 * LocationCallback.
 */
public final class PostsFragment extends app.parcel.BaseFragment implements PostActions, LocationCallback {
    /**
     * Set in onCreate for the main feed. onLocationChanged clears it and starts the first load, so
     * that load happens once even if locations keep arriving.
     */
    public boolean waitingForLocation;
    /**
     * Posts from a first main-feed response whose top post was newer than the list's top post.
     * They are kept here while the new-posts indicator is visible, instead of being put into the
     * adapter.
     */
    public ArrayList<Post> newPosts;
    /**
     * unique_id from the last page-1 meta. It is sent back with later main-feed requests unless
     * showingRepeated is true, and v clears it.
     */
    public Long lastUniqueId;
    /**
     * Read from meta showing_repeated on page 1. While it is true, loadPosts leaves unique_id off
     * the request.
     */
    public boolean showingRepeated;
    public PostsBinding binding;
    public SwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView recyclerView;
    /** The same list as recyclerView, under the name the toolbar click handler reads. */
    public RecyclerView mRecyclerView;
    public PostFeedAdapter adapter;
    public AnyUser user;
    public boolean showTags;
    public Post selectedPost;
    /**
     * Null until onLocationChanged gets a location. The suggested-products request adds
     * coordinates only when both are set.
     */
    public Double latitude;
    public Double longitude;
    /**
     * True from the start of loadPosts until hideLoadingIndicator runs, so it marks a request in
     * flight rather than permission to load. v refreshes only while it is false.
     */
    public boolean canLoad = true;
    /**
     * Next page to request. parsePostsResponse increments it after each handled response and v
     * resets it to 1. A page-1 request also triggers the suggestion requests, and a page-1
     * response triggers the meta reads.
     */
    public int page = 1;
    /**
     * Used only by the main feed. It is true until the first response, which then either only sets
     * the footer or is held as newPosts. Profile walls set it to false in onCreate.
     */
    public boolean firstPage = true;
    /**
     * Registered in a field initializer because AndroidX requires result launchers to be
     * registered before the fragment is created. It is launched from the gallery menu item.
     */
    public final ActivityResultLauncher galleryLauncher = (ActivityResultLauncher) registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new PostsLoadCallback(this, 0));
    /**
     * Kept so onDestroyView can stop the endless color animation started in onViewCreated.
     */
    private ValueAnimator loadingAnimator;

    /**
     * Ends both loading states: the swipe spinner and the loading row. The row is made INVISIBLE
     * (4), which keeps its layout space. Clearing canLoad lets the next v call load again.
     */
    public final void hideLoadingIndicator() {
        swipeRefreshLayout.setRefreshing(false);
        canLoad = false;
        ((LinearLayout) binding.loadingLayout).setVisibility(4);
    }

    public final void hideFooterAndLoading() {
        // Clears the footer flag first, so the adapter's footer is off by the time the loading
        // state ends.
        adapter.hasFooter = false;
        hideLoadingIndicator();
    }

    /**
     * Turns one posts response into list changes. When sentIds is non-null, those ids are removed
     * from the stored seen-post ids once the response is handled. If the fragment has no context,
     * nothing happens, so page and canLoad stay as they were.
     */
    public final void parsePostsResponse(JSONObject response, ArrayList<Long> sentIds) {
        try {
            if (getContext() != null) {
                JSONArray postsArray = response.getJSONArray("data");
                JSONObject links = response.getJSONObject("links");
                // True only when links.next exists and is not JSON null. It becomes the adapter's
                // footer state.
                boolean hasNextPage = links.has("next") && !links.isNull("next");
                ArrayList<Post> posts = new ArrayList<>();
                if (postsArray.length() > 0) {
                    // Gson maps snake_case JSON keys onto the model's fields, and
                    // AnyUserDeserializer handles every AnyUser value, such as a post's author.
                    GsonBuilder gsonBuilder = new GsonBuilder();
                    FieldNamingPolicy namingPolicy = FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES;
                    Objects.requireNonNull(namingPolicy);
                    gsonBuilder.setFieldNamingPolicy(namingPolicy);
                    gsonBuilder.registerTypeAdapter(AnyUser.class, new AnyUserDeserializer(0));
                    Gson gson = gsonBuilder.create();
                    int length = postsArray.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject postJson = postsArray.getJSONObject(i);
                        // Entries either wrap the post in a "post" object or are the post itself
                        String data = postJson.has("post") ? postJson.getJSONObject("post").toString() : postJson.toString();
                        Post post = (Post) gson.fromJson(data, Post.class);
                        posts.add(post);
                    }
                }

                // Main feed branch. The no-more-friends index is stored as -1 when absent, so each
                // response overwrites any earlier value.
                if (this.user == null) {
                    Context context = getContext();
                    if (context != null) {
                        JSONObject meta = response.getJSONObject("meta");
                        Integer noMoreIndex = meta.has("no_more_friends_posts_index")
                                ? Integer.valueOf(meta.getInt("no_more_friends_posts_index")) : null;
                        int value = noMoreIndex != null ? noMoreIndex.intValue() : -1;
                        SharedPreferences.Editor editor = context.getSharedPreferences("DIVEAPP_PREFS", 0).edit();
                        editor.putInt("NO_MORE_FRIENDS_POSTS_INDEX", value);
                        editor.apply();
                        // Two labelled blocks. break handled skips the adapter update when the
                        // posts are held as newPosts, and break notNewer falls through to the
                        // normal update.
                        handled:
                        {
                            notNewer:
                            {
                                // Only on the main feed's first response, and only when both the
                                // response and the list have a top post, are the creation times of
                                // the two top posts compared.
                                if (this.firstPage && CollectionsKt.firstOrNull(posts) != null) {
                                    Post firstShown = adapter.posts.size() == 0 ? null : (Post) adapter.posts.get(0);
                                    if (firstShown != null) {
                                        if (posts.isEmpty()) {
                                            throw new NoSuchElementException("List is empty.");
                                        }
                                        long timeReceived = DateFormatter.toMillis(DateFormatter.INSTANCE, posts.get(0).getCreatedAt());
                                        Post newestShown = adapter.posts.size() == 0 ? null : (Post) adapter.posts.get(0);
                                        // Example: a received top post created at 10:05 against a
                                        // shown top post from 10:00 counts as newer. It is then
                                        // held back only if isSelf is true or its author's
                                        // following status is ACCEPTED; otherwise the response
                                        // goes through the normal update.
                                        if (timeReceived > DateFormatter.toMillis(DateFormatter.INSTANCE, newestShown.getCreatedAt())) {
                                            Post candidate = (Post) CollectionsKt.firstOrNull(posts);
                                            if (candidate == null || !candidate.isSelf()) {
                                                Post other = (Post) CollectionsKt.firstOrNull(posts);
                                                AnyUser author;
                                                AnyUser.FollowingStatus status;
                                                if (other != null && (author = other.getUser()) != null) {
                                                    status = author.getFollowingStatus();
                                                } else {
                                                    status = null;
                                                }
                                                if (status != AnyUser.FollowingStatus.ACCEPTED) {
                                                    break notNewer;
                                                }
                                            }
                                            // Newer posts arrived: keep them aside and show the indicator
                                            this.newPosts = posts;
                                            // Clearing firstPage here means any later response
                                            // skips this comparison.
                                            this.firstPage = false;
                                            ((TextView) binding.newPostsIndicator).setVisibility(0);
                                            break handled;
                                        }
                                    }
                                }
                            }

                            // After the first response, page 1 replaces the list and later pages
                            // append. On a first response that was not held back, only the footer
                            // is set from hasNextPage, and the adapter's posts stay as they were.
                            if (!this.firstPage) {
                                if (page == 1) {
                                    adapter.setPosts(posts, noMoreIndex, hasNextPage);
                                } else {
                                    adapter.appendPosts(posts, noMoreIndex, hasNextPage);
                                }
                            } else {
                                this.firstPage = false;
                                adapter.hasFooter = hasNextPage;
                            }
                        }

                        // Page-1 meta: the suggestion rates become the adapter's recommendInterval
                        // and groupInterval, or null when absent. showing_repeated is read with
                        // getBoolean, so a missing key throws. The page's posts are then written
                        // from a new thread, off the main thread.
                        if (this.page == 1) {
                            Integer suggUsersRate = meta.has("suggested_users_rate")
                                    ? Integer.valueOf(meta.getInt("suggested_users_rate")) : null;
                            Integer suggProdsRate = meta.has("suggested_products_rate")
                                    ? Integer.valueOf(meta.getInt("suggested_products_rate")) : null;
                            this.showingRepeated = meta.getBoolean("showing_repeated");
                            this.lastUniqueId = meta.has("unique_id") ? Long.valueOf(meta.getLong("unique_id")) : null;
                            PostFeedAdapter feedAdapter = this.adapter;
                            feedAdapter.recommendInterval = suggUsersRate;
                            feedAdapter.groupInterval = suggProdsRate;
                            DatabaseWriteTask task = new DatabaseWriteTask(context, posts, 3);
                            ThreadsKt.thread(true, false, null, null, -1, task);
                        }

                        // Example: stored ids [5, 7, 9] with sentIds [5, 9] leave [7] stored. Ids
                        // already stored and not sent are kept in their order.
                        if (sentIds != null) {
                            // Keep only the seen ids that were not sent with this request
                            ArrayList savedPostIds = SeenPostsStore.getSeenPostIds(context);
                            ArrayList<Long> pendingPostIds = new ArrayList<>();
                            for (Number pendingId : (ArrayList<Number>) savedPostIds) {
                                long id = pendingId.longValue();
                                if (!sentIds.contains(id)) {
                                    pendingPostIds.add(Long.valueOf(id));
                                }
                            }
                            SeenPostsStore.saveSeenPostIds(context, pendingPostIds);
                        }
                    }
                } else if (this.page == 1) {
                    // Profile wall. Page 1 replaces the list, and an empty result shows the empty
                    // layout.
                    adapter.setPosts(posts, null, hasNextPage);
                    if (posts.size() == 0) {
                        // The title depends only on showTags. The description depends on showTags
                        // and on whether the wall belongs to the signed-in user, giving four
                        // possible texts.
                        String message = getString(this.showTags ? 2131886523 : 2131886527);
                        ((TextView) binding.emptyTitle).setText(message);
                        String description;
                        if (this.showTags) {
                            AnyUser.Companion companion = AnyUser.Companion;
                            description = DimensionUtils.isCurrentUser(UserSession.INSTANCE, companion, this.user) ? getString(2131886378) : getString(2131886492);
                        } else {
                            AnyUser.Companion companion = AnyUser.Companion;
                            description = DimensionUtils.isCurrentUser(UserSession.INSTANCE, companion, this.user) ? getString(2131886379) : getString(2131886511);
                        }
                        ((TextView) binding.emptyDescription).setText(description);
                        ((LinearLayout) binding.emptyLayout).setVisibility(0);
                    }
                } else {
                    // Later pages of a profile wall are appended, with no no-more-friends index.
                    adapter.appendPosts(posts, null, hasNextPage);
                }

                // Runs for both feed types after a handled response, including one held as
                // newPosts, so the next request asks for the following page.
                ++this.page;
                this.hideLoadingIndicator();
            }
        } catch (Throwable error) {
            // A JSONException from a missing key or wrong value type ends here and is rethrown as
            // is, without wrapping.
            throw sneakyThrow(error);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        Bundle arguments = getArguments();
        // No INTENT_WALL_USER means the main feed. When a user is present, it is that user's wall,
        // and INTENT_WALL_IS_TAGS chooses tagged posts over the user's own.
        this.user = arguments != null ? (AnyUser) arguments.getParcelable("INTENT_WALL_USER") : null;
        BaseBundle mArguments = getArguments();
        this.showTags = mArguments != null ? mArguments.getBoolean("INTENT_WALL_IS_TAGS") : false;
        // The main feed defers its first load to onLocationChanged. A profile wall never takes the
        // first-page path in parsePostsResponse.
        if (this.user == null) {
            this.waitingForLocation = true;
        } else {
            this.firstPage = false;
        }

        FragmentKt.setFragmentResultListener(this, "POSTS_FRAGMENT_RESULT_KEY", new FragmentResultHandler(this, 0));
        FragmentKt.setFragmentResultListener(this, "POST_OPTIONS_FRAGMENT_RESULT_KEY", new FragmentResultHandler(this, 1));
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        if (this.user == null) {
            // Only the main feed inflates this menu, so the gallery item in onOptionsItemSelected
            // can only be reached there.
            menuInflater.inflate(2131623959, menu);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds views by hand. Each required child is looked up in turn, and id is updated before
        // each lookup, so the exception at the end names the first missing view by its resource
        // name.
        View view = inflater.inflate(2131493092, container, false);
        int id = 2131296873;
        TextView newPostsIndicator = (TextView) ViewBindings.findChildViewById(view, 2131296873);
        if (newPostsIndicator != null) {
            id = 2131296907;
            TextView noPosts = (TextView) ViewBindings.findChildViewById(view, 2131296907);
            if (noPosts != null) {
                id = 2131296908;
                LinearLayout descriptionLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131296908);
                if (descriptionLayout != null) {
                    id = 2131296909;
                    TextView descriptionTitle = (TextView) ViewBindings.findChildViewById(view, 2131296909);
                    if (descriptionTitle != null) {
                        id = 2131297015;
                        RecyclerView postsList = (RecyclerView) ViewBindings.findChildViewById(view, 2131297015);
                        if (postsList != null) {
                            id = 2131297021;
                            LinearLayout loadingLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131297021);
                            if (loadingLayout != null) {
                                id = 2131297209;
                                SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, 2131297209);
                                if (refreshLayout != null) {
                                    id = 2131297262;
                                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, 2131297262);
                                    if (toolbar != null) {
                                        id = 2131297265;
                                        // This view must exist, but it is not kept in the binding.
                                        if ((TextView) ViewBindings.findChildViewById(view, 2131297265) != null) {
                                            LinearLayout root = (LinearLayout) view;
                                            this.binding = new PostsBinding(root, newPostsIndicator, noPosts, descriptionLayout,
                                                    descriptionTitle, postsList, loadingLayout, refreshLayout, toolbar);
                                            this.swipeRefreshLayout = refreshLayout;
                                            this.recyclerView = postsList;
                                            this.mRecyclerView = postsList;
                                            return root;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void onUserSelected(AnyUser user) {
        // Opens the profile screen matching the user's type. A type other than PARTICULAR or
        // PROFESSIONAL throws NoWhenBranchMatchedException, even when the host is not
        // MainActivity.
        AnyUser.UserType type = user.getUserType();
        switch (type) {
            case PARTICULAR: {
                FragmentActivity host = getActivity();
                MainActivity activity;
                if (host instanceof MainActivity) {
                    activity = (MainActivity) host;
                } else {
                    activity = null;
                }
                if (activity != null) {
                    Fragment fragment = new UserProfileFragment();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("INTENT_PARTICULAR_USER", user);
                    fragment.setArguments(bundle);
                    activity.replaceCurrentFragment(fragment, null);
                }
                break;
            }
            case PROFESSIONAL: {
                FragmentActivity host = getActivity();
                MainActivity activity;
                if (host instanceof MainActivity) {
                    activity = (MainActivity) host;
                } else {
                    activity = null;
                }
                if (activity != null) {
                    ProfessionalProfileFragment fragment = new ProfessionalProfileFragment();
                    DimensionUtils.putParcelableArgument("INTENT_PROFESSIONAL_USER", user, fragment);
                    activity.replaceCurrentFragment(fragment, null);
                    return;
                }
                break;
            }
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    @Override
    public final void onRefresh() {
        // Opens UserListFragment on the host MainActivity. The list's own pull-to-refresh goes
        // through v instead.
        FragmentActivity host = getActivity();
        MainActivity activity;
        if (host instanceof MainActivity) {
            activity = (MainActivity) host;
        } else {
            activity = null;
        }
        if (activity != null) {
            UserListFragment fragment = new UserListFragment();
            activity.replaceCurrentFragment(fragment, null);
        }
    }

    @Override
    public final void openLogbook(SimpleLogBook logBook) {
        // Opens the logbook detail screen, passing the logbook under LOGBOOK_INTENT.
        FragmentActivity host = getActivity();
        MainActivity activity;
        if (host instanceof MainActivity) {
            activity = (MainActivity) host;
        } else {
            activity = null;
        }
        if (activity != null) {
            Fragment fragment = new LogBookDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("LOGBOOK_INTENT", logBook);
            fragment.setArguments(bundle);
            activity.replaceCurrentFragment(fragment, null);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The first item opens the gallery picker through galleryLauncher with custom transitions,
        // and the home button pops back on MainActivity. Any other item returns false so other
        // handlers may take it. Both handled items return true even when the host activity is
        // missing.
        int itemId = item.getItemId();
        if (itemId == 2131296335) {
            Intent intent = new Intent(getContext(), SelectPostGalleryImagesActivity.class);
            galleryLauncher.launch(intent);
            Activity activity = getActivity();
            if (activity != null) {
                activity.overridePendingTransition(2130772020, 2130771998);
                return true;
            }
        } else {
            if (itemId != android.R.id.home) {
                return false;
            }
            FragmentActivity host = getActivity();
            MainActivity activity;
            if (host instanceof MainActivity) {
                activity = (MainActivity) host;
            } else {
                activity = null;
            }
            if (activity != null) {
                activity.popToCurrentTag();
            }
        }
        return true;
    }

    @Override
    public final void onPostOpen(Post post) {
        // The tapped post is remembered in selectedPost before a bottom sheet is shown for its
        // author, who is passed under INTENT_USER.
        this.selectedPost = post;
        AnyUser user = post.getUser();
        UserActionsFragment sheet = new UserActionsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("INTENT_USER", user);
        sheet.setArguments(bundle);
        sheet.show(getParentFragmentManager(), "PostOptionsBottomSheetDialogFragment");
    }

    @Override
    public final void onPostLikeToggled(Post post, boolean openWriteComment) {
        // Opens PostListFragment for the post with INTENT_SHOW_MODEL false. openWriteComment is
        // passed on as INTENT_SHOW_KEYBOARD.
        FragmentActivity host = getActivity();
        MainActivity activity;
        if (host instanceof MainActivity) {
            activity = (MainActivity) host;
        } else {
            activity = null;
        }
        if (activity != null) {
            Fragment fragment = new PostListFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("INTENT_MODEL", post);
            bundle.putBoolean("INTENT_SHOW_MODEL", false);
            bundle.putBoolean("INTENT_SHOW_KEYBOARD", openWriteComment);
            fragment.setArguments(bundle);
            activity.replaceCurrentFragment(fragment, null);
        }
    }

    @Override
    public final void onLikeUpdated(boolean liked, long postId) {
        Context context = getContext();
        if (context != null) {
            // The holder is created before the request and filled once setLikePost returns, so
            // RequestEnqueuer, built first, can still reach the request later. LikeToggleAction
            // gets the post id and the new liked state.
            Ref.ObjectRef requestRef = new Ref.ObjectRef();
            requestRef.element = ApiRequests.setLikePost(context, postId, liked, new ResponseHandler(16),
                    new LikeToggleAction(this, postId, liked, 1), new RequestEnqueuer(context, requestRef, 11));
        }
    }

    @Override
    public final void onLocationChanged(Location location) {
        // A null location keeps any earlier coordinates but still releases the waiting first load.
        // That load runs without coordinates if none were ever set.
        if (location != null) {
            this.latitude = location.getLatitude();
            this.longitude = location.getLongitude();
        }

        if (this.waitingForLocation) {
            this.waitingForLocation = false;
            this.loadPosts();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Main feed: the fragment's toolbar becomes the activity's action bar, with the title
        // hidden and the up button shown. Profile walls hide the toolbar with GONE (8).
        if (this.user == null) {
            FragmentActivity host = getActivity();
            AppCompatActivity toolbarHost;
            if (host instanceof MainActivity) {
                toolbarHost = (MainActivity) host;
            } else {
                toolbarHost = null;
            }
            if (toolbarHost != null) {
                PostsBinding currentBinding = this.binding;
                if (currentBinding != null) {
                    toolbarHost.setSupportActionBar((Toolbar) currentBinding.toolbar);
                    ActionBar actionBar = toolbarHost.getSupportActionBar();
                    actionBar.setDisplayShowTitleEnabled(false);
                    ActionBar actionBar2 = toolbarHost.getSupportActionBar();
                    actionBar2.setDisplayHomeAsUpEnabled(true);
                    ActionBar actionBar3 = toolbarHost.getSupportActionBar();
                    actionBar3.setDisplayShowHomeEnabled(true);
                    ClickHandler listener = new ClickHandler(3, this);
                    ((Toolbar) this.binding.toolbar).setOnClickListener(listener);
                }
            }
        } else {
            ((Toolbar) this.binding.toolbar).setVisibility(8);
        }

        Context context = getContext();
        if (context != null) {
            if (this.user == null) {
                // Posted to the main looper, so it runs on a later main-thread turn rather than
                // during view creation.
                new Handler(Looper.getMainLooper()).post(new CameraMoveTask(6, context, this));
            }

            // Pull-to-refresh calls v, which reloads only when no request is in flight.
            swipeRefreshLayout.setOnRefreshListener(this::v);
            // The same helper call receives the two spinner colors and supplies the list's layout
            // manager, which the scroll listener also uses.
            LinearLayoutManager layoutManager = DimensionUtils.setupRefreshLayout(swipeRefreshLayout,
                    new int[]{context.getColor(2131034915), context.getColor(2131034930)}, 1);
            // The adapter starts empty, with this fragment passed as its listener.
            this.adapter = new PostFeedAdapter(context, new ArrayList<>(), this);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
            PostsScrollListener scrollListener = new PostsScrollListener(this, layoutManager, 17);
            recyclerView.addOnScrollListener(scrollListener);
            // A 700 ms cycle between two colors that repeats forever (-1 is
            // ValueAnimator.INFINITE) until onDestroyView cancels it.
            ValueAnimator busyLoadingAnimator = DimensionUtils.createColorAnimator(new ArgbEvaluator(),
                    new Object[]{context.getColor(2131034242), context.getColor(2131034243)}, 700L, 2);
            busyLoadingAnimator.setRepeatCount(-1);
            busyLoadingAnimator.addUpdateListener(new AnimatorUpdateListener(16, this));
            busyLoadingAnimator.start();
            this.loadingAnimator = busyLoadingAnimator;
            ClickDispatcher indicatorListener = new ClickDispatcher(6, this, context);
            ((TextView) binding.newPostsIndicator).setOnClickListener(indicatorListener);
            // Profile walls load at once. The main feed starts PostsLoadCallback2 on a new thread,
            // and its network load waits for onLocationChanged.
            if (this.user != null) {
                this.loadPosts();
                return;
            }
            PostsLoadCallback2 task = new PostsLoadCallback2(context, this, 1);
            ThreadsKt.thread(true, false, null, null, -1, task);
        }
    }

    @Override
    public final void showError(String mention) {
        // Looks up the user behind a mention. It first shows MainActivity's loading state, then
        // requests the user with PostsLoadCallback on success and WallActionHandler on error.
        Context context = getContext();
        if (context != null) {
            FragmentActivity host = getActivity();
            MainActivity activity;
            if (host instanceof MainActivity) {
                activity = (MainActivity) host;
            } else {
                activity = null;
            }
            if (activity != null) {
                activity.showLoading();
            }
            Ref.ObjectRef requestRef = new Ref.ObjectRef();
            requestRef.element = ApiRequests.getUserByMention(context, mention, new PostsLoadCallback(this, 5),
                    new WallActionHandler(this, 4), new RequestEnqueuer(context, requestRef, 12));
        }
    }

    @Override
    public final void openComments(Post post) {
        // Opens the full-screen image gallery on the post's media URLs, starting at the post's
        // current media item.
        FragmentActivity host = getActivity();
        MainActivity activity;
        if (host instanceof MainActivity) {
            activity = (MainActivity) host;
        } else {
            activity = null;
        }
        if (activity != null) {
            Intent intent = new Intent(activity, ZoomableImageGallery.class);
            intent.putStringArrayListExtra("INTENT_IMAGES_ARRAY", post.getMediaUrls(activity));
            intent.putExtra("INTENT_IMAGE_POSITION", post.getCurrentMediaItem());
            startActivity(intent);
            activity.overridePendingTransition(2130771997, 2130771998);
        }
    }

    /**
     * Does nothing while a request is in flight. Otherwise it restarts at page 1 with firstPage
     * false, so the response replaces the list instead of only setting the footer. Clearing
     * lastUniqueId means the request carries no unique_id. Example: after three pages, page is 4;
     * a refresh requests page 1, and parsePostsResponse then sets page to 2.
     */
    public final void v() {
        if (!this.canLoad) {
            this.page = 1;
            this.firstPage = false;
            this.lastUniqueId = null;
            ((TextView) binding.newPostsIndicator).setVisibility(4);
            this.loadPosts();
        }
    }

    @Override
    public final void onProductSelected(Product product) {
        // Opens the product detail screen, passing the product under INTENT_PRODUCT.
        FragmentActivity host = getActivity();
        MainActivity activity;
        if (host instanceof MainActivity) {
            activity = (MainActivity) host;
        } else {
            activity = null;
        }
        if (activity != null) {
            Fragment fragment = new ProductDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("INTENT_PRODUCT", product);
            fragment.setArguments(bundle);
            activity.replaceCurrentFragment(fragment, null);
        }
    }

    /**
     * Sends the request for the current page and marks it in flight through canLoad. The main
     * feed, a user's own posts and a user's tagged posts each use their own endpoint and
     * callbacks, and all go through the shared request queue.
     */
    public final void loadPosts() {
        Context context = getContext();
        if (context != null) {
            this.canLoad = true;
            Ref.ObjectRef requestRef = new Ref.ObjectRef();
            AnyUser user = this.user;
            if (user == null) {
                // Seen ids are stored as one comma-separated string. For example, "12,40" becomes
                // [12, 40], sent as seen_posts[0]=12 and seen_posts[1]=40.
                String seenIdsStr = context.getSharedPreferences("DIVEAPP_PREFS", 0).getString("SEEN_POST_IDS", "");
                StringTokenizer tokenizer = new StringTokenizer(seenIdsStr, ",");
                ArrayList<Long> seenIds = new ArrayList<>();
                while (tokenizer.hasMoreTokens()) {
                    String token = tokenizer.nextToken();
                    seenIds.add(Long.valueOf(Long.parseLong(token)));
                }

                int currentPage = this.page;
                // unique_id is left out while the server reports showing_repeated, and also
                // whenever lastUniqueId is null, as after v.
                Long uniqueId = !this.showingRepeated ? this.lastUniqueId : null;
                // The ids sent in this request are handed to the success listener along with this
                // fragment.
                DispatchTask listener = new DispatchTask(23, this, seenIds);
                WallActionHandler errorHandler = new WallActionHandler(this, 1);
                RequestEnqueuer enqueuer = new RequestEnqueuer(context, requestRef, 7);
                ApiEndpoint endpoint = ApiEndpoint.GET_POSTS;
                // The URL takes its scheme and authority from ApiConfig, followed by its base path
                // segments. The page value comes from a helper that is also given the builder,
                // "api", "v1" and the endpoint.
                Uri.Builder builder = DimensionUtils.newUriBuilder(endpoint, "e");
                builder.scheme(ApiConfig.SCHEME).encodedAuthority(ApiConfig.AUTHORITY);
                String[] basePath = ApiConfig.BASE_PATH_SEGMENTS;
                for (String segment : basePath) {
                    builder.appendPath(segment);
                }
                builder.appendQueryParameter("page", DimensionUtils.pageValue(builder, "api", "v1", endpoint, currentPage));
                int index = 0;
                for (Long seenId : seenIds) {
                    builder.appendQueryParameter("seen_posts[" + index + "]", String.valueOf(seenId.longValue()));
                    index++;
                }
                if (uniqueId != null) {
                    builder.appendQueryParameter("unique_id", String.valueOf(uniqueId.longValue()));
                }
                String url = builder.build().toString();
                // The request is stored in the holder only after it is queued. The error
                // listener's enqueuer was given the holder before that.
                ApiRequest request = new ApiRequest(context, 0, true, url, null, listener,
                        new ApiErrorListener(context, BitmapDescriptors.getEndpointName(endpoint), errorHandler, enqueuer));
                ((ApiRequestQueue) ApiRequestQueue.Companion.getInstance(context)).add(request);
                requestRef.element = request;

                // Page 1 of the main feed also fetches suggestions. Users are fetched only when
                // the signed-in user is PARTICULAR; products are always fetched.
                if (this.page == 1) {
                    UserSession session = UserSession.INSTANCE;
                    if (session.getUser2() != null) {
                        AnyUser currentUser = session.getUser2();
                        if (currentUser.getUserType() == AnyUser.UserType.PARTICULAR) {
                            Ref.ObjectRef usersRequestRef = new Ref.ObjectRef();
                            usersRequestRef.element = ApiRequestFactory.buildSuggestedUsersRequest(context, 1, this.latitude,
                                    this.longitude, new PostsLoadCallback(this, 2), new FunctionHandler(14),
                                    new RequestEnqueuer(context, usersRequestRef, 8));
                        }
                    }

                    Ref.ObjectRef productsRequestRef = new Ref.ObjectRef();
                    Double lat = this.latitude;
                    Double lng = this.longitude;
                    PostsLoadCallback productsListener = new PostsLoadCallback(this, 3);
                    FunctionHandler productsErrorHandler = new FunctionHandler(15);
                    RequestEnqueuer productsEnqueuer = new RequestEnqueuer(context, productsRequestRef, 9);
                    ApiEndpoint productsEndpoint = ApiEndpoint.GET_SUGGESTED_PRODUCTS;
                    Uri.Builder productsBuilder = DimensionUtils.newUriBuilder(productsEndpoint, "e");
                    productsBuilder.scheme(ApiConfig.SCHEME).encodedAuthority(ApiConfig.AUTHORITY);
                    String[] productsBasePath = ApiConfig.BASE_PATH_SEGMENTS;
                    for (String segment : productsBasePath) {
                        productsBuilder.appendPath(segment);
                    }
                    // Unlike the posts URL, the products path spells out api, v1 and the endpoint
                    // name here.
                    productsBuilder.appendPath("api");
                    productsBuilder.appendPath("v1");
                    productsBuilder.appendPath(BitmapDescriptors.getEndpointName(productsEndpoint));
                    // Coordinates are added only as a pair. With just one known, neither is sent.
                    if (lat != null && lng != null) {
                        productsBuilder.appendQueryParameter("latitude", lat.toString());
                        productsBuilder.appendQueryParameter("longitude", lng.toString());
                    }
                    String productsUrl = productsBuilder.build().toString();
                    ApiRequest productsRequest = new ApiRequest(context, productsUrl, productsListener,
                            new ApiErrorListener(context, BitmapDescriptors.getEndpointName(productsEndpoint), productsErrorHandler, productsEnqueuer));
                    ((ApiRequestQueue) ApiRequestQueue.Companion.getInstance(context)).add(productsRequest);
                    productsRequestRef.element = productsRequest;
                }
            } else if (!this.showTags) {
                int currentPage = this.page;
                PostsLoadCallback listener = new PostsLoadCallback(this, 4);
                WallActionHandler errorHandler = new WallActionHandler(this, 5);
                RequestEnqueuer enqueuer = new RequestEnqueuer(context, requestRef, 13);
                ApiEndpoint endpoint = ApiEndpoint.GET_USER_POSTS;
                Uri.Builder builder = DimensionUtils.newUriBuilder(endpoint, "e");
                builder.scheme(ApiConfig.SCHEME).encodedAuthority(ApiConfig.AUTHORITY);
                String[] basePath = ApiConfig.BASE_PATH_SEGMENTS;
                for (String segment : basePath) {
                    builder.appendPath(segment);
                }
                builder.appendQueryParameter("page", DimensionUtils.pageValue(builder, "api", "v1", endpoint, currentPage));
                // Profile walls send user_id, a fixed page size of 10 and user_type 1 for
                // PARTICULAR or 2 for PROFESSIONAL. Any other type throws
                // NoWhenBranchMatchedException before anything is queued.
                builder.appendQueryParameter("user_id", String.valueOf(user.getId()));
                builder.appendQueryParameter("pagination_number", "10");
                AnyUser.UserType type = user.getUserType();
                String userType;
                switch (type) {
                    case PARTICULAR:
                        userType = "1";
                        break;
                    case PROFESSIONAL:
                        userType = "2";
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                builder.appendQueryParameter("user_type", userType);
                String url = builder.build().toString();
                ApiRequest request = new ApiRequest(context, 0, true, url, null, listener,
                        new ApiErrorListener(context, BitmapDescriptors.getEndpointName(endpoint), errorHandler, enqueuer));
                ((ApiRequestQueue) ApiRequestQueue.Companion.getInstance(context)).add(request);
                requestRef.element = request;
            } else {
                // Same request shape as the own-posts branch, but against the tagged-posts
                // endpoint with its own callbacks.
                int currentPage = this.page;
                PostsLoadCallback listener = new PostsLoadCallback(this, 1);
                WallActionHandler errorHandler = new WallActionHandler(this, 0);
                RequestEnqueuer enqueuer = new RequestEnqueuer(context, requestRef, 6);
                ApiEndpoint endpoint = ApiEndpoint.GET_USER_TAGGED_POSTS;
                Uri.Builder builder = DimensionUtils.newUriBuilder(endpoint, "e");
                builder.scheme(ApiConfig.SCHEME).encodedAuthority(ApiConfig.AUTHORITY);
                String[] basePath = ApiConfig.BASE_PATH_SEGMENTS;
                for (String segment : basePath) {
                    builder.appendPath(segment);
                }
                builder.appendQueryParameter("page", DimensionUtils.pageValue(builder, "api", "v1", endpoint, currentPage));
                builder.appendQueryParameter("user_id", String.valueOf(user.getId()));
                builder.appendQueryParameter("pagination_number", "10");
                AnyUser.UserType type = user.getUserType();
                String userType;
                switch (type) {
                    case PARTICULAR:
                        userType = "1";
                        break;
                    case PROFESSIONAL:
                        userType = "2";
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                builder.appendQueryParameter("user_type", userType);
                String url = builder.build().toString();
                ApiRequest request = new ApiRequest(context, 0, true, url, null, listener,
                        new ApiErrorListener(context, BitmapDescriptors.getEndpointName(endpoint), errorHandler, enqueuer));
                ((ApiRequestQueue) ApiRequestQueue.Companion.getInstance(context)).add(request);
                requestRef.element = request;
            }
        }
    }

    @Override
    public void onDestroyView() {
        // The update listener holds this fragment, so listeners are removed and the endless
        // animation is cancelled before the views go away. Nulling the field makes a second call
        // do nothing.
        if (loadingAnimator != null) {
            loadingAnimator.removeAllUpdateListeners();
            loadingAnimator.cancel();
            loadingAnimator = null;
        }
        super.onDestroyView();
    }

    /** After a failed load: stops the spinners and lets a refresh load again. */
    public final void resetLoading() {
        hideLoadingIndicator();
    }

    /** Loads the current page again (page 1 after the cached posts were shown). */
    public final void refreshPosts() {
        loadPosts();
    }

    // Rethrows any throwable (including checked JSON exceptions) without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // This works because T is erased: the unchecked cast disappears at run time, so the
        // original throwable is thrown unchanged. The RuntimeException return type exists only so
        // callers can write throw sneakyThrow(e) and the compiler sees that path end.
        throw (T) thrown;
    }
}
