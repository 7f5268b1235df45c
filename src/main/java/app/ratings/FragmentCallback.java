/*
 * Reacts to a Volley error on the professional-ratings screen in one of two ways, chosen by the
 * mode fixed at construction. Mode 0 stops the review list's trailing loader and hides the
 * fragment's loading state. Any other mode only hides the host activity's loading indicator. Each
 * branch returns Unit, so the object can act as a Kotlin one-argument function.
 */
package app.ratings;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.android.volley.VolleyError;

import androidx.fragment.app.FragmentActivity;

import com.brivovik.dat.main.MainActivity;

public final class FragmentCallback implements Function1 {
    public final int mode;
    public final ProfessionalRatingsFragment fragment;

    public FragmentCallback(ProfessionalRatingsFragment professionalRatingsFragment, int mode) {
        this.mode = mode;
        this.fragment = professionalRatingsFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                VolleyError event = (VolleyError) obj;
                Intrinsics.checkNotNullParameter(event, "it");
                ReviewAdapter adapter = fragment.mAdapter;
                if (adapter != null) {
                    // Clearing showLoader removes the extra loader row from
                    // ReviewAdapter.getItemCount.
                    adapter.showLoader = false;
                    this.fragment.hideLoading();
                    return Unit.INSTANCE;
                }
                // This is reached only when the fragment's adapter was never assigned, and it
                // throws.
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                throw null;
            default:
                VolleyError event2 = (VolleyError) obj;
                Intrinsics.checkNotNullParameter(event2, "it");
                MainActivity mainActivity = null;
                FragmentActivity hostActivity = this.fragment.getHostActivity();
                // Hosts other than MainActivity are skipped without error.
                if (hostActivity instanceof MainActivity) {
                    mainActivity = (MainActivity) hostActivity;
                }
                if (mainActivity != null) {
                    mainActivity.hideLoading();
                }
                return Unit.INSTANCE;
        }
    }
}
