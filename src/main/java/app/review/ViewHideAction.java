/*
 * Error handler for Volley requests made from the product detail screen; it is called with the
 * VolleyError and returns Unit. Kinds 0 and 1 both dismiss the MainActivity loading overlay when
 * the fragment is still hosted by one. Any other kind hides the screen's progress view instead.
 */
package app.review;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import com.brivovik.dat.main.MainActivity;

import views.FragmentHost;

public final class ViewHideAction implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final ProductDetailFragment fragment;

    public ViewHideAction(ProductDetailFragment productDetailFragment, int i) {
        this.kind = i;
        this.fragment = productDetailFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        com.android.volley.VolleyError event = (com.android.volley.VolleyError) obj;
        switch (i) {
            case 0:
                // A null error is rejected before any UI change.
                Intrinsics.checkNotNullParameter(event, "it");
                androidx.fragment.app.FragmentActivity host = this.fragment.getActivity();
                MainActivity mainActivity = host instanceof MainActivity ? (MainActivity) host : null;
                // A fragment that is detached or hosted elsewhere simply skips the hide.
                if (mainActivity != null) {
                    mainActivity.hideLoading();
                }
                return Unit.INSTANCE;
            case 1:
                Intrinsics.checkNotNullParameter(event, "it");
                androidx.fragment.app.FragmentActivity host2 = this.fragment.getActivity();
                MainActivity mainActivity2 = host2 instanceof MainActivity ? (MainActivity) host2 : null;
                if (mainActivity2 != null) {
                    mainActivity2.hideLoading();
                }
                return Unit.INSTANCE;
            default:
                Intrinsics.checkNotNullParameter(event, "it");
                FragmentHost productDetailBinding = this.fragment.binding;
                // In this branch an unset binding throws, while the other branches quietly skip a
                // missing activity.
                if (productDetailBinding != null) {
                    // 8 is View.GONE, so the spinner is hidden and stops taking layout space.
                    productDetailBinding.progress.setVisibility(8);
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
        }
    }
}
