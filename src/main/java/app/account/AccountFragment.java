/*
 * Shows and edits the signed-in user's account details. onCreateView looks up every required child
 * of the inflated layout and packs them into the ItemViewHolder binding, and later steps read
 * their views through that field. onViewCreated fills it from UserSession and Build. It also
 * attaches text watchers to three edit fields, sets up a horizontal list and wires the submit
 * button. onShare offers two photo options in a dialog, and launchCamera starts an image-capture
 * intent through a launcher registered at construction. updateSubmitButton recomputes isFormValid
 * and restyles the submit button.
 */
package app.account;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import androidx.viewbinding.ViewBindings;

import app.adapter.ActionClickListener2;
import app.adapter.MultiTypeAdapter2;
import androidx.activity.result.contract.ActivityResultContracts;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import app.parcel.BaseFragment;
import app.parcel.DimensionUtils;
import androidx.fragment.app.FragmentActivity;
import androidx.activity.result.ActivityResultLauncher;
import app.posts.HtmlUtils;
import app.posts.PostActionListener;
import app.productfilter.SpacingItemDecoration;
import app.session.UserSession;
import text.NumberParser;
import androidx.appcompat.app.AppCompatActivity;
import com.google.android.material.textfield.TextInputLayout;
import com.brivovik.dat.R;
import com.brivovik.dat.main.MainActivity;
import com.brivovik.dat.models.user.AnyUser;
import de.hdodenhof.circleimageview.CircleImageView;
import views.ItemViewHolder;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Patterns;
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
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Objects;

public final class AccountFragment extends BaseFragment implements PostActionListener {
    /**
     * Written only by updateSubmitButton; it stays false until that method first runs.
     */
    public boolean isFormValid;

    /**
     * Null until onCreateView succeeds; onViewCreated and updateSubmitButton dereference it
     * without a check, so they must run after inflation.
     */
    public ItemViewHolder binding;
    /**
     * Assigned in onViewCreated and set on the list, so it is null before the view exists.
     */
    public MultiTypeAdapter2 adapter;
    /**
     * Set by launchCamera before the capture intent is launched, so the target URI is already held
     * when the result comes back.
     */
    public Uri cameraImageUri;

    /**
     * Registering in field initializers satisfies the Activity Result API rule that registration
     * happen before the fragment is started. This contract takes a String array of permissions
     * when launched. The handler gets this fragment and index 0, which sets it apart from the
     * other two registrations.
     */
    public final ActivityResultLauncher pickFromGalleryLauncher =
            (ActivityResultLauncher) registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new ActivityResultHandler2(this, 0));

    /**
     * Launched with an Intent; its handler is built with index 1.
     */
    public final ActivityResultLauncher takePhotoWithCameraLauncher =
            (ActivityResultLauncher) registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultHandler2(this, 1));

    /**
     * launchCamera sends its capture intent through this launcher despite the name; its handler
     * uses index 2.
     */
    public final ActivityResultLauncher requestCameraPermissionLauncher =
            (ActivityResultLauncher) registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultHandler2(this, 2));

    // The names the photo option listener and result handler call these by.
    public final ActivityResultLauncher permissionLauncher = pickFromGalleryLauncher;
    public final ActivityResultLauncher galleryLauncher = takePhotoWithCameraLauncher;

    public final void openCamera() {
        launchCamera();
    }

    /**
     * Does nothing when the fragment has no context, for example after it is detached.
     */
    public final void launchCamera() {
        Context context = getContext();
        if (context != null) {
            try {
                // The URI comes from HtmlUtils.getTempFileUri with a null second argument and is
                // kept in the field before launching.
                cameraImageUri = HtmlUtils.getTempFileUri(context, null);
                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                // "output" is the MediaStore extra that tells the camera app where to write the
                // full-size image.
                intent.putExtra("output", cameraImageUri);
                // Flag 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, granting the receiving app
                // access to the URI.
                intent.addFlags(1);
                requestCameraPermissionLauncher.launch(intent);
            } catch (Exception e) {
                Toast.makeText(context, getString(2131886145), 0).show();
            }
        }
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so the host forwards menu events, including the toolbar's home button, to
        // onOptionsItemSelected; onCreateOptionsMenu inflates nothing.
        setHasOptionsMenu(true);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_account, container, false);

        // Each lookup first stores its id in id, so when a view is missing the throw at the end
        // can name the exact resource. tvHint must be present but is not kept in the binding.
        int id = R.id.etDob;
        EditText etDob = (EditText) ViewBindings.findChildViewById(view, id);
        if (etDob != null) {
            id = R.id.etDobLayout;
            TextInputLayout etDobLayout = (TextInputLayout) ViewBindings.findChildViewById(view, id);
            if (etDobLayout != null) {
                id = R.id.etEmail;
                TextView etEmail = (TextView) ViewBindings.findChildViewById(view, id);
                if (etEmail != null) {
                    id = R.id.etMobile;
                    TextView etMobile = (TextView) ViewBindings.findChildViewById(view, id);
                    if (etMobile != null) {
                        id = R.id.etName;
                        TextView etName = (TextView) ViewBindings.findChildViewById(view, id);
                        if (etName != null) {
                            id = R.id.etNameLayout;
                            TextView etNameLayout = (TextView) ViewBindings.findChildViewById(view, id);
                            if (etNameLayout != null) {
                                id = R.id.etPhone;
                                EditText etPhone = (EditText) ViewBindings.findChildViewById(view, id);
                                if (etPhone != null) {
                                    id = R.id.etPhoneLayout;
                                    TextInputLayout etPhoneLayout = (TextInputLayout) ViewBindings.findChildViewById(view, id);
                                    if (etPhoneLayout != null) {
                                        id = R.id.ivProfile;
                                        EditText ivProfile = (EditText) ViewBindings.findChildViewById(view, id);
                                        if (ivProfile != null) {
                                            id = R.id.recyclerView;
                                            CircleImageView recyclerView = (CircleImageView) ViewBindings.findChildViewById(view, id);
                                            if (recyclerView != null) {
                                                id = R.id.sub_folder;
                                                RecyclerView subFolder = (RecyclerView) ViewBindings.findChildViewById(view, id);
                                                if (subFolder != null) {
                                                    id = R.id.submitButton;
                                                    Button submitButton = (Button) ViewBindings.findChildViewById(view, id);
                                                    if (submitButton != null) {
                                                        id = R.id.toolbar;
                                                        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, id);
                                                        if (toolbar != null) {
                                                            id = R.id.tvHint;
                                                            if ((TextView) ViewBindings.findChildViewById(view, id) != null) {
                                                                id = R.id.tvMessage;
                                                                TextView tvMessage = (TextView) ViewBindings.findChildViewById(view, id);
                                                                if (tvMessage != null) {
                                                                    id = R.id.tvTitle;
                                                                    TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, id);
                                                                    if (tvTitle != null) {
                                                                        // The layout root must be a LinearLayout; it becomes
                                                                        // the binding's root and the returned view.
                                                                        LinearLayout linearLayout = (LinearLayout) view;
                                                                        binding = new ItemViewHolder(linearLayout, etDob, etDobLayout, etEmail, etMobile, etName, etNameLayout, etPhone, etPhoneLayout, ivProfile, recyclerView, subFolder, submitButton, toolbar, tvMessage, tvTitle);
                                                                        return (View) linearLayout;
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
            }
        }
        // Reached only after some lookup returned null; id still holds that view's id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The event is handled only when the host is a MainActivity that reports this fragment as
        // current; otherwise false lets other handlers take it.
        FragmentActivity host0 = getActivity();
        MainActivity mainHost0 = host0 instanceof MainActivity ? (MainActivity) host0 : null;
        if (mainHost0 == null || !mainHost0.isCurrentFragment(this)) {
            return false;
        }
        if (item.getItemId() == android.R.id.home) {
            FragmentActivity host1 = getActivity();
            MainActivity mainHost1 = host1 instanceof MainActivity ? (MainActivity) host1 : null;
            if (mainHost1 == null) {
                return true;
            }
            // The home (up) button maps to MainActivity.navigateBack, and the event is reported as
            // consumed.
            mainHost1.navigateBack();
            return true;
        }
        return false;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        FragmentActivity host = getActivity();
        AppCompatActivity toolbarHost = host instanceof AppCompatActivity ? (AppCompatActivity) host : null;
        // The toolbar is set up only when the host implements AppCompatActivity. Otherwise it is left as
        // inflated.
        if (toolbarHost != null) {
            // Passes the binding's progressView as the toolbar, with true as the third argument.
            DimensionUtils.setupToolbar(toolbarHost, (Toolbar) binding.progressView, true);
        }

        Context context1 = getContext();
        // Population needs a context for the adapter, layout manager and click listener, so
        // without one the screen is left unfilled.
        if (context1 == null) {
            return;
        }
        // Glide.with(this) ties the request to this fragment's lifecycle; the placeholder drawable
        // shows while the image loads.
        RequestBuilder requestBuilder = Glide.with(this).load(UserSession.INSTANCE.getUser().getImageUrl()).placeholder(2131165669);
        requestBuilder.into(binding.avatarImage);

        AnyUser user = UserSession.INSTANCE.getUser2();
        ((TextView) binding.payload).setText(user.getName());

        AnyUser user1 = UserSession.INSTANCE.getUser2();
        binding.countText.setText(user1.getEmail());

        // Device manufacturer, model and Android release string, followed by a fixed "4.1.5"
        // label.
        binding.titleText.setText(Build.MANUFACTURER);
        binding.subtitleText.setText(Build.MODEL);
        binding.dateText.setText(Build.VERSION.RELEASE);
        binding.timeText.setText("4.1.5");

        ((EditText) binding.overlayView).addTextChangedListener(new FieldTextWatcher(this, 0));
        ((EditText) binding.dividerView).addTextChangedListener(new FieldTextWatcher(this, 1));
        ((EditText) binding.rootView).addTextChangedListener(new FieldTextWatcher(this, 2));

        // The adapter starts with an empty list and gets this fragment as its PostActionListener.
        MultiTypeAdapter2 multiTypeAdapter2 = new MultiTypeAdapter2(context1, false, new ArrayList(), this);
        adapter = multiTypeAdapter2;
        // Orientation 0 is horizontal, not reversed.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context1, 0, false);
        ((RecyclerView) binding.iconView).setLayoutManager(linearLayoutManager);

        // Both spacing values go through DimensionUtils.applyDimension with unit 1, and the int
        // casts truncate the results toward zero.
        SpacingItemDecoration spacingItemDecoration = new SpacingItemDecoration((int) DimensionUtils.applyDimension(1, Integer.valueOf(16).floatValue()), (int) DimensionUtils.applyDimension(1, Integer.valueOf(12).floatValue()));

        ((RecyclerView) binding.iconView).addItemDecoration(spacingItemDecoration);

        ((RecyclerView) binding.iconView).setAdapter(adapter);
        ((Button) binding.badgeView).setOnClickListener(new ActionClickListener2(18, this, context1));
    }

    /**
     * Intentionally empty; a like action changes nothing on this screen.
     */
    @Override
    public final void onLike() {
    }

    @Override
    public final void onShare() {
        // The dialog needs a context, so nothing appears when the fragment is detached.
        Context context = getContext();
        if (context != null) {
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);

            String title = getString(2131886541);
            builder.setTitle(title);

            String message = getString(2131886542);
            builder.setMessage(message);

            String cameraText = getString(2131886144);
            // The positive button gets PhotoOptionClickListener index 1 and the negative button
            // index 2; both keep a reference to this fragment.
            builder.setPositiveButton(cameraText, new PhotoOptionClickListener(this, 1));

            String galleryText = getString(2131886269);
            builder.setNegativeButton(galleryText, new PhotoOptionClickListener(this, 2));

            builder.create().show();
        }
    }

    // The name needs at least 3 characters; an empty email is accepted, a filled one
    // must be a valid address that matches the confirmation field.
    public final void updateSubmitButton() {
        // A name of 2 characters such as "Al" fails at once and leaves valid false, whatever the
        // email fields hold.
        EditText overlayEt = (EditText) binding.overlayView;
        boolean valid = false;
        if (overlayEt.getText().toString().length() >= 3) {
            EditText dividerEt = (EditText) binding.dividerView;
            // This test uses the raw text. With a name "Alice" and an empty email field, valid
            // becomes true. Three spaces pass this test but trim to an empty string that fails the
            // email pattern, so the form is invalid.
            if (dividerEt.getText().toString().length() != 0) {
                String rawEmail = NumberParser.trim(((EditText) binding.dividerView).getText().toString()).toString();
                if (!Patterns.EMAIL_ADDRESS.matcher(rawEmail).matches()) {
                    valid = false;
                } else {
                    String confirmText = DimensionUtils.trimmedText((EditText) binding.dividerView);
                    String overlayText = NumberParser.trim(((EditText) binding.rootView).getText().toString()).toString();
                    valid = Objects.equals(confirmText, overlayText);
                }
            } else {
                valid = true;
            }
        }
        this.isFormValid = valid;

        // Only the background changes here: button_style when valid, box_with_border otherwise.
        // Clickability is not touched, so isFormValid is the field that records the result.
        int resId = valid ? R.drawable.button_style : R.drawable.box_with_border;
        ((Button) binding.badgeView).setBackgroundResource(resId);
    }
}
