/*
 * Applies one page of a followers response to the FollowersFragment held as target. Each entry in
 * data becomes an AnyUser; the list is replaced on page 1 and appended to otherwise. The
 * fragment's page counter then advances and its refresh ends.
 */
package responses;

import com.android.volley.Response;
import com.brivovik.dat.models.user.AnyUser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import app.followers.FollowersFragment;
import app.followers.UserListAdapter;

/**
 * Answer listener (written by social_a for its screens). Kind 1: a page of GET_FOLLOWERS for
 * app.followers.FollowersFragment: page 1 replaces the list (an empty one shows the empty layout),
 * later pages are appended; the page number then advances and the refresh ends.
 */
public final class SuccessListener implements Response.Listener {
    public final int kind;
    public final Object target;

    public SuccessListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onResponse(Object response) {
        switch (kind) {
            case 1:
            default: {
                FollowersFragment fragment = (FollowersFragment) target;
                try {
                    JSONObject json = (JSONObject) response;
                    JSONArray rawUsers = json.getJSONArray("data");
                    // A missing or null next_page_url means this is the last page.
                    boolean hasNextPage = json.has("next_page_url") && !json.isNull("next_page_url");
                    ArrayList users = new ArrayList<>();
                    for (int i = 0; i < rawUsers.length(); i++) {
                        users.add(new AnyUser(rawUsers.getJSONObject(i)));
                    }
                    UserListAdapter adapter = fragment.adapter;
                    // For example, a first answer on page 1 with 0 users sets hasMore from
                    // next_page_url, shows the empty layout and moves page to 2. A later answer on
                    // page 2 with 20 users is appended.
                    if (fragment.page == 1) {
                        adapter.hasMore = hasNextPage;
                        adapter.items = users;
                        adapter.notifyDataSetChanged();
                        // 0 is VISIBLE and 4 is INVISIBLE, so the empty layout still takes up its
                        // space when the list has users.
                        fragment.binding.emptyLayout.setVisibility(users.isEmpty() ? 0 : 4);
                    } else {
                        adapter.appendPage(users, hasNextPage);
                    }
                    fragment.page++;
                } catch (JSONException e) {
                    // A malformed body aborts the update before page advances.
                    throw new RuntimeException(e);
                } finally {
                    // Runs on success and on a parse error alike, so the refresh always ends.
                    fragment.finishRefresh();
                }
                break;
            }
        }
    }
}
