/*
 * Volley success listener that casts the response to JSONObject and passes it to
 * handleUsersResponse. Whatever the kind, both searches go down this same path.
 */
package app.followers;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * Success listener of UserSelectFragment's user search: kind 0 answers FIND_PARTICULARS, kind 1
 * FIND_USERS; both pages go to handleUsersResponse.
 */
public final class DepartureClickListener implements Response.Listener {
    public final UserSelectFragment fragment;
    public final int kind;

    public DepartureClickListener(UserSelectFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onResponse(Object response) {
        fragment.handleUsersResponse((JSONObject) response);
    }
}
