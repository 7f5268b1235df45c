/*
 * Lets the user check a type in a radio group and collect photos, taken with the camera or chosen
 * in an image picker, in a horizontal list, and shows the state of the session user's instructor
 * data. The constructor registers three result launchers, and their ActivityResultHandler
 * callbacks feed media back into mAdapter. onCreateView fills binding, and onViewCreated then
 * creates mAdapter and fills the screen, so both must run before any path reaches
 * updateContinueButton. Stored media URLs go to ImageSaveCoroutine, and its MediaLoadCallback adds
 * the items it gets to the adapter.
 */
package app.account;
import androidx.activity.result.contract.ActivityResultContract;
import app.parcel.DimensionUtils;
import kotlin.collections.CollectionsKt;
import androidx.appcompat.app.AppCompatActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import androidx.activity.result.ActivityResultLauncher;
import kotlin.NoWhenBranchMatchedException;
import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;

import app.adapter.ActionClickListener2;
import app.adapter.CheckedChangeListener;
import app.adapter.MultiTypeAdapter2;
import app.core.PostsBinding;
import app.posts.HtmlUtils;
import app.posts.ImageSaveCoroutine;
import app.posts.PostActionListener;
import app.productfilter.SpacingItemDecoration;
import app.session.UserSession;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivovik.dat.R;
import com.brivovik.dat.main.MainActivity;
import com.brivovik.dat.models.user.AnyUser;
import com.brivovik.dat.models.user.Instructor;
import com.brivovik.dat.models.user.MyParticular;
import com.brivovik.dat.models.user.Particular;

import androidx.activity.result.contract.ActivityResultContracts;

import java.util.ArrayList;
import java.util.List;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public final class InstructorFragment extends app.parcel.BaseFragment implements PostActionListener
{
	/**
	 * Written only by updateContinueButton. It is true when a type is checked and the adapter
	 * holds more than one item.
	 */
	public boolean continueEnabled;

	/**
	 * Despite its name, this holds the RequestMultiplePermissions launcher that asks for CAMERA,
	 * and its result goes to ActivityResultHandler kind 0.
	 */
	public final ActivityResultLauncher galleryLauncher;
	/**
	 * Starts the image-selection activity, and its result goes to ActivityResultHandler kind 1.
	 */
	public final ActivityResultLauncher pickerLauncher;
	/**
	 * Starts launchCamera's capture intent, and its result goes to ActivityResultHandler kind 2.
	 */
	public final ActivityResultLauncher cameraLauncher;

	/**
	 * Must be set before the camera result arrives, because that handler wraps this Uri and then
	 * clears it.
	 */
	public Uri photoUri;
	/**
	 * Positional view holder filled by onCreateView. firstView is the RecyclerView, secondView is
	 * the tvSave button, thirdView is the LinearLayout toggled with the instructor data,
	 * fourthView is the state TextView, fifthView is the toolbar, and sixthView is the type
	 * RadioGroup.
	 */
	public PostsBinding binding;
	/**
	 * Assigned in onViewCreated. Any earlier reader throws the uninitialized-property exception.
	 */
	public MultiTypeAdapter2 mAdapter;

	/**
	 * registerForActivityResult must be called before the fragment is created, which is why the
	 * launchers are registered here. Calling it in a later callback such as onViewCreated would
	 * throw.
	 */
	public InstructorFragment()
	{

		ActivityResultContract contract = new ActivityResultContracts.RequestMultiplePermissions();

		ActivityResultContract contract2 = new ActivityResultContracts.StartActivityForResult();

		ActivityResultContract contract3 = new ActivityResultContracts.StartActivityForResult();

		ActivityResultLauncher galleryLauncher = (ActivityResultLauncher) registerForActivityResult(contract, new ActivityResultHandler(this, 0));
		ActivityResultLauncher pickerLauncher = (ActivityResultLauncher) registerForActivityResult(contract2, new ActivityResultHandler(this, 1));
		ActivityResultLauncher cameraLauncher = (ActivityResultLauncher) registerForActivityResult(contract3, new ActivityResultHandler(this, 2));

		this.galleryLauncher = galleryLauncher;
		this.pickerLauncher = pickerLauncher;
		this.cameraLauncher = cameraLauncher;
	}

	// Opens the camera app, writing the photo to a freshly created Uri
	public final void launchCamera()
	{
		Context context = getContext();
		if (context != null)
		{
			try {
				// Stored on the fragment before launch so the camera result handler can wrap this
				// same Uri.
				this.photoUri = HtmlUtils.getTempFileUri(context, null);
				Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
				// "output" is MediaStore.EXTRA_OUTPUT, which tells the camera app to write the
				// image to photoUri. Flag 1 is FLAG_GRANT_READ_URI_PERMISSION.
				intent.putExtra("output", this.photoUri);
				intent.addFlags(1);
				this.cameraLauncher.launch(intent);
			} catch (Exception unused) {
				// Any failure while creating the Uri or launching shows a short toast, and
				// photoUri may already be set by then.
				Toast.makeText(context, getString(R.string.camera_permission_exception), 0).show();
			}
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Opts into menu callbacks so the toolbar's home button reaches onOptionsItemSelected.
		setHasOptionsMenu(true);
	}

	@Override
	public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) { }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
        Intrinsics.checkNotNullParameter(inflater, "inflater");
		// missingId follows each lookup, so the exception at the end names the first required view
		// that was not found.
		View rootView = inflater.inflate(2131492973, container, false);
		int missingId = 2131297074;

		RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, 2131297074);
		if (recyclerView != null) {
            missingId = R.id.tvSave;
			Button button = (Button) ViewBindings.findChildViewById(rootView, R.id.tvSave);
			if (button != null) {
                missingId = 2131297186;
				LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131297186);
				if (linearLayout != null) {
                    missingId = 2131297187;
					TextView textView = (TextView) ViewBindings.findChildViewById(rootView, 2131297187);
					if (textView != null) {
                        missingId = R.id.toolbar;
                        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
						if (toolbar != null) {
                            missingId = R.id.toolbar_title;
                            TextView textView1 = (TextView) ViewBindings.findChildViewById(rootView, R.id.toolbar_title);
							if (textView1 != null) {
                                missingId = R.id.type_divemaster;
                                RadioButton radioButton = (RadioButton) ViewBindings.findChildViewById(rootView, R.id.type_divemaster);
								if (radioButton != null) {
                                    missingId = R.id.type_instructor;
                                    RadioButton radioButton2 = (RadioButton) ViewBindings.findChildViewById(rootView, R.id.type_instructor);
									if (radioButton2 != null) {
                                        missingId = R.id.type_selection_radio_group;
                                        RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, R.id.type_selection_radio_group);
										if (radioGroup != null) {
                                            // The argument order fixes the slots that
                                            // onViewCreated casts. toolbar_title and both radio
                                            // buttons must exist, but they are not stored.
                                            this.binding = new PostsBinding((LinearLayout) rootView, recyclerView, button, linearLayout, textView, toolbar, radioGroup);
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
			}
		}
		// Reached only when a lookup returned null. getResourceName turns the id into a readable
		// resource name.
		throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem itemMenu)
	{
		Intrinsics.checkNotNullParameter(itemMenu, "item");
		FragmentActivity host = getActivity();
		MainActivity activity = host instanceof MainActivity ? (MainActivity) host : null;
		// Home is consumed only while this is MainActivity's current fragment.
		if (activity != null && activity.isCurrentFragment(this) && itemMenu.getItemId() == android.R.id.home) {
			FragmentActivity host2 = getActivity();
			MainActivity mainActivity = host2 instanceof MainActivity ? (MainActivity) host2 : null;
			if (mainActivity != null) {
				mainActivity.popFragment();
			}
			return true;
		}
		// Other items, and home while another fragment is current, return false so other handlers
		// can take them.
		return false;
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState)
	{
		Intrinsics.checkNotNullParameter(view, "view");

		FragmentActivity host = getActivity();
        AppCompatActivity appCompatActivity = host instanceof AppCompatActivity ? (AppCompatActivity) host : null;
		if (appCompatActivity != null) {
			DimensionUtils.setupToolbar(appCompatActivity, (Toolbar) this.binding.fifthView, true);
		}

		Context context = getContext();
        if (context == null)
		{
			// Without a context nothing below runs, including the first updateContinueButton.
			return;
		}

		PostsBinding binding = this.binding;

		// Attached before the RadioGroup is checked below, so that check also reaches this
		// listener.
		CheckedChangeListener crl = new CheckedChangeListener(2, this);
		((RadioGroup) binding.sixthView).setOnCheckedChangeListener(crl);

		// Starts empty. Items come later from the result handlers and from MediaLoadCallback.
		MultiTypeAdapter2 adapter = new MultiTypeAdapter2(context, false, new ArrayList(), this);
		mAdapter = adapter;

		// Orientation 0 is LinearLayoutManager.HORIZONTAL, so the photos scroll sideways.
		LinearLayoutManager layoutManager = new LinearLayoutManager(context, 0, false);
		((RecyclerView) this.binding.firstView).setLayoutManager(layoutManager);

		((RecyclerView) this.binding.firstView).addItemDecoration(new SpacingItemDecoration((int) DimensionUtils.applyDimension(1, Integer.valueOf(16).floatValue()), (int) DimensionUtils.applyDimension(1, Integer.valueOf(12).floatValue())));
		((RecyclerView) this.binding.firstView).setAdapter(mAdapter);

		ActionClickListener2 act = new ActionClickListener2(17, this, context);
		((Button) this.binding.secondView).setOnClickListener(act);

		// Any null step in this chain leads to the no-data branch, where the button is shown and
		// thirdView is gone.
		AnyUser user = UserSession.INSTANCE.getUser2();
		Particular particular = user != null ? user.getParticular() : null;
		MyParticular myParticular = particular != null ? particular.getMyParticular() : null;
		Instructor instructorData = myParticular != null ? myParticular.getInstructorData() : null;
		// With data, thirdView is visible and the button is visible only when the state is DENIED.
		if (instructorData != null) {
			((Button) this.binding.secondView).setVisibility(instructorData.getState() == Instructor.InstructorState.DENIED ? View.VISIBLE : View.GONE);
			((LinearLayout) this.binding.thirdView).setVisibility(View.VISIBLE);

			TextView textView = (TextView) this.binding.fourthView;
			String state;
			// Maps the state to its label. A state outside the three cases throws
			// NoWhenBranchMatchedException.
			switch (instructorData.getState()) {
				case PENDING:
					state = "Pendiente";
					break;
				case ACCEPTED:
					state = "Aceptado";
					break;
				case DENIED:
					state = "Denegado";
					break;
				default:
					throw new NoWhenBranchMatchedException();
			}
			textView.setText(state);

			int checkedId;
			// Checks the radio button that matches the stored type, for example DIVEMASTER checks
			// type_divemaster.
			switch (instructorData.getType()) {
				case INSTRUCTOR:
					checkedId = R.id.type_instructor;
					break;
				case DIVEMASTER:
					checkedId = R.id.type_divemaster;
					break;
				default:
					throw new NoWhenBranchMatchedException();
			}
			((RadioGroup) this.binding.sixthView).check(checkedId);

			List imageUrls = new ArrayList<>();

			// Builds one URL per stored media index. With three medias, buildMediaUrl is called
			// for 0, 1 and 2.
			for (int index = 0; index < instructorData.getMedias().size(); index++) {
				imageUrls.add(instructorData.buildMediaUrl(context, index));
			}

			List mediaUrls = CollectionsKt.toList(imageUrls);

			// Kind 1 appends the MediaUri list it receives to mAdapter and refreshes the continue
			// button.
			MediaLoadCallback mediaLoadCallback = new MediaLoadCallback(this, 1);
			// Runs ImageSaveCoroutine in a new CoroutineScope on Dispatchers.IO, with the URLs,
			// the context and the callback above.
			BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ImageSaveCoroutine(mediaUrls, context, mediaLoadCallback, null));
		} else {
			((Button) this.binding.secondView).setVisibility(0);
			((LinearLayout) this.binding.thirdView).setVisibility(8);
		}
		// Sets the starting button look from the checked type and the current item count.
		updateContinueButton();
    }

	@Override
	public final void onLike() {
		// Recomputes the continue state when PostActionListener reports this action.
		updateContinueButton();
	}

	@Override
	public final void onShare()
	{
		Context context = getContext();
		if (context != null)
		{
			// The positive button (kind 1) takes the camera path with its permission checks. The
			// negative button (kind 2) opens the image picker.
			DialogClickListener dialogClickListener = new DialogClickListener(this, 1);
			DialogClickListener dialogClickListener2 = new DialogClickListener(this, 2);
			MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
			String title = getString(2131886541);
			var params = builder;
			params.setTitle(title);
			params.setMessage(getString(2131886542));
			builder.setPositiveButton(getString(2131886144), dialogClickListener);
			builder.setNegativeButton(getString(2131886269), dialogClickListener2);
			builder.create().show();
		}
	}

	// Continue needs a selected type and more than one adapter item
	public final void updateContinueButton() {
		boolean enabled = false;
		// -1 means no radio button is checked, which keeps the button disabled whatever the item
		// count.
		if (((RadioGroup) this.binding.sixthView).getCheckedRadioButtonId() != -1) {
			MultiTypeAdapter2 adapter = this.mAdapter;
			if (adapter != null) {
				// With a type checked, 2 items enable the button and 1 item leaves it disabled.
				if (adapter.getItemCount() > 1) {
					enabled = true;
				}
			} else {
				// Reached only if this runs before onViewCreated has created the adapter.
				Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
				throw null;
			}
		}

		// Only the background drawable changes. The button is never disabled here, so
		// continueEnabled is the stored result.
		continueEnabled = enabled;
		((Button) this.binding.secondView).setBackgroundResource(enabled != false ? R.drawable.bg_button_enabled_26 : R.drawable.bg_button_disabled_15);
	}


}
