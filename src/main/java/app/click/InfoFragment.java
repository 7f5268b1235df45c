/*
 * Shows an information screen of four texts under its own toolbar inside MainActivity.
 * onCreateView inflates the layout, checks that every required child exists and keeps them in an
 * InfoBinding; onViewCreated then reads that binding, so the two must run in that order, as the
 * fragment lifecycle provides. With a MainActivity host the toolbar becomes the support action bar
 * with an up arrow, and a press on that arrow pops back through the activity. Each of the four
 * texts then gets its first two characters bolded and coloured.
 */
package app.click;

import app.core.InfoBinding;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBindings;
import com.brivovik.dat.R;
import com.brivovik.dat.main.MainActivity;

import app.parcel.BaseFragment;
import androidx.fragment.app.FragmentActivity;
import app.parcel.DimensionUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.ActionBar;
import kotlin.jvm.internal.Intrinsics;

public final class InfoFragment extends BaseFragment {

    /**
     * Set in onCreateView; every later read checks it and throws
     * UninitializedPropertyAccessException while it is still null.
     */
    public InfoBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Required for onOptionsItemSelected to be delivered to this fragment, which is where the
        // up arrow is handled.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // No menu items are inflated; the callback only checks its arguments, so the up arrow is
        // the only item this fragment handles.
        DimensionUtils.checkNotNullParameters(menu, "menu", inflater, "inflater");
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View inflate = layoutInflater.inflate(2131492976, viewGroup, false);
        // i holds the id of the view being checked, so a failed lookup names the first missing
        // view: a layout without text_contact, for example, leaves i at R.id.text_contact and the
        // exception message carries that resource name.
        int i = R.id.scroll_view;
        // The scroll view and the toolbar title are only checked for presence and are not kept in
        // the binding.
        if (((NestedScrollView) ViewBindings.findChildViewById(inflate, R.id.scroll_view)) != null) {
            i = R.id.text_about;
            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.text_about);
            if (textView != null) {
                i = R.id.text_contact;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.text_contact);
                if (textView2 != null) {
                    i = R.id.text_donation;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.text_donation);
                    if (textView3 != null) {
                        i = R.id.text_extra;
                        TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, R.id.text_extra);
                        if (textView4 != null) {
                            i = R.id.toolbar;
                            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(inflate, R.id.toolbar);
                            if (toolbar != null) {
                                i = R.id.toolbar_title;
                                if (((TextView) ViewBindings.findChildViewById(inflate, R.id.toolbar_title)) != null) {
                                    LinearLayout linearLayout;
                                    // The inflated root is cast to LinearLayout here and returned
                                    // as the fragment's view, so a layout with another root type
                                    // would fail with a ClassCastException.
                                    InfoBinding infoBinding = new InfoBinding(linearLayout = (LinearLayout) inflate, textView, textView2, textView3, textView4, toolbar, 6);
                                    this.binding = infoBinding;
                                    Intrinsics.checkNotNullExpressionValue(linearLayout, "getRoot(...)");
                                    return linearLayout;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null; i then names that view.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        MainActivity mainActivity;
        // Returns true, consuming the event, only when the host is MainActivity, this fragment is
        // its top fragment and the item is the home (up) button; in every other case false leaves
        // the item to other handlers.
        Intrinsics.checkNotNullParameter(menuItem, "item");
        FragmentActivity hostActivity = getHostActivity();
        MainActivity activity = null;
        if (hostActivity instanceof MainActivity) {
            mainActivity = (MainActivity) hostActivity;
        } else {
            mainActivity = null;
        }
        if (mainActivity != null && mainActivity.isTopFragment(this) && menuItem.getItemId() == android.R.id.home) {
            // The host is looked up again; popToCurrentTag runs only if it is a MainActivity, yet
            // true is returned in either case.
            FragmentActivity hostActivity2 = getHostActivity();
            if (hostActivity2 instanceof MainActivity) {
                activity = (MainActivity) hostActivity2;
            }
            if (activity != null) {
                activity.popToCurrentTag();
            }
            return true;
        }
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The toolbar is installed only when the host is a MainActivity; any other host skips this
        // step and goes straight to the text styling.
        FragmentActivity baseActivity = getHostActivity();
        AppCompatActivity toolbarHost;
        if (baseActivity instanceof MainActivity) {
            toolbarHost = (MainActivity) baseActivity;
        } else {
            toolbarHost = null;
        }
        if (toolbarHost != null) {
            InfoBinding infoBinding = this.binding;
            if (infoBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // fifth is cast to the Toolbar; once it is set as the support action bar,
            // getSupportActionBar is expected to be non-null, and each checkNotNull throws a
            // NullPointerException if it is not.
            toolbarHost.setSupportActionBar((Toolbar) infoBinding.fifth);
            ActionBar p = toolbarHost.getSupportActionBar();
            Intrinsics.checkNotNull(p);
            p.show();
            ActionBar p2 = toolbarHost.getSupportActionBar();
            Intrinsics.checkNotNull(p2);
            // Shows the up arrow, whose presses reach onOptionsItemSelected as android.R.id.home.
            p2.setDisplayHomeAsUpEnabled(true);
            ActionBar p3 = toolbarHost.getSupportActionBar();
            Intrinsics.checkNotNull(p3);
            p3.show();
        }
        Context context = getContext();
        // getContext returns null when the fragment is not attached, and the text styling is then
        // skipped.
        if (context != null) {
            // Bold and colour the first two characters of each text
            StyleSpan styleSpan = new StyleSpan(1);
            // One bold span and one colour span are created here and applied to all four texts.
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(context.getColor(2131034915));
            InfoBinding infoBinding2 = this.binding;
            if (infoBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            CharSequence text = ((TextView) infoBinding2.first).getText();
            // A new SpannableString wraps the text as it stands, and the styled copy then replaces
            // the original.
            SpannableString spannableString = new SpannableString(text);
            // Both spans cover indices 0 up to but not including 2, the first two characters; a
            // text shorter than two characters makes setSpan throw IndexOutOfBoundsException.
            spannableString.setSpan(styleSpan, 0, 2, 33);
            spannableString.setSpan(foregroundColorSpan, 0, 2, 33);
            InfoBinding infoBinding3 = this.binding;
            if (infoBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((TextView) infoBinding3.first).setText(spannableString);
            InfoBinding infoBinding4 = this.binding;
            if (infoBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // The second text gets the same treatment, and the third and fourth follow below; each
            // step reads the binding afresh with the same null check.
            CharSequence text2 = ((TextView) infoBinding4.second).getText();
            SpannableString spannableString2 = new SpannableString(text2);
            spannableString2.setSpan(styleSpan, 0, 2, 33);
            spannableString2.setSpan(foregroundColorSpan, 0, 2, 33);
            InfoBinding infoBinding5 = this.binding;
            if (infoBinding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((TextView) infoBinding5.second).setText(spannableString2);
            InfoBinding infoBinding6 = this.binding;
            if (infoBinding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            CharSequence text3 = ((TextView) infoBinding6.third).getText();
            SpannableString spannableString3 = new SpannableString(text3);
            spannableString3.setSpan(styleSpan, 0, 2, 33);
            spannableString3.setSpan(foregroundColorSpan, 0, 2, 33);
            InfoBinding infoBinding7 = this.binding;
            if (infoBinding7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((TextView) infoBinding7.third).setText(spannableString3);
            InfoBinding infoBinding8 = this.binding;
            if (infoBinding8 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // The fourth text is the last to be styled; with no context none of the four is.
            CharSequence text4 = ((TextView) infoBinding8.fourth).getText();
            SpannableString spannableString4 = new SpannableString(text4);
            spannableString4.setSpan(styleSpan, 0, 2, 33);
            spannableString4.setSpan(foregroundColorSpan, 0, 2, 33);
            InfoBinding infoBinding9 = this.binding;
            if (infoBinding9 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((TextView) infoBinding9.fourth).setText(spannableString4);
        }
    }
}
