/*
 * Fragment screen where the user rates a professional passed in its arguments. onCreate reads that
 * user, and onCreateView inflates the layout and builds the binding. onViewCreated then wires the
 * toolbar, title, rating bar and submit button, so it must run after both; it throws if binding or
 * user is still unset. The toolbar's options item hands navigation back to MainActivity.
 */
package app.ratings;

import kotlin.jvm.internal.Intrinsics;

import app.actions.ClickActionListener;
import app.review.RatingChangeListener;
import app.parcel.BaseFragment;
import app.parcel.DimensionUtils;
import androidx.fragment.app.FragmentActivity;
import androidx.appcompat.app.AppCompatActivity;
import views.ProductReviewBinding;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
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

import androidx.viewbinding.ViewBindings;
import com.brivovik.dat.main.MainActivity;
import com.brivovik.dat.models.user.AnyUser;
import com.brivovik.dat.utils.SvgRatingBar;

public final class RatingFragment extends BaseFragment {
    /**
     * Set in onCreateView; onViewCreated throws if it is still null.
     */
    public ProductReviewBinding binding;
    public boolean isEditing;
    /**
     * The professional being rated, taken from the arguments in onCreate.
     */
    public AnyUser user;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Needed so that toolbar item taps reach onOptionsItemSelected.
        setHasOptionsMenu(true);
        Parcelable parcelable = requireArguments().getParcelable("INTENT_PROFESSIONAL_USER");
        // requireArguments throws when there is no arguments bundle at all; this call throws when
        // the bundle has nothing under the key, so callers must always supply the professional.
        Intrinsics.checkNotNull(parcelable);
        this.user = (AnyUser) parcelable;
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        DimensionUtils.checkNotNullParameters(menu, "menu", menuInflater, "inflater");
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Inflated without attaching to the parent; the returned root is attached by the fragment
        // framework.
        View inflate = layoutInflater.inflate(2131493056, viewGroup, false);
        // i always holds the ID currently being looked up, so the exception below can name the
        // first required view that is missing.
        int i = 2131296875;
        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, 2131296875);
        if (textView != null) {
            i = 2131296876;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, 2131296876);
            if (textView2 != null) {
                i = 2131297055;
                Button button = (Button) ViewBindings.findChildViewById(inflate, 2131297055);
                if (button != null) {
                    i = 2131297060;
                    SvgRatingBar svgRatingBar = (SvgRatingBar) ViewBindings.findChildViewById(inflate, 2131297060);
                    if (svgRatingBar != null) {
                        i = 2131297064;
                        EditText editText = (EditText) ViewBindings.findChildViewById(inflate, 2131297064);
                        if (editText != null) {
                            i = 2131297262;
                            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(inflate, 2131297262);
                            if (toolbar != null) {
                                i = 2131297265;
                                // This view and the first TextView found above must exist, but
                                // neither is kept in the binding.
                                if (((TextView) ViewBindings.findChildViewById(inflate, 2131297265)) != null) {
                                    // The cast assumes the layout's root is a LinearLayout.
                                    LinearLayout root = (LinearLayout) inflate;
                                    this.binding = new ProductReviewBinding(root, textView2, button, svgRatingBar, editText, toolbar);
                                    Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                                    return root;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any required child is absent; the message uses that view's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        // Any other item is returned unhandled so other handlers can process it.
        if (menuItem.getItemId() != 16908332) {
            return false;
        }
        FragmentActivity hostActivity = getHostActivity();
        MainActivity mainActivity = null;
        if (hostActivity instanceof MainActivity) {
            mainActivity = (MainActivity) hostActivity;
        }
        if (mainActivity != null) {
            mainActivity.popToCurrentTag();
        }
        // The item counts as handled even when the host is not a MainActivity and nothing is
        // popped.
        return true;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        FragmentActivity hostActivity = getHostActivity();
        // Toolbar setup needs an AppCompatActivity host; other hosts skip it without error.
        AppCompatActivity toolbarHost = hostActivity instanceof AppCompatActivity ? (AppCompatActivity) hostActivity : null;
        if (toolbarHost != null) {
            ProductReviewBinding productReviewBinding = this.binding;
            if (productReviewBinding != null) {
                DimensionUtils.setupToolbar(toolbarHost, productReviewBinding.toolbar, true);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        Context context = getContext();
        // When the fragment has no context, no listeners are attached and the title is not set.
        if (context != null) {
            ProductReviewBinding productReviewBinding2 = this.binding;
            if (productReviewBinding2 != null) {
                AnyUser anyUser = this.user;
                if (anyUser != null) {
                    // The title comes from a formatted string resource filled with the
                    // professional's display name.
                    productReviewBinding2.titleView.setText(getString(2131886465, anyUser.getDisplayName()));
                    // The rating bar and submit button send their events back to this fragment;
                    // the submit handler also receives the context.
                    productReviewBinding2.ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(1, this));
                    productReviewBinding2.submitButton.setOnClickListener(new ClickActionListener(20, this, context));
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("user");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
