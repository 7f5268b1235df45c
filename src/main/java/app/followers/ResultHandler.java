/*
 * Error callback for FollowingFragment requests, invoked with the VolleyError and chosen by type.
 * Type 0 ends the list load and stops further paging; any other type hides the host's loading
 * indicator and shows a dialog when the server answered 422.
 */
package app.followers;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import com.android.volley.VolleyError;
import com.android.volley.NetworkResponse;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.Fragment;

import com.brivovik.dat.main.MainActivity;

import app.posts.DateFormatter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public final class ResultHandler implements Function1 {
    public final int type;
    public final FollowingFragment fragment;

    public ResultHandler(FollowingFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object data) {
        int type = this.type;
        // Callers must pass a VolleyError; any other argument fails this cast.
        VolleyError error = (VolleyError) data;

        switch (type) {
            case 0:
                {
                    FollowingFragment chatList = this.fragment;

                    UserListAdapter adapter = chatList.adapter;
                    // Setting hasMore to false stops the adapter asking for more pages after a
                    // failed load; finishRefresh then clears the spinner and the loading flag so
                    // pull-to-refresh works again.
                    adapter.hasMore = false;

                    chatList.finishRefresh();
                    return Unit.INSTANCE;
                }
            default:
                {
                    Fragment fragment = this.fragment;

                    FragmentActivity host = fragment.getActivity();
                    MainActivity activePostFragmentTask = host instanceof MainActivity ? (MainActivity) host : null;
                    if (activePostFragmentTask != null) {
                        activePostFragmentTask.hideLoading();
                    }

                    // networkResponse can be null, for example when no response was received at
                    // all, so its status is checked only after a null test.
                    NetworkResponse errorResponse = error.networkResponse;

                    // Only status 422 shows the dialog; other errors just hide the loading
                    // indicator.
                    if (errorResponse != null && errorResponse.statusCode == 422) {
                        String errorMessage = fragment.getString(2131886662);
                        // The dialog goes on the parent fragment manager under the tag
                        // "DiveAppAlertDialog".
                        DateFormatter.newTextDialog(errorMessage).show(fragment.getParentFragmentManager(), "DiveAppAlertDialog");
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
