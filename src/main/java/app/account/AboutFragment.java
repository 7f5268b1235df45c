/*
 * A screen fragment that inflates a layout with a button, a toolbar and a toolbar title, keeps the
 * button and toolbar in a LocationMapBinding, and wires them up once the view exists. onCreateView
 * must run before onViewCreated, because onViewCreated reads binding and throws if it is still
 * unset. The options menu is enabled but gets no items of its own. onOptionsItemSelected handles
 * only one item id, and for it asks the host MainActivity to popToCurrentTag.
 */
package app.account;
import androidx.viewbinding.ViewBindings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.brivovik.dat.R;
import com.brivovik.dat.main.MainActivity;

import app.parcel.BaseFragment;
import app.parcel.DimensionUtils;
import androidx.fragment.app.FragmentActivity;
import app.click.ClickDispatcher;
import app.posts.DebouncedClickListener;
import androidx.appcompat.app.AppCompatActivity;
import views.LocationMapBinding;

import kotlin.jvm.internal.Intrinsics;

public final class AboutFragment extends BaseFragment {
    /**
     * Set only in onCreateView. onViewCreated reads it and throws the Kotlin
     * uninitialized-property error if it is still null.
     */
    public LocationMapBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the fragment would receive neither onCreateOptionsMenu nor
        // onOptionsItemSelected.
        setHasOptionsMenu(true);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Only checks both arguments for null; nothing is inflated into the menu.
        DimensionUtils.checkNotNullPair(menu, "menu", inflater, "inflater");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated with attachToRoot false; the returned root is attached by the fragment
        // machinery, not here.
        View viewInflate = inflater.inflate(2131492930, container, false);
        // i always holds the ID currently being looked up, so the exception at the end names the
        // first view that was missing.
        int i = 2131297144;
        Button button = (Button) ViewBindings.findChildViewById(viewInflate, 2131297144);
        if (button != null) {
            i = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(viewInflate, R.id.toolbar);
            if (toolbar != null) {
                i = R.id.toolbarTitle;
                // The title TextView must exist, but it is not stored in the binding.
                if (((TextView) ViewBindings.findChildViewById(viewInflate, R.id.toolbarTitle)) != null) {
                    // The cast relies on the layout's root being a LinearLayout.
                    LinearLayout linearLayout = (LinearLayout) viewInflate;
                    this.binding = new LocationMapBinding(linearLayout, button, toolbar);
                    Intrinsics.checkNotNullExpressionValue(linearLayout, "getRoot(...)");
                    return linearLayout;
                }
            }
        }
        // Reached when any of the three lookups returns null. For example, if the button is found
        // but the toolbar is not, i equals R.id.toolbar and the message ends with that resource
        // name.
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i)));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        FragmentActivity hostActivityE = getHostActivity();
        MainActivity mainActivity = hostActivityE instanceof MainActivity ? (MainActivity) hostActivityE : null;
        // The item is handled only when the host is a MainActivity, this fragment is its top
        // fragment and the id matches. Otherwise false is returned, so other handlers may take the
        // item.
        if (mainActivity == null || !mainActivity.isTopFragment(this) || item.getItemId() != 16908332) {
            return false;
        }
        // The host is looked up again. If this lookup gives no MainActivity, the item is still
        // reported as consumed.
        FragmentActivity hostActivityE2 = getHostActivity();
        MainActivity mainActivity2 = hostActivityE2 instanceof MainActivity ? (MainActivity) hostActivityE2 : null;
        if (mainActivity2 == null) {
            return true;
        }
        mainActivity2.popToCurrentTag();
        return true;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        FragmentActivity hostActivityE = getHostActivity();
        // Any AppCompatActivity is accepted here, not only MainActivity, so the toolbar is still set up
        // under other host activities.
        AppCompatActivity toolbarHost = hostActivityE instanceof AppCompatActivity ? (AppCompatActivity) hostActivityE : null;
        if (toolbarHost != null) {
            LocationMapBinding locationMapBinding = this.binding;
            if (locationMapBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            DimensionUtils.setupToolbar(toolbarHost, locationMapBinding.toolbar, true);
        }
        // The click listener is attached only while the fragment has a context.
        if (getContext() != null) {
            LocationMapBinding locationMapBinding2 = this.binding;
            if (locationMapBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // A ClickDispatcher built with kind 14 and this fragment is wrapped in a
            // DebouncedClickListener and becomes the button's click listener.
            locationMapBinding2.button.setOnClickListener(new DebouncedClickListener(new ClickDispatcher(14, this)));
        }
    }
}
