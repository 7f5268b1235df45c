/*
 * Builds the account dashboard screen by inflating the layout, binding each required child view
 * into a DashboardBinding and wiring the menu rows to MenuClickListener instances. While the
 * fragment exists, it keeps two FunctionReference objects registered in UserSession lists;
 * onCreate adds them and onDestroy removes them. onViewCreated posts two ProfileRefresher tasks
 * and shows or hides the business mail row by user type. It may also jump straight to
 * notifications when the arguments ask for it. openChat and openDatabase hand a new fragment to
 * MainActivity and do nothing under any other host activity.
 */
package app.account;
import androidx.viewbinding.ViewBindings;

import views.DashboardBinding;

import app.adapter.FunctionReference;

import app.actions.NotificationsFragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.brivovik.dat.main.MainActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import app.chat.ChatRoomsFragment;

import app.parcel.BaseFragment;

import app.posts.DebouncedClickListener;

import app.session.UserSession;

public final class DashboardFragment extends BaseFragment
{
	/**
	 * Set only by onCreateView once every required child view has been found; onViewCreated reads
	 * it, so it is null until the view exists.
	 */
	public DashboardBinding binding;

	/**
	 * Read from the INTENT_GO_NOTIFICATIONS argument and false when there are no arguments;
	 * onViewCreated consumes it once.
	 */
	public boolean openNotificationsOnResume;

	/**
	 * Kept in a field so that onDestroy removes from UserSession.callbacks the same instance that
	 * onCreate added.
	 */
	private FunctionReference userLayoutCallback;

	/**
	 * Plays the same role for UserSession.entries; without the removal in onDestroy, that list
	 * would keep referring to this fragment.
	 */
	private FunctionReference chatLayoutEntry;

	@Override public void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setHasOptionsMenu(true);

		openNotificationsOnResume = getArguments() != null && getArguments().getBoolean("INTENT_GO_NOTIFICATIONS");

		// Points at updateUserLayoutData on this instance and is registered right after it is
		// created.
		userLayoutCallback =
			new FunctionReference(0, this, DashboardFragment.class, "updateUserLayoutData", "updateUserLayoutData()V", 0, 3);
		UserSession.callbacks.add(userLayoutCallback);

		chatLayoutEntry =
			new FunctionReference(0, this, DashboardFragment.class, "updateChatLayoutData", "updateChatLayoutData()V", 0, 4);
		UserSession.entries.add(chatLayoutEntry);
	}

	/**
	 * Unregisters both references before super.onDestroy, mirroring the registrations made in
	 * onCreate.
	 */
	@Override public void onDestroy()
	{
		UserSession.callbacks.remove(userLayoutCallback);
		UserSession.entries.remove(chatLayoutEntry);

		super.onDestroy();
	}

	/**
	 * Left empty, so no items are added here even though setHasOptionsMenu(true) was called.
	 */
	@Override public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater)
	{
	}

	@Override public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
	{
		// Inflated with attachToRoot false, because the fragment framework attaches the returned
		// view to the container.
		final var view = inflater.inflate(2131493019, container, false);

		// Id of the view looked up last; it is the one reported when a lookup fails
		int id;

		// A break from this block skips the binding and the return and lands on the throw below;
		// the method returns only when every lookup succeeds.
		bind:
		{
			id = 2131296373;
			final var marketManagerLayout = (LinearLayout)ViewBindings.findChildViewById(view, id);
			if (marketManagerLayout == null) break bind;

			id = 2131296418;
			final var termsOfUseLayout = (LinearLayout)ViewBindings.findChildViewById(view, id);
			if (termsOfUseLayout == null) break bind;

			id = 2131296424;
			final var menuTitleText = (TextView)ViewBindings.findChildViewById(view, id);
			if (menuTitleText == null) break bind;

			id = 2131296439;
			final var chatbotLayout = (LinearLayout)ViewBindings.findChildViewById(view, id);
			if (chatbotLayout == null) break bind;

			id = 2131296468;
			final var feedbackLayout = (LinearLayout)ViewBindings.findChildViewById(view, id);
			if (feedbackLayout == null) break bind;

			id = 2131296634;
			final var jobsLayout = (LinearLayout)ViewBindings.findChildViewById(view, id);
			if (jobsLayout == null) break bind;

			id = 2131296761;
			// This view must be present, but it is neither kept nor passed to the binding.
			if ((ImageView)ViewBindings.findChildViewById(view, id) == null) break bind;

			id = 2131296768;
			final var privacyLayout = (LinearLayout)ViewBindings.findChildViewById(view, id);
			if (privacyLayout == null) break bind;

			id = 2131296934;
			final var headerLayout = (LinearLayout)ViewBindings.findChildViewById(view, id);
			if (headerLayout == null) break bind;

			id = 2131296935;
			final var headerText = (TextView)ViewBindings.findChildViewById(view, id);
			if (headerText == null) break bind;

			id = 2131297027;
			final var businessMailLayout = (LinearLayout)ViewBindings.findChildViewById(view, id);
			if (businessMailLayout == null) break bind;

			id = 2131297028;
			final var businessMailIcon = (ImageView)ViewBindings.findChildViewById(view, id);
			if (businessMailIcon == null) break bind;

			id = 2131297029;
			final var businessMailBadgeLayout = (LinearLayout)ViewBindings.findChildViewById(view, id);
			if (businessMailBadgeLayout == null) break bind;

			id = 2131297078;
			final var websiteLayout = (LinearLayout)ViewBindings.findChildViewById(view, id);
			if (websiteLayout == null) break bind;

			id = 2131297257;
			final var myAdsLayout = (LinearLayout)ViewBindings.findChildViewById(view, id);
			if (myAdsLayout == null) break bind;

			id = 2131297262;
			final var toolbar = (Toolbar)ViewBindings.findChildViewById(view, id);
			if (toolbar == null) break bind;

			id = 2131297324;
			final var userNameText = (TextView)ViewBindings.findChildViewById(view, id);
			if (userNameText == null) break bind;

			id = 2131297325;
			final var userAvatarImage = (CircleImageView)ViewBindings.findChildViewById(view, id);
			if (userAvatarImage == null) break bind;

			id = 2131297326;
			final var userLayout = (LinearLayout)ViewBindings.findChildViewById(view, id);
			if (userLayout == null) break bind;

			id = 2131297329;
			final var userDetailsText = (TextView)ViewBindings.findChildViewById(view, id);
			if (userDetailsText == null) break bind;

			id = 2131297335;
			final var myChatsLayout = (LinearLayout)ViewBindings.findChildViewById(view, id);
			if (myChatsLayout == null) break bind;

			// The arguments follow the DashboardBinding constructor order, and the root is the
			// inflated view cast to LinearLayout.
			binding = new DashboardBinding((LinearLayout)view,
				marketManagerLayout, termsOfUseLayout, menuTitleText, chatbotLayout,
				feedbackLayout, jobsLayout, privacyLayout, headerLayout,
				headerText, businessMailLayout, businessMailIcon, businessMailBadgeLayout, websiteLayout,
				myAdsLayout, toolbar, userNameText, userAvatarImage,
				userLayout, userDetailsText, myChatsLayout);

			return view;
		}

		// getResourceName turns the stored numeric id into its resource name for the message.
		throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
	}

	@Override public void onViewCreated(final View view, final Bundle savedInstanceState)
	{
		// Both tasks are posted to the main looper, argument 0 first and then 1, so they run after
		// this callback returns rather than during view setup.
		new Handler(Looper.getMainLooper()).post(new ProfileRefresher(this, 0));
		new Handler(Looper.getMainLooper()).post(new ProfileRefresher(this, 1));

		// Menu rows 1 to 8 each get a MenuClickListener carrying its own number, wrapped in
		// DebouncedClickListener.
		binding.menuMyAdsLayout.setOnClickListener(new DebouncedClickListener(new MenuClickListener(this, 1)));

		binding.menuMyChatsLayout.setOnClickListener(new DebouncedClickListener(new MenuClickListener(this, 2)));

		binding.menuMarketManager.setOnClickListener(new DebouncedClickListener(new MenuClickListener(this, 3)));

		binding.menuPrivacy.setOnClickListener(new DebouncedClickListener(new MenuClickListener(this, 4)));

		binding.menuTermsOfUse.setOnClickListener(new DebouncedClickListener(new MenuClickListener(this, 5)));

		binding.menuJobs.setOnClickListener(new DebouncedClickListener(new MenuClickListener(this, 6)));

		binding.menuWebsite.setOnClickListener(new DebouncedClickListener(new MenuClickListener(this, 7)));

		binding.menuFeedback.setOnClickListener(new DebouncedClickListener(new MenuClickListener(this, 8)));

		final var currentUser = UserSession.INSTANCE.getUser2();
		// The assert is evaluated only when assertions are enabled, so otherwise a null user fails
		// at getUserType below.
		assert currentUser != null;

		// Any user type other than these two leaves the row's visibility as it was inflated.
		switch (currentUser.getUserType())
		{
			case PARTICULAR:
				binding.menuBusinessMailInboxLayout.setVisibility(View.VISIBLE);
				break;

			case PROFESSIONAL:
				binding.menuBusinessMailInboxLayout.setVisibility(View.GONE);
				break;
		}

		if (getContext() != null)
		{
			// The chatbot row uses number 0 and, unlike the other menu rows, is not debounced; it
			// gets no listener when the fragment has no context.
			binding.menuChatbotLayout.setOnClickListener(new MenuClickListener(this, 0));
		}

		if (openNotificationsOnResume)
		{
			// Cleared before navigating, so a later onViewCreated on this same instance does not
			// open notifications again.
			openNotificationsOnResume = false;
			// Passes false as INTENT_SHOW_DATABASE to the notifications screen.
			openDatabase(false);
		}
	}

	/**
	 * A null goChat leaves the arguments bundle empty, while a value such as 42 is stored under
	 * INTENT_GO_CHAT; the current fragment is then replaced, using a title taken from string
	 * resources.
	 */
	public void openChat(final Long goChat)
	{
		if (getActivity() instanceof MainActivity activity)
		{
			final var fragment = new ChatRoomsFragment();
			final var bundle = new Bundle();

			if (goChat != null)
				bundle.putLong("INTENT_GO_CHAT", goChat);

			fragment.setArguments(bundle);
			activity.replaceCurrentFragment(fragment, getString(2131886264));
		}
	}

	public void openDatabase(final boolean showDatabase)
	{
		if (getActivity() instanceof MainActivity activity)
		{
			final var fragment = new NotificationsFragment();
			final var bundle = new Bundle();
			bundle.putBoolean("INTENT_SHOW_DATABASE", showDatabase);
			fragment.setArguments(bundle);

			// Passes no title, unlike openChat.
			activity.replaceCurrentFragment(fragment, null);
		}
	}
}
