/*
 * Drives an insurance form screen that shows either editable fields or a WebView. The WebView
 * takes over once a contact email and nif are stored, and loads a results page for them.
 * onCreateView builds the EditBinding by hand. onViewCreated then wires text watchers, date
 * fields, debounced submit buttons, a horizontal adapter and the WebView, and restores any stored
 * contact from shared preferences. Watchers and adapter callbacks feed updateNotifyButton,
 * updateRegisterButton and validateForm, which recompute validity flags and swap button
 * backgrounds, while saveInsuranceContact and clearInsurance flip hasSavedInsurance and invalidate
 * the host menu so onCreateOptionsMenu picks the matching menu. Every method that touches binding
 * needs onCreateView to have run first, or it throws Kotlin's uninitialized-property exception.
 */
package app.click;

import views.EditBinding;

import app.parcel.BaseFragment;
import app.parcel.DimensionUtils;
import androidx.fragment.app.FragmentActivity;
import androidx.activity.result.ActivityResultLauncher;

import app.adapter.MultiTypeAdapter2;

import app.posts.DebouncedClickListener;
import app.posts.HtmlUtils;
import app.posts.PostActionListener;

import app.productfilter.SpacingItemDecoration;

import util.StringFormatter;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import androidx.activity.result.contract.ActivityResultContracts;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputLayout;
import com.brivovik.dat.R;
import com.brivovik.dat.main.MainActivity;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class InsuranceFormFragment extends BaseFragment implements PostActionListener {
    /**
     * Assigned only in onCreateView. Every method re-reads it and throws an uninitialized-property
     * exception naming "binding" while it is still null.
     */
    public EditBinding binding;

    /**
     * Created in onViewCreated with an empty list. validateForm requires exactly one item here, so
     * the save button stays disabled while the list is empty or holds two or more.
     */
    public MultiTypeAdapter2 adapter;

    /**
     * The code passed to the last saveInsuranceContact call that had a context. It is overwritten
     * every time, including with null when a stored contact is restored.
     */
    public Integer pendingCode;

    public boolean isSubmitting;

    /**
     * True once a contact has been loaded into the WebView. onCreateOptionsMenu reads it to choose
     * between the two menus, so every write is followed by invalidateOptionsMenu.
     */
    public boolean hasSavedInsurance = false;

    /**
     * Holds the result of the last updateNotifyButton check, which is computed from the notes and
     * site fields.
     */
    public boolean isFirstDateValid = false;

    /**
     * Holds the result of the last updateRegisterButton check, which is computed from the number
     * and titular fields.
     */
    public boolean isSecondDateValid = false;

    /**
     * Holds the result of the last validateForm run, so it always matches the save button's
     * background after that call.
     */
    public boolean isFormValid = false;

    /**
     * The output location handed to the camera intent by launchCamera. It is kept as a field so it
     * still exists after the capture activity returns.
     */
    public Uri photoUri;

    /**
     * The launchers are field initializers because registerForActivityResult must be called before
     * the fragment reaches the created state. Each MediaResultCallback holds this fragment and is
     * told apart by its integer; this launcher's results go to case 2.
     */
    public final ActivityResultLauncher permissionLauncher = (ActivityResultLauncher) registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new MediaResultCallback(this, 2));

    /**
     * Results of activities started through this launcher go to MediaResultCallback case 3.
     * galleryLauncher further down is a second reference to this same object.
     */
    public final ActivityResultLauncher pickImageLauncher = (ActivityResultLauncher) registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new MediaResultCallback(this, 3));

    /**
     * launchCamera starts the capture intent through this launcher, and its result is routed to
     * MediaResultCallback case 4.
     */
    public final ActivityResultLauncher captureImageLauncher = (ActivityResultLauncher) registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new MediaResultCallback(this, 4));

    /**
     * Static so it can be called with any fragment instance, as updateSecondIndicator does. The
     * result is true only when numberEditText has text and titularEditText has exactly 9
     * characters. For example, number "1" with titular "123456789" gives true and the enabled
     * background, while 8 or 10 titular characters give false. The titular length is read only
     * when the number field is non-empty.
     */
    public static final void updateRegisterButton(InsuranceFormFragment fragment) {
        EditBinding binding = fragment.binding;
        if (binding == null) Intrinsics.throwUninitializedPropertyAccessException("binding");
        boolean valid;
        if (StringFormatter.textLength(binding.numberEditText) > 0) {
            EditBinding binding1 = fragment.binding;
            if (binding1 == null) Intrinsics.throwUninitializedPropertyAccessException("binding");
            valid = StringFormatter.textLength(binding1.titularEditText) == 9;
        } else {
            valid = false;
        }
        // The flag is written before the background, so both reflect the same check once the call
        // returns.
        fragment.isSecondDateValid = valid;
        EditBinding binding2 = fragment.binding;
        if (binding2 == null) Intrinsics.throwUninitializedPropertyAccessException("binding");
        binding2.viewRegisterButton.setBackgroundResource(valid ? R.drawable.bg_button_enabled : R.drawable.bg_button_disabled);
    }

    /**
     * Calendar.set keeps the current time of day and takes a zero-based month, so month 0 is
     * January and (y, 0, 5) formats as 05/01/y. The default Calendar is lenient, so out-of-range
     * values roll over: day 32 of month 0 becomes 01/02/y. The pattern is purely numeric, so the
     * Spanish locale changes no characters in the output.
     */
    public static String formatDate(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        Intrinsics.checkNotNullExpressionValue(calendar, "getInstance(...)");
        calendar.set(year, month, day);
        long timeInMillis = calendar.getTimeInMillis();
        String formatted = new SimpleDateFormat("dd/MM/yyyy", new Locale("es", "ES")).format(Long.valueOf(timeInMillis));
        Intrinsics.checkNotNullExpressionValue(formatted, "format(...)");
        return formatted;
    }

    /**
     * Mirrors updateRegisterButton, but reads notesPostEditText, which must be non-empty, and
     * siteEditText, which must be exactly 9 characters. The result goes to isFirstDateValid and
     * chooses between the green and grey backgrounds. For example, notes "x" with site "12345678"
     * gives false because the site has only 8 characters.
     */
    public static final void updateNotifyButton(InsuranceFormFragment fragment) {
        EditBinding binding = fragment.binding;
        if (binding == null) Intrinsics.throwUninitializedPropertyAccessException("binding");
        boolean valid;
        if (StringFormatter.textLength(binding.notesPostEditText) > 0) {
            EditBinding binding1 = fragment.binding;
            if (binding1 == null) Intrinsics.throwUninitializedPropertyAccessException("binding");
            valid = StringFormatter.textLength(binding1.siteEditText) == 9;
        } else {
            valid = false;
        }
        fragment.isFirstDateValid = valid;
        EditBinding binding2 = fragment.binding;
        if (binding2 == null) Intrinsics.throwUninitializedPropertyAccessException("binding");
        binding2.viewNotifyButton.setBackgroundResource(valid ? R.drawable.bg_button_green : R.drawable.bg_button_grey);
    }

    /**
     * Resets the contact view by wiping the WebView's history, form data and cache, where true
     * also removes disk-cached files. It then deletes the stored email and nif, clears the flag,
     * rebuilds the menu and shows the form again. The WebView is wiped even without a context, but
     * in that case the method returns before preferences, flag, menu and visibility change.
     */
    public final void clearInsurance() {
        EditBinding binding = this.binding;
        if (binding == null) Intrinsics.throwUninitializedPropertyAccessException("binding");
        binding.webView.clearHistory();
        EditBinding binding1 = this.binding;
        if (binding1 == null) Intrinsics.throwUninitializedPropertyAccessException("binding");
        binding1.webView.clearFormData();
        EditBinding binding2 = this.binding;
        if (binding2 == null) Intrinsics.throwUninitializedPropertyAccessException("binding");
        binding2.webView.clearCache(true);
        Context context = getContext();
        if (context == null) return;

        // Each key is removed through its own editor. apply commits to memory at once and writes
        // to disk later, so a read right after already misses the key.
        SharedPreferences.Editor editor = context.getSharedPreferences("DIVEAPP_PREFS", 0).edit();
        editor.remove("INSURANCE_EMAIL");
        editor.apply();
        SharedPreferences.Editor editor2 = context.getSharedPreferences("DIVEAPP_PREFS", 0).edit();
        editor2.remove("INSURANCE_NIF");
        editor2.apply();
        // Resetting the flag before invalidating makes the next onCreateOptionsMenu inflate
        // insurance_menu_off.
        hasSavedInsurance = false;
        FragmentActivity host = getActivity();
        AppCompatActivity toolbarHost = host instanceof MainActivity ? (MainActivity) host : null;
        if (toolbarHost != null) toolbarHost.invalidateOptionsMenu();
        EditBinding binding3 = this.binding;
        if (binding3 == null) Intrinsics.throwUninitializedPropertyAccessException("binding");
        // The WebView is hidden and the form shown again to match their state before any contact was loaded.
        binding3.webView.setVisibility(View.INVISIBLE);
        binding3.scrollView.setVisibility(View.VISIBLE);
    }

    /**
     * Parses bankAgencyEditText as dd/MM/yyyy into a Calendar, and returns the current moment when
     * the field is empty. Unparseable text raises a checked ParseException, which sneakyThrow
     * rethrows without a throws clause, so callers get it unchanged. A parsed date sets the
     * calendar to midnight of that day in the default time zone.
     */
    public final Calendar getFirstDate() {
        try {
            Calendar calendar = Calendar.getInstance();
            Intrinsics.checkNotNullExpressionValue(calendar, "getInstance(...)");
            EditBinding binding = this.binding;
            if (binding == null) Intrinsics.throwUninitializedPropertyAccessException("binding");
            String text = DimensionUtils.textOf(binding.bankAgencyEditText);
            // Empty text skips parsing, which leaves Calendar.getInstance's current date and time
            // in place.
            if (text.length() > 0) {
                Date date = new SimpleDateFormat("dd/MM/yyyy", new Locale("es", "ES")).parse(text);
                calendar.setTimeInMillis(date != null ? date.getTime() : 0L);
            }
            return calendar;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Works exactly like getFirstDate but reads nameEditText. Each call parses only its own field,
     * so bad text in one field does not affect the other.
     */
    public final Calendar getSecondDate() {
        try {
            Calendar calendar = Calendar.getInstance();
            Intrinsics.checkNotNullExpressionValue(calendar, "getInstance(...)");
            EditBinding binding = this.binding;
            if (binding == null) Intrinsics.throwUninitializedPropertyAccessException("binding");
            String text = DimensionUtils.textOf(binding.nameEditText);
            if (text.length() > 0) {
                Date date = new SimpleDateFormat("dd/MM/yyyy", new Locale("es", "ES")).parse(text);
                calendar.setTimeInMillis(date != null ? date.getTime() : 0L);
            }
            return calendar;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Loads the results page for email and nif into the WebView and marks the fragment as holding
     * a contact. When code is non-null it also stores both values and tells the activity. A null
     * code is the restore path used by onViewCreated: preferences are left untouched and
     * onInsuranceSaved is not called, but the page still loads. Without a context nothing happens,
     * and pendingCode is not updated either.
     */
    public final void saveInsuranceContact(Integer code, String email, String nif) {
        try {
            Context context = getContext();
            if (context == null) return;

            this.pendingCode = code;
            if (code != null) {
                // Both values must be non-null before they are written. The Kotlin check throws
                // first, and sneakyThrow passes that exception on unchanged.
                Intrinsics.checkNotNullParameter(email, "value");
                SharedPreferences.Editor editor = context.getSharedPreferences("DIVEAPP_PREFS", 0).edit();
                editor.putString("INSURANCE_EMAIL", email);
                editor.apply();
                Intrinsics.checkNotNullParameter(nif, "value");
                SharedPreferences.Editor editor2 = context.getSharedPreferences("DIVEAPP_PREFS", 0).edit();
                editor2.putString("INSURANCE_NIF", nif);
                editor2.apply();
            }
            // Set on both paths, so the menu switches to insurance_menu whether the contact was
            // just entered or restored.
            hasSavedInsurance = true;
            FragmentActivity host = getActivity();
            AppCompatActivity toolbarHost = host instanceof MainActivity ? (MainActivity) host : null;
            if (toolbarHost != null) toolbarHost.invalidateOptionsMenu();
            EditBinding binding = this.binding;
            if (binding == null) Intrinsics.throwUninitializedPropertyAccessException("binding");
            // Both values are URL-encoded as UTF-8, so an email like a+b@x becomes a%2Bb%40x in
            // the query. URLEncoder.encode with a charset name declares a checked
            // UnsupportedEncodingException, which is why the body runs inside try with
            // sneakyThrow.
            String url = "https://www.insurer.example/index.php?option=com_seguros&view=resultados&format=raw&email="
                    + URLEncoder.encode(email, "utf-8") + "&dni=" + URLEncoder.encode(nif, "utf-8")
                    + "&platform=2";
            binding.webView.loadUrl(url);
            // Only a newly entered contact, one with a code, notifies the activity; restoring a
            // stored contact does not.
            if (code != null) {
                FragmentActivity host1 = getActivity();
                MainActivity activity = host1 instanceof MainActivity ? (MainActivity) host1 : null;
                if (activity != null) activity.onInsuranceSaved();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // The save button is enabled only when the email is valid, all fields are filled and the adapter holds exactly one item.
    public final void validateForm() {
        EditBinding binding = this.binding;
        if (binding == null) Intrinsics.throwUninitializedPropertyAccessException("binding");
        // The trimmed text of bankAccountEditText must match Android's EMAIL_ADDRESS pattern.
        // Leading and trailing spaces are therefore ignored, but spaces inside the address make it
        // fail.
        String email = StringsKt.trim((CharSequence) binding.bankAccountEditText.getText().toString()).toString();
        Intrinsics.checkNotNullParameter(email, "email");
        boolean valid = false;
        // The checks run left to right and stop at the first failure. fishesEditText must be
        // exactly 9 characters, the two date fields only need to be non-empty, and every other
        // listed field needs at least 3 characters, so "ab" fails and "abc" passes. The adapter is
        // read only after every field has passed.
        if (Patterns.EMAIL_ADDRESS.matcher(email).matches()
                && StringFormatter.textLength(binding.emailEditText) > 2
                && StringFormatter.textLength(binding.movesEditText) > 2
                && StringFormatter.textLength(binding.fishesEditText) == 9
                && StringFormatter.textLength(binding.bankAgencyEditText) > 0
                && StringFormatter.textLength(binding.nameEditText) > 0
                && StringFormatter.textLength(binding.codeEditText) > 2
                && StringFormatter.textLength(binding.createAtEditText) > 2
                && StringFormatter.textLength(binding.bankEditText) > 2
                && StringFormatter.textLength(binding.districtAgencyEditText) > 2
                && StringFormatter.textLength(binding.controlDigit2EditText) > 2) {
            MultiTypeAdapter2 adapter1 = this.adapter;
            if (adapter1 == null) Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            // Zero items and two items both leave the form invalid; only a list of exactly one
            // item passes.
            valid = adapter1.items.size() == 1;
        }
        isFormValid = valid;
        binding.viewSaveButton.setBackgroundResource(valid ? R.drawable.bg_button_enabled : R.drawable.bg_button_disabled);
    }

    /**
     * Does nothing without a context. Otherwise it creates a temporary file URI, asks the capture
     * app to write there through the output extra, and grants read access with flag 1. Any
     * exception shows a short camera-error toast. If the failure comes from the launch itself,
     * photoUri already holds the new URI; if getTempFileUri fails, photoUri keeps its old value.
     */
    public final void launchCamera() {
        Context context = getContext();
        if (context == null) return;

        try {
            photoUri = HtmlUtils.getTempFileUri(context, null);
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            intent.putExtra("output", photoUri);
            intent.addFlags(1);
            captureImageLauncher.launch(intent);
        } catch (Exception e) {
            Toast.makeText(context, getString(R.string.camera_error), 0).show();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the framework never calls onCreateOptionsMenu or onOptionsItemSelected
        // for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        DimensionUtils.checkParamsNotNull(menu, "menu", inflater, "inflater");
        // The menu is chosen each time it is built, which is why every writer of hasSavedInsurance
        // invalidates the menu afterwards.
        if (hasSavedInsurance) inflater.inflate(R.menu.insurance_menu, menu);
        else inflater.inflate(R.menu.insurance_menu_off, menu);
    }

    /**
     * Builds EditBinding by hand: every required view is looked up in turn, and the root is
     * returned only if all of them exist.
     */
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Inflated with attachToRoot false; the container only supplies layout params, and the
        // fragment framework attaches the view.
        View view = layoutInflater.inflate(R.layout.fragment_insurance, viewGroup, false);
        // i always holds the ID of the view currently being looked up, so when a lookup fails the
        // exception at the end names that view.
        int i = R.id.bankAccountEditText;
        EditText editText = (EditText) ViewBindings.findChildViewById(view, R.id.bankAccountEditText);
        if (editText != null) {
            i = R.id.bankAccountTextInputLayout;
            TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.bankAccountTextInputLayout);
            if (textInputLayout != null) {
                i = R.id.bankAgencyEditText;
                EditText editText2 = (EditText) ViewBindings.findChildViewById(view, R.id.bankAgencyEditText);
                if (editText2 != null) {
                    i = R.id.bankBranchTextInputLayout;
                    // This layout, nameTextInputLayout and viewToolbarTitle must exist, but none
                    // of them is kept in the binding.
                    if (((TextInputLayout) ViewBindings.findChildViewById(view, R.id.bankBranchTextInputLayout)) != null) {
                        i = R.id.bankEditText;
                        EditText editText3 = (EditText) ViewBindings.findChildViewById(view, R.id.bankEditText);
                        if (editText3 != null) {
                            i = R.id.bankTextInputLayout;
                            TextInputLayout textInputLayout2 = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.bankTextInputLayout);
                            if (textInputLayout2 != null) {
                                i = R.id.codeEditText;
                                EditText editText4 = (EditText) ViewBindings.findChildViewById(view, R.id.codeEditText);
                                if (editText4 != null) {
                                    i = R.id.contractNumberTextInputLayout;
                                    TextInputLayout textInputLayout3 = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.contractNumberTextInputLayout);
                                    if (textInputLayout3 != null) {
                                        i = R.id.controlDigit2EditText;
                                        EditText editText5 = (EditText) ViewBindings.findChildViewById(view, R.id.controlDigit2EditText);
                                        if (editText5 != null) {
                                            i = R.id.controlDigitTextInputLayout;
                                            TextInputLayout textInputLayout4 = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.controlDigitTextInputLayout);
                                            if (textInputLayout4 != null) {
                                                i = R.id.createAtEditText;
                                                EditText editText6 = (EditText) ViewBindings.findChildViewById(view, R.id.createAtEditText);
                                                if (editText6 != null) {
                                                    i = R.id.createAtTextInputLayout;
                                                    TextInputLayout textInputLayout5 = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.createAtTextInputLayout);
                                                    if (textInputLayout5 != null) {
                                                        i = R.id.districtAgencyEditText;
                                                        EditText editText7 = (EditText) ViewBindings.findChildViewById(view, R.id.districtAgencyEditText);
                                                        if (editText7 != null) {
                                                            i = R.id.districtAgencyTextInputLayout;
                                                            TextInputLayout textInputLayout6 = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.districtAgencyTextInputLayout);
                                                            if (textInputLayout6 != null) {
                                                                i = R.id.emailEditText;
                                                                EditText editText8 = (EditText) ViewBindings.findChildViewById(view, R.id.emailEditText);
                                                                if (editText8 != null) {
                                                                    i = R.id.emailTextInputLayout;
                                                                    TextInputLayout textInputLayout7 = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.emailTextInputLayout);
                                                                    if (textInputLayout7 != null) {
                                                                        i = R.id.fishesEditText;
                                                                        EditText editText9 = (EditText) ViewBindings.findChildViewById(view, R.id.fishesEditText);
                                                                        if (editText9 != null) {
                                                                            i = R.id.fishesTextInputLayout;
                                                                            TextInputLayout textInputLayout8 = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.fishesTextInputLayout);
                                                                            if (textInputLayout8 != null) {
                                                                                i = R.id.movesEditText;
                                                                                EditText editText10 = (EditText) ViewBindings.findChildViewById(view, R.id.movesEditText);
                                                                                if (editText10 != null) {
                                                                                    i = R.id.movesTextInputLayout;
                                                                                    TextInputLayout textInputLayout9 = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.movesTextInputLayout);
                                                                                    if (textInputLayout9 != null) {
                                                                                        i = R.id.nameEditText;
                                                                                        EditText editText11 = (EditText) ViewBindings.findChildViewById(view, R.id.nameEditText);
                                                                                        if (editText11 != null) {
                                                                                            i = R.id.nameTextInputLayout;
                                                                                            if (((TextInputLayout) ViewBindings.findChildViewById(view, R.id.nameTextInputLayout)) != null) {
                                                                                                i = R.id.notesPostEditText;
                                                                                                EditText editText12 = (EditText) ViewBindings.findChildViewById(view, R.id.notesPostEditText);
                                                                                                if (editText12 != null) {
                                                                                                    i = R.id.notesPostTextInputLayout;
                                                                                                    TextInputLayout textInputLayout10 = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.notesPostTextInputLayout);
                                                                                                    if (textInputLayout10 != null) {
                                                                                                        i = R.id.numberEditText;
                                                                                                        EditText editText15 = (EditText) ViewBindings.findChildViewById(view, R.id.numberEditText);
                                                                                                        if (editText15 != null) {
                                                                                                            i = R.id.numberTextInputLayout;
                                                                                                            TextInputLayout textInputLayout13 = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.numberTextInputLayout);
                                                                                                            if (textInputLayout13 != null) {
                                                                                                                i = R.id.scrollView;
                                                                                                                NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(view, R.id.scrollView);
                                                                                                                if (nestedScrollView != null) {
                                                                                                                    i = R.id.siteEditText;
                                                                                                                    EditText editText13 = (EditText) ViewBindings.findChildViewById(view, R.id.siteEditText);
                                                                                                                    if (editText13 != null) {
                                                                                                                        i = R.id.siteTextInputLayout;
                                                                                                                        TextInputLayout textInputLayout11 = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.siteTextInputLayout);
                                                                                                                        if (textInputLayout11 != null) {
                                                                                                                            i = R.id.titularEditText;
                                                                                                                            EditText editText14 = (EditText) ViewBindings.findChildViewById(view, R.id.titularEditText);
                                                                                                                            if (editText14 != null) {
                                                                                                                                i = R.id.titularTextInputLayout;
                                                                                                                                TextInputLayout textInputLayout12 = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.titularTextInputLayout);
                                                                                                                                if (textInputLayout12 != null) {
                                                                                                                                    i = R.id.tools_recycler_view;
                                                                                                                                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.tools_recycler_view);
                                                                                                                                    if (recyclerView != null) {
                                                                                                                                        i = R.id.viewNotifyButton;
                                                                                                                                        Button button = (Button) ViewBindings.findChildViewById(view, R.id.viewNotifyButton);
                                                                                                                                        if (button != null) {
                                                                                                                                            i = R.id.viewRegisterButton;
                                                                                                                                            Button button2 = (Button) ViewBindings.findChildViewById(view, R.id.viewRegisterButton);
                                                                                                                                            if (button2 != null) {
                                                                                                                                                i = R.id.viewSaveButton;
                                                                                                                                                Button button3 = (Button) ViewBindings.findChildViewById(view, R.id.viewSaveButton);
                                                                                                                                                if (button3 != null) {
                                                                                                                                                    i = R.id.viewToolbar;
                                                                                                                                                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.viewToolbar);
                                                                                                                                                    if (toolbar != null) {
                                                                                                                                                        i = R.id.viewToolbarTitle;
                                                                                                                                                        if (((TextView) ViewBindings.findChildViewById(view, R.id.viewToolbarTitle)) != null) {
                                                                                                                                                            i = R.id.web_view;
                                                                                                                                                            WebView webView = (WebView) ViewBindings.findChildViewById(view, R.id.web_view);
                                                                                                                                                            if (webView != null) {
                                                                                                                                                                LinearLayout linearLayout = (LinearLayout) view;
                                                                                                                                                                // The arguments follow the EditBinding constructor
                                                                                                                                                                // order, so adding a view means inserting it at the
                                                                                                                                                                // matching position. The root is cast to
                                                                                                                                                                // LinearLayout, so the layout's root element must be
                                                                                                                                                                // one.
                                                                                                                                                                this.binding = new EditBinding(linearLayout, editText, textInputLayout, editText2, editText3, textInputLayout2, editText4, textInputLayout3, editText5, textInputLayout4, editText6, textInputLayout5, editText7, textInputLayout6, editText8, textInputLayout7, editText9, textInputLayout8, editText10, textInputLayout9, editText11, editText12, textInputLayout10, editText15, textInputLayout13, nestedScrollView, editText13, textInputLayout11, editText14, textInputLayout12, recyclerView, button, button2, button3, toolbar, webView);
                                                                                                                                                                Intrinsics.checkNotNullExpressionValue(linearLayout, "getRoot(...)");
                                                                                                                                                                return linearLayout;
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
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns i into the view's
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Handles items only when the host is MainActivity and isFragmentActive accepts this fragment;
     * otherwise it returns false and leaves the item to other handlers. The settings item opens a
     * delete confirmation, the info item opens InfoFragment, and Home steps back inside the
     * WebView before leaving the screen. Any other ID returns false.
     */
    @Override
    public final boolean onOptionsItemSelected(android.view.MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        FragmentActivity host = getActivity();
        MainActivity activity = host instanceof MainActivity ? (MainActivity) host : null;
        if (activity == null || !activity.isFragmentActive(this)) return false;

        int id = item.getItemId();

        // If there is no activity the dialog is never built. Control then falls through to the
        // final return true, so the item still counts as handled.
        if (id == R.id.menu_insurance_setting) {
            FragmentActivity host1 = getActivity();
            AlertDialog dialog = null;
            if (host1 != null) {
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(host1);
                String title = getString(R.string.confirm_clear_insurance_title);
                builder.setTitle(title);
                // The positive button runs ActionClickListener case 0. Cancelling the dialog goes
                // to DialogCancelListener case 0.
                builder.setPositiveButton(R.string.action_delete, new ActionClickListener(this, 0));
                builder.setOnCancelListener(new DialogCancelListener(0));
                dialog = builder.create();
            }
            if (dialog != null) {
                dialog.show();
                return true;
            }
        } else if (id == R.id.menu_insurance_info) {
            FragmentActivity host2 = getActivity();
            MainActivity target = host2 instanceof MainActivity ? (MainActivity) host2 : null;
            if (target != null) {
                InfoFragment fragment = new InfoFragment();
                int defaultFlags = MainActivity.DEFAULT_FLAGS;
                target.showFragment(fragment, null);
                return true;
            }
        } else if (id == android.R.id.home) {
            EditBinding binding = this.binding;
            if (binding == null) Intrinsics.throwUninitializedPropertyAccessException("binding");
            // Home first steps back through the WebView's history; only when no page is left does
            // it ask the activity to navigate back.
            if (binding.webView.canGoBack()) {
                EditBinding binding1 = this.binding;
                if (binding1 == null) Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding1.webView.goBack();
                return true;
            }
            FragmentActivity host3 = getActivity();
            MainActivity activity2 = host3 instanceof MainActivity ? (MainActivity) host3 : null;
            if (activity2 != null) activity2.navigateBack();
            return true;
        } else {
            return false;
        }

        // Reached by the settings and info branches when their activity lookup found nothing.
        return true;
    }

    /**
     * Wires up the view after onCreateView has built binding, and does nothing without a context.
     * FieldErrorWatcher instances share this fragment and are told apart by integers 0 to 12. Near
     * the end the WebView is made invisible before the stored contact is checked. A restored
     * contact therefore hides the form and starts loading the page while the WebView is still
     * invisible.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        Context context = getContext();
        if (context == null) return;

        EditBinding binding = this.binding;
        if (binding == null) Intrinsics.throwUninitializedPropertyAccessException("binding");
        binding.notesPostEditText.addTextChangedListener(new FieldErrorWatcher(this, 4));

        EditBinding binding1 = this.binding;
        if (binding1 == null) Intrinsics.throwUninitializedPropertyAccessException("binding");
        binding1.siteEditText.addTextChangedListener(new FieldErrorWatcher(this, 5));

        EditBinding binding2 = this.binding;
        if (binding2 == null) Intrinsics.throwUninitializedPropertyAccessException("binding");
        binding2.numberEditText.addTextChangedListener(new FieldErrorWatcher(this, 6));

        EditBinding binding3 = this.binding;
        if (binding3 == null) Intrinsics.throwUninitializedPropertyAccessException("binding");
        binding3.titularEditText.addTextChangedListener(new FieldErrorWatcher(this, 7));

        EditBinding binding4 = this.binding;
        if (binding4 == null) Intrinsics.throwUninitializedPropertyAccessException("binding");
        binding4.bankAccountEditText.addTextChangedListener(new FieldErrorWatcher(this, 8));

        EditBinding binding5 = this.binding;
        if (binding5 == null) Intrinsics.throwUninitializedPropertyAccessException("binding");
        binding5.emailEditText.addTextChangedListener(new FieldErrorWatcher(this, 9));

        EditBinding binding6 = this.binding;
        if (binding6 == null) Intrinsics.throwUninitializedPropertyAccessException("binding");
        binding6.movesEditText.addTextChangedListener(new FieldErrorWatcher(this, 10));

        EditBinding binding7 = this.binding;
        if (binding7 == null) Intrinsics.throwUninitializedPropertyAccessException("binding");
        binding7.fishesEditText.addTextChangedListener(new FieldErrorWatcher(this, 11));

        EditBinding binding8 = this.binding;
        if (binding8 == null) Intrinsics.throwUninitializedPropertyAccessException("binding");
        // The two date fields cannot be typed into: they are not focusable, show no cursor and
        // have no key listener. A tap therefore only reaches the click listener, which is
        // DatePickerClickListener case 0 here and case 1 for nameEditText.
        binding8.bankAgencyEditText.setFocusable(false);
        EditBinding binding9 = this.binding;
        if (binding9 == null) Intrinsics.throwUninitializedPropertyAccessException("binding");
        binding9.bankAgencyEditText.setCursorVisible(false);
        EditBinding binding10 = this.binding;
        if (binding10 == null) Intrinsics.throwUninitializedPropertyAccessException("binding");
        binding10.bankAgencyEditText.setKeyListener(null);
        EditBinding binding11 = this.binding;
        if (binding11 == null) Intrinsics.throwUninitializedPropertyAccessException("binding");
        binding11.bankAgencyEditText.setOnClickListener(new DatePickerClickListener(this, 0));

        EditBinding binding12 = this.binding;
        if (binding12 == null) Intrinsics.throwUninitializedPropertyAccessException("binding");
        binding12.nameEditText.setFocusable(false);
        EditBinding binding13 = this.binding;
        if (binding13 == null) Intrinsics.throwUninitializedPropertyAccessException("binding");
        binding13.nameEditText.setCursorVisible(false);
        EditBinding binding14 = this.binding;
        if (binding14 == null) Intrinsics.throwUninitializedPropertyAccessException("binding");
        binding14.nameEditText.setKeyListener(null);
        EditBinding binding15 = this.binding;
        if (binding15 == null) Intrinsics.throwUninitializedPropertyAccessException("binding");
        binding15.nameEditText.setOnClickListener(new DatePickerClickListener(this, 1));

        EditBinding binding16 = this.binding;
        if (binding16 == null) Intrinsics.throwUninitializedPropertyAccessException("binding");
        binding16.codeEditText.addTextChangedListener(new FieldErrorWatcher(this, 12));

        EditBinding binding17 = this.binding;
        if (binding17 == null) Intrinsics.throwUninitializedPropertyAccessException("binding");
        binding17.createAtEditText.addTextChangedListener(new FieldErrorWatcher(this, 0));

        EditBinding binding18 = this.binding;
        if (binding18 == null) Intrinsics.throwUninitializedPropertyAccessException("binding");
        binding18.bankEditText.addTextChangedListener(new FieldErrorWatcher(this, 1));

        EditBinding binding19 = this.binding;
        if (binding19 == null) Intrinsics.throwUninitializedPropertyAccessException("binding");
        binding19.districtAgencyEditText.addTextChangedListener(new FieldErrorWatcher(this, 2));

        EditBinding binding20 = this.binding;
        if (binding20 == null) Intrinsics.throwUninitializedPropertyAccessException("binding");
        binding20.controlDigit2EditText.addTextChangedListener(new FieldErrorWatcher(this, 3));

        EditBinding binding21 = this.binding;
        if (binding21 == null) Intrinsics.throwUninitializedPropertyAccessException("binding");
        // Each submit listener is wrapped in DebouncedClickListener and tagged 0, 1 or 2 for the
        // notify, register and save buttons. It captures the context checked at the top of this
        // method.
        binding21.viewNotifyButton.setOnClickListener(new DebouncedClickListener(new SubmitClickListener(this, context, 0)));

        EditBinding binding22 = this.binding;
        if (binding22 == null) Intrinsics.throwUninitializedPropertyAccessException("binding");
        binding22.viewRegisterButton.setOnClickListener(new DebouncedClickListener(new SubmitClickListener(this, context, 1)));

        EditBinding binding23 = this.binding;
        if (binding23 == null) Intrinsics.throwUninitializedPropertyAccessException("binding");
        binding23.viewSaveButton.setOnClickListener(new DebouncedClickListener(new SubmitClickListener(this, context, 2)));

        // This fragment is passed in as the PostActionListener, and onLike and onShare below
        // implement that interface. The list starts empty, so validateForm fails until an item is
        // added.
        adapter = new MultiTypeAdapter2(context, true, new ArrayList(), this);

        // Orientation 0 is horizontal, and false means the items are not laid out in reverse.
        LinearLayoutManager manager = new LinearLayoutManager(context, 0, false);

        EditBinding binding24 = this.binding;
        if (binding24 == null) Intrinsics.throwUninitializedPropertyAccessException("binding");
        binding24.toolsRecyclerView.setLayoutManager(manager);

        EditBinding binding25 = this.binding;
        if (binding25 == null) Intrinsics.throwUninitializedPropertyAccessException("binding");
        // Converts the values 16 and 12 with unit code 1 and truncates them to whole pixels before
        // passing them to the spacing decoration.
        binding25.toolsRecyclerView.addItemDecoration(new SpacingItemDecoration((int) DimensionUtils.applyDimension(1, Integer.valueOf(16).floatValue()), (int) DimensionUtils.applyDimension(1, Integer.valueOf(12).floatValue())));

        EditBinding binding26 = this.binding;
        if (binding26 == null) Intrinsics.throwUninitializedPropertyAccessException("binding");
        MultiTypeAdapter2 adapter1 = adapter;
        if (adapter1 == null) Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        binding26.toolsRecyclerView.setAdapter(adapter1);

        EditBinding binding27 = this.binding;
        if (binding27 == null) Intrinsics.throwUninitializedPropertyAccessException("binding");
        binding27.webView.setWebViewClient(new InsuranceWebViewClient(this));

        EditBinding binding28 = this.binding;
        if (binding28 == null) Intrinsics.throwUninitializedPropertyAccessException("binding");
        binding28.webView.setOnKeyListener(new KeyBackListener());

        EditBinding binding29 = this.binding;
        if (binding29 == null) Intrinsics.throwUninitializedPropertyAccessException("binding");
        // JavaScript is enabled. Wide viewport together with overview mode zooms the loaded page
        // out to fit the view's width.
        binding29.webView.getSettings().setJavaScriptEnabled(true);
        EditBinding binding30 = this.binding;
        if (binding30 == null) Intrinsics.throwUninitializedPropertyAccessException("binding");
        binding30.webView.getSettings().setSupportZoom(true);
        EditBinding binding31 = this.binding;
        if (binding31 == null) Intrinsics.throwUninitializedPropertyAccessException("binding");
        binding31.webView.getSettings().setLoadWithOverviewMode(true);
        EditBinding binding32 = this.binding;
        if (binding32 == null) Intrinsics.throwUninitializedPropertyAccessException("binding");
        binding32.webView.getSettings().setUseWideViewPort(true);
        EditBinding binding33 = this.binding;
        if (binding33 == null) Intrinsics.throwUninitializedPropertyAccessException("binding");
        // Starts hidden, so on a fresh form only the scroll view with the fields is visible.
        binding33.webView.setVisibility(View.INVISIBLE);

        // A stored email alone triggers the restore. A missing nif becomes an empty string so the
        // URL can still be built.
        String email = context.getSharedPreferences("DIVEAPP_PREFS", 0).getString("INSURANCE_EMAIL", null);
        if (email != null) {
            EditBinding binding34 = this.binding;
            if (binding34 == null) Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding34.scrollView.setVisibility(View.INVISIBLE);

            String nif = context.getSharedPreferences("DIVEAPP_PREFS", 0).getString("INSURANCE_NIF", null);

            saveInsuranceContact(null, email, nif == null ? "" : nif);
        }
    }

    /**
     * A PostActionListener callback. It reruns validateForm so the one-item rule is rechecked
     * against the adapter's current list.
     */
    @Override
    public final void onLike() {
        validateForm();
    }

    /**
     * Offers a choice between camera, which is ActionClickListener case 1, and gallery, which is
     * case 2. Without a context no dialog is shown.
     */
    @Override
    public final void onShare() {
        Context context = getContext();
        if (context == null) return;

        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
        String title = getString(R.string.photo_selection_title);
        var params = builder;
        params.setTitle(title);
        String message = getString(R.string.photo_selection_message);
        params.setMessage(message);

        builder.setPositiveButton(getString(R.string.photo_selection_camera), new ActionClickListener(this, 1));

        builder.setNegativeButton(getString(R.string.photo_selection_gallery), new ActionClickListener(this, 2));

        AlertDialog cancelDialog = builder.create();
        cancelDialog.show();
    }

    // The names the form's listeners, watchers and web client call these by.
    public final ActivityResultLauncher cameraPermissionLauncher = permissionLauncher;
    public final ActivityResultLauncher galleryLauncher = pickImageLauncher;

    /**
     * Forwards to updateNotifyButton, so isFirstDateValid follows the notes and site fields.
     */
    public static final void updateFirstIndicator(InsuranceFormFragment fragment) {
        updateNotifyButton(fragment);
    }

    /**
     * Forwards to updateRegisterButton, so isSecondDateValid follows the number and titular
     * fields.
     */
    public static final void updateSecondIndicator(InsuranceFormFragment fragment) {
        updateRegisterButton(fragment);
    }

    /**
     * Date changes go through the same validateForm check, where each date field only needs to be
     * non-empty.
     */
    public final void onDateChanged() {
        validateForm();
    }

    /**
     * Forwards to clearInsurance with no extra steps.
     */
    public final void clearInsuranceData() {
        clearInsurance();
    }

    /**
     * Also forwards to clearInsurance, so this call resets the stored contact and the WebView as
     * well.
     */
    public final void removeImage() {
        clearInsurance();
    }

    /**
     * Forwards to getFirstDate, so unparseable text in bankAgencyEditText throws here too.
     */
    public final Calendar getFirstDateCalendar() {
        return getFirstDate();
    }

    /**
     * Forwards to getSecondDate, which reads nameEditText.
     */
    public final Calendar getSecondDateCalendar() {
        return getSecondDate();
    }

    /**
     * Forwards to launchCamera, including its early return when there is no context.
     */
    public final void openCamera() {
        launchCamera();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates unchanged and
        // no ClassCastException occurs. The RuntimeException return type exists only so callers
        // can write throw, which tells the compiler that path ends.
        throw (T) thrown;
    }
}
