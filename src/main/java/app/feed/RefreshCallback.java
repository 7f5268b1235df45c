/*
 * Error callbacks for PostListFragment's requests, chosen by variant. Variant 0 hides a
 * MainActivity host's loading indicator; every other variant turns off the adapter's hasLoader
 * flag and calls refreshList.
 */
package app.feed;
import androidx.fragment.app.FragmentActivity;

import com.android.volley.VolleyError;
import com.brivovik.dat.main.MainActivity;

import androidx.fragment.app.FragmentActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class RefreshCallback implements Function1 {
    public final int variant;
    public final PostListFragment fragment;

    public RefreshCallback(PostListFragment postListFragment, int variant) {
        this.variant = variant;
        this.fragment = postListFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int variant = this.variant;
        VolleyError error = (VolleyError) obj;
        switch (variant) {
            case 0: {
                Intrinsics.checkNotNullParameter(error, "it");
                FragmentActivity hostActivity = this.fragment.getHostActivity();
                MainActivity mainActivity = hostActivity instanceof MainActivity ? (MainActivity) hostActivity : null;
                // A host of another type, or none, leaves the loading indicator as it is.
                if (mainActivity != null) {
                    mainActivity.hideLoading();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(error, "it");
                PostListFragment fragment = this.fragment;
                // An unset adapter throws an uninitialized-property exception instead of
                // refreshing.
                WallAdapter wallAdapter = fragment.adapter;
                if (wallAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                    throw null;
                }
                // The flag is cleared first, so refreshList runs with it already false.
                wallAdapter.hasLoader = false;
                fragment.refreshList();
                return Unit.INSTANCE;
            }
            // Same as variant 1; every variant above 1 ends here.
            default: {
                Intrinsics.checkNotNullParameter(error, "it");
                PostListFragment fragment = this.fragment;
                WallAdapter wallAdapter2 = fragment.adapter;
                if (wallAdapter2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                    throw null;
                }
                wallAdapter2.hasLoader = false;
                fragment.refreshList();
                return Unit.INSTANCE;
            }
        }
    }
}
