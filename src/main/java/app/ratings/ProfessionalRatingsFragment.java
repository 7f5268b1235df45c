/*
 * Displays a user's rating summary and a paged list of reviews, and offers a menu action to rate
 * that user. onCreate reads the user and the bottom-menu flag from the arguments, and onCreateView
 * binds the layout's views. onViewCreated fills the header, wires the list, swipe refresh, scroll
 * listener and a repeating background color animation, then calls loadRatings. loadRatings builds
 * the ratings URL from the page and user fields and queues a request while the isLoading flag is
 * set; hideLoading clears that flag. onDestroyView stops the animation that onViewCreated started.
 */
package app.ratings;

import androidx.viewbinding.ViewBindings;

import app.posts.DateFormatter;

import views.RatingsBinding;

import androidx.fragment.app.FragmentKt;

import app.adapter.AnimatorUpdateListener;
import app.adapter.PostsScrollListener;
import app.adapter.FragmentResultHandler;

import app.actions.ServiceCallDispatcher;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.brivovik.dat.R;
import com.brivovik.dat.main.MainActivity;
import com.brivovik.dat.models.user.AnyUser;
import com.brivovik.dat.utils.SvgRatingBar;

import de.hdodenhof.circleimageview.CircleImageView;

import app.clicks.UserProfileFragment;

import java.util.ArrayList;

import app.profile2.ProfessionalProfileFragment;

import app.parcel.BaseFragment;
import androidx.fragment.app.FragmentActivity;
import app.parcel.DimensionUtils;

import app.core.DispatchTask;
import app.profile.SpacingDecoration;
import app.session.UserSession;
import api.ApiEndpoint;
import config.ApiConfig;
import app.util.BitmapDescriptors;
import androidx.appcompat.app.AppCompatActivity;
import kotlin.jvm.internal.Ref;
import kotlin.NoWhenBranchMatchedException;
import app.network.ApiRequest;
import app.network.ApiErrorListener;
import app.network.ApiRequestQueue;

/**
 * Shows the ratings of a user and, when allowed, lets the session user rate them.
 */
public final class ProfessionalRatingsFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
	/**
	 * Set by onCreateView; every other method reads views through it, so they must run only after
	 * the view is created.
	 */
	public RatingsBinding binding;
	/**
	 * Created in onViewCreated with an empty list and attached to the recycler view; null until
	 * then.
	 */
	public ReviewAdapter mAdapter;
	/** The same adapter under the name the list's scroll and result listeners read. */
	public ReviewAdapter adapter;
	/**
	 * Read from the arguments in onCreate and used without null checks by the menu, view and
	 * loading code, so the arguments must carry it.
	 */
	public AnyUser user;
	/**
	 * When true, onViewCreated skips setupToolbar; setupToolbar itself hides the up arrow in this
	 * mode.
	 */
	public boolean isBottomMenu;
	/**
	 * Set by loadRatings when a request is queued and cleared by hideLoading; onRefresh ignores
	 * pulls while it is true.
	 */
	public boolean isLoading;
	/**
	 * Page number sent in the query of the next loadRatings call; onRefresh sets it back to 1.
	 */
	public int page = 1;
	/**
	 * Kept so onDestroyView can stop the infinitely repeating animation started in onViewCreated.
	 */
	private ValueAnimator bgColorAnimator;

	/**
	 * Turns off all three loading signs together: the swipe refresh spinner, the isLoading flag
	 * and the loading widget, which is made invisible rather than gone, so it keeps its place in
	 * the layout.
	 */
	public final void hideLoading() {
		binding.swipeRefresh.setRefreshing(false);
		isLoading = false;
		binding.loadingWidget.setVisibility(View.INVISIBLE);
	}

	/**
	 * Installs the binding's toolbar as the action bar; with a host that is not an
	 * AppCompatActivity nothing happens. Both branches hide the title, so isBottomMenu only
	 * decides whether the up arrow shows.
	 */
	public final void setupToolbar() {
		FragmentActivity hostActivity = getActivity();
		AppCompatActivity activity = hostActivity instanceof AppCompatActivity ? (AppCompatActivity) hostActivity : null;
		if (activity != null) {
			activity.setSupportActionBar(binding.toolbar);

			if (isBottomMenu) {
				activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
				activity.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
			} else {
				activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
				activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			}

			// Runs for both modes, after setSupportActionBar, so getSupportActionBar returns the
			// bar just installed.
			activity.getSupportActionBar().setDisplayShowHomeEnabled(true);
		}
	}

	public final void updateRatingViews() {
		// The average is halved before display, so an average of 7 shows as 3.5 on the rating bar.
		float rating = (float) user.getRatingsAverage() / 2.0F;

		binding.professionalRating.setRating(rating);

		Resources resources = getResources();
		// The rating count is passed twice: once to pick the plural form and once as the format
		// argument.
		binding.professionalRatingCount.setText(resources.getQuantityString(
				R.plurals.reviews,
				user.getRatings(), Integer.valueOf(user.getRatings())));
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Needed so onCreateOptionsMenu and onOptionsItemSelected are called for this fragment.
		setHasOptionsMenu(true);

		// requireArguments throws if the fragment was created without arguments; a missing key
		// leaves user null, which the later code does not handle.
		Parcelable parcelable = requireArguments().getParcelable("INTENT_PROFESSIONAL_USER");
		user = (AnyUser) parcelable;
		isBottomMenu = requireArguments().getBoolean("INTENT_IS_BOTTOM_MENU");

		// Listen for results sent to this fragment
		FragmentKt.setFragmentResultListener(this, "PROFESSIONAL_RATINGS_FRAGMENT_RESULT_KEY",
				new FragmentResultHandler(8, this));
	}

	@Override
	public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// If the user is the same as the session user or has already been rated, it cannot be rated
		if (!DimensionUtils.isCurrentUser(UserSession.INSTANCE, AnyUser.Companion, user)
				&& !user.isRated()) {
			inflater.inflate(R.menu.ratings_fragment_menu, menu);
		}
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View view = inflater.inflate(2131493107, container, false);
		// id always holds the id of the view being looked up, so when a lookup returns null, the
		// exception at the end names that missing view.
		int id = 2131296391;
		RelativeLayout professionalActions = (RelativeLayout) ViewBindings.findChildViewById(view, 2131296391);
		if (professionalActions != null) {
			id = 2131296913;
			TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131296913);
			if (textView != null) {
				id = 2131296914;
				LinearLayout textLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131296914);
				if (textLayout != null) {
					id = 2131296915;
					TextView secondTextView = (TextView) ViewBindings.findChildViewById(view, 2131296915);
					if (secondTextView != null) {
						id = 2131297021;
						LinearLayout loadingWidget = (LinearLayout) ViewBindings.findChildViewById(view, 2131297021);
						if (loadingWidget != null) {
							id = 2131297029;
							ImageView particularActions = (ImageView) ViewBindings.findChildViewById(view, 2131297029);
							if (particularActions != null) {
								id = 2131297060;
								SvgRatingBar professionalRating = (SvgRatingBar) ViewBindings.findChildViewById(view, 2131297060);
								if (professionalRating != null) {
									id = 2131297070;
									TextView professionalRatingCount = (TextView) ViewBindings.findChildViewById(view, 2131297070);
									if (professionalRatingCount != null) {
										id = 2131297073;
										RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, 2131297073);
										if (recyclerView != null) {
											id = 2131297209;
											SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(view,
													2131297209);
											if (swipeRefresh != null) {
												id = 2131297262;
												Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, 2131297262);
												if (toolbar != null) {
													id = 2131297265;
													// This view is only checked for presence; it is not
													// passed to the binding.
													if ((TextView) ViewBindings.findChildViewById(view, 2131297265) != null) {
														id = 2131297325;
														CircleImageView avatar = (CircleImageView) ViewBindings.findChildViewById(view,
																2131297325);
														if (avatar != null) {
															id = 2131297329;
															TextView displayName = (TextView) ViewBindings.findChildViewById(view,
																	2131297329);
															if (displayName != null) {
																// The top view of the layout must be a LinearLayout,
																// otherwise this cast throws ClassCastException.
																LinearLayout root = (LinearLayout) view;
																binding = new RatingsBinding(root, professionalActions,
																		textView, textLayout, secondTextView, loadingWidget,
																		particularActions, professionalRating,
																		professionalRatingCount, recyclerView, swipeRefresh,
																		toolbar, avatar, displayName);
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
						}
					}
				}
			}
		}
		// Reached only when a lookup failed; id then holds that lookup's id.
		String resourceName = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	/**
	 * Opens the profile screen that matches the user's type by replacing the current fragment in
	 * MainActivity; with any other host nothing opens. Professional users get a
	 * ProfessionalProfileFragment with the user under the professional key, and particular users
	 * get a UserProfileFragment under the particular key.
	 */
	public final void openProfile(AnyUser user) {
		AnyUser.UserType type = user.getUserType();
		switch (type) {
			case PROFESSIONAL: {
				FragmentActivity hostActivity = getActivity();
				MainActivity activity = hostActivity instanceof MainActivity ? (MainActivity) hostActivity : null;
				if (activity != null) {
					ProfessionalProfileFragment fragment = new ProfessionalProfileFragment();
					DimensionUtils.putParcelableArgument("INTENT_PROFESSIONAL_USER", user, fragment);
					activity.replaceCurrentFragment(fragment, null);
				}
				break;
			}

			case PARTICULAR: {
				FragmentActivity hostActivity = getActivity();
				MainActivity activity = hostActivity instanceof MainActivity ? (MainActivity) hostActivity : null;
				if (activity != null) {
					BaseFragment fragment = new UserProfileFragment();
					Bundle bundle = new Bundle();
					bundle.putParcelable("INTENT_PARTICULAR_USER", user);
					fragment.setArguments(bundle);
					activity.replaceCurrentFragment(fragment, null);
					return;
				}
				break;
			}

			default:
				// Thrown for any type other than the two handled; a null type fails earlier, with
				// a NullPointerException at the switch.
				throw new NoWhenBranchMatchedException();
		}
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		// The rate item returns false on every path, while the home item always returns true, even
		// when the host is not MainActivity.
		int itemId = item.getItemId();
		MainActivity activity = null;
		if (itemId == R.id.rate_professional) {
			// Check if it's possible to rate
			if (!user.isRatingsActive()) {
				// Show the message
				String message = getString(R.string.disabled_ratings);
				// The dialog goes through the parent fragment manager under a fixed tag, and the
				// rating screen is not opened.
				DateFormatter.newTextDialog(message).show(getParentFragmentManager(), "DiveAppAlertDialog");
				return false;
			}

			FragmentActivity hostActivity = getActivity();
			MainActivity mainActivity = hostActivity instanceof MainActivity ? (MainActivity) hostActivity : null;
			if (mainActivity != null) {
				// Show the rating fragment
				BaseFragment fragment = new RatingFragment();
				Bundle bundle = new Bundle();
				// RatingFragment receives the same user under the same key this fragment read it
				// from.
				bundle.putParcelable("INTENT_PROFESSIONAL_USER", user);
				fragment.setArguments(bundle);
				mainActivity.replaceCurrentFragment(fragment, null);
				return false;
			}
		} else if (itemId == android.R.id.home) {
			// Back navigation uses MainActivity's popToCurrentTag; the press counts as handled
			// either way.
			FragmentActivity hostActivity = getActivity();
			if (hostActivity instanceof MainActivity) {
				activity = (MainActivity) hostActivity;
			}
			if (activity != null) {
				activity.popToCurrentTag();
			}
			return true;
		}

		return false;
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		// In bottom-menu mode the toolbar is not installed as the action bar.
		if (!isBottomMenu) {
			setupToolbar();
		}

		Context context = getContext();
		// Without a context none of the setup below runs, so no adapter exists and no ratings are
		// loaded.
		if (context != null) {
			// Load images
			Glide.with(context)
					.load(user.getProfileUrl())
					.error(R.drawable.ic_loading_placeholder)
					.into(binding.avatar);

			// Show the correspondent actions
			switch (user.getUserType()) {
				case PROFESSIONAL:
					binding.professionalActions.setVisibility(View.VISIBLE);
					binding.particularActions.setVisibility(View.INVISIBLE);
					break;

				// Every user type other than PROFESSIONAL, including PARTICULAR, shows the
				// particular actions.
				default:
					binding.particularActions.setVisibility(View.VISIBLE);
					binding.professionalActions.setVisibility(View.INVISIBLE);
					break;
			}

			// Display the user display name
			binding.displayName.setText(user.getDisplayName());

			// Display the professional's rating
			updateRatingViews();

			// Pull-to-refresh calls onRefresh, which restarts paging at page 1.
			binding.swipeRefresh.setOnRefreshListener(this);

			// Create the recycler view
			int[] colors = {context.getColor(R.color.orange), context.getColor(R.color.blue)};
			// The swipe refresh layout gets the two colors, and the returned layout manager is
			// shared by the recycler view and the scroll listener below, so both see the same
			// scroll position.
			LinearLayoutManager layoutManager = DimensionUtils.setupRefreshLayout(binding.swipeRefresh, colors, 1);

			// Specify the adapter, passing the set as a parameter
			ArrayList reviews = new ArrayList<>();
			mAdapter = new ReviewAdapter(context, reviews, user, this);
			// Both fields point to one adapter, so items added through either of them show in the
			// list.
			adapter = mAdapter;

			// Set the layout manager of the recycler view
			binding.recyclerView.setLayoutManager(layoutManager);

			// Add item decorations such as separators or margins
			int spacingInPixels = (int) DimensionUtils.applyDimension(1, Integer.valueOf(12).floatValue());
			SpacingDecoration spacingDecoration = new SpacingDecoration(spacingInPixels, 0);
			binding.recyclerView.addItemDecoration(spacingDecoration);

			// Use the adapter
			binding.recyclerView.setAdapter(mAdapter);

			// Set up the scroll listener
			PostsScrollListener scrollListener = new PostsScrollListener(this, layoutManager, 7);

			// Set the scroll listener to the recycler view
			binding.recyclerView.addOnScrollListener(scrollListener);

			// Animate between the two colors, lasting 700 ms
			ValueAnimator bgColor = DimensionUtils.createColorAnimator(new ArgbEvaluator(),
					new Object[]{context.getColor(R.color.yellow_transparent), context.getColor(R.color.orange_transparent)},
					700L, 2);

			// Set the repeat count to -1 for infinite repetitions
			bgColor.setRepeatCount(-1);

			// Each animation frame is passed to a listener holding this fragment; onDestroyView
			// removes it.
			bgColor.addUpdateListener(new AnimatorUpdateListener(9, this));

			// Start the animation
			bgColor.start();
			// Stored so onDestroyView can cancel it; otherwise the endless animation would keep
			// running after the view is gone.
			bgColorAnimator = bgColor;

			// Load the first page of ratings
			loadRatings();
		}
	}

	@Override
	public void onDestroyView() {
		// Listeners are removed before cancelling so no further frame reaches the fragment, and
		// the field is nulled so a repeated call skips this block.
		if (bgColorAnimator != null) {
			bgColorAnimator.removeAllUpdateListeners();
			bgColorAnimator.cancel();
			bgColorAnimator = null;
		}
		super.onDestroyView();
	}

	@Override
	public final void onRefresh() {
		// Refreshing is only allowed when there isn't another refresh
		// executing
		if (!isLoading) {
			// Refresh the data
			page = 1;
			// Reloads from the first page; isLoading stays true until hideLoading clears it, so
			// further pulls are ignored in the meantime.
			loadRatings();
		}
	}

	public final void loadRatings() {
		// Start the data loading process
		Context context = getContext();
		// With no context this returns without touching isLoading.
		if (context != null) {
			isLoading = true;
			// The error callback receives this reference before the request exists; the request is
			// stored into it only after it has been queued.
			Ref.ObjectRef cancelled = new Ref.ObjectRef();
			// Page and user are copied into locals before the URL is built.
			int page = this.page;
			AnyUser user = this.user;

			DispatchTask responseListener = new DispatchTask(17, this, context);
			FragmentCallback retryCallback = new FragmentCallback(this, 0);
			ServiceCallDispatcher errorCallback = new ServiceCallDispatcher(context, cancelled, 13);

			// Build the request URL
			ApiEndpoint endpoint = ApiEndpoint.GET_PROFESSIONAL_RATINGS;
			// The URL is assembled from ApiConfig's scheme, authority and path segments, followed
			// by the page, user_id and user_type query parameters in that order; for example, a
			// professional user with id 42 ends in user_id=42&user_type=2.
			Uri.Builder builder = DimensionUtils.newUriBuilder(endpoint, "e");
			builder.scheme(ApiConfig.scheme).encodedAuthority(ApiConfig.authority);
			String[] pathSegments = ApiConfig.pathSegments;
			for (String segment : pathSegments) {
				builder.appendPath(segment);
			}
			// The page value comes from DimensionUtils.pageValue, given the builder, the api and
			// v1 labels, the endpoint and the page number.
			builder.appendQueryParameter("page", DimensionUtils.pageValue(builder, "api", "v1", endpoint, page));
			builder.appendQueryParameter("user_id", String.valueOf(user.getId()));

			// The server identifies particular users as 1 and professional users as 2
			String userType;
			switch (user.getUserType()) {
				case PARTICULAR:
					userType = "1";
					break;
				case PROFESSIONAL:
					userType = "2";
					break;
				default:
					// Any other user type aborts loading here, after isLoading has already been
					// set to true.
					throw new NoWhenBranchMatchedException();
			}
			builder.appendQueryParameter("user_type", userType);

			String url = builder.build().toString();
			// Successful responses go to responseListener; failures go to ApiErrorListener, which
			// is given the endpoint name, the retry callback and the error callback.
			ApiRequest request = new ApiRequest(context, 0, true, url, null, responseListener,
					new ApiErrorListener(context, BitmapDescriptors.getEndpointName(endpoint), retryCallback, errorCallback));
			((ApiRequestQueue) ApiRequestQueue.Companion.getInstance(context)).add(request);
			cancelled.element = request;
		}
	}
}
