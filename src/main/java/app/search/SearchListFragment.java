package app.search;

import androidx.fragment.app.Fragment;

import app.followers.UserListAdapter;

/**
 * A paged search result list; app.adapter.CallbackDispatcher kind 24 (its page request's error
 * callback) clears the adapter's loader row and reloads. No screen of the app constructs that kind
 * yet, so this is only the type the dispatcher casts to.
 */
public abstract class SearchListFragment extends Fragment {
    public UserListAdapter mAdapter;

    /** Runs the search again from its first page. */
    public abstract void reload();
}
