/*
 * Volley error callback for UserListFragment's user requests. Every kind does the same thing: it
 * clears the adapter's loader flag and calls finishLoading. That stops the refresh spinner and
 * sets loading to false, so the next refresh can go through. The error itself is only
 * null-checked.
 */
package app.clicks;

import com.android.volley.VolleyError;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class UserListErrorHandler implements Function1 {

    /**
     * loadUsers sets this to 0 for search requests and 1 for suggestion requests; it does not
     * change behavior.
     */
    public final int kind;

    public final UserListFragment fragment;

    public UserListErrorHandler(UserListFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        int kind = this.kind;
        VolleyError it = (VolleyError) value;

        switch (kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(it, "it");
                UserListFragment fragment2 = fragment;
                UserAdapter adapter = fragment2.adapter;
                UserAdapter currentAdapter;
                if (adapter != null) {
                    currentAdapter = adapter;
                } else {
                    // Throws if the error arrives before onViewCreated has created the adapter.
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                    throw null;
                }
                // Only the flag changes; no adapter notify call is made here.
                currentAdapter.showLoader = false;
                fragment2.finishLoading();
                return Unit.INSTANCE;
            }
            default: {
                Intrinsics.checkNotNullParameter(it, "it");
                UserListFragment fragment = this.fragment;
                UserAdapter adapter = fragment.adapter;
                UserAdapter currentAdapter;
                if (adapter != null) {
                    currentAdapter = adapter;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                    throw null;
                }
                currentAdapter.showLoader = false;
                fragment.finishLoading();
                return Unit.INSTANCE;
            }
        }
    }
}
