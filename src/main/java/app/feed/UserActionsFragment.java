/*
 * Bottom sheet of options about a user, passed as a Parcelable AnyUser under INTENT_USER. onCreate
 * reads the user, onCreateView inflates the options layout into a TextPairBinding, and
 * onViewCreated, which needs both, wires the two text views to their actions. The first text's
 * label and action depend on whether the session follows the user, and the second text goes to
 * ClickHandler variant 2. Both clicks pass through DebouncedClickListener.
 */
package app.feed;
import androidx.viewbinding.ViewBindings;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivovik.dat.R;
import com.brivovik.dat.models.user.AnyUser;

import app.binding.TextPairBinding;
import app.parcel.DimensionUtils;
import app.posts.DebouncedClickListener;
import app.profile2.ClickHandler;
import app.session.UserSession;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import kotlin.jvm.internal.Intrinsics;

public final class UserActionsFragment extends BottomSheetDialogFragment {
    public TextPairBinding binding;
    public AnyUser user;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // requireArguments throws when no arguments were set, and a missing INTENT_USER entry
        // fails checkNotNull.
        Parcelable parcelable = requireArguments().getParcelable("INTENT_USER");
        Intrinsics.checkNotNull(parcelable);
        this.user = (AnyUser) parcelable;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(R.layout.include_post_options, viewGroup, false);
        // i holds the id being checked, so the exception below names the first view that is
        // missing.
        int i = R.id.dont_show_post_msg;
        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.dont_show_post_msg);
        if (textView != null) {
            i = R.id.dont_show_post_msg_container;
            // The container is only checked for presence; it is not kept in the binding.
            if (((LinearLayout) ViewBindings.findChildViewById(inflate, R.id.dont_show_post_msg_container)) != null) {
                i = R.id.report_post_msg;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.report_post_msg);
                if (textView2 != null) {
                    LinearLayout root = (LinearLayout) inflate;
                    this.binding = new TextPairBinding(root, textView, textView2, 10);
                    Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                    return root;
                }
            }
        }
        // Reached when any of the three views is missing; a layout without report_post_msg, for
        // example, gets an exception naming that id.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        AnyUser.Companion companion = AnyUser.Companion;
        AnyUser anyUser = this.user;
        if (anyUser == null) {
            Intrinsics.throwUninitializedPropertyAccessException("user");
            throw null;
        }
        // isFollowing decides both the first text's label and which result that option sends.
        boolean isFollowing = DimensionUtils.isFollowing(UserSession.INSTANCE, companion, anyUser);
        TextPairBinding textPairBinding = this.binding;
        if (textPairBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ClickHandler clickHandler = new ClickHandler(2, this);
        DebouncedClickListener secondTextListener = new DebouncedClickListener(clickHandler);
        ((TextView) textPairBinding.secondText).setOnClickListener(secondTextListener);
        TextPairBinding textPairBinding2 = this.binding;
        if (textPairBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Of two string resources, the first is shown when the user is followed and the second
        // otherwise.
        String text = getString(isFollowing ? 2131886221 : 2131886606);
        ((TextView) textPairBinding2.firstText).setText(text);
        TextPairBinding textPairBinding3 = this.binding;
        if (textPairBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // isFollowing becomes isDelete: followed users get DELETE_POST_RESULT_KEY and all others
        // REPORT_POST_RESULT_KEY.
        PostOptionClickListener postOptionClickListener = new PostOptionClickListener(isFollowing, this);
        DebouncedClickListener firstTextListener = new DebouncedClickListener(postOptionClickListener);
        ((TextView) textPairBinding3.firstText).setOnClickListener(firstTextListener);
    }
}
