package app.account;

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

import app.parcel.B_2;
import app.parcel.E_2;

/**
 * Edit screen for the signed-in user's profile. The binding is created in Y and read in l0, so l0
 * must run only after Y has returned a view.
 */
public final class ProfileEditFragment extends B_2
{
	public PostsBinding binding;
	public boolean initialized;

	@Override
	public final void W(Bundle savedInstanceState)
    {
        super.W(savedInstanceState);
        w0();
    }

	@Override
	public final void X(Menu menu, MenuInflater inflater) { }

    @Override
    public final View Y(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Fails fast on a null inflater instead of failing later inside inflate.
		E6.j.f(inflater, "inflater");
		View rootView = inflater.inflate(2131492959, container, false);
		// missingId always holds the id of the view being looked up next, so the exception below
		// names the first one that is absent.
		int missingId = R.id.etDisplayName;
		EditText editText = (EditText) com.bumptech.glide.c.g(rootView, R.id.etDisplayName);
		if (editText != null) {
			missingId = R.id.ivProfilePic;
			CircleImageView circleImageView = (CircleImageView) com.bumptech.glide.c.g(rootView, R.id.ivProfilePic);
			if (circleImageView != null) {
				missingId = R.id.tvSave;
				Button button = (Button) com.bumptech.glide.c.g(rootView, R.id.tvSave);
				if (button != null) {
					missingId = R.id.toolbar;
					Toolbar toolbar = (Toolbar) com.bumptech.glide.c.g(rootView, R.id.toolbar);
					if (toolbar != null) {
						missingId = R.id.toolbar_title;
						TextView textView = (TextView) com.bumptech.glide.c.g(rootView, R.id.toolbar_title);
						if (textView != null) {
							missingId = R.id.tvAliasTag;
							TextView textView2 = (TextView) com.bumptech.glide.c.g(rootView, R.id.tvAliasTag);
							if (textView2 != null) {
								missingId = R.id.tvDisplayName;
								TextView textView3 = (TextView) com.bumptech.glide.c.g(rootView, R.id.tvDisplayName);
								if (textView3 != null) {
									// The binding slots follow constructor order: editText first,
									// then picture, button, toolbar, alias and display name. l0
									// depends on this order through the secondView to sixthView
									// names.
									this.binding = new PostsBinding((LinearLayout) rootView, editText, circleImageView, button, toolbar, textView2, textView3);
									LinearLayout root = (LinearLayout) rootView;
									E6.j.e(root, "getRoot(...)");
									return root;
								}
							}
						}
					}
				}
			}
		}
		// Reached only when one of the lookups above returns null. It reports the resource name,
		// not the raw number.
		throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

	@Override
	public final boolean f0(MenuItem itemMenu)
    {
		E6.j.f(itemMenu, "item");
		E_2 host = E();
		MainActivity activity = host instanceof MainActivity ? (MainActivity) host : null;
		// Handles the toolbar home item only while this fragment is the current one, so an
		// inactive fragment does not pop the stack.
		if (activity != null && activity.isCurrentFragment(this) && itemMenu.getItemId() == android.R.id.home) {
			E_2 host2 = E();
			MainActivity mainActivity = host2 instanceof MainActivity ? (MainActivity) host2 : null;
			if (mainActivity != null) {
				mainActivity.popFragment();
			}
			// The item is reported as consumed even when the host is no longer a MainActivity at
			// this point.
			return true;
		}
		return false;
    }

	@Override
	public final void l0(View view)
    {
		E6.j.f(view, "view");
		E_2 host = E();
        l.g_2 appCompatActivity = host instanceof l.g_2 ? (l.g_2) host : null;
		if (appCompatActivity != null) {
			// Installs the bound toolbar as the activity's action bar. It is skipped when the host
			// is not that activity type.
			m0.s_2.m(appCompatActivity, (Toolbar) this.binding.fourthView, true);
		}

		Context context = G();
		// Without a context nothing is bound and no listeners are added, so the screen stays
		// inert.
		if (context != null)
		{
			com.bumptech.glide.m requestManager = com.bumptech.glide.b.f(this);
			UserSession userSession = UserSession.INSTANCE;

			// Loads the profile URL into the circular image, using the given drawable as a
			// placeholder while it loads. The user is cast without a null check, so a session with
			// no user fails here.
			com.bumptech.glide.k_2 requestBuilder = (com.bumptech.glide.k_2) requestManager.o(((AnyUser) userSession.getUser2()).getProfileUrl()).i(2131165669);
			requestBuilder.y((CircleImageView) this.binding.secondView);

			String displayName = ((AnyUser) userSession.getUser2()).getDisplayName();
			((TextView) this.binding.sixthView).setText(displayName);

			((TextView) this.binding.fifthView).setText(((AnyUser) userSession.getUser2()).getAliasTag());

			// Watches the name field for edits. The 3 selects which behaviour the shared watcher
			// class uses.
			ValidationTextWatcher textWatcher = new ValidationTextWatcher(3, this);
			((EditText) this.binding.firstView).addTextChangedListener(textWatcher);

			// The 16 selects the save action of the shared click-listener class.
			ActionClickListener2 clickListener = new ActionClickListener2(16, this, context);
			((Button) this.binding.thirdView).setOnClickListener(clickListener);
		}
	}


}
