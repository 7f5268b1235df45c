/*
 * Shows chat rooms fetched page by page from the chat rooms endpoint, in a list with
 * swipe-to-refresh and a search box. onCreate registers the fragment with the activity's
 * ChatConnectionManager and onDestroyView clears that registration again. onViewCreated wires the
 * list, scroll listener and a looping placeholder color animation, then starts the first load.
 * loadChatRooms builds the URL from the page number and search text, queues an ApiRequest and sets
 * isLoading. showContent clears isLoading when the page load ends, and refreshes are ignored until
 * then.
 */
package app.chat;

import views.ChatRoomsBinding;
import app.core.DispatchTask;

import app.adapter.AnimatorUpdateListener;
import app.adapter.PostsScrollListener;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brivovik.dat.R;
import com.brivovik.dat.main.MainActivity;
import com.brivovik.dat.models.chat.MyPresenceChatRoomsListener;

import java.util.ArrayList;
import java.util.Objects;

import app.parcel.BaseFragment;
import app.parcel.DimensionUtils;
import app.productfilter.SearchQueryListener;
import app.posts.DebouncedClickListener;
import app.profile2.ClickHandler;
import app.followers.FollowingFragment;
import app.session.UserSession;
import app.home.ChatConnectionManager;
import app.home.BackgroundTask;
import app.util.BitmapDescriptors;
import app.adapter.FragmentResultHandler;
import androidx.fragment.app.FragmentKt;
import api.ApiEndpoint;
import config.ApiConfig;
import app.network.ApiRequest;
import app.network.ApiErrorListener;
import app.network.ApiRequestQueue;
import app.response.ResponseCallback;

public final class ChatRoomsFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, MyPresenceChatRoomsListener {

	/** The page load ended: the list shows (app.core.DispatchTask's name for showContent()). */
	public void finishLoading() {
		showContent();
	}

	
	/**
	 * Created in onViewCreated with an empty list and this fragment, so it is null until the view
	 * exists.
	 */
	public ChatRoomsAdapter adapter;
	public ChatRoomsBinding binding;
	/** The page request last queued; the retry after a refreshed token queues it again. */
	public ApiRequest request;
	/** Set once the view is gone; a late response then leaves the list alone. */
	public boolean viewDestroyed;
	public RecyclerView recyclerView;
	public SwipeRefreshLayout swipeRefreshLayout;
	/**
	 * Page number sent with the next load; it starts at 1 and onRefresh resets it to 1 before
	 * reloading.
	 */
	public int page = 1;
	/**
	 * True from the moment a load is queued until showContent runs; onRefresh returns early while
	 * it is set.
	 */
	public boolean isLoading;
	/**
	 * The in-flight request, cancelled when the next load starts so two page requests are never
	 * queued together from here.
	 */
	public ApiRequest currentRequest;
	/**
	 * Null only when there are no arguments; Bundle.getLong returns 0 when the key is absent, so a
	 * missing key with arguments present gives 0, not null.
	 */
	public Long goToChatRoomId;
	/**
	 * Kept so onDestroyView can cancel the infinitely repeating placeholder animation.
	 */
	private ValueAnimator placeholderAnimator;
	
	/**
	 * Stops the swipe spinner and clears isLoading so the next pull-to-refresh is accepted.
	 * INVISIBLE keeps the loading layout's space while showing the content layout.
	 */
	public void showContent() {
		swipeRefreshLayout.setRefreshing(false);
		isLoading = false;
		binding.loadingLayout.setVisibility(View.INVISIBLE);
		binding.contentLayout.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		initFragment();
		goToChatRoomId = (getArguments() != null) ? getArguments().getLong("INTENT_GO_CHAT") : null;
		final var activity = getHostActivity();
		final var mainActivity = (activity instanceof MainActivity) ? (MainActivity) activity : null;
		if (mainActivity != null) {
			var connectionManager = (ChatConnectionManager) ChatConnectionManager.holder.get(mainActivity);
			connectionManager.setChatRoomsFragment(this);
		}
		// Results posted to this key by other fragments are passed to a FragmentResultHandler
		// built with this fragment.
		FragmentKt.setFragmentResultListener(this, "CHAT_ROOMS_FRAGMENT_RESULT_KEY", new FragmentResultHandler(12, this));
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(2131623937, menu);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The fragment instance can outlive its view and get a new one, so the flag set in
		// onDestroyView must be cleared here.
		viewDestroyed = false;
		binding = ChatRoomsBinding.inflate(inflater, container, false);
		recyclerView = binding.recyclerView;
		swipeRefreshLayout = binding.swipeRefreshLayout;
		return binding.getRoot();
	}
	
	@Override
	public void onDestroyView() {
		final var activity = getHostActivity();
		final var mainActivity = (activity instanceof MainActivity) ? (MainActivity) activity : null;
		if (mainActivity != null) {
			var connectionManager = (ChatConnectionManager) ChatConnectionManager.holder.get(mainActivity);
			connectionManager.setChatRoomsFragment(null);
		}
		// Set before super.onDestroyView so responses arriving afterwards see the view as gone.
		viewDestroyed = true;
		// An INFINITE animator never ends on its own; without cancel it would keep calling its
		// update listener after the view is destroyed.
		if (placeholderAnimator != null) {
			placeholderAnimator.cancel();
			placeholderAnimator = null;
		}
		super.onDestroyView();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		final int opt = item.getItemId();
		if (opt == R.id.option_followers) {
			final var activity = getHostActivity();
			var mainActivity = (activity instanceof MainActivity) ? (MainActivity) activity : null;
			if (mainActivity != null) {
				var selfUser = UserSession.INSTANCE.getUser2();
				// Opening the followers screen throws NullPointerException if the session has no
				// user.
				Objects.requireNonNull(selfUser);
				final BaseFragment fragment = new FollowingFragment();
				final var args = new Bundle();
				args.putParcelable("INTENT_USER", selfUser);
				fragment.setArguments(args);
				mainActivity.replaceCurrentFragment(fragment, null);
			}
			return true;
		} else if (opt == android.R.id.home) {
			final var activity = getHostActivity();
			var mainActivity = (activity instanceof MainActivity) ? (MainActivity) activity : null;
			if (mainActivity != null) {
				mainActivity.popToCurrentTag();
			}
			return true;
		}
		
		// Returning false lets the activity or other fragments handle menu items not matched here.
		return false;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		final var activity = getHostActivity();
		final var mainActivity = (activity instanceof MainActivity) ? (MainActivity) activity : null;
		if (mainActivity != null && binding != null) {
			mainActivity.setSupportActionBar(binding.toolbar);
			mainActivity.getSupportActionBar().setDisplayShowTitleEnabled(false);
			mainActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			mainActivity.getSupportActionBar().setDisplayShowHomeEnabled(true);
		}
		final var ctx = getContext();
		// Without a context, the search listener, list, animation and first load are all skipped.
		if (ctx == null) {
			return;
		}
		binding.searchView.setOnQueryTextListener(new SearchQueryListener(12, this));
		
		swipeRefreshLayout.setOnRefreshListener(this);
		swipeRefreshLayout.setColorSchemeColors(
				ctx.getColor(2131034915),
				ctx.getColor(2131034930)
		);
		adapter = new ChatRoomsAdapter(ctx, new ArrayList<>(), this);
		final LinearLayoutManager layoutManager = new LinearLayoutManager(ctx, LinearLayoutManager.VERTICAL, false);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setAdapter(adapter);
		recyclerView.addOnScrollListener(new PostsScrollListener(this, layoutManager, 21));
		// Endless color animation between the two placeholder colors
		final var animator = DimensionUtils.createAnimator(new ArgbEvaluator(),
				new Object[]{ctx.getColor(2131034242), ctx.getColor(2131034243)}, 700L, 2);
		// Runs until onDestroyView cancels it.
		animator.setRepeatCount(ValueAnimator.INFINITE);
		animator.addUpdateListener(new AnimatorUpdateListener(23, this));
		animator.start();
		placeholderAnimator = animator;
		binding.clickableLayout.setOnClickListener(new DebouncedClickListener(new ClickHandler(5, this)));
		loadChatRooms();
	}
	
	@Override
	public void onRefresh() {
		// A pull while a load is in flight is dropped rather than cancelling and restarting that
		// load.
		if (binding == null || isLoading) {
			return;
		}
		page = 1;
		loadChatRooms();
	}
	
	/** Reloads the list from the first page (the realtime connection calls it on coming back to the foreground). */
	public void refresh() {
		onRefresh();
	}

	public void loadChatRooms() {
		final var ctx = getContext();
		if (ctx == null) {
			return;
		}
		isLoading = true;
		// Cancels the previous request so its response does not arrive alongside the new page.
		if (currentRequest != null) {
			currentRequest.cancel();
		}
		// Captures the page number at queue time for the URL.
		final int nextPage = page;
		// The search filter is only sent once the query has at least three characters
		final String search = (binding.searchView.getQuery().toString().length() >= 3) ? binding.searchView.getQuery().toString() : null;
		final var listener = new DispatchTask(28, ctx, this);
		final var errorListener = new ResponseCallback(5, this);
		final var repeatTask = new BackgroundTask(10, ctx, this);
		
		final var endpoint = ApiEndpoint.GET_CHAT_ROOMS;
		final var builder = new Uri.Builder();
		builder.scheme(ApiConfig.SCHEME).encodedAuthority(ApiConfig.AUTHORITY);
		for (String segment : ApiConfig.PATH_SEGMENTS) {
			builder.appendPath(segment);
		}
		// The page parameter's value is whatever DimensionUtils.appendApiPath returns when given
		// the builder, the api and v1 segments, the endpoint and the captured page.
		builder.appendQueryParameter("page", DimensionUtils.appendApiPath(builder, "api", "v1", endpoint, nextPage));
		if (search != null) {
			builder.appendQueryParameter("search", search);
		}
		final String url = builder.build().toString();
		
		final var request = new ApiRequest(ctx,
				0,
				true,
				url,
				null,
				listener,
				new ApiErrorListener(ctx, BitmapDescriptors.getEndpointName(endpoint), errorListener, repeatTask)
		);
		((ApiRequestQueue) ApiRequestQueue.Companion.getInstance(ctx)).add(request);
		// Both fields hold the same request: currentRequest is cancelled by the next load, and
		// request is the one that is queued again on retry.
		currentRequest = request;
		this.request = request;
	}

	/** The set-up done when the screen is created: it has a menu. */
	public void initFragment() {
		setHasOptionsMenu(true);
	}
}
