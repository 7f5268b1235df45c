/*
 * Kotlin Function1 whose which field picks one of two handlers, both bound to an AboutFragment.
 * Kind 0 expects a VolleyError, and any other kind expects a Boolean. In both cases the host
 * MainActivity, if there is one, is told to hideLoading, and Unit is returned.
 */
package app.account;

import com.brivovik.dat.main.MainActivity;

import com.android.volley.VolleyError;
import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class MainActivityCallback implements Function1 {
    // Selects which of the merged callbacks this instance runs
    public final int which;
    public final AboutFragment fragment;

    public MainActivityCallback(AboutFragment aboutFragment, int i) {
        this.which = i;
        this.fragment = aboutFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.which) {
            case 0:
                // A kind-0 instance given anything other than a VolleyError throws
                // ClassCastException; a null argument throws from the check below.
                VolleyError event = (VolleyError) obj;
                Intrinsics.checkNotNullParameter(event, "it");
                FragmentActivity hostActivityE = this.fragment.getHostActivity();
                MainActivity mainActivity = hostActivityE instanceof MainActivity ? (MainActivity) hostActivityE : null;
                if (mainActivity != null) {
                    mainActivity.hideLoading();
                }
                return Unit.INSTANCE;
            default:
                Boolean boolValueOf = (Boolean) obj;
                // getClass() dereferences the argument, so a null Boolean throws
                // NullPointerException; the Boolean's value is otherwise ignored.
                boolValueOf.getClass();
                FragmentActivity hostActivityE2 = this.fragment.getHostActivity();
                MainActivity mainActivity2 = hostActivityE2 instanceof MainActivity ? (MainActivity) hostActivityE2 : null;
                if (mainActivity2 != null) {
                    mainActivity2.hideLoading();
                }
                return Unit.INSTANCE;
        }
    }
}
