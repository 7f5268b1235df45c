/*
 * Edits or displays the extra details of one logbook entry, held in a LogBookOtherData taken from
 * the fragment arguments: access, dive type, bottle setup, gas mix, suit, accessories, dive types,
 * sky, visibility, sea, temperatures and notes. onCreate reads that record and a read-mode flag,
 * onCreateView binds the layout into a FormViews, and onViewCreated attaches listeners and then
 * copies each stored field into its control. The getSelected methods turn control state back into
 * model values. saveLogBook writes those values into the same record and posts a fragment result.
 * handleBackPressed compares them with the stored values to decide whether to ask before leaving.
 * In read mode the menu is not inflated, every control is disabled and the button row is hidden.
 */
package app.adapter;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.Pair;
import androidx.core.os.BundleKt;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import com.brivovik.dat.R;
import app.parcel.DimensionUtils;
import androidx.viewbinding.ViewBindings;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.Fragment;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.click.DismissClickListener;

import com.brivovik.dat.main.MainActivity;
import com.brivovik.dat.models.logbook.LogBookOtherData;

import app.util.BitmapDescriptors;

import views.FormViews;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Fragment whose state is the three public fields below. The host must supply arguments before
 * onCreate runs. binding stays null until onCreateView has run, and every method that reads or
 * writes a control dereferences it, so none of them may be called before the view exists.
 */
public final class LogBookOtherDataFragment extends Fragment {
    /**
     * Assigned in onCreateView. Holds the root LinearLayout and the groups, inputs, checkboxes,
     * layouts, buttons and toolbar that the other methods read and fill.
     */
    public FormViews binding;
    /**
     * The record being shown. It is read from the arguments in onCreate, read again by
     * onViewCreated and handleBackPressed, and overwritten field by field in saveLogBook.
     */
    public LogBookOtherData logBookOtherData;
    /**
     * When true, onCreateOptionsMenu adds nothing, onViewCreated disables all controls and hides
     * the button row, and handleBackPressed pops without comparing anything.
     */
    public boolean readMode;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setHasOptionsMenu(true) runs before the arguments are read.
        setHasOptionsMenu(true);
        // requireArguments throws IllegalStateException when the fragment has no arguments. A
        // missing key yields null, which requireNonNull turns into a NullPointerException before
        // the cast. A Parcelable of another class fails the cast with ClassCastException.
        Parcelable parcelableExtra = requireArguments().getParcelable("INTENT_LOGBOOK_OTHER_DATA");
        Objects.requireNonNull(parcelableExtra);
        this.logBookOtherData = (LogBookOtherData) parcelableExtra;
        // getBoolean returns false when the key is absent, so a fragment opened without
        // INTENT_READ_MODE is editable.
        this.readMode = requireArguments().getBoolean("INTENT_READ_MODE");
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // In read mode nothing is inflated here, so this fragment contributes no menu items of its
        // own. The item ID that onOptionsItemSelected routes to saveLogBook can then only come
        // from elsewhere.
        if (!this.readMode) {
            inflater.inflate(2131623948, menu);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the container only supplies layout parameters; the
        // fragment manager adds the returned view to the container itself.
        View view = inflater.inflate(2131492991, container, false);

        // Binds every view of the layout; the first missing one is reported by its resource name.
        int i = 2131296274;
        // Each lookup stores its ID in i before its null check. A break out of this labeled block
        // therefore leaves i naming exactly the first absent view, and the lookups after it never
        // run.
        missing: {
            // Each cast assumes the layout declares that ID with the matching widget type. A view
            // of another type fails here with ClassCastException instead of reaching the
            // NullPointerException built after the block.
            RadioButton btn_2131296274 = (RadioButton) ViewBindings.findChildViewById(view, 2131296274);
            if (btn_2131296274 == null) {
                break missing;
            }

            i = 2131296275;
            RadioButton btn_2131296275 = (RadioButton) ViewBindings.findChildViewById(view, 2131296275);
            if (btn_2131296275 == null) {
                break missing;
            }

            i = 2131296276;
            RadioGroup radioGroup_2131296276 = (RadioGroup) ViewBindings.findChildViewById(view, 2131296276);
            if (radioGroup_2131296276 == null) {
                break missing;
            }

            i = 2131296368;
            EditText editText_2131296368 = (EditText) ViewBindings.findChildViewById(view, 2131296368);
            if (editText_2131296368 == null) {
                break missing;
            }

            i = 2131296376;
            RadioButton btn_2131296376 = (RadioButton) ViewBindings.findChildViewById(view, 2131296376);
            if (btn_2131296376 == null) {
                break missing;
            }

            i = 2131296377;
            CheckBox checkBox_2131296377 = (CheckBox) ViewBindings.findChildViewById(view, 2131296377);
            if (checkBox_2131296377 == null) {
                break missing;
            }

            i = 2131296378;
            LinearLayout linearLayout_2131296378 = (LinearLayout) ViewBindings.findChildViewById(view, 2131296378);
            if (linearLayout_2131296378 == null) {
                break missing;
            }

            i = 2131296379;
            CheckBox checkBox_2131296379 = (CheckBox) ViewBindings.findChildViewById(view, 2131296379);
            if (checkBox_2131296379 == null) {
                break missing;
            }

            i = 2131296380;
            CheckBox checkBox_2131296380 = (CheckBox) ViewBindings.findChildViewById(view, 2131296380);
            if (checkBox_2131296380 == null) {
                break missing;
            }

            i = 2131296381;
            RadioGroup radioGroup2_2131296381 = (RadioGroup) ViewBindings.findChildViewById(view, 2131296381);
            if (radioGroup2_2131296381 == null) {
                break missing;
            }

            i = 2131296382;
            RadioButton btn_2131296382 = (RadioButton) ViewBindings.findChildViewById(view, 2131296382);
            if (btn_2131296382 == null) {
                break missing;
            }

            i = 2131296395;
            LinearLayout linearLayout_2131296395 = (LinearLayout) ViewBindings.findChildViewById(view, 2131296395);
            if (linearLayout_2131296395 == null) {
                break missing;
            }

            i = 2131296397;
            CheckBox checkBox_2131296397 = (CheckBox) ViewBindings.findChildViewById(view, 2131296397);
            if (checkBox_2131296397 == null) {
                break missing;
            }

            i = 2131296400;
            Button button1_2131296400 = (Button) ViewBindings.findChildViewById(view, 2131296400);
            if (button1_2131296400 == null) {
                break missing;
            }

            i = 2131296402;
            RadioButton btn_2131296402 = (RadioButton) ViewBindings.findChildViewById(view, 2131296402);
            if (btn_2131296402 == null) {
                break missing;
            }

            i = 2131296403;
            RadioButton btn_2131296403 = (RadioButton) ViewBindings.findChildViewById(view, 2131296403);
            if (btn_2131296403 == null) {
                break missing;
            }

            i = 2131296404;
            RadioButton btn_2131296404 = (RadioButton) ViewBindings.findChildViewById(view, 2131296404);
            if (btn_2131296404 == null) {
                break missing;
            }

            i = 2131296405;
            RadioGroup radioGroup3_2131296405 = (RadioGroup) ViewBindings.findChildViewById(view, 2131296405);
            if (radioGroup3_2131296405 == null) {
                break missing;
            }

            i = 2131296479;
            EditText editText2_2131296479 = (EditText) ViewBindings.findChildViewById(view, 2131296479);
            if (editText2_2131296479 == null) {
                break missing;
            }

            i = 2131296481;
            LinearLayout linearLayout3_2131296481 = (LinearLayout) ViewBindings.findChildViewById(view, 2131296481);
            if (linearLayout3_2131296481 == null) {
                break missing;
            }

            i = 2131296539;
            RadioButton btn_2131296539 = (RadioButton) ViewBindings.findChildViewById(view, 2131296539);
            if (btn_2131296539 == null) {
                break missing;
            }

            i = 2131296540;
            RadioGroup radioGroup4_2131296540 = (RadioGroup) ViewBindings.findChildViewById(view, 2131296540);
            if (radioGroup4_2131296540 == null) {
                break missing;
            }

            i = 2131296541;
            RadioButton btn_2131296541 = (RadioButton) ViewBindings.findChildViewById(view, 2131296541);
            if (btn_2131296541 == null) {
                break missing;
            }

            i = 2131296641;
            EditText editText3_2131296641 = (EditText) ViewBindings.findChildViewById(view, 2131296641);
            if (editText3_2131296641 == null) {
                break missing;
            }

            i = 2131296650;
            CheckBox checkBox2_2131296650 = (CheckBox) ViewBindings.findChildViewById(view, 2131296650);
            if (checkBox2_2131296650 == null) {
                break missing;
            }

            i = 2131296668;
            RadioButton btn_2131296668 = (RadioButton) ViewBindings.findChildViewById(view, 2131296668);
            if (btn_2131296668 == null) {
                break missing;
            }

            i = 2131296669;
            RadioButton btn_2131296669 = (RadioButton) ViewBindings.findChildViewById(view, 2131296669);
            if (btn_2131296669 == null) {
                break missing;
            }

            i = 2131296670;
            RadioButton btn_2131296670 = (RadioButton) ViewBindings.findChildViewById(view, 2131296670);
            if (btn_2131296670 == null) {
                break missing;
            }

            i = 2131296671;
            RadioGroup radioGroup5_2131296671 = (RadioGroup) ViewBindings.findChildViewById(view, 2131296671);
            if (radioGroup5_2131296671 == null) {
                break missing;
            }

            i = 2131296672;
            RadioButton btn_2131296672 = (RadioButton) ViewBindings.findChildViewById(view, 2131296672);
            if (btn_2131296672 == null) {
                break missing;
            }

            i = 2131296684;
            EditText editText4_2131296684 = (EditText) ViewBindings.findChildViewById(view, 2131296684);
            if (editText4_2131296684 == null) {
                break missing;
            }

            i = 2131296685;
            LinearLayout linearLayout4_2131296685 = (LinearLayout) ViewBindings.findChildViewById(view, 2131296685);
            if (linearLayout4_2131296685 == null) {
                break missing;
            }

            i = 2131296707;
            EditText editText5_2131296707 = (EditText) ViewBindings.findChildViewById(view, 2131296707);
            if (editText5_2131296707 == null) {
                break missing;
            }

            i = 2131296804;
            EditText editText6_2131296804 = (EditText) ViewBindings.findChildViewById(view, 2131296804);
            if (editText6_2131296804 == null) {
                break missing;
            }

            i = 2131296854;
            EditText editText7_2131296854 = (EditText) ViewBindings.findChildViewById(view, 2131296854);
            if (editText7_2131296854 == null) {
                break missing;
            }

            i = 2131296855;
            LinearLayout linearLayout5_2131296855 = (LinearLayout) ViewBindings.findChildViewById(view, 2131296855);
            if (linearLayout5_2131296855 == null) {
                break missing;
            }

            i = 2131296928;
            EditText editText8_2131296928 = (EditText) ViewBindings.findChildViewById(view, 2131296928);
            if (editText8_2131296928 == null) {
                break missing;
            }

            i = 2131296941;
            EditText editText9_2131296941 = (EditText) ViewBindings.findChildViewById(view, 2131296941);
            if (editText9_2131296941 == null) {
                break missing;
            }

            i = 2131296942;
            LinearLayout linearLayout6_2131296942 = (LinearLayout) ViewBindings.findChildViewById(view, 2131296942);
            if (linearLayout6_2131296942 == null) {
                break missing;
            }

            i = 2131296963;
            CheckBox checkBox3_2131296963 = (CheckBox) ViewBindings.findChildViewById(view, 2131296963);
            if (checkBox3_2131296963 == null) {
                break missing;
            }

            i = 2131296964;
            CheckBox checkBox4_2131296964 = (CheckBox) ViewBindings.findChildViewById(view, 2131296964);
            if (checkBox4_2131296964 == null) {
                break missing;
            }

            i = 2131296965;
            CheckBox checkBox5_2131296965 = (CheckBox) ViewBindings.findChildViewById(view, 2131296965);
            if (checkBox5_2131296965 == null) {
                break missing;
            }

            i = 2131296968;
            CheckBox checkBox6_2131296968 = (CheckBox) ViewBindings.findChildViewById(view, 2131296968);
            if (checkBox6_2131296968 == null) {
                break missing;
            }

            i = 2131296969;
            CheckBox checkBox7_2131296969 = (CheckBox) ViewBindings.findChildViewById(view, 2131296969);
            if (checkBox7_2131296969 == null) {
                break missing;
            }

            i = 2131296970;
            CheckBox checkBox8_2131296970 = (CheckBox) ViewBindings.findChildViewById(view, 2131296970);
            if (checkBox8_2131296970 == null) {
                break missing;
            }

            i = 2131296971;
            CheckBox checkBox9_2131296971 = (CheckBox) ViewBindings.findChildViewById(view, 2131296971);
            if (checkBox9_2131296971 == null) {
                break missing;
            }

            i = 2131296972;
            CheckBox checkBox10_2131296972 = (CheckBox) ViewBindings.findChildViewById(view, 2131296972);
            if (checkBox10_2131296972 == null) {
                break missing;
            }

            i = 2131296973;
            CheckBox checkBox11_2131296973 = (CheckBox) ViewBindings.findChildViewById(view, 2131296973);
            if (checkBox11_2131296973 == null) {
                break missing;
            }

            i = 2131297102;
            Button button2_2131297102 = (Button) ViewBindings.findChildViewById(view, 2131297102);
            if (button2_2131297102 == null) {
                break missing;
            }

            i = 2131297156;
            RadioButton btn_2131297156 = (RadioButton) ViewBindings.findChildViewById(view, 2131297156);
            if (btn_2131297156 == null) {
                break missing;
            }

            i = 2131297157;
            RadioButton btn_2131297157 = (RadioButton) ViewBindings.findChildViewById(view, 2131297157);
            if (btn_2131297157 == null) {
                break missing;
            }

            i = 2131297158;
            RadioButton btn_2131297158 = (RadioButton) ViewBindings.findChildViewById(view, 2131297158);
            if (btn_2131297158 == null) {
                break missing;
            }

            i = 2131297159;
            RadioGroup radioGroup6_2131297159 = (RadioGroup) ViewBindings.findChildViewById(view, 2131297159);
            if (radioGroup6_2131297159 == null) {
                break missing;
            }

            i = 2131297197;
            RadioButton btn_2131297197 = (RadioButton) ViewBindings.findChildViewById(view, 2131297197);
            if (btn_2131297197 == null) {
                break missing;
            }

            i = 2131297198;
            RadioButton btn_2131297198 = (RadioButton) ViewBindings.findChildViewById(view, 2131297198);
            if (btn_2131297198 == null) {
                break missing;
            }

            i = 2131297199;
            RadioButton btn_2131297199 = (RadioButton) ViewBindings.findChildViewById(view, 2131297199);
            if (btn_2131297199 == null) {
                break missing;
            }

            i = 2131297200;
            CheckBox checkBox12_2131297200 = (CheckBox) ViewBindings.findChildViewById(view, 2131297200);
            if (checkBox12_2131297200 == null) {
                break missing;
            }

            i = 2131297201;
            CheckBox checkBox13_2131297201 = (CheckBox) ViewBindings.findChildViewById(view, 2131297201);
            if (checkBox13_2131297201 == null) {
                break missing;
            }

            i = 2131297202;
            CheckBox checkBox14_2131297202 = (CheckBox) ViewBindings.findChildViewById(view, 2131297202);
            if (checkBox14_2131297202 == null) {
                break missing;
            }

            i = 2131297203;
            RadioGroup radioGroup7_2131297203 = (RadioGroup) ViewBindings.findChildViewById(view, 2131297203);
            if (radioGroup7_2131297203 == null) {
                break missing;
            }

            i = 2131297204;
            CheckBox checkBox15_2131297204 = (CheckBox) ViewBindings.findChildViewById(view, 2131297204);
            if (checkBox15_2131297204 == null) {
                break missing;
            }

            i = 2131297205;
            CheckBox checkBox16_2131297205 = (CheckBox) ViewBindings.findChildViewById(view, 2131297205);
            if (checkBox16_2131297205 == null) {
                break missing;
            }

            i = 2131297207;
            CheckBox checkBox17_2131297207 = (CheckBox) ViewBindings.findChildViewById(view, 2131297207);
            if (checkBox17_2131297207 == null) {
                break missing;
            }

            i = 2131297208;
            CheckBox checkBox18_2131297208 = (CheckBox) ViewBindings.findChildViewById(view, 2131297208);
            if (checkBox18_2131297208 == null) {
                break missing;
            }

            i = 2131297253;
            EditText editText10_2131297253 = (EditText) ViewBindings.findChildViewById(view, 2131297253);
            if (editText10_2131297253 == null) {
                break missing;
            }

            i = 2131297262;
            Toolbar toolbar_2131297262 = (Toolbar) ViewBindings.findChildViewById(view, 2131297262);
            if (toolbar_2131297262 == null) {
                break missing;
            }

            i = 2131297265;
            TextView textView_2131297265 = (TextView) ViewBindings.findChildViewById(view, 2131297265);
            if (textView_2131297265 == null) {
                break missing;
            }

            i = 2131297291;
            CheckBox checkBox19_2131297291 = (CheckBox) ViewBindings.findChildViewById(view, 2131297291);
            if (checkBox19_2131297291 == null) {
                break missing;
            }

            i = 2131297292;
            CheckBox checkBox20_2131297292 = (CheckBox) ViewBindings.findChildViewById(view, 2131297292);
            if (checkBox20_2131297292 == null) {
                break missing;
            }

            i = 2131297293;
            CheckBox checkBox21_2131297293 = (CheckBox) ViewBindings.findChildViewById(view, 2131297293);
            if (checkBox21_2131297293 == null) {
                break missing;
            }

            i = 2131297294;
            CheckBox checkBox22_2131297294 = (CheckBox) ViewBindings.findChildViewById(view, 2131297294);
            if (checkBox22_2131297294 == null) {
                break missing;
            }

            i = 2131297295;
            CheckBox checkBox23_2131297295 = (CheckBox) ViewBindings.findChildViewById(view, 2131297295);
            if (checkBox23_2131297295 == null) {
                break missing;
            }

            i = 2131297298;
            CheckBox checkBox24_2131297298 = (CheckBox) ViewBindings.findChildViewById(view, 2131297298);
            if (checkBox24_2131297298 == null) {
                break missing;
            }

            i = 2131297299;
            CheckBox checkBox25_2131297299 = (CheckBox) ViewBindings.findChildViewById(view, 2131297299);
            if (checkBox25_2131297299 == null) {
                break missing;
            }

            i = 2131297302;
            CheckBox checkBox26_2131297302 = (CheckBox) ViewBindings.findChildViewById(view, 2131297302);
            if (checkBox26_2131297302 == null) {
                break missing;
            }

            i = 2131297304;
            CheckBox checkBox27_2131297304 = (CheckBox) ViewBindings.findChildViewById(view, 2131297304);
            if (checkBox27_2131297304 == null) {
                break missing;
            }

            i = 2131297305;
            CheckBox checkBox28_2131297305 = (CheckBox) ViewBindings.findChildViewById(view, 2131297305);
            if (checkBox28_2131297305 == null) {
                break missing;
            }

            i = 2131297307;
            CheckBox checkBox29_2131297307 = (CheckBox) ViewBindings.findChildViewById(view, 2131297307);
            if (checkBox29_2131297307 == null) {
                break missing;
            }

            i = 2131297309;
            CheckBox checkBox30_2131297309 = (CheckBox) ViewBindings.findChildViewById(view, 2131297309);
            if (checkBox30_2131297309 == null) {
                break missing;
            }

            i = 2131297346;
            RadioButton btn_2131297346 = (RadioButton) ViewBindings.findChildViewById(view, 2131297346);
            if (btn_2131297346 == null) {
                break missing;
            }

            i = 2131297347;
            RadioButton btn_2131297347 = (RadioButton) ViewBindings.findChildViewById(view, 2131297347);
            if (btn_2131297347 == null) {
                break missing;
            }

            i = 2131297348;
            RadioGroup radioGroup8_2131297348 = (RadioGroup) ViewBindings.findChildViewById(view, 2131297348);
            if (radioGroup8_2131297348 == null) {
                break missing;
            }

            i = 2131297349;
            RadioButton btn_2131297349 = (RadioButton) ViewBindings.findChildViewById(view, 2131297349);
            if (btn_2131297349 == null) {
                break missing;
            }

            // The cast of view to LinearLayout requires the inflated layout's root element to be a
            // LinearLayout. The constructor receives the views in a fixed positional order, so
            // adding or removing a view means changing this call and FormViews together.
            this.binding = new FormViews(
                    (LinearLayout) view,
                    radioGroup_2131296276,
                    editText_2131296368,
                    checkBox_2131296377,
                    linearLayout_2131296378,
                    checkBox_2131296379,
                    checkBox_2131296380,
                    radioGroup2_2131296381,
                    linearLayout_2131296395,
                    checkBox_2131296397,
                    button1_2131296400,
                    radioGroup3_2131296405,
                    editText2_2131296479,
                    linearLayout3_2131296481,
                    radioGroup4_2131296540,
                    editText3_2131296641,
                    checkBox2_2131296650,
                    radioGroup5_2131296671,
                    editText4_2131296684,
                    linearLayout4_2131296685,
                    editText5_2131296707,
                    editText6_2131296804,
                    editText7_2131296854,
                    linearLayout5_2131296855,
                    editText8_2131296928,
                    editText9_2131296941,
                    linearLayout6_2131296942,
                    checkBox3_2131296963,
                    checkBox4_2131296964,
                    checkBox5_2131296965,
                    checkBox6_2131296968,
                    checkBox7_2131296969,
                    checkBox8_2131296970,
                    checkBox9_2131296971,
                    checkBox10_2131296972,
                    checkBox11_2131296973,
                    button2_2131297102,
                    radioGroup6_2131297159,
                    checkBox12_2131297200,
                    checkBox13_2131297201,
                    checkBox14_2131297202,
                    radioGroup7_2131297203,
                    checkBox15_2131297204,
                    checkBox16_2131297205,
                    checkBox17_2131297207,
                    checkBox18_2131297208,
                    editText10_2131297253,
                    toolbar_2131297262,
                    checkBox19_2131297291,
                    checkBox20_2131297292,
                    checkBox21_2131297293,
                    checkBox22_2131297294,
                    checkBox23_2131297295,
                    checkBox24_2131297298,
                    checkBox25_2131297299,
                    checkBox26_2131297302,
                    checkBox27_2131297304,
                    checkBox28_2131297305,
                    checkBox29_2131297307,
                    checkBox30_2131297309,
                    radioGroup8_2131297348
            );

            LinearLayout root = this.binding.root;
            return root;
        }
        // Reached only through a break from the block above. getResourceName turns the recorded ID
        // into its package:type/name form so that the exception message names the absent view.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Toolbar setup needs an AppCompatActivity. With any other host, or when getActivity
        // returns null because the fragment is detached, the toolbar is left as inflated.
        FragmentActivity hostActivity = getActivity();
        AppCompatActivity toolbarHost = hostActivity instanceof AppCompatActivity ? (AppCompatActivity) hostActivity : null;
        if (toolbarHost != null) {
            DimensionUtils.setupToolbar(toolbarHost, binding.toolbar, true);
        }
        // Disabling a ViewGroup does not disable its children, so disableView walks every
        // descendant of each child of the content layout. The button row is hidden with visibility
        // 8, which is View.GONE, so it also takes no space.
        if (this.readMode) {
            LinearLayout groupEnvironments = binding.contentLayout;
            groupEnvironments.setEnabled(false);
            for (int i = 0; i < groupEnvironments.getChildCount(); i++) {
                View child = groupEnvironments.getChildAt(i);
                if (child == null) {
                    throw new IndexOutOfBoundsException();
                }
                disableView(child);
            }
            binding.buttonsLayout.setVisibility(8);
        }
        // These listeners are attached before the stored values are applied below. The later
        // setChecked, check and setText calls therefore fire them whenever they change a control's
        // state. Each listener receives this fragment and an int selector; the same listener class
        // is reused with different selectors.
        binding.bottleCheck.setOnCheckedChangeListener(new OptionCheckedChangeListener(this, 4));
        binding.apneaCheck.setOnCheckedChangeListener(new OptionCheckedChangeListener(this, 6));
        binding.capacityGroup.setOnCheckedChangeListener(new CheckedChangeListener(1, this));
        binding.biBottleCheck.setOnCheckedChangeListener(new OptionCheckedChangeListener(this, 7));
        binding.ponyBottleCheck.setOnCheckedChangeListener(new OptionCheckedChangeListener(this, 8));
        binding.otherBottleCheck.setOnCheckedChangeListener(new OptionCheckedChangeListener(this, 0));
        binding.initialPressureInput.addTextChangedListener(new PressureTextWatcher(this, 0));
        binding.finalPressureInput.addTextChangedListener(new PressureTextWatcher(this, 1));
        binding.gasGroup.setOnCheckedChangeListener(new CheckedChangeListener(0, this));
        binding.calmSeaCheck.setOnCheckedChangeListener(new OptionCheckedChangeListener(this, 1));
        binding.flowingSeaCheck.setOnCheckedChangeListener(new OptionCheckedChangeListener(this, 2));
        binding.swellSeaCheck.setOnCheckedChangeListener(new OptionCheckedChangeListener(this, 3));
        binding.surgeSeaCheck.setOnCheckedChangeListener(new OptionCheckedChangeListener(this, 5));

        // A stored enum maps to one radio button ID. Null checks -1, which RadioGroup treats as
        // clearing the selection. These IDs must stay in step with getSelectedAccess, or saving an
        // untouched form would change the stored value.
        LogBookOtherData.Access access = logBookOtherData.getAccess();
        if (access == LogBookOtherData.Access.BEACH) {
            binding.accessGroup.check(2131296274);
        } else if (access == LogBookOtherData.Access.BOAT) {
            binding.accessGroup.check(2131296275);
        } else {
            binding.accessGroup.check(-1);
        }

        // A null type checks neither box but still shows the bottle section with visibility 0,
        // View.VISIBLE. Only APNEA hides that section, using View.GONE.
        LogBookOtherData.Type type = logBookOtherData.getType();
        if (type == LogBookOtherData.Type.APNEA) {
            binding.apneaCheck.setChecked(true);
            binding.bottleLayout.setVisibility(8);
        } else if (type == LogBookOtherData.Type.BOTTLE) {
            binding.bottleCheck.setChecked(true);
            binding.bottleLayout.setVisibility(0);
        } else {
            binding.bottleLayout.setVisibility(0);
        }

        // Same mapping as getSelectedBottleType. A null value clears the group, so
        // getSelectedBottleType returns null again on save.
        LogBookOtherData.BottleType bottleType = logBookOtherData.getBottleType();
        if (bottleType == LogBookOtherData.BottleType.STEEL) {
            binding.bottleTypeGroup.check(2131296382);
        } else if (bottleType == LogBookOtherData.BottleType.ALUMINIUM) {
            binding.bottleTypeGroup.check(2131296376);
        } else {
            binding.bottleTypeGroup.check(-1);
        }

        // Capacity is applied before the pressures are written and before updateGasVolume runs,
        // because the volume calculation multiplies by whichever capacity button is checked at
        // that moment.
        LogBookOtherData.BottleCapacity bottleCapacity = logBookOtherData.getBottleCapacity();
        if (bottleCapacity == LogBookOtherData.BottleCapacity.L10) {
            binding.capacityGroup.check(2131296402);
        } else if (bottleCapacity == LogBookOtherData.BottleCapacity.L12) {
            binding.capacityGroup.check(2131296403);
        } else if (bottleCapacity == LogBookOtherData.BottleCapacity.L15) {
            binding.capacityGroup.check(2131296404);
        } else {
            binding.capacityGroup.check(-1);
        }

        // There is no else branch. With a null model no box is checked, and getSelectedBottleModel
        // reports null again.
        LogBookOtherData.BottleModel bottleModel = logBookOtherData.getBottleModel();
        if (bottleModel == LogBookOtherData.BottleModel.BI) {
            binding.biBottleCheck.setChecked(true);
        } else if (bottleModel == LogBookOtherData.BottleModel.PONY) {
            binding.ponyBottleCheck.setChecked(true);
        } else if (bottleModel == LogBookOtherData.BottleModel.OTHER) {
            binding.otherBottleCheck.setChecked(true);
        }

        // Double.toString writes 200.0 for a stored 200. handleBackPressed parses that text back
        // to an equal Double, so an untouched field counts as unchanged. A null value sets null
        // text, which TextView shows as empty.
        Double initialPressure = logBookOtherData.getInitialPressure();
        binding.initialPressureInput.setText(initialPressure != null ? initialPressure.toString() : null);
        Double finalPressure = logBookOtherData.getFinalPressure();
        binding.finalPressureInput.setText(finalPressure != null ? finalPressure.toString() : null);
        // Called directly because the volume depends on capacity and on the bi-bottle box, both
        // set above. It writes only when both pressures parse, the initial pressure is not below
        // the final one and a capacity is checked.
        updateGasVolume();

        // Same ID mapping as getSelectedBottleGas; the two must change together. A null gas clears
        // the group.
        LogBookOtherData.BottleGas bottleGas = logBookOtherData.getBottleGas();
        if (bottleGas == LogBookOtherData.BottleGas.AIR) {
            binding.gasGroup.check(2131296668);
        } else if (bottleGas == LogBookOtherData.BottleGas.NITROX) {
            binding.gasGroup.check(2131296670);
        } else if (bottleGas == LogBookOtherData.BottleGas.TRIMIX) {
            binding.gasGroup.check(2131296672);
        } else if (bottleGas == LogBookOtherData.BottleGas.HELIOX) {
            binding.gasGroup.check(2131296669);
        } else {
            binding.gasGroup.check(-1);
        }

        // O2, N2 and helium are filled whatever gas is stored. Only handleBackPressed limits which
        // of them it compares, and saveLogBook writes all three back.
        Double o2 = logBookOtherData.getO2();
        binding.o2Input.setText(o2 != null ? o2.toString() : null);
        Double n2 = logBookOtherData.getN2();
        binding.n2Input.setText(n2 != null ? n2.toString() : null);
        Double he = logBookOtherData.getHe();
        binding.heliumInput.setText(he != null ? he.toString() : null);

        // Deco is never left unselected here: true checks one button and false checks the other.
        // saveLogBook and handleBackPressed both read deco as true only when the button checked
        // for true is selected.
        if (logBookOtherData.getDeco()) {
            binding.decoGroup.check(2131296541);
        } else {
            binding.decoGroup.check(2131296539);
        }

        // Stored suit strings are matched to Suit constants by comparing getText. A string that
        // matches none is skipped, so it checks no box but remains in the stored list. A duplicate
        // string just checks the same box again. The cast assumes getSuit returns a List of
        // strings.
        for (String suit : (List<String>) logBookOtherData.getSuit()) {
            LogBookOtherData.Suit s = null;
            for (LogBookOtherData.Suit suitObj : LogBookOtherData.Suit.values()) {
                if (Objects.equals(suitObj.getText(), suit)) {
                    s = suitObj;
                    break;
                }
            }
            if (s == null) {
                continue;
            }
            switch (s) {
                case DAMP:
                    binding.dampSuitCheck.setChecked(true);
                    break;
                case SEMI_DRY:
                    binding.semiDrySuitCheck.setChecked(true);
                    break;
                case DRY:
                    binding.drySuitCheck.setChecked(true);
                    break;
                case SHORTY:
                    binding.shortySuitCheck.setChecked(true);
                    break;
                case NO_SUIT:
                    binding.noSuitCheck.setChecked(true);
                    break;
                default:
                    break;
            }
        }

        // Same mapping as getSelectedSuitSize, with null clearing the group.
        LogBookOtherData.SuitSize suitSize = logBookOtherData.getSuitSize();
        if (suitSize == LogBookOtherData.SuitSize.MM3) {
            binding.suitSizeGroup.check(2131297197);
        } else if (suitSize == LogBookOtherData.SuitSize.MM5) {
            binding.suitSizeGroup.check(2131297198);
        } else if (suitSize == LogBookOtherData.SuitSize.MM7) {
            binding.suitSizeGroup.check(2131297199);
        } else {
            binding.suitSizeGroup.check(-1);
        }

        // Same text lookup as for suits. The order of the stored list does not affect which boxes
        // end up checked, but handleBackPressed compares lists in order.
        for (String accessory : (List<String>) logBookOtherData.getAccessories()) {
            LogBookOtherData.Accessory ok = null;
            for (LogBookOtherData.Accessory arr : LogBookOtherData.Accessory.values()) {
                if (Objects.equals(arr.getText(), accessory)) {
                    ok = arr;
                    break;
                }
            }
            if (ok == null) {
                continue;
            }
            switch (ok) {
                case HOOD:
                    binding.hoodCheck.setChecked(true);
                    break;
                case GLOVES:
                    binding.glovesCheck.setChecked(true);
                    break;
                case BOOTIES:
                    binding.bootiesCheck.setChecked(true);
                    break;
                case THERMAL:
                    binding.thermalCheck.setChecked(true);
                    break;
                case HEATABLE:
                    binding.heatableCheck.setChecked(true);
                    break;
                case KNIFE:
                    binding.knifeCheck.setChecked(true);
                    break;
                case COMPASS:
                    binding.compassCheck.setChecked(true);
                    break;
                case LANTERN:
                    binding.lanternCheck.setChecked(true);
                    break;
                case COMPUTER:
                    binding.computerCheck.setChecked(true);
                    break;
                default:
                    break;
            }
        }

        Double ballast = logBookOtherData.getBallast();
        binding.ballastInput.setText(ballast != null ? ballast.toString() : null);

        // Dive types use the same lookup. OTHER here is the DiveType constant, matched to
        // otherDiveCheck, not the BottleModel constant of the same name.
        for (String diveType : (List<String>) logBookOtherData.getDiveTypes()) {
            LogBookOtherData.DiveType item = null;
            for (LogBookOtherData.DiveType diveT : LogBookOtherData.DiveType.values()) {
                if (Objects.equals(diveT.getText(), diveType)) {
                    item = diveT;
                    break;
                }
            }
            if (item == null) {
                continue;
            }
            switch (item) {
                case FUN_DIVE:
                    binding.funDiveCheck.setChecked(true);
                    break;
                case NOCTURNAL:
                    binding.nocturnalCheck.setChecked(true);
                    break;
                case CAVES:
                    binding.cavesCheck.setChecked(true);
                    break;
                case TRAINING:
                    binding.trainingCheck.setChecked(true);
                    break;
                case ICE:
                    binding.iceCheck.setChecked(true);
                    break;
                case MEDIA:
                    binding.mediaCheck.setChecked(true);
                    break;
                case CLEANING:
                    binding.cleaningCheck.setChecked(true);
                    break;
                case COURSE:
                    binding.courseCheck.setChecked(true);
                    break;
                case WRECKS:
                    binding.wrecksCheck.setChecked(true);
                    break;
                case OTHER:
                    binding.otherDiveCheck.setChecked(true);
                    break;
                default:
                    break;
            }
        }

        // Same mapping as getSelectedSky, with null clearing the group.
        LogBookOtherData.Sky sky = logBookOtherData.getSky();
        if (sky == LogBookOtherData.Sky.CLEAR) {
            binding.skyGroup.check(2131297156);
        } else if (sky == LogBookOtherData.Sky.CLOUDS) {
            binding.skyGroup.check(2131297157);
        } else if (sky == LogBookOtherData.Sky.COVERED) {
            binding.skyGroup.check(2131297158);
        } else {
            binding.skyGroup.check(-1);
        }

        // Same mapping as getSelectedVisibility. The mapping does not follow the numeric order of
        // the IDs, so it must be copied from there, not inferred.
        LogBookOtherData.Visibility visibility = logBookOtherData.getVisibility();
        if (visibility == LogBookOtherData.Visibility.VERY_GOOD) {
            binding.visibilityGroup.check(2131297349);
        } else if (visibility == LogBookOtherData.Visibility.GOOD) {
            binding.visibilityGroup.check(2131297347);
        } else if (visibility == LogBookOtherData.Visibility.BAD) {
            binding.visibilityGroup.check(2131297346);
        } else {
            binding.visibilityGroup.check(-1);
        }

        // Sea is stored as one value but shown with separate checkboxes, so at most one is checked
        // here. If several are checked later, getSelectedSea reports the first in calm, flowing,
        // swell, surge order.
        LogBookOtherData.Sea sea = logBookOtherData.getSea();
        if (sea == LogBookOtherData.Sea.CALM) {
            binding.calmSeaCheck.setChecked(true);
        } else if (sea == LogBookOtherData.Sea.FLOWING) {
            binding.flowingSeaCheck.setChecked(true);
        } else if (sea == LogBookOtherData.Sea.SWELL) {
            binding.swellSeaCheck.setChecked(true);
        } else if (sea == LogBookOtherData.Sea.SURGE) {
            binding.surgeSeaCheck.setChecked(true);
        }

        // Both temperature fields use the same Double-to-text round trip as the pressures, so an
        // untouched value compares equal on back.
        Double temperature = logBookOtherData.getTemperature();
        binding.temperatureInput.setText(temperature != null ? temperature.toString() : null);
        Double thermoclimate = logBookOtherData.getThermoclimate();
        binding.thermoclimateInput.setText(thermoclimate != null ? thermoclimate.toString() : null);
        // getNotes may be null. The field then shows empty, which handleBackPressed treats as
        // unchanged when nothing else differs.
        binding.notesInput.setText(logBookOtherData.getNotes());

        // Both buttons share one listener class and differ only by the int selector. The button
        // row these sit in is hidden in read mode.
        binding.cancelButton.setOnClickListener(new ButtonClickListener(this, 0));
        binding.saveButton.setOnClickListener(new ButtonClickListener(this, 1));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Items are handled only when the host is MainActivity and reports this fragment as the
        // top one, so a fragment lower in the stack does not react. Returning false in every other
        // case lets the selection pass on to other handlers.
        FragmentActivity hostActivity = getActivity();
        MainActivity mainActivity = hostActivity instanceof MainActivity ? (MainActivity) hostActivity : null;
        if (mainActivity != null && mainActivity.isTopFragment(this)) {
            int itemId = item.getItemId();
            // This item ID saves at once, without any comparison. android.R.id.home, the toolbar's
            // home or up button, goes through the same unsaved-changes check as a back press.
            if (itemId == 2131296271) {
                saveLogBook();
                return true;
            }
            if (itemId == android.R.id.home) {
                handleBackPressed();
                return true;
            }
        }
        return false;
    }

    // Asks for confirmation before leaving when the form differs from the stored data.
    public final void handleBackPressed() {
        // In read mode nothing can have changed, so the whole comparison is skipped and control
        // falls through to the pop at the end.
        if (!this.readMode) {
            // changed starts from access and type and is OR-ed with further checks. Bottle fields
            // count only when BOTTLE is selected now, so after switching to APNEA, edits to bottle
            // fields are judged by the type change alone.
            boolean changed = logBookOtherData.getAccess() != getSelectedAccess()
                    || logBookOtherData.getType() != getSelectedType();
            if (getSelectedType() == LogBookOtherData.Type.BOTTLE) {
                changed = changed
                        || logBookOtherData.getBottleType() != getSelectedBottleType()
                        || logBookOtherData.getBottleCapacity() != getSelectedBottleCapacity()
                        || logBookOtherData.getBottleModel() != getSelectedBottleModel()
                        || !Intrinsics.areEqual(logBookOtherData.getInitialPressure(), StringsKt.toDoubleOrNull(binding.initialPressureInput.getText().toString()))
                        || !Intrinsics.areEqual(logBookOtherData.getFinalPressure(), StringsKt.toDoubleOrNull(binding.finalPressureInput.getText().toString()))
                        || logBookOtherData.getBottleGas() != getSelectedBottleGas()
                        || logBookOtherData.getDeco() != (binding.decoGroup.getCheckedRadioButtonId() == 2131296541);

                // Which mix fields are compared depends on the stored gas. NITROX compares O2;
                // TRIMIX compares O2, N2 and helium; HELIOX compares O2 and helium; AIR or null
                // compares none. A change of gas itself is already caught by the
                // getSelectedBottleGas comparison above.
                LogBookOtherData.BottleGas gas = logBookOtherData.getBottleGas();
                if (gas == LogBookOtherData.BottleGas.NITROX) {
                    changed = changed
                            || !Intrinsics.areEqual(logBookOtherData.getO2(), StringsKt.toDoubleOrNull(binding.o2Input.getText().toString()));
                } else if (gas == LogBookOtherData.BottleGas.TRIMIX) {
                    changed = changed
                            || !Intrinsics.areEqual(logBookOtherData.getO2(), StringsKt.toDoubleOrNull(binding.o2Input.getText().toString()))
                            || !Intrinsics.areEqual(logBookOtherData.getN2(), StringsKt.toDoubleOrNull(binding.n2Input.getText().toString()))
                            || !Intrinsics.areEqual(logBookOtherData.getHe(), StringsKt.toDoubleOrNull(binding.heliumInput.getText().toString()));
                } else if (gas == LogBookOtherData.BottleGas.HELIOX) {
                    changed = changed
                            || !Intrinsics.areEqual(logBookOtherData.getO2(), StringsKt.toDoubleOrNull(binding.o2Input.getText().toString()))
                            || !Intrinsics.areEqual(logBookOtherData.getHe(), StringsKt.toDoubleOrNull(binding.heliumInput.getText().toString()));
                }
            }

            // List comparisons are order-sensitive. The selected lists follow checkbox order, so a
            // stored list that holds the same entries in another order counts as a change. So does
            // a stored entry that matches no checkbox.
            changed = changed
                    || !Objects.equals(logBookOtherData.getSuit(), getSelectedSuits())
                    || logBookOtherData.getSuitSize() != getSelectedSuitSize()
                    || !Objects.equals(logBookOtherData.getAccessories(), getSelectedAccessories())
                    || !Intrinsics.areEqual(logBookOtherData.getBallast(), StringsKt.toDoubleOrNull(binding.ballastInput.getText().toString()))
                    || !Objects.equals(logBookOtherData.getDiveTypes(), getSelectedDiveTypes())
                    || logBookOtherData.getSky() != getSelectedSky()
                    || logBookOtherData.getVisibility() != getSelectedVisibility()
                    || logBookOtherData.getSea() != getSelectedSea()
                    || !Intrinsics.areEqual(logBookOtherData.getTemperature(), StringsKt.toDoubleOrNull(binding.temperatureInput.getText().toString()))
                    || !Intrinsics.areEqual(logBookOtherData.getThermoclimate(), StringsKt.toDoubleOrNull(binding.thermoclimateInput.getText().toString()));

            // Notes are the last check. With null stored notes, an empty field counts as
            // unchanged; otherwise the texts must be equal. For example, stored null with an empty
            // field and nothing else changed leaves without a dialog, and so does a stored empty
            // string with an empty field.
            boolean showDialog = true;
            if (logBookOtherData.getNotes() == null) {
                if (!changed && binding.notesInput.getText().toString().length() == 0) {
                    showDialog = false;
                }
            } else if (!changed && Objects.equals(logBookOtherData.getNotes(), binding.notesInput.getText().toString())) {
                showDialog = false;
            }

            // When a dialog is due, the method returns without popping, whether or not the dialog
            // could be built. The positive button gets a listener that holds this fragment; the
            // dismiss listener gets only an int selector.
            if (showDialog) {
                AlertDialog alertDialog = null;
                FragmentActivity hostActivity = getActivity();
                // getActivity is null once the fragment is detached. No builder is created then
                // and nothing is shown.
                if (hostActivity != null) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(hostActivity);
                    String title = getString(2131886228);
                    builder.setTitle(title);
                    builder.setMessage(getString(2131886227));
                    builder.setPositiveButton(2131886226, new DialogButtonListener(1, this));
                    builder.setOnDismissListener(new DismissClickListener(6));
                    alertDialog = builder.create();
                }
                if (alertDialog != null) {
                    alertDialog.show();
                }
                return;
            }
        }
        // Reached in read mode or when nothing differs. popToCurrentTag is called only when the
        // host is MainActivity; otherwise nothing happens.
        FragmentActivity hostActivity = getActivity();
        MainActivity mainActivity = hostActivity instanceof MainActivity ? (MainActivity) hostActivity : null;
        if (mainActivity != null) {
            mainActivity.popToCurrentTag();
        }
    }

    /**
     * Copies every control into the record whatever the type or gas. Bottle fields and all three
     * mix values are written even for APNEA or AIR, and empty or unparsable numbers become null.
     * Notes are always a string afterwards, empty rather than null when the field is empty.
     */
    public final void saveLogBook() {
        // The record obtained in onCreate is changed in place; no new object is created here.
        LogBookOtherData data = this.logBookOtherData;
        data.setAccess(getSelectedAccess());
        data.setType(getSelectedType());
        data.setBottleType(getSelectedBottleType());
        data.setBottleCapacity(getSelectedBottleCapacity());
        data.setBottleModel(getSelectedBottleModel());
        data.setInitialPressure(StringsKt.toDoubleOrNull(binding.initialPressureInput.getText().toString()));
        data.setFinalPressure(StringsKt.toDoubleOrNull(binding.finalPressureInput.getText().toString()));
        data.setBottleGas(getSelectedBottleGas());
        data.setO2(StringsKt.toDoubleOrNull(binding.o2Input.getText().toString()));
        data.setN2(StringsKt.toDoubleOrNull(binding.n2Input.getText().toString()));
        data.setHe(StringsKt.toDoubleOrNull(binding.heliumInput.getText().toString()));
        data.setDeco(binding.decoGroup.getCheckedRadioButtonId() == 2131296541);
        data.setSuit(getSelectedSuits());
        data.setSuitSize(getSelectedSuitSize());
        data.setAccessories(getSelectedAccessories());
        data.setBallast(StringsKt.toDoubleOrNull(binding.ballastInput.getText().toString()));
        data.setDiveTypes(getSelectedDiveTypes());
        data.setSky(getSelectedSky());
        data.setVisibility(getSelectedVisibility());
        data.setSea(getSelectedSea());
        data.setTemperature(StringsKt.toDoubleOrNull(binding.temperatureInput.getText().toString()));
        data.setThermoclimate(StringsKt.toDoubleOrNull(binding.thermoclimateInput.getText().toString()));
        data.setNotes(binding.notesInput.getText().toString());

        // The result is set only while the fragment is attached, because the parent manager needs a
        // fragment manager.
        if (isAdded()) {
            // The result bundle holds only the TRUE flag under OTHER_DATA_RESULT_KEY, not the
            // field values.
            Bundle bundle = BundleKt.bundleOf(new Pair("OTHER_DATA_RESULT_KEY", Boolean.TRUE));
            getParentFragmentManager().setFragmentResult("CREATE_LOGBOOK_FRAGMENT_RESULT_KEY", bundle);
        }
        // Popping happens whether or not the result was posted, and only when the host is
        // MainActivity.
        FragmentActivity hostActivity = getActivity();
        MainActivity mainActivity = hostActivity instanceof MainActivity ? (MainActivity) hostActivity : null;
        if (mainActivity != null) {
            mainActivity.popToCurrentTag();
        }
    }

    // Gas volume = (initial - final pressure) * capacity, doubled for a twin set.
    public final void updateGasVolume() {
        // Each guard returns silently and leaves consumptionInput unchanged. Both texts must
        // parse, the initial pressure must not be below the final one, and a capacity must be
        // checked.
        if (StringsKt.toDoubleOrNull(binding.initialPressureInput.getText().toString()) != null) {
            if (StringsKt.toDoubleOrNull(binding.finalPressureInput.getText().toString()) != null) {
                // Double.parseDouble runs only after toDoubleOrNull accepted the same text, so the parse
                // relies on both agreeing on what counts as a number.
                double initial = Double.parseDouble(binding.initialPressureInput.getText().toString());
                // Equal pressures pass this test and produce a volume of 0.
                if (initial - Double.parseDouble(binding.finalPressureInput.getText().toString()) >= 0.0) {
                    if (binding.capacityGroup.getCheckedRadioButtonId() != -1) {
                        double difference = Double.parseDouble(binding.initialPressureInput.getText().toString())
                                - Double.parseDouble(binding.finalPressureInput.getText().toString());
                        int bottleCapacityId = binding.capacityGroup.getCheckedRadioButtonId();
                        // The capacity IDs give 10, 12 and 15, matching getSelectedBottleCapacity;
                        // any other checked ID multiplies by 0. For example, 200 and 50 with the
                        // L12 ID give 150 * 12 = 1800, and 3600 when the bi-bottle box is checked.
                        double available = difference * (bottleCapacityId == 2131296402 ? 10
                                : bottleCapacityId == 2131296403 ? 12 : bottleCapacityId == 2131296404 ? 15 : 0);
                        if (binding.biBottleCheck.isChecked()) {
                            available *= (double) 2;
                        }
                        // The pattern #.## keeps at most two decimals and drops trailing zeros,
                        // rounding half-even by default. For example, 1800.0 becomes 1800 and
                        // 1003.333 becomes 1003.33. The default locale's symbols apply, so the
                        // decimal separator may be a comma.
                        String formatted = new DecimalFormat("#.##").format(available);
                        binding.consumptionInput.setText(formatted);
                    }
                }
            }
        }
    }

    /**
     * getCheckedRadioButtonId returns -1 when nothing is checked. That case, like any ID not
     * listed here, gives null.
     */
    public final LogBookOtherData.Access getSelectedAccess() {
        int checked = binding.accessGroup.getCheckedRadioButtonId();
        if (checked == 2131296274) {
            return LogBookOtherData.Access.BEACH;
        }
        if (checked == 2131296275) {
            return LogBookOtherData.Access.BOAT;
        }
        return null;
    }

    /**
     * BOTTLE wins if both boxes are checked; null when neither is. The result decides whether
     * handleBackPressed compares bottle fields.
     */
    public final LogBookOtherData.Type getSelectedType() {
        if (binding.bottleCheck.isChecked()) {
            return LogBookOtherData.Type.BOTTLE;
        }
        if (binding.apneaCheck.isChecked()) {
            return LogBookOtherData.Type.APNEA;
        }
        return null;
    }

    /**
     * Null when nothing or an unlisted button is checked. The IDs must match those used when
     * loading in onViewCreated.
     */
    public final LogBookOtherData.BottleType getSelectedBottleType() {
        int selected = binding.bottleTypeGroup.getCheckedRadioButtonId();
        if (selected == 2131296382) {
            return LogBookOtherData.BottleType.STEEL;
        }
        if (selected == 2131296376) {
            return LogBookOtherData.BottleType.ALUMINIUM;
        }
        return null;
    }

    /**
     * Same IDs as in updateGasVolume, where they become the multipliers 10, 12 and 15.
     */
    public final LogBookOtherData.BottleCapacity getSelectedBottleCapacity() {
        int checked = binding.capacityGroup.getCheckedRadioButtonId();
        if (checked == 2131296402) {
            return LogBookOtherData.BottleCapacity.L10;
        }
        if (checked == 2131296403) {
            return LogBookOtherData.BottleCapacity.L12;
        }
        if (checked == 2131296404) {
            return LogBookOtherData.BottleCapacity.L15;
        }
        return null;
    }

    /**
     * The boxes are checked in BI, PONY, OTHER order, and the first checked one wins. Null when
     * none is checked.
     */
    public final LogBookOtherData.BottleModel getSelectedBottleModel() {
        if (binding.biBottleCheck.isChecked()) {
            return LogBookOtherData.BottleModel.BI;
        }
        if (binding.ponyBottleCheck.isChecked()) {
            return LogBookOtherData.BottleModel.PONY;
        }
        if (binding.otherBottleCheck.isChecked()) {
            return LogBookOtherData.BottleModel.OTHER;
        }
        return null;
    }

    /**
     * The order of the tests does not matter, since a radio group has at most one checked ID. Null
     * for none or an unlisted ID.
     */
    public final LogBookOtherData.BottleGas getSelectedBottleGas() {
        int selected = binding.gasGroup.getCheckedRadioButtonId();
        if (selected == 2131296668) {
            return LogBookOtherData.BottleGas.AIR;
        }
        if (selected == 2131296670) {
            return LogBookOtherData.BottleGas.NITROX;
        }
        if (selected == 2131296672) {
            return LogBookOtherData.BottleGas.TRIMIX;
        }
        if (selected == 2131296669) {
            return LogBookOtherData.BottleGas.HELIOX;
        }
        return null;
    }

    /**
     * Lists are built in checkbox order and copied with CollectionsKt.toList before being returned.
     */
    public final List getSelectedSuits() {
        // Each entry is the enum's text, the same form getSuit stores and onViewCreated matches.
        // Nothing checked yields an empty list, not null.
        List selected = new ArrayList<>();
        if (binding.dampSuitCheck.isChecked()) {
            selected.add(LogBookOtherData.Suit.DAMP.getText());
        }
        if (binding.semiDrySuitCheck.isChecked()) {
            selected.add(LogBookOtherData.Suit.SEMI_DRY.getText());
        }
        if (binding.drySuitCheck.isChecked()) {
            selected.add(LogBookOtherData.Suit.DRY.getText());
        }
        if (binding.shortySuitCheck.isChecked()) {
            selected.add(LogBookOtherData.Suit.SHORTY.getText());
        }
        if (binding.noSuitCheck.isChecked()) {
            selected.add(LogBookOtherData.Suit.NO_SUIT.getText());
        }
        return CollectionsKt.toList(selected);
    }

    /**
     * Null for none or an unlisted ID; mirrors the loading code in onViewCreated.
     */
    public final LogBookOtherData.SuitSize getSelectedSuitSize() {
        int selected = binding.suitSizeGroup.getCheckedRadioButtonId();
        if (selected == 2131297197) {
            return LogBookOtherData.SuitSize.MM3;
        }
        if (selected == 2131297198) {
            return LogBookOtherData.SuitSize.MM5;
        }
        if (selected == 2131297199) {
            return LogBookOtherData.SuitSize.MM7;
        }
        return null;
    }

    /**
     * Built in checkbox order, which is the order handleBackPressed compares against the stored
     * list.
     */
    public final List getSelectedAccessories() {
        List selected = new ArrayList<>();
        if (binding.hoodCheck.isChecked()) {
            selected.add(LogBookOtherData.Accessory.HOOD.getText());
        }
        if (binding.glovesCheck.isChecked()) {
            selected.add(LogBookOtherData.Accessory.GLOVES.getText());
        }
        if (binding.bootiesCheck.isChecked()) {
            selected.add(LogBookOtherData.Accessory.BOOTIES.getText());
        }
        if (binding.thermalCheck.isChecked()) {
            selected.add(LogBookOtherData.Accessory.THERMAL.getText());
        }
        if (binding.heatableCheck.isChecked()) {
            selected.add(LogBookOtherData.Accessory.HEATABLE.getText());
        }
        if (binding.knifeCheck.isChecked()) {
            selected.add(LogBookOtherData.Accessory.KNIFE.getText());
        }
        if (binding.compassCheck.isChecked()) {
            selected.add(LogBookOtherData.Accessory.COMPASS.getText());
        }
        if (binding.lanternCheck.isChecked()) {
            selected.add(LogBookOtherData.Accessory.LANTERN.getText());
        }
        if (binding.computerCheck.isChecked()) {
            selected.add(LogBookOtherData.Accessory.COMPUTER.getText());
        }
        return CollectionsKt.toList(selected);
    }

    /**
     * Ten boxes, each adding its DiveType text in fixed order. Nothing checked yields an empty
     * list.
     */
    public final List getSelectedDiveTypes() {
        List selected = new ArrayList<>();
        if (binding.funDiveCheck.isChecked()) {
            selected.add(LogBookOtherData.DiveType.FUN_DIVE.getText());
        }
        if (binding.nocturnalCheck.isChecked()) {
            selected.add(LogBookOtherData.DiveType.NOCTURNAL.getText());
        }
        if (binding.cavesCheck.isChecked()) {
            selected.add(LogBookOtherData.DiveType.CAVES.getText());
        }
        if (binding.trainingCheck.isChecked()) {
            selected.add(LogBookOtherData.DiveType.TRAINING.getText());
        }
        if (binding.iceCheck.isChecked()) {
            selected.add(LogBookOtherData.DiveType.ICE.getText());
        }
        if (binding.mediaCheck.isChecked()) {
            selected.add(LogBookOtherData.DiveType.MEDIA.getText());
        }
        if (binding.cleaningCheck.isChecked()) {
            selected.add(LogBookOtherData.DiveType.CLEANING.getText());
        }
        if (binding.courseCheck.isChecked()) {
            selected.add(LogBookOtherData.DiveType.COURSE.getText());
        }
        if (binding.wrecksCheck.isChecked()) {
            selected.add(LogBookOtherData.DiveType.WRECKS.getText());
        }
        if (binding.otherDiveCheck.isChecked()) {
            selected.add(LogBookOtherData.DiveType.OTHER.getText());
        }
        return CollectionsKt.toList(selected);
    }

    /**
     * Null when no sky button is checked.
     */
    public final LogBookOtherData.Sky getSelectedSky() {
        int checked = binding.skyGroup.getCheckedRadioButtonId();
        if (checked == 2131297156) {
            return LogBookOtherData.Sky.CLEAR;
        }
        if (checked == 2131297157) {
            return LogBookOtherData.Sky.CLOUDS;
        }
        if (checked == 2131297158) {
            return LogBookOtherData.Sky.COVERED;
        }
        return null;
    }

    /**
     * Null when no visibility button is checked. The mapping here is the reference the loading
     * code must follow.
     */
    public final LogBookOtherData.Visibility getSelectedVisibility() {
        int checked = binding.visibilityGroup.getCheckedRadioButtonId();
        if (checked == 2131297349) {
            return LogBookOtherData.Visibility.VERY_GOOD;
        }
        if (checked == 2131297347) {
            return LogBookOtherData.Visibility.GOOD;
        }
        if (checked == 2131297346) {
            return LogBookOtherData.Visibility.BAD;
        }
        return null;
    }

    /**
     * Returns the first checked box in calm, flowing, swell, surge order. Null when none is
     * checked.
     */
    public final LogBookOtherData.Sea getSelectedSea() {
        if (binding.calmSeaCheck.isChecked()) {
            return LogBookOtherData.Sea.CALM;
        }
        if (binding.flowingSeaCheck.isChecked()) {
            return LogBookOtherData.Sea.FLOWING;
        }
        if (binding.swellSeaCheck.isChecked()) {
            return LogBookOtherData.Sea.SWELL;
        }
        if (binding.surgeSeaCheck.isChecked()) {
            return LogBookOtherData.Sea.SURGE;
        }
        return null;
    }

    /** Makes a view, and every view inside it, unusable (read mode). */
    private static void disableView(View view) {
        view.setEnabled(false);
        // Recursion descends only through ViewGroups, so leaf views end it. Depth is bounded by
        // the layout hierarchy.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                disableView(group.getChildAt(i));
            }
        }
    }
}
