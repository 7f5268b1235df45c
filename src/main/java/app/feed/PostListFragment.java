/*
 * Shows one post or logbook as a header row followed by its comments, which are loaded page by
 * page into a WallAdapter. onCreate reads the model and two flags from the arguments.
 * onViewCreated then wires the list, the scroll listener and the comment bar, and asks for the
 * first page. loadComments builds the request URL and queues the request; the parsed page lands in
 * onCommentsLoaded, which replaces or extends the adapter's comments and advances page. page,
 * isLoading and replyTarget are shared with the listener objects that receive this fragment, and
 * onRefresh restarts paging from page 1.
 */
package app.feed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.brivovik.dat.common.gallery.ZoomableImageGallery;
import com.brivovik.dat.main.MainActivity;
import com.brivovik.dat.models.logbook.LogBook;
import com.brivovik.dat.models.logbook.SimpleLogBook;
import com.brivovik.dat.models.market.Product;
import com.brivovik.dat.models.user.AnyUser;
import com.brivovik.dat.models.wall.Comment;
import com.brivovik.dat.models.wall.Post;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import api.ApiEndpoint;
import api.ApiRequests;
import app.binding.MediaRowBinding;
import app.clicks.UserProfileFragment;
import app.network.ApiErrorListener;
import app.network.ApiRequest;
import app.network.ApiRequestQueue;
import app.parcel.BaseFragment;
import app.parcel.DimensionUtils;
import app.posts.DebouncedClickListener;
import app.profile2.ProfessionalProfileFragment;
import app.util.BitmapDescriptors;
import config.ApiConfig;
import handlers.ResponseHandler;
import kotlin.jvm.internal.Ref;

/**
 * A post or a logbook with its comments (also reached as "PostDetailFragment"). Arguments:
 * INTENT_MODEL (the Post or LogBook), INTENT_SHOW_MODEL (the header shows the whole post) and
 * INTENT_SHOW_KEYBOARD (the comment input gets the focus). Comments come page by page from
 * GET_POST_COMMENTS / GET_LOGBOOK_COMMENTS; sending, replying and liking are done by
 * CommentClickListener2, CommentClickListener and CommentClickListener3.
 */
public final class PostListFragment extends BaseFragment implements PostActions {
    /**
     * Set in onCreateView, and every view access in onViewCreated and resetCommentInput goes
     * through it, so those calls need the view to exist.
     */
    public MediaRowBinding binding;
    public WallAdapter adapter;
    /** The same adapter, under the name the scroll listener and like callbacks read. */
    public WallAdapter mAdapter;
    /**
     * Either a Post or a LogBook. modelId treats anything that is not a LogBook as a Post.
     */
    public Parcelable model;
    /** The comment a reply is being written to, or null for a comment on the model. */
    public Comment replyTarget;
    public boolean showModel;
    public boolean showKeyboard;
    /**
     * Set when a page request is queued, and cleared in this class only by onCommentsLoaded.
     */
    public boolean isLoading;
    /**
     * Number of the next comment page to request. It starts at 1, rises by one after each parsed
     * page, and only onRefresh sets it back to 1.
     */
    public int page = 1;

    /**
     * The listener objects read and write replyTarget through these accessors; it is the same
     * field that resetCommentInput clears.
     */
    public Comment getReplyingTo() {
        return replyTarget;
    }

    public void setReplyingTo(Comment comment) {
        replyTarget = comment;
    }

    /**
     * Unlike requireContext, this gives null once the fragment is detached, so callers must check
     * the result.
     */
    public Context getContextOrNull() {
        return getContext();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws if the fragment was created without a bundle, and a missing
        // boolean key reads as false.
        Bundle arguments = requireArguments();
        model = arguments.getParcelable("INTENT_MODEL");
        showModel = arguments.getBoolean("INTENT_SHOW_MODEL");
        showKeyboard = arguments.getBoolean("INTENT_SHOW_KEYBOARD");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = MediaRowBinding.inflate(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Context context = requireContext();
        FragmentActivity host = getActivity();
        // The toolbar is set up only when the host is an AppCompatActivity; under any other host
        // it stays as inflated.
        if (host instanceof androidx.appcompat.app.AppCompatActivity) {
            DimensionUtils.setupToolbar((androidx.appcompat.app.AppCompatActivity) host, binding.toolbar, true);
        }
        // The fragment is passed for two of the adapter's callback roles. showModel and model
        // decide what the header row shows.
        adapter = new WallAdapter(context, showModel, model, this, this);
        mAdapter = adapter;
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        binding.list.setLayoutManager(layoutManager);
        binding.list.setAdapter(adapter);
        // Added after the adapter is set, and given the same layout manager instance the list
        // uses.
        binding.list.addOnScrollListener(new app.adapter.PostsScrollListener(this, layoutManager, 16));
        // Both buttons use CommentClickListener2, told apart by kind 0 for send and 2 for cancel.
        // Only the send button is wrapped in DebouncedClickListener.
        binding.commentBar.sendButton.setOnClickListener(new DebouncedClickListener(new CommentClickListener2(this, 0)));
        binding.commentBar.cancelReplyButton.setOnClickListener(new CommentClickListener2(this, 2));
        // Focus is requested before showSoftInput because the input method shows the keyboard only
        // for a focused view. SHOW_IMPLICIT lets the system decline.
        if (showKeyboard) {
            binding.commentBar.input.requestFocus();
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(binding.commentBar.input, InputMethodManager.SHOW_IMPLICIT);
        }
        // The first page is requested only after the adapter is attached, so onCommentsLoaded
        // always has an adapter to fill.
        loadComments();
    }

    /**
     * The model must be a LogBook or a Post; any other type reaching the Post cast throws
     * ClassCastException.
     */
    private long modelId() {
        return model instanceof LogBook ? ((LogBook) model).getId() : ((Post) model).getId();
    }

    /** Asks for the next page of comments (page 1 replaces the list). */
    public final void loadComments() {
        Context context = getContext();
        // Returns without a request when detached or without a model, leaving isLoading and page
        // as they were.
        if (context == null || model == null) {
            return;
        }
        isLoading = true;
        boolean isLogBook = model instanceof LogBook;
        ApiEndpoint endpoint = isLogBook ? ApiEndpoint.GET_LOGBOOK_COMMENTS : ApiEndpoint.GET_POST_COMMENTS;
        // The builder from DimensionUtils is given ApiConfig's scheme and authority, then each
        // configured path segment in order.
        Uri.Builder builder = DimensionUtils.newUriBuilder(endpoint, "e");
        builder.scheme(ApiConfig.scheme).encodedAuthority(ApiConfig.authority);
        for (String segment : ApiConfig.pathSegments) {
            builder.appendPath(segment);
        }
        // page goes through DimensionUtils.pageValue before it becomes the query value. The id
        // parameter name follows the model's type: a LogBook with id 42 adds logbook_id=42, while
        // a Post with that id adds post_id=42.
        builder.appendQueryParameter("page", DimensionUtils.pageValue(builder, "api", "v1", endpoint, page));
        builder.appendQueryParameter(isLogBook ? "logbook_id" : "post_id", String.valueOf(modelId()));
        // The holder is handed to RequestEnqueuer while still empty and is filled only after the
        // request is queued, so it holds null until that assignment runs.
        Ref.ObjectRef requestRef = new Ref.ObjectRef();
        // 0 and true are passed as given. Success goes to this package's ResponseHandler with kind
        // 0, and errors go to ApiErrorListener with the endpoint's name, a RefreshCallback and the
        // RequestEnqueuer.
        ApiRequest request = new ApiRequest(context, 0, true, builder.build().toString(), null,
                new app.feed.ResponseHandler(this, 0),
                new ApiErrorListener(context, BitmapDescriptors.getEndpointName(endpoint), new RefreshCallback(this, 1),
                        new RequestEnqueuer(context, requestRef, 14)));
        ApiRequestQueue.Companion.getInstance(context).add(request);
        requestRef.element = request;
    }

    /**
     * A new Gson is built on each call. Snake_case JSON names map to camelCase fields (created_at
     * to createdAt), and AnyUser values go through AnyUserDeserializer with kind 1.
     */
    private static Gson commentMapper() {
        return new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .registerTypeAdapter(AnyUser.class, new AnyUserDeserializer(1))
                .create();
    }

    /** A page of comments: {"data": [comment...], "links": {"next": url|null}}. */
    public final void onCommentsLoaded(JSONObject response) {
        try {
            JSONArray data = response.getJSONArray("data");
            JSONObject links = response.optJSONObject("links");
            // Paging continues only when links exists and holds a non-null next; a missing links
            // object and "next": null both stop it.
            boolean hasNext = links != null && links.has("next") && !links.isNull("next");
            Gson gson = commentMapper();
            ArrayList<Comment> comments = new ArrayList<>();
            // Each element is turned back into a string because Gson reads it here from text.
            for (int i = 0; i < data.length(); i++) {
                comments.add(gson.fromJson(data.getJSONObject(i).toString(), Comment.class));
            }
            // Page 1 replaces the list object itself, so a refresh drops comments from earlier
            // pages. Later pages append to whatever list the adapter holds.
            if (page == 1) {
                adapter.comments = comments;
            } else {
                adapter.comments.addAll(comments);
            }
            // The loader row stays only while another page exists; a last page with next null
            // removes it.
            adapter.hasLoader = hasNext;
            adapter.loading = false;
            // page advances only after a page has been parsed, so a request that fails leaves the
            // same page number to ask for again.
            page++;
            isLoading = false;
            refreshList();
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The server's answer to a sent comment: the screen below counts it (the wall by the post's
     * id, a dive's detail by a flag), and the local comment whose id is the send time is replaced
     * by the stored one ({"data": comment} or the comment itself).
     */
    public final void onCommentPosted(JSONObject response, long commentTime) {
        // The result is sent only while the fragment is attached, since getParentFragmentManager
        // throws otherwise. The local replacement below still runs when detached.
        if (isAdded()) {
            Bundle result = new Bundle();
            if (model instanceof LogBook) {
                result.putBoolean("NEW_COMMENT_RESULT_KEY", true);
                getParentFragmentManager().setFragmentResult("LOGBOOK_DETAIL_FRAGMENT_RESULT_KEY", result);
            } else {
                result.putLong("NEW_COMMENT_RESULT_KEY", modelId());
                getParentFragmentManager().setFragmentResult("POSTS_FRAGMENT_RESULT_KEY", result);
            }
        }
        // data is used when the key exists. If data is present but not an object, optJSONObject
        // gives null and nothing is replaced.
        JSONObject json = response.has("data") ? response.optJSONObject("data") : response;
        if (json == null) {
            return;
        }
        Comment stored = commentMapper().fromJson(json.toString(), Comment.class);
        ArrayList<Comment> comments = adapter.comments;
        // Top-level comments are checked first, then each one's answers, and the search stops at
        // the first id equal to commentTime. Example: a reply held with id 5000 is found among its
        // parent's answers and swapped in at the same index.
        for (int i = 0; i < comments.size(); i++) {
            Comment comment = comments.get(i);
            if (comment.getId() == commentTime) {
                comments.set(i, stored);
                refreshList();
                return;
            }
            // Only one level of answers is searched. If nothing matches, the list is left
            // unchanged and not redrawn.
            java.util.List<Comment> answers = comment.getSubComments();
            if (answers != null) {
                for (int j = 0; j < answers.size(); j++) {
                    if (answers.get(j).getId() == commentTime) {
                        answers.set(j, stored);
                        refreshList();
                        return;
                    }
                }
            }
        }
    }

    /** Empties the input and leaves reply mode. */
    public final void resetCommentInput() {
        replyTarget = null;
        binding.commentBar.input.setText("");
        // GONE rather than INVISIBLE, so the reply row gives its space back to the bar.
        binding.commentBar.replyContainer.setVisibility(View.GONE);
    }

    public final void refreshList() {
        // Redraws every row, header included, because the callers change the list without tracking
        // positions.
        adapter.notifyDataSetChanged();
    }

    public final void openProfile(AnyUser user) {
        onUserSelected(user);
    }

    @Override
    public final void onUserSelected(AnyUser user) {
        FragmentActivity host = getActivity();
        // Without a MainActivity host there is no replaceCurrentFragment to call, so the tap is
        // ignored.
        if (!(host instanceof MainActivity)) {
            return;
        }
        Fragment fragment;
        Bundle bundle = new Bundle();
        // A professional opens ProfessionalProfileFragment; every other user type opens
        // UserProfileFragment. Each uses its own argument key.
        if (user.getUserType() == AnyUser.UserType.PROFESSIONAL) {
            fragment = new ProfessionalProfileFragment();
            bundle.putParcelable("INTENT_PROFESSIONAL_USER", user);
        } else {
            fragment = new UserProfileFragment();
            bundle.putParcelable("INTENT_PARTICULAR_USER", user);
        }
        fragment.setArguments(bundle);
        ((MainActivity) host).replaceCurrentFragment(fragment, null);
    }

    /** A tapped span of the header's text: the header marks @mentions (PostViewHolder2), so the name opens that profile. */
    public final void onHashtagClicked(String hashtag) {
        // Passes the tapped text to showError, which sends it to GET_USER_BY_MENTION as a mention.
        showError(hashtag);
    }

    // PostActions of the header row (the same meaning as on the wall).
    @Override
    public final void openLogbook(SimpleLogBook logBook) {
        FragmentActivity host = getActivity();
        if (host instanceof MainActivity) {
            Fragment fragment = new app.adapter.LogBookDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("LOGBOOK_INTENT", logBook);
            fragment.setArguments(bundle);
            ((MainActivity) host).replaceCurrentFragment(fragment, null);
        }
    }

    /** Opens the post's images in the zoomable gallery (the name is the wall's). */
    @Override
    public final void openComments(Post post) {
        FragmentActivity host = getActivity();
        if (host instanceof MainActivity) {
            Intent intent = new Intent(host, ZoomableImageGallery.class);
            // Building the URLs needs the activity. The gallery opens at the post's current media
            // index.
            intent.putStringArrayListExtra("INTENT_IMAGES_ARRAY", post.getMediaUrls((MainActivity) host));
            intent.putExtra("INTENT_IMAGE_POSITION", post.getCurrentMediaItem());
            startActivity(intent);
        }
    }

    @Override
    public final void onProductSelected(Product product) {
    }

    @Override
    public final void onLikeUpdated(boolean liked, long postId) {
        // Nothing is sent when detached. setLikePost gets the post id and the new liked state,
        // with RefreshCallback and RequestEnqueuer on the error side.
        Context context = getContext();
        if (context != null) {
            Ref.ObjectRef requestRef = new Ref.ObjectRef();
            // The holder is filled with the request that setLikePost returns, so RequestEnqueuer
            // holds an empty holder until then.
            requestRef.element = ApiRequests.setLikePost(context, postId, liked, new ResponseHandler(16),
                    new RefreshCallback(this, 0), new RequestEnqueuer(context, requestRef, 11));
        }
    }

    @Override
    public final void onPostLikeToggled(Post post, boolean deep) {
    }

    @Override
    public final void onPostOpen(Post post) {
    }

    /** Resolves an @mention (GET_USER_BY_MENTION) and opens that profile. */
    @Override
    public final void showError(String mention) {
        Context context = getContext();
        if (context != null) {
            // As with likes, the holder gets the mention request only after getUserByMention
            // returns it.
            Ref.ObjectRef requestRef = new Ref.ObjectRef();
            requestRef.element = ApiRequests.getUserByMention(context, mention, new app.feed.ResponseHandler(this, 1),
                    new RefreshCallback(this, 0), new RequestEnqueuer(context, requestRef, 12));
        }
    }

    @Override
    public final void onRefresh() {
        // page is reset before loadComments, so the answer is page 1 and onCommentsLoaded replaces
        // the list instead of appending to it.
        page = 1;
        loadComments();
    }
}
