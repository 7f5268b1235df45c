/*
 * Shows one dive, starting from whatever the arguments carry and then replacing it with the
 * server's copy. onCreate keeps the id and, when given, the full dive; onViewCreated draws that
 * dive at once and always sends GET_LOGBOOK. The fragment is its own Volley listener: onResponse
 * replaces logbook, redraws through showLogbook and rebuilds the menu, so the edit item appears
 * once the owner is known. Every draw, the edit item and the comments link read the same logbook
 * field.
 */
package app.adapter;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentKt;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.Response;
import com.bumptech.glide.Glide;
import com.brivovik.dat.R;
import com.brivovik.dat.main.MainActivity;
import com.brivovik.dat.models.logbook.LogBook;
import com.brivovik.dat.models.logbook.SimpleLogBook;
import com.brivovik.dat.models.user.AnyUser;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import api.ApiEndpoint;
import app.click.ClickDispatcher;
import app.feed.PostListFragment;
import app.network.ApiErrorListener;
import app.network.ApiRequest;
import app.network.ApiRequestQueue;
import app.parcel.DimensionUtils;
import app.posts.DebouncedClickListener;
import app.session.UserSession;
import app.util.BitmapDescriptors;
import config.ApiConfig;
import kotlin.jvm.internal.Ref;
import views.LogBookDetailBinding;

/**
 * A dive's detail: the diver, the site, date, depth, duration, companions and notes, the photos,
 * the like (SET_LIKE_LOGBOOK through app.click.ClickDispatcher kind 1) and the way to the comments.
 * It is opened with the dive under LOGBOOK_INTENT, either the full LogBook (wall, notifications)
 * or the SimpleLogBook of a logbook list, and always reloads the dive with GET_LOGBOOK.
 */
public final class LogBookDetailFragment extends app.parcel.BaseFragment implements Response.Listener<Object> {

    /**
     * Null until onCreateView; onResponse, showLogbook and updateLikes check it.
     */
    public LogBookDetailBinding binding;
    /** The dive shown; null until it is known. */
    public LogBook logbook;
    /**
     * Stays 0 when the argument is neither a LogBook nor a SimpleLogBook, and the request is then
     * sent with logbook_id=0.
     */
    public long logbookId;
    /**
     * Replaced by a new adapter on every showLogbook.
     */
    public MultiTypeAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu to run at all.
        setHasOptionsMenu(true);
        // requireArguments throws when the fragment was created without arguments.
        Parcelable argument = requireArguments().getParcelable("LOGBOOK_INTENT");
        if (argument instanceof LogBook) {
            this.logbook = (LogBook) argument;
            this.logbookId = this.logbook.getId();
        } else if (argument instanceof SimpleLogBook) {
            this.logbookId = ((SimpleLogBook) argument).getId();
        }
        // The comments screen reports a new comment under this key (FragmentResultHandler kind 1).
        FragmentKt.setFragmentResultListener(this, "LOGBOOK_DETAIL_FRAGMENT_RESULT_KEY", new FragmentResultHandler(1, this));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = LogBookDetailBinding.inflate(inflater, container, false);
        return this.binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        if (activity instanceof AppCompatActivity) {
            DimensionUtils.setupToolbar((AppCompatActivity) activity, this.binding.toolbar, true);
        }
        this.binding.mediaList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        this.binding.likeButton.setOnClickListener(new DebouncedClickListener(new ClickDispatcher(1, this)));
        this.binding.commentButton.setOnClickListener(v -> openComments());
        // A full dive in the arguments is drawn before the request returns; a SimpleLogBook leaves
        // the screen empty until onResponse.
        if (this.logbook != null) {
            showLogbook();
        }
        loadLogbook();
    }

    /** The diver's own dive, once loaded, can be edited: CreateLogBookFragment with the dive (UPDATE_LOGBOOK). */
    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        AnyUser me = UserSession.INSTANCE.getUser();
        // Only the ids are compared; without a loaded dive, its user or a signed-in user, no edit
        // item is added until invalidateOptionsMenu reruns this.
        if (this.logbook != null && this.logbook.getUser() != null && me != null && this.logbook.getUser().getId() == me.getId()) {
            menu.add(Menu.NONE, R.id.edit_item, Menu.NONE, R.string.logbook_edit).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.edit_item && getActivity() instanceof MainActivity) {
            Fragment editor = new CreateLogBookFragment();
            Bundle bundle = new Bundle();
            // The editor gets the loaded dive itself, so it edits what this screen shows.
            bundle.putParcelable("LOGBOOK_INTENT", this.logbook);
            bundle.putBoolean("CLONE_INTENT", false);
            editor.setArguments(bundle);
            ((MainActivity) getActivity()).replaceCurrentFragment(editor, null);
            return true;
        }
        // Home pops the tag inside MainActivity and is reported as handled in any host.
        if (item.getItemId() == android.R.id.home) {
            FragmentActivity activity = getActivity();
            if (activity instanceof MainActivity) {
                ((MainActivity) activity).popToCurrentTag();
            }
            return true;
        }
        // Other items are left to the default handling.
        return false;
    }

    /** Asks the server for the dive (GET_LOGBOOK with logbook_id). */
    public final void loadLogbook() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        // The ref is filled right after add; the request runs asynchronously, so ActionCallback
        // kind 3 can read it from there.
        Ref.ObjectRef requestRef = new Ref.ObjectRef();
        ApiEndpoint endpoint = ApiEndpoint.GET_LOGBOOK;
        Uri.Builder builder = DimensionUtils.newUriBuilder(endpoint, "e");
        builder.scheme(ApiConfig.scheme).encodedAuthority(ApiConfig.authority);
        for (String segment : ApiConfig.pathSegments) {
            builder.appendPath(segment);
        }
        builder.appendPath("api").appendPath("v1").appendPath(BitmapDescriptors.getEndpointName(endpoint));
        builder.appendQueryParameter("logbook_id", String.valueOf(this.logbookId));
        // Success comes to this fragment's onResponse; errors go through ApiErrorListener to
        // CallbackDispatcher kind 0 and ActionCallback kind 3.
        ApiRequest request = new ApiRequest(context, 0, true, builder.build().toString(), null, this,
                new ApiErrorListener(context, BitmapDescriptors.getEndpointName(endpoint), new CallbackDispatcher(0, this),
                        new ActionCallback(context, requestRef, 3)));
        ApiRequestQueue.Companion.getInstance(context).add(request);
        requestRef.element = request;
    }

    /** The dive arrived: {"data": {...}}. */
    @Override
    public void onResponse(Object response) {
        // optJSONObject gives null when data is missing or isn't an object, which ends the call; a
        // response that isn't a JSONObject throws on the cast.
        JSONObject data = ((JSONObject) response).optJSONObject("data");
        // An answer that arrives after the view is destroyed or the fragment is detached is
        // dropped.
        if (data == null || this.binding == null || !isAdded()) {
            return;
        }
        // The server's copy replaces the argument's dive entirely, parsed with LogbookPage's Gson.
        this.logbook = LogbookPage.gson().fromJson(data.toString(), LogBook.class);
        showLogbook();
        // Reruns onCreateOptionsMenu, now with the owner known.
        requireActivity().invalidateOptionsMenu();
    }

    /** Fills the screen from the dive. */
    public final void showLogbook() {
        Context context = getContext();
        LogBook book = this.logbook;
        if (context == null || book == null || this.binding == null) {
            return;
        }
        AnyUser user = book.getUser();
        // Without a user, the name and avatar keep whatever they showed before.
        if (user != null) {
            this.binding.ownerName.setText(user.getDisplayName());
            Glide.with(context).load(user.getProfileUrl()).placeholder(R.drawable.avatar_placeholder).into(this.binding.avatar);
        }
        // A dive with no site shows an empty name.
        this.binding.siteName.setText(book.getDive() != null ? book.getDive().getName() : "");
        this.binding.dateText.setText(book.getDate());
        this.binding.depthText.setText(getString(R.string.logbook_depth, book.getMaxDeep()));
        this.binding.durationText.setText(getString(R.string.logbook_duration, book.getDuration()));
        List<AnyUser> companions = book.getCompanions();
        // An empty or null list hides the row, so no empty label is left.
        if (companions != null && !companions.isEmpty()) {
            List<String> names = new ArrayList<>();
            for (AnyUser companion : companions) {
                names.add(companion.getAliasTag());
            }
            this.binding.companionsText.setText(getString(R.string.logbook_companions, String.join(", ", names)));
            this.binding.companionsText.setVisibility(View.VISIBLE);
        } else {
            this.binding.companionsText.setVisibility(View.GONE);
        }
        this.binding.notesText.setText(book.getComments());
        this.adapter = new MultiTypeAdapter(context, book, this);
        this.binding.mediaList.setAdapter(this.adapter);
        // getMedias is called without a null check, so the dive must carry a list, which is empty
        // when there are no photos.
        this.binding.mediaList.setVisibility(book.getMedias().isEmpty() ? View.GONE : View.VISIBLE);
        // Zero shows the plain comment label; 3 picks the plural form for 3 and formats 3 into it.
        this.binding.commentCountText.setText(book.getCommentaries() > 0
                ? getResources().getQuantityString(R.plurals.logbook_comments, book.getCommentaries(), book.getCommentaries())
                : getString(R.string.logbook_comment));
        // Likes are drawn by updateLikes, which can also run alone without rebuilding the adapter.
        updateLikes();
    }

    /** Draws the like state and count from the dive. */
    public final void updateLikes() {
        if (this.binding == null || this.logbook == null) {
            return;
        }
        // like_on or like_off follows getLiked, and the count is shown as a plain number.
        this.binding.likeButton.setImageResource(this.logbook.getLiked() ? R.drawable.like_on : R.drawable.like_off);
        this.binding.likeCountText.setText(String.valueOf(this.logbook.getLikes()));
    }

    /** Opens the comments of the dive (COMMENT_LOGBOOK, SET_LIKE_LOGBOOK_COMMENT). */
    public final void openComments() {
        FragmentActivity activity = getActivity();
        // Before the dive is known, or outside MainActivity, the tap does nothing.
        if (activity instanceof MainActivity && this.logbook != null) {
            Fragment fragment = new PostListFragment();
            Bundle bundle = new Bundle();
            // The comments screen gets the full dive and opens with the dive shown and the
            // keyboard up.
            bundle.putParcelable("INTENT_MODEL", this.logbook);
            bundle.putBoolean("INTENT_SHOW_MODEL", true);
            bundle.putBoolean("INTENT_SHOW_KEYBOARD", true);
            fragment.setArguments(bundle);
            ((MainActivity) activity).replaceCurrentFragment(fragment, null);
        }
    }
}
