package app.followers;

import com.brivovik.dat.main.MainActivity;

import dialogs.AlertDialogs;

import app.parcel.B_2;
import app.parcel.E_2;

/**
 * Handles a failed request for a FollowingFragment. Type 0 is the user list, and any other type is
 * the chat room request.
 */
public final class ResultHandler implements D6.l_2 {
    public final int type;
    public final FollowingFragment fragment;

    public ResultHandler(FollowingFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final Object i(Object data) {
        int type = this.type;
        c1.o_2 error = (c1.o_2) data;

        switch (type) {
            case 0:
                {
                    FollowingFragment chatList = this.fragment;

                    UserListAdapter adapter = chatList.adapter;
                    // Clearing hasMore marks the list as having no further pages, and
                    // finishRefresh lets a new refresh be started.
                    adapter.hasMore = false;

                    chatList.finishRefresh();
                    return q6.j.a;
                }
            default:
                {
                    B_2 fragment = this.fragment;

                    E_2 host = fragment.E();
                    MainActivity activePostFragmentTask = host instanceof MainActivity ? (MainActivity) host : null;
                    if (activePostFragmentTask != null) {
                        activePostFragmentTask.hideLoading();
                    }

                    c1.h_2 errorResponse = error.q;

                    // Only a response whose a is 422 shows the dialog. No response, or any other
                    // value, just hides the loading.
                    if (errorResponse != null && errorResponse.a == 422) {
                        String errorMessage = fragment.L(2131886662);
                        AlertDialogs.newTextDialog(errorMessage).C0(fragment.F(), "DiveAppAlertDialog");
                    }
                    return q6.j.a;
                }
        }
    }
}
