/*
 * Abstract Fragment that exposes an adapter field and a reload hook to outside code; mAdapter is
 * null until a subclass assigns it.
 */
package app.profiles;

import androidx.fragment.app.Fragment;

import app.followers.UserListAdapter;

/**
 * A paged list of profiles; app.adapter.CallbackDispatcher kind 13 (its page request's error
 * callback) clears the adapter's loader row and reloads. No screen of the app constructs that kind
 * yet, so this is only the type the dispatcher casts to.
 */
public abstract class ProfileListFragment extends Fragment {
    public UserListAdapter mAdapter;

    /** Loads the list again from its first page. */
    public abstract void reload();
}
