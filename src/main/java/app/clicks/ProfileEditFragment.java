/*
 * Fragment behind a profile editing form, prefilled from the session user, with cover and profile
 * pictures, alias, particular name, birth date, province, city and a public switch. The
 * constructor registers the activity-result launchers, onCreate seeds the province and city ids
 * and registers fragment-result listeners, onCreateView builds the ShapeModel binding, and
 * onViewCreated fills the fields and wires the click and text listeners. Text edits run
 * updateSaveButton, which sets nameValid for the save action to read. Picked images arrive through
 * setImage, which routes on imageType. On Home, the form is compared with the stored user, and the
 * screen either closes or shows a confirmation dialog.
 */
package app.clicks;
import kotlin.enums.EnumEntriesKt;
import androidx.fragment.app.FragmentKt;
import androidx.activity.result.contract.ActivityResultContracts;
import kotlin.enums.EnumEntries;
import androidx.appcompat.app.ActionBar;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;
import androidx.viewbinding.ViewBindings;
import androidx.fragment.app.FragmentActivity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputLayout;
import com.brivovik.dat.main.MainActivity;
import com.brivovik.dat.models.location.City;
import com.brivovik.dat.models.media.MediaUri;
import com.brivovik.dat.models.user.AnyUser;
import com.brivovik.dat.models.user.MyParticular;
import com.brivovik.dat.models.user.Particular;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import androidx.appcompat.app.AlertDialog;
import kotlin.enums.EnumEntriesKt;
import text.NumberParser;
import util.StringFormatter;
import app.actions.ClickActionListener;
import app.click.DismissClickListener;
import app.parcel.BaseFragment;
import app.parcel.DimensionUtils;
import androidx.fragment.app.FragmentActivity;
import androidx.activity.result.ActivityResultLauncher;
import app.posts.DebouncedClickListener;
import app.posts.HtmlUtils;
import app.session.UserSession;
import app.startup.IllegalPlaceTypeException;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import views.ShapeModel;
import kotlin.enums.EnumEntries;

/**
 * Every view access goes through binding, so each method that touches views must run after
 * onCreateView has assigned it.
 */
public final class ProfileEditFragment extends BaseFragment {
    /**
     * Built in onCreateView; the ShapeModel fields hold this screen's views and are cast back to
     * their real widget types at each use.
     */
    public ShapeModel binding;
    /**
     * Result of the last updateSaveButton run: true only when both the alias and the particular
     * name pass their length checks.
     */
    public boolean nameValid;
    /**
     * Temporary file URI handed to the camera intent as its output target; it is set on each
     * openCamera call before the intent is launched.
     */
    public Uri cameraUri;
    /**
     * Stays null until setImage stores a picture of type PROFILE; a non-null value counts as an
     * unsaved change when Home is pressed.
     */
    public MediaUri profileImage;
    public MediaUri coverImage;
    /**
     * Must be set before setImage runs, because setImage switches on it and a switch on a null
     * enum throws NullPointerException.
     */
    public ImageType imageType;
    /**
     * Both ids start from the user's stored city in onCreate; Home compares them with the stored
     * values to decide whether anything changed.
     */
    public Long provinceId;
    public Long cityId;
    public AnyUser user;
    /**
     * Time of construction, used as the birth date when the form has no birth date text and the
     * user has no stored birthday.
     */
    public final long startTime;
    public final ActivityResultLauncher pickMediaLauncher;
    public final ActivityResultLauncher takePictureLauncher;
    public final ActivityResultLauncher requestPermissionLauncher;

    /**
     * Registering the launchers in the constructor meets the AndroidX rule that
     * registerForActivityResult is called before the fragment reaches CREATED. Each launcher gets
     * its own PermissionResultListener index (0, 1, 2).
     */
    public ProfileEditFragment() {
        AnyUser user = UserSession.SesionUser.getUser();
        // Construction fails right away when the session has no user, because every later method
        // reads fields from user.
        Intrinsics.checkNotNull(user);
        this.user = user;

        this.startTime = System.currentTimeMillis();

        // The launcher in this field uses the RequestMultiplePermissions contract, so launching it
        // expects an array of permission names, not an Intent.
        this.pickMediaLauncher = (ActivityResultLauncher) this.registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new PermissionResultListener(this, 0));

        this.takePictureLauncher = (ActivityResultLauncher) this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new PermissionResultListener(this, 1));

        // openCamera sends the image-capture intent through this StartActivityForResult launcher.
        this.requestPermissionLauncher = (ActivityResultLauncher) this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new PermissionResultListener(this, 2));
    }

    /**
     * Recomputes validity from the current text and swaps the save button background, so the
     * button's look always matches nameValid.
     */
    public final void updateSaveButton() {
        Editable aliasText = ((EditText) binding.aliasEdit).getText();
        Intrinsics.checkNotNull(aliasText);
        // The alias is trimmed before it is counted, so it needs at least three non-blank
        // characters. For example, "ab " trims to "ab" (length 2) and fails, while "abc" passes.
        boolean aliasValid = NumberParser.trim(aliasText.toString()).toString().length() > 2;

        // The particular name must also exceed two characters; both checks must hold for nameValid
        // to be true.
        boolean particularNameValid = StringFormatter.textLength((EditText) binding.nameEdit) > 2;

        nameValid = aliasValid && particularNameValid;
        ShapeModel view = binding;
        // One background resource when the form is valid, another when it is not; nothing stops
        // the button from being clicked either way.
        int resId = nameValid ? 2131165321 : 2131165320;
        ((Button) view.saveButton).setBackgroundResource(resId);
    }

    /**
     * Shows the picked image in the view that matches imageType and records it in the matching
     * field. Without a context, nothing is shown or recorded.
     */
    public final void setImage(MediaUri uri) {
        Context context = this.getContext();
        if (context != null) {
            // COVER goes to the rectangular cover view and PROFILE to the circular profile view,
            // each with its own placeholder while Glide loads.
            switch (this.imageType) {
                case COVER: {
                    RequestBuilder coverRequest = Glide.with(context)
                            .load(uri.getUri()).placeholder(2131165444);
                    coverRequest.into((ImageView) binding.coverView);
                    coverImage = uri;
                    break;
                }
                case PROFILE: {
                    RequestBuilder profileRequest = Glide.with(context)
                            .load(uri.getUri()).placeholder(2131165669);
                    profileRequest.into((CircleImageView) binding.profileView);
                    profileImage = uri;
                    break;
                }
                default:
                    throw new IllegalPlaceTypeException();
            }
        }
    }

    /**
     * Creates a temp file URI, points the capture intent's output at it, and launches the camera;
     * without a context it does nothing.
     */
    public final void openCamera() {
        Context context = this.getContext();
        if (context != null) {
            try {
                // cameraUri is assigned before launch, so the result callback can find the file
                // the camera wrote to.
                this.cameraUri = HtmlUtils.getTempFileUri(context, null);
                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                // The "output" extra tells the capture activity where to write the full-size
                // image, instead of returning only a thumbnail.
                intent.putExtra("output", this.cameraUri);
                intent.addFlags(1);

                requestPermissionLauncher.launch(intent);
            } catch (Exception e) {
                // Any failure while creating the file or launching, such as no activity to handle
                // the intent, becomes a short toast instead of a crash.
                Toast.makeText(context, this.getString(2131886145), 0).show();
            }
        }
    }

    /**
     * Two-button confirmation dialog; DialogClickListener indices 1 and 2 decide what the negative
     * and positive buttons do. Without a context, no dialog is shown.
     */
    public final void showConfirmDialog() {
        Context ct = getContext();
        if (ct != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(ct);
            String title = getString(2131886541);
            AlertDialog.Builder params = builder;
            params.setTitle(title);
            String message = getString(2131886542);
            params.setMessage(message);

            builder.setNegativeButton(getString(2131886144), new DialogClickListener(this, 1));
            builder.setPositiveButton(getString(2131886269), new DialogClickListener(this, 2));

            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    /**
     * Seeds provinceId and cityId from the stored city before any view exists, then registers
     * listeners for the three location result keys that location pickers report back under.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu and onOptionsItemSelected to be called, including for the
        // Home/Up item.
        setHasOptionsMenu(true);

        City city = user.getCity();
        // The province id stays null when the user has no city or the city has no province; cityId
        // likewise is null when there is no city.
        provinceId = city != null && city.getProvince() != null
                ? city.getProvince().getId()
                : null;

        city = user.getCity();
        cityId = city != null ? Long.valueOf(city.getId()) : null;

        // Set listeners
        FragmentKt.setFragmentResultListener(this, "PROVINCES_FRAGMENT_RESULT_KEY", new ResultListener2(this, 0));

        FragmentKt.setFragmentResultListener(this, "CITIES_FRAGMENT_RESULT_KEY", new ResultListener2(this, 1));

        FragmentKt.setFragmentResultListener(this, "NO_SPECIFIC_LOCATION_FRAGMENT_RESULT_KEY", new ResultListener2(this, 2));
    }

    /**
     * Adds no items of its own; it only clears the menu when the user's MyParticular is active. It
     * throws if the user has no particular or MyParticular.
     */
    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        Particular particular = user.getParticular();
        Intrinsics.checkNotNull(particular);
        MyParticular myParticular = particular.getMyParticular();
        Intrinsics.checkNotNull(myParticular);

        if (myParticular.isActive()) {
            menu.clear();
        }
    }

    /**
     * Looks up each required child in a fixed order and stops at the first one missing. The id
     * variable always holds the id being looked up, so the error message names exactly that view.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(2131492955, container, false);

        int id = 2131296343;
        EditText editAlias = (EditText) ViewBindings.findChildViewById(view, id);
        if (editAlias != null) {
            id = 2131296344;
            TextInputLayout textAlias = (TextInputLayout) ViewBindings.findChildViewById(view, id);
            if (textAlias != null) {
                id = 2131296374;
                EditText editBirthDate = (EditText) ViewBindings.findChildViewById(view, id);
                if (editBirthDate != null) {
                    id = 2131296496;
                    ImageView imgCover = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (imgCover != null) {
                        id = 2131296757;
                        EditText editCity = (EditText) ViewBindings.findChildViewById(view, id);
                        if (editCity != null) {
                            id = 2131296857;
                            EditText editParticularName = (EditText) ViewBindings.findChildViewById(view, id);
                            if (editParticularName != null) {
                                id = 2131296858;
                                TextInputLayout nameLayout = (TextInputLayout) ViewBindings.findChildViewById(view, id);
                                if (nameLayout != null) {
                                    id = 2131297048;
                                    CircleImageView imgProfile = (CircleImageView) ViewBindings.findChildViewById(view, id);
                                    if (imgProfile != null) {
                                        id = 2131297052;
                                        EditText editProvince = (EditText) ViewBindings.findChildViewById(view, id);
                                        if (editProvince != null) {
                                            id = 2131297054;
                                            SwitchMaterial swView = (SwitchMaterial) ViewBindings.findChildViewById(view, id);
                                            if (swView != null) {
                                                id = 2131297102;
                                                Button btnSave = (Button) ViewBindings.findChildViewById(view, id);
                                                if (btnSave != null) {
                                                    id = 2131297262;
                                                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, id);
                                                    if (toolbar != null) {
                                                        id = 2131297265;
                                                        // This TextView must exist but is not stored in the
                                                        // binding.
                                                        if ((TextView) ViewBindings.findChildViewById(view, id) != null) {
                                                            LinearLayout root = (LinearLayout) view;
                                                            // usernameLayout and aliasLayout both point at the
                                                            // same TextInputLayout.
                                                            ShapeModel binding = new ShapeModel(0);
                                                            binding.aliasEdit = editAlias;
                                                            binding.aliasLayout = textAlias;
                                                            binding.usernameLayout = textAlias;
                                                            binding.birthDateEdit = editBirthDate;
                                                            binding.coverView = imgCover;
                                                            binding.cityEdit = editCity;
                                                            binding.nameEdit = editParticularName;
                                                            binding.nameLayout = nameLayout;
                                                            binding.profileView = imgProfile;
                                                            binding.provinceEdit = editProvince;
                                                            binding.publicSwitch = swView;
                                                            binding.saveButton = btnSave;
                                                            binding.toolbar = toolbar;
                                                            // app.clicks.ResultListener2 writes the picked province and city under these names.
                                                            binding.bottomLeftSize = editProvince;
                                                            binding.topLeftSize = editCity;
                                                            this.binding = binding;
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
                    }
                }
            }
        }

        // Reached only when a lookup returned null; the NullPointerException carries the resource
        // name of the missing view.
        String missingId = view.getResources().getResourceName(id);
        String errorMessage = "Missing required view with ID: ".concat(missingId);
        throw new NullPointerException(errorMessage);
    }

    /**
     * Handles only the Home item, and only when this fragment is on top of a MainActivity; every
     * other case returns false so other handlers can act.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        try {
            MainActivity mainActivity;
            Intrinsics.checkNotNullParameter(item, "item");
            FragmentActivity currentHostActivity = getHostActivity();
            if (currentHostActivity instanceof MainActivity) {
                mainActivity = (MainActivity) currentHostActivity;
            } else {
                mainActivity = null;
            }

            if (mainActivity != null && mainActivity.isTopFragment(this) && item.getItemId() == 16908332) { // Home
                // Despite its name, discard is true when the form differs from the stored user: a
                // new picture, or a changed alias, name, birth date, province, city or public
                // flag. With no stored birthday, the form date is compared with startTime, so an
                // empty, untouched birth field counts as unchanged, since getBirthDateCalendar
                // falls back to startTime too. A stored birthday that parses to null compares as
                // 0.
                boolean discard = (coverImage != null || profileImage != null) || (!Intrinsics.areEqual(((EditText) binding.aliasEdit).getText().toString(), user.getAlias())
                        || !Intrinsics.areEqual(((EditText) binding.nameEdit).getText().toString(), user.getParticular().getName())
                        || user.getParticular().getMyParticular().getBirthDay() == null && getBirthDateCalendar().getTimeInMillis() != startTime
                        || user.getParticular().getMyParticular().getBirthDay() != null && getBirthDateCalendar().getTimeInMillis() != (new SimpleDateFormat("yyyy-MM-dd", new Locale("es", "ES"))
                        .parse(user.getParticular().getMyParticular().getBirthDay()) != null ? new SimpleDateFormat("yyyy-MM-dd", new Locale("es", "ES"))
                        .parse(user.getParticular().getMyParticular().getBirthDay()).getTime() : 0))
                        || !Intrinsics.areEqual(provinceId,
                        user.getCity() != null && user.getCity().getProvince() != null ? user.getCity().getProvince().getId() : null)
                        || !Intrinsics.areEqual(cityId,
                        user.getCity() != null ? Long.valueOf(user.getCity().getId()) : null)
                        || ((SwitchMaterial) binding.publicSwitch).isChecked() != user.getParticular().isPublic();
                // Nothing changed, so the screen closes at once through popToCurrentTag without
                // asking.
                if (!discard) {
                    currentHostActivity = getHostActivity();
                    if (currentHostActivity instanceof MainActivity) {
                        mainActivity = (MainActivity) currentHostActivity;
                    } else {
                        mainActivity = null;
                    }

                    if (mainActivity != null) {
                        mainActivity.popToCurrentTag();
                    }

                    return true;
                }

                // There are unsaved changes: a dialog with a single positive button
                // (DialogClickListener index 0) asks first, and the item is consumed either way.
                currentHostActivity = getHostActivity();
                AlertDialog dialog = null;
                if (currentHostActivity != null) {
                    Context ct = (Context) currentHostActivity;
                    AlertDialog.Builder builder1 = new AlertDialog.Builder(ct);
                    String title1 = this.getString(2131886228);
                    AlertDialog.Builder params = builder1;
                    params.setTitle(title1);
                    String message1 = this.getString(2131886227);
                    params.setMessage(message1);

                    builder1.setPositiveButton(2131886226, new DialogClickListener(this, 0));
                    // DismissClickListener is given the fixed code 17 and runs whenever the dialog
                    // is dismissed.
                    builder1.setOnDismissListener(new DismissClickListener(17));
                    dialog = builder1.create();
                }

                if (dialog != null) {
                    dialog.show();
                }

                return true;
            } else {
                return false;
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Sets up the toolbar, loads both images, fills each field from the user and attaches its
     * listener, then sets the initial save button state. Checked exceptions such as a date
     * ParseException are rethrown unchecked.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        try {
            Intrinsics.checkNotNullParameter(view, "view");

            AppCompatActivity toolbarHost;
            FragmentActivity currentHostActivity;
            MainActivity mainActivity;

            currentHostActivity = this.getHostActivity();
            // Only an AppCompatActivity host can take the toolbar as its action bar; other hosts
            // skip the whole action bar setup.
            if (currentHostActivity instanceof AppCompatActivity) {
                toolbarHost = (AppCompatActivity) currentHostActivity;
            } else {
                toolbarHost = null;
            }

            AppCompatActivity connectedActivity = toolbarHost;
            if (connectedActivity != null) {
                connectedActivity.setSupportActionBar((Toolbar) this.binding.toolbar);

                currentHostActivity = this.getHostActivity();
                if (currentHostActivity instanceof MainActivity) {
                    mainActivity = (MainActivity) currentHostActivity;
                } else {
                    mainActivity = null;
                }

                // Inside MainActivity, the Up arrow is enabled so Home reaches
                // onOptionsItemSelected; other AppCompatActivity hosts show no Up arrow. Both hide
                // the title.
                if (mainActivity != null) {
                    ActionBar supportActionBar = connectedActivity.getSupportActionBar();
                    Intrinsics.checkNotNull(supportActionBar);
                    supportActionBar.setDisplayShowTitleEnabled(false);

                    supportActionBar = connectedActivity.getSupportActionBar();
                    Intrinsics.checkNotNull(supportActionBar);
                    supportActionBar.setDisplayHomeAsUpEnabled(true);

                    supportActionBar = connectedActivity.getSupportActionBar();
                    Intrinsics.checkNotNull(supportActionBar);
                    supportActionBar.setDisplayShowHomeEnabled(true);
                } else {
                    ActionBar supportActionBar = connectedActivity.getSupportActionBar();
                    Intrinsics.checkNotNull(supportActionBar);
                    supportActionBar.setDisplayShowTitleEnabled(false);

                    supportActionBar = connectedActivity.getSupportActionBar();
                    Intrinsics.checkNotNull(supportActionBar);
                    supportActionBar.setDisplayHomeAsUpEnabled(false);

                    supportActionBar = connectedActivity.getSupportActionBar();
                    Intrinsics.checkNotNull(supportActionBar);
                    supportActionBar.setDisplayShowHomeEnabled(true);
                }
            }

            // Field setup needs a context for Glide; without one, the fields stay empty and no
            // listeners are attached.
            Context contextProfileEdit = this.getContext();
            if (contextProfileEdit != null) {

                // Cover and profile views load the stored URLs and open pickers through
                // ClickListener indices 1 and 2; ClickListener indices 0, 3 and 4 serve the city,
                // birth date and province fields.
                RequestBuilder coverRequest = Glide.with(contextProfileEdit)
                        .load(user.getCoverUrl()).placeholder(2131165444);
                coverRequest.into((ImageView) binding.coverView);

                ((ImageView) binding.coverView).setOnClickListener(new ClickListener(this, 1));

                //profile
                RequestBuilder profileRequest = Glide.with(contextProfileEdit)
                        .load(user.getProfileUrl()).placeholder(2131165669);
                profileRequest.into((CircleImageView) binding.profileView);

                ((CircleImageView) binding.profileView).setOnClickListener(new ClickListener(this, 2));

                ((EditText) this.binding.aliasEdit).setText(user.getAlias());

                ((EditText) this.binding.aliasEdit).addTextChangedListener(new InputWatcher(this, 0));

                // Each text is set before its InputWatcher is added, so prefilling does not fire
                // the watchers. The single updateSaveButton call at the end covers the initial
                // state.
                Particular particular = user.getParticular();
                Intrinsics.checkNotNull(particular);
                ((EditText) this.binding.nameEdit).setText(particular.getName());

                ((EditText) this.binding.nameEdit).addTextChangedListener(new InputWatcher(this, 1));

                Particular p = user.getParticular();
                Intrinsics.checkNotNull(p);
                MyParticular myp = p.getMyParticular();
                Intrinsics.checkNotNull(myp);
                String birthDate = myp.getBirthDay();

                // The stored birthday is yyyy-MM-dd and is shown as dd/MM/yyyy, the format
                // getBirthDateCalendar parses back. For example, "1990-03-05" is shown as
                // "05/03/1990".
                if (birthDate != null) {
                    DateFormat fmtIn = new SimpleDateFormat("yyyy-MM-dd", new Locale("es", "ES"));
                    Date dateIn = fmtIn.parse(birthDate);
                    // A parse that returns null falls back to 0 millis, so the field shows the
                    // epoch date in the local time zone.
                    long birthMillis = dateIn != null ? dateIn.getTime() : 0L;
                    DateFormat fmtout = new SimpleDateFormat("dd/MM/yyyy", new Locale("es", "ES"));
                    String formattedDate = fmtout.format(Long.valueOf(birthMillis));
                    Intrinsics.checkNotNullExpressionValue(formattedDate, "format(...)");
                    ((EditText) this.binding.birthDateEdit).setText(formattedDate);
                }

                ((EditText) this.binding.birthDateEdit).setFocusable(false);
                ((EditText) this.binding.birthDateEdit).setCursorVisible(false);
                ((EditText) this.binding.birthDateEdit).setKeyListener(null);
                ((EditText) this.binding.birthDateEdit).setOnClickListener(new ClickListener(this, 3));

                ((EditText) this.binding.provinceEdit).setFocusable(false);
                ((EditText) this.binding.provinceEdit).setCursorVisible(false);
                ((EditText) this.binding.provinceEdit).setKeyListener(null);
                // Province and city are made non-editable like the birth date, so their values
                // change only through the pickers. The debounced wrappers damp rapid repeat taps.
                EditText provinceEdit = (EditText) this.binding.provinceEdit;
                City city = user.getCity();
                provinceEdit.setText(city != null && city.getProvince() != null ? city.getProvince().getName() : null);

                ((EditText) this.binding.provinceEdit).setOnClickListener(new DebouncedClickListener(new ClickListener(this, 4)));

                ((EditText) this.binding.cityEdit).setFocusable(false);
                ((EditText) this.binding.cityEdit).setCursorVisible(false);
                ((EditText) this.binding.cityEdit).setKeyListener(null);
                city = user.getCity();
                ((EditText) this.binding.cityEdit).setText(city != null ? city.getName() : null);

                ((EditText) this.binding.cityEdit).setOnClickListener(new DebouncedClickListener(new ClickListener(this, 0)));

                // The switch starts from the stored public flag; Home compares its current state
                // against that same flag.
                Particular particularForSwitch = user.getParticular();
                Intrinsics.checkNotNull(particularForSwitch);
                ((SwitchMaterial) this.binding.publicSwitch).setChecked(particularForSwitch.isPublic());

                ((Button) this.binding.saveButton).setOnClickListener(new ClickActionListener(27, this, contextProfileEdit));

                // Brings nameValid and the button background in line with the prefilled alias and
                // name.
                this.updateSaveButton();
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    // Name app.clicks.InputWatcher uses for updateSaveButton.
    public final void updateSaveState() {
        // Delegates unchanged; both names share the same validation.
        updateSaveButton();
    }

    // What the save action (app.actions.ClickActionListener) reads from this form.
    public final boolean isFormValid() {
        // Returns the value from the last updateSaveButton run, not a fresh check; the value is
        // current because every alias or name edit triggers that run.
        return nameValid;
    }

    /** The new profile picture, or null when it was not changed. */
    public final Uri getPhotoUri() {
        return profileImage != null ? profileImage.getUri() : null;
    }

    /** The new cover picture, or null when it was not changed. */
    public final Uri getPhotoUri2() {
        return coverImage != null ? coverImage.getUri() : null;
    }

    /**
     * Same result as getBirthDateCalendar, a fresh Calendar built from the current field text.
     */
    public final Calendar getBirthDate() {
        return getBirthDateCalendar();
    }

    /** The birth date the form started with (stored birthday, or startTime when there is none). */
    public final long getInitialBirthDate() {
        // Mirrors the baseline that Home uses: startTime when there is no stored birthday (or no
        // user or particular), 0 when parsing returns null, otherwise the parsed yyyy-MM-dd millis
        // at local midnight.
        try {
            String birthDay = user != null && user.getParticular() != null && user.getParticular().getMyParticular() != null
                    ? user.getParticular().getMyParticular().getBirthDay() : null;
            if (birthDay == null) {
                return startTime;
            }
            Date date = new SimpleDateFormat("yyyy-MM-dd", new Locale("es", "ES")).parse(birthDay);
            return date != null ? date.getTime() : 0L;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Builds a new Calendar from the birth date field each call. Empty text gives startTime; text
     * that is not dd/MM/yyyy raises a ParseException, rethrown unchecked.
     */
    public final Calendar getBirthDateCalendar() {
        try {
            Calendar calendar = Calendar.getInstance();
            Intrinsics.checkNotNullExpressionValue(calendar, "getInstance(...)");
            String dateText = DimensionUtils.getText((EditText) binding.birthDateEdit);
            // For example, "05/03/1990" parses to midnight of 5 March 1990 in the default time
            // zone, and the calendar is set to that instant.
            if (dateText.length() > 0) {
                DateFormat fmt = new SimpleDateFormat("dd/MM/yyyy", new Locale("es", "ES"));
                Date dateIn = fmt.parse(dateText);
                long millis = dateIn != null ? dateIn.getTime() : 0L;
                calendar.setTimeInMillis(millis);
            } else {
                calendar.setTimeInMillis(startTime);
            }
            return calendar;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Callers write "throw rethrowUnchecked(...)"; the method itself never returns, because
        // the cast to T is unchecked and the original throwable is thrown as is.
        throw (T) thrown;
    }

    /**
     * Tells setImage which view and field a picked image belongs to.
     */
    public enum ImageType {
        COVER,
        PROFILE;

        /**
         * Built once from values(), so getEntries returns the same list on each call.
         */
        private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

        public static EnumEntries getEntries() {
            return entries;
        }
    }
}
