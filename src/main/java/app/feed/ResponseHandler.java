/*
 * Receives Volley responses for a PostListFragment and routes them by mode. Mode 1 turns the
 * response into an AnyUser for onUserSelected; mode 0 and every other mode pass it to
 * onCommentsLoaded.
 */
package app.feed;
import com.android.volley.Response;
import androidx.fragment.app.FragmentActivity;

import com.brivovik.dat.main.MainActivity;
import com.brivovik.dat.models.user.AnyUser;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class ResponseHandler implements Response.Listener {

    public final int mode;

    public final PostListFragment fragment;

    public ResponseHandler(PostListFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(Object result) {
        int mode = this.mode;
        // The result is cast to JSONObject in every mode, and a null response throws at
        // checkNotNull before the fragment is called.
        JSONObject response = (JSONObject) result;
        switch (mode) {
            case 0:
                Intrinsics.checkNotNull(response);
                this.fragment.onCommentsLoaded(response);
                break;
            case 1:
                PostListFragment fragment = this.fragment;
                FragmentActivity hostActivity = fragment.getActivity();
                // The loading indicator is hidden only when the host activity is a MainActivity;
                // otherwise, including when getActivity returns null, that step is skipped and the
                // user is still delivered.
                MainActivity mainActivity = hostActivity instanceof MainActivity ? (MainActivity) hostActivity : null;
                if (mainActivity != null) {
                    mainActivity.hideLoading();
                }
                Intrinsics.checkNotNull(response);
                fragment.onUserSelected(new AnyUser(response));
                break;
            default:
                Intrinsics.checkNotNull(response);
                this.fragment.onCommentsLoaded(response);
                break;
        }
    }
}
