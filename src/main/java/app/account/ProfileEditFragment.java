/*
 * Shows the session user's profile picture, display name and alias tag, together with an EditText
 * and a button. onCreateView looks up every required view and packs them into a PostsBinding, or
 * throws naming the first one that is missing. onViewCreated then fills the views from UserSession
 * and attaches a text watcher and a click listener, so it depends on the binding already existing.
 */
package app.account;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import app.parcel.DimensionUtils;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.adapter.ActionClickListener2;
import app.adapter.ValidationTextWatcher;
import app.core.PostsBinding;
import app.session.UserSession;

import com.brivovik.dat.R;
import com.brivovik.dat.main.MainActivity;
import com.brivovik.dat.models.user.AnyUser;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public final class ProfileEditFragment extends Fragment
{
	/**
	 * Positional holder. firstView is the etDisplayName EditText, secondView is the profile image,
	 * thirdView is the tvSave button, fourthView is the toolbar, fifthView is the alias tag text
	 * and sixthView is the display name text.
	 */
	public PostsBinding binding;
	public boolean initialized;

	@Override
	public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Enables menu callbacks so the toolbar's home button reaches onOptionsItemSelected.
        setHasOptionsMenu(true);
    }

	/**
	 * Inflates no items, because home is the only one handled.
	 */
	@Override
	public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) { }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		Intrinsics.checkNotNullParameter(inflater, "inflater");
		View rootView = inflater.inflate(2131492959, container, false);
		// Holds the id of the view being looked up, so the thrown message names the first missing
		// view.
		int missingId = R.id.etDisplayName;
		EditText editText = (EditText) ViewBindings.findChildViewById(rootView, R.id.etDisplayName);
		if (editText != null) {
			missingId = R.id.ivProfilePic;
			CircleImageView circleImageView = (CircleImageView) ViewBindings.findChildViewById(rootView, R.id.ivProfilePic);
			if (circleImageView != null) {
				missingId = R.id.tvSave;
				Button button = (Button) ViewBindings.findChildViewById(rootView, R.id.tvSave);
				if (button != null) {
					missingId = R.id.toolbar;
					Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
					if (toolbar != null) {
						missingId = R.id.toolbar_title;
						TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.toolbar_title);
						if (textView != null) {
							missingId = R.id.tvAliasTag;
							TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvAliasTag);
							if (textView2 != null) {
								missingId = R.id.tvDisplayName;
								TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvDisplayName);
								if (textView3 != null) {
									// The argument order sets the slots that onViewCreated casts.
									// toolbar_title must exist, but it is not stored.
									this.binding = new PostsBinding((LinearLayout) rootView, editText, circleImageView, button, toolbar, textView2, textView3);
									LinearLayout root = (LinearLayout) rootView;
									Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
									return root;
								}
							}
						}
					}
				}
			}
		}
		// Reached only when a lookup returned null. getResourceName gives the readable resource
		// name.
		throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

	@Override
	public final boolean onOptionsItemSelected(MenuItem itemMenu)
    {
		Intrinsics.checkNotNullParameter(itemMenu, "item");
		FragmentActivity host = getActivity();
		MainActivity activity = host instanceof MainActivity ? (MainActivity) host : null;
		// Home is handled only while this is MainActivity's current fragment. Everything else
		// returns false so other handlers can take it.
		if (activity != null && activity.isCurrentFragment(this) && itemMenu.getItemId() == android.R.id.home) {
			FragmentActivity host2 = getActivity();
			MainActivity mainActivity = host2 instanceof MainActivity ? (MainActivity) host2 : null;
			if (mainActivity != null) {
				mainActivity.popFragment();
			}
			return true;
		}
		return false;
    }

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState)
    {
		Intrinsics.checkNotNullParameter(view, "view");
		FragmentActivity host = getActivity();
        AppCompatActivity appCompatActivity = host instanceof AppCompatActivity ? (AppCompatActivity) host : null;
		if (appCompatActivity != null) {
			DimensionUtils.setupToolbar(appCompatActivity, (Toolbar) this.binding.fourthView, true);
		}

		Context context = getContext();
		// Without a context the views stay unfilled and no listeners are attached.
		if (context != null)
		{
			RequestManager requestManager = Glide.with(this);
			UserSession userSession = UserSession.INSTANCE;

			// getUser is cast to AnyUser and dereferenced, so this throws when the session has no
			// user. Glide shows the placeholder until the image loads.
			RequestBuilder requestBuilder = requestManager.load(((AnyUser) userSession.getUser()).getProfileUrl()).placeholder(2131165669);
			requestBuilder.into((CircleImageView) this.binding.secondView);

			// The two text views read getUser2, while the picture above reads getUser, and a null
			// here also throws.
			String displayName = ((AnyUser) userSession.getUser2()).getDisplayName();
			((TextView) this.binding.sixthView).setText(displayName);

			((TextView) this.binding.fifthView).setText(((AnyUser) userSession.getUser2()).getAliasTag());

			// Watches the etDisplayName field from now on, with the behaviour that
			// ValidationTextWatcher defines for kind 3.
			ValidationTextWatcher textWatcher = new ValidationTextWatcher(3, this);
			((EditText) this.binding.firstView).addTextChangedListener(textWatcher);

			// The tvSave click goes to ActionClickListener2 kind 16, which is given this fragment
			// and its context.
			ActionClickListener2 clickListener = new ActionClickListener2(16, this, context);
			((Button) this.binding.thirdView).setOnClickListener(clickListener);
		}
	}


}
