/*
 * Collects a dive's fields on one form and keeps them in public fields of this fragment, which is
 * passed to every kind-numbered listener built in onViewCreated. onCreate fills that state from
 * the edited dive or from defaults, and takes the dive-number bounds from the signed-in user's
 * dive count; onViewCreated wires the views and renders the state. Each show method stores the
 * picked value and redraws its text. updateButtonState recomputes canSave from the site and the
 * depth text. After the server answers, applyUserSettings notifies the other screens, refreshes
 * the user and closes the form.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentKt;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.brivovik.dat.R;
import com.brivovik.dat.main.MainActivity;
import com.brivovik.dat.models.logbook.LogBook;
import com.brivovik.dat.models.logbook.LogBookOtherData;
import com.brivovik.dat.models.place.SimplePoi;
import com.brivovik.dat.models.user.AnyUser;
import com.brivovik.dat.models.user.SimpleProfessional;

import org.json.JSONObject;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import app.click.DismissClickListener;
import app.parcel.DimensionUtils;
import app.posts.DebouncedClickListener;
import app.posts.HtmlUtils;
import app.session.UserSession;
import views.ProfileBinding;

/**
 * A new or edited dive of the signed-in user: date, time, dive number, depth and duration, the dive
 * site (a place picked from the places list), the centre, the companions (picked in
 * UserSelectFragment), the other data (LogBookOtherDataFragment), notes and photos. Saving is
 * ActionClickListener2 kind 3 (CREATE_LOGBOOK or UPDATE_LOGBOOK); the pickers answer under
 * CREATE_LOGBOOK_FRAGMENT_RESULT_KEY (FragmentResultHandler kind 0). A dive without a site can't
 * be saved. Edits the LogBook under LOGBOOK_INTENT when there is one.
 */
public final class CreateLogBookFragment extends app.parcel.BaseFragment implements app.posts.PostActionListener {

    /**
     * Null until onCreateView, which is why updateButtonState checks it.
     */
    public ProfileBinding binding;
    /** The photos of the dive (MultiTypeAdapter2 media mode); its items are the MediaUri to send. */
    public MultiTypeAdapter2 adapter;
    /** The dive being edited, or null for a new one. */
    public LogBook logBook;
    /**
     * Required for saving; set from the edited dive or by showPoi.
     */
    public SimplePoi poi;
    public SimpleProfessional professional;
    /**
     * Always replaced by a fresh copy, so the list held by the LogBook or passed in by a caller is
     * never changed here.
     */
    public List<AnyUser> companions = new ArrayList<>();
    /**
     * Never null after onCreate: an empty LogBookOtherData is used when the dive has none.
     */
    public LogBookOtherData logBookOtherData;
    /**
     * Derived by updateButtonState; nothing else in this class sets it.
     */
    public boolean canSave;
    /** Bounds of the dive number picker. */
    public Integer minDiveNumber;
    /**
     * One past the user's stored dive count, e.g. 12 dives give 13, which is also a new dive's
     * default number.
     */
    public Integer maxDiveNumber;
    /** Where the camera writes the photo being taken. */
    public Uri photoUri;
    /**
     * Starts at the moment the fragment is built; an edited dive's readable date replaces it in
     * onCreate.
     */
    public final Calendar dateTime = Calendar.getInstance();

    /**
     * The launchers are registered as field initializers because the activity result API requires
     * registration before the fragment is created; the ActivityResultHandler kind (0 permissions,
     * 1 gallery, 2 camera) tells the results apart.
     */
    public final ActivityResultLauncher<String[]> permissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new ActivityResultHandler(this, 0));
    public final ActivityResultLauncher<Intent> galleryLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultHandler(this, 1));
    public final ActivityResultLauncher<Intent> cameraLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultHandler(this, 2));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // With no arguments or no value under that key, the form starts as a new dive.
        this.logBook = arguments != null ? (LogBook) arguments.getParcelable("LOGBOOK_INTENT") : null;
        AnyUser user = UserSession.INSTANCE.getUser();
        // No user, or no particular data, counts as 0 dives, so the number picker then runs from 1
        // to 1.
        int logbooks = user != null && user.getParticular() != null ? user.getParticular().getLogbooksNumber() : 0;
        this.minDiveNumber = 1;
        this.maxDiveNumber = logbooks + 1;
        if (this.logBook != null) {
            this.poi = this.logBook.getDive();
            this.professional = this.logBook.toSimpleProfessional();
            this.companions = new ArrayList<>(this.logBook.getCompanions());
            this.logBookOtherData = this.logBook.getOtherData() != null ? this.logBook.getOtherData() : new LogBookOtherData();
            try {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", new Locale("es", "ES"));
                // Written as Madrid wall time (the save formats it so), read back the same way.
                format.setTimeZone(TimeZone.getTimeZone("Europe/Madrid"));
                // A null stored date also ends in the catch, since parse throws on it.
                this.dateTime.setTime(format.parse(this.logBook.getDate()));
            } catch (Exception e) {
                // An unreadable date keeps the current one.
            }
        } else {
            this.logBookOtherData = new LogBookOtherData();
        }
        // Registered in onCreate, once per fragment instance, so answers from pickers opened on
        // this form reach FragmentResultHandler kind 0 even after the view is rebuilt.
        FragmentKt.setFragmentResultListener(this, "CREATE_LOGBOOK_FRAGMENT_RESULT_KEY", new FragmentResultHandler(0, this));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = ProfileBinding.inflateLogbookEditor(inflater, container);
        return this.binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        Context context = requireContext();
        FragmentActivity activity = getActivity();
        if (activity instanceof AppCompatActivity) {
            DimensionUtils.setupToolbar((AppCompatActivity) activity, this.binding.toolbar, true);
        }
        // The media row starts empty; an edited dive's photos arrive later through MediaCallback
        // mode 1.
        this.adapter = new MultiTypeAdapter2(context, false, new ArrayList(), this);
        this.binding.mediaList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        this.binding.mediaList.setAdapter(this.adapter);
        if (this.logBook != null && !this.logBook.getMedias().isEmpty()) {
            // The dive's stored photos are saved into files and shown in the row (MediaCallback mode 1),
            // as the product editor does; the edit sends the row's photos again as media[i].
            List<com.bumptech.glide.load.model.GlideUrl> stored = new ArrayList<>();
            // One GlideUrl per stored photo, in the dive's order.
            for (int i = 0; i < this.logBook.getMedias().size(); i++) {
                stored.add(this.logBook.getMediaUrl(context, i));
            }
            // The files are written on the IO dispatcher, off the main thread, in a scope made
            // just for this call.
            kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                    kotlinx.coroutines.CoroutineStart.DEFAULT, new app.posts.ImageSaveCoroutine(stored, context, new MediaCallback(this, 1), null));
        }

        // The number given to ActionClickListener is its only tie to a view, so each number here
        // must match that listener's branch for this view.
        this.binding.timeText.setOnClickListener(new ActionClickListener(this, 0));
        this.binding.distanceText.setOnClickListener(new ActionClickListener(this, 1));
        this.binding.durationText.setOnClickListener(new ActionClickListener(this, 2));
        this.binding.siteText.setOnClickListener(new DebouncedClickListener(new ActionClickListener(this, 3)));
        this.binding.companionsText.setOnClickListener(new DebouncedClickListener(new ActionClickListener(this, 4)));
        this.binding.professionalText.setOnClickListener(new DebouncedClickListener(new ActionClickListener(this, 5)));
        this.binding.professionalButton.setOnClickListener(new ActionClickListener(this, 6));
        this.binding.otherDataButton.setOnClickListener(new DebouncedClickListener(new ActionClickListener(this, 7)));
        this.binding.cancelButton.setOnClickListener(new ActionClickListener(this, 8));
        this.binding.diveNumberText.setOnClickListener(new ActionClickListener(this, 9));
        this.binding.dateText.setOnClickListener(new ActionClickListener(this, 10));
        // The permission dialog listener is called directly with a null dialog and button 0, so
        // its kinds 1 and 2 must work without those arguments.
        this.binding.cameraButton.setOnClickListener(new DebouncedClickListener(v -> new PermissionDialogClickListener(this, 1).onClick(null, 0)));
        this.binding.galleryButton.setOnClickListener(new DebouncedClickListener(v -> new PermissionDialogClickListener(this, 2).onClick(null, 0)));
        // ActionClickListener2 keeps the context taken at view creation.
        this.binding.saveButton.setOnClickListener(new DebouncedClickListener(new ActionClickListener2(3, this, context)));
        this.binding.distanceInput.setFilters(new android.text.InputFilter[]{new DecimalInputFilter()});
        this.binding.distanceInput.setOnFocusChangeListener(new FocusListener(0, this));
        this.binding.distanceInput.setOnEditorActionListener(new EditorActionListener(this));
        // Every edit of the depth reruns updateButtonState; the lambda returns Unit because
        // doAfterTextChanged takes a Kotlin function.
        androidx.core.widget.TextViewKt.doAfterTextChanged(this.binding.distanceInput, text -> { updateButtonState(); return kotlin.Unit.INSTANCE; });

        // Runs after onCreate, so it shows either the stored dive's date or the current moment.
        showDateTime();
        if (this.logBook != null) {
            this.binding.diveNumberText.setText(underlined(String.valueOf(this.logBook.getNumber())));
            // The raw depth goes into the input too, so an edited dive that has a site can be
            // saved at once.
            this.binding.distanceInput.setText(String.valueOf(this.logBook.getMaxDeep()));
            this.binding.distanceText.setText(underlined(this.logBook.getMaxDeep() + " m"));
            this.binding.durationText.setText(underlined(this.logBook.getDuration() + " min."));
            this.binding.notesInput.setText(this.logBook.getComments());
        } else {
            // A new dive defaults to the next number (count + 1) and to a 45-minute duration.
            this.binding.diveNumberText.setText(underlined(String.valueOf(this.maxDiveNumber)));
            this.binding.durationText.setText(underlined("45 min."));
        }
        if (this.poi != null) {
            showPoi(this.poi);
        }
        // Called even for an empty list, which shows the add-companions prompt instead of names.
        showCompanions(this.companions);
        if (this.professional != null) {
            showProfessional(this.professional);
        }
        // Runs last, once poi and the depth text are both in place.
        updateButtonState();
    }

    private static SpannableString underlined(String text) {
        SpannableString spannable = new SpannableString(text);
        // The span covers the whole text, with no flags.
        spannable.setSpan(new UnderlineSpan(), 0, spannable.length(), 0);
        return spannable;
    }

    /** The date and time of the dive, as the pickers show and set them. */
    public final Calendar getDateTime() {
        // Returns the live Calendar, not a copy, so a caller's changes land in this fragment's
        // dateTime.
        return this.dateTime;
    }

    private void showDateTime() {
        // Both texts come from the same Calendar; the time uses the 24-hour HH pattern.
        this.binding.dateText.setText(underlined(new SimpleDateFormat("dd/MM/yyyy", new Locale("es", "ES")).format(this.dateTime.getTime())));
        this.binding.timeText.setText(underlined(new SimpleDateFormat("HH:mm", new Locale("es", "ES")).format(this.dateTime.getTime())));
    }

    /** The dive site picked in the places list. */
    public final void showPoi(SimplePoi poi) {
        this.poi = poi;
        // getName is called on it, so a null poi throws here.
        this.binding.siteText.setText(underlined(poi.getName()));
    }

    /** The companions picked in the user search. */
    public final void showCompanions(List companions) {
        // The list is raw; every element must be an AnyUser, or the loop below throws.
        this.companions = new ArrayList<AnyUser>(companions);
        if (this.companions.isEmpty()) {
            this.binding.companionsText.setText(underlined(getString(R.string.logbook_add_companions)));
            return;
        }
        List<String> names = new ArrayList<>();
        for (AnyUser companion : this.companions) {
            names.add(companion.getAliasTag());
        }
        // Two companions with alias tags a and b read as "a, b".
        this.binding.companionsText.setText(underlined(String.join(", ", names)));
    }

    /** The dive centre picked in the places list; the button beside it removes it. */
    public final void showProfessional(SimpleProfessional professional) {
        this.professional = professional;
        this.binding.professionalText.setText(underlined(professional.getCommercialName()));
        // This is the only method in the class that makes the remove button visible.
        this.binding.professionalButton.setVisibility(View.VISIBLE);
    }

    /** A dive can be saved once it has a site and a depth. */
    public final void updateButtonState() {
        if (this.binding == null) {
            return;
        }
        // trim means a depth of only spaces counts as empty: with a site set, 12 enables saving
        // and three spaces don't.
        this.canSave = this.poi != null && this.binding.distanceInput.getText().toString().trim().length() > 0;
        // Only the alpha changes, so a tap still reaches the save listener when canSave is false.
        this.binding.saveButton.setAlpha(this.canSave ? 1f : 0.5f);
    }

    public final void hideKeyboard() {
        FragmentActivity activity = getActivity();
        View focus = activity != null ? activity.getCurrentFocus() : null;
        if (focus != null) {
            InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
            // Clearing focus also fires focus listeners, such as FocusListener kind 0 on the depth
            // input.
            focus.clearFocus();
        }
    }

    /** The keyboard is put away before saving (a dive that can't be saved gets ActionClickListener2's toast). */
    public final void showKeyboardOff() {
        hideKeyboard();
    }

    /** Asks before leaving without saving. */
    public final void confirmExit() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // Confirming goes to PermissionDialogClickListener kind 0, and cancelling goes to
        // DismissClickListener kind 4.
        new AlertDialog.Builder(activity)
                .setTitle(getString(R.string.logbook_discard_title))
                .setMessage(getString(R.string.logbook_discard_message))
                .setPositiveButton(getString(R.string.logbook_discard_confirm), new PermissionDialogClickListener(this, 0))
                .setNegativeButton(getString(R.string.cancel), new DismissClickListener(4))
                .create()
                .show();
    }

    /** Takes a photo into a temporary file. */
    public final void launchCamera() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        File file = HtmlUtils.createTempImageFile(context);
        // Kept in a field because the camera writes to this URI and its result intent doesn't
        // carry it.
        this.photoUri = HtmlUtils.getTempFileUri(context, file);
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        intent.putExtra("output", this.photoUri);
        // Lets the camera app write to the URI.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        this.cameraLauncher.launch(intent);
    }

    /**
     * The server saved the dive ({"data": {...}}): the signed-in user (the logbook's counts, the
     * next dive number) and the logbook screens reload, an edited dive's detail reloads, and this
     * screen closes. updated is true for an edited dive.
     */
    public final void applyUserSettings(JSONObject response, boolean updated) {
        // The loading overlay is hidden first, even when the fragment is no longer added.
        FragmentActivity activity = getActivity();
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).hideLoading();
        }
        // getParentFragmentManager throws when the fragment isn't added, hence the guard; the
        // session refresh is skipped too.
        if (isAdded()) {
            Bundle result = new Bundle();
            result.putBoolean("UPDATE_RESULT_KEY", true);
            getParentFragmentManager().setFragmentResult("USER_LOGBOOK_RESULT_KEY", result);
            if (updated) {
                // The same bundle, with UPDATE_RESULT_KEY true, also reaches the detail screen
                // after an edit.
                getParentFragmentManager().setFragmentResult("LOGBOOK_DETAIL_FRAGMENT_RESULT_KEY", result);
            }
            // Reloads the user so the logbook count, and with it the next dive number, catch up.
            UserSession.refreshUser(requireContext(), null);
        }
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).popToCurrentTag();
        } else if (activity != null) {
            // A host other than MainActivity is finished with RESULT_OK instead of popping a tag.
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    /** A photo was removed from the media row (MultiTypeAdapter2 media mode). */
    @Override
    public void onLike() {
        updateButtonState();
    }

    /** The media row's add tile opens the gallery, as the gallery button does. */
    @Override
    public void onShare() {
        // Same call as the gallery button: kind 2 with a null dialog.
        new PermissionDialogClickListener(this, 2).onClick(null, 0);
    }

    /** The manager the pickers are shown in. */
    public final androidx.fragment.app.FragmentManager J() {
        return getParentFragmentManager();
    }

    public final Context G() {
        // Null when the fragment isn't attached.
        return getContext();
    }
}
