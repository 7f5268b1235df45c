/*
 * Volley success listener that casts the response to a JSONObject and passes it to
 * UserListFragment.handleUsersResponse; kind 0 (search) and the other kinds (suggestions) take the
 * same path.
 */
package app.clicks;

import com.android.volley.Response;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class UserListResponseCallback implements Response.Listener {

    public final int kind;

    public final UserListFragment fragment;

    public UserListResponseCallback(UserListFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(Object response) {
        int i = kind;
        JSONObject json = (JSONObject) response;

        switch (i) {
            case 0:
                // checkNotNull throws on a null body before the fragment sees it.
                Intrinsics.checkNotNull(json);
                fragment.handleUsersResponse(json);
                break;
            default:
                Intrinsics.checkNotNull(json);
                fragment.handleUsersResponse(json);
                break;
        }
    }
}
