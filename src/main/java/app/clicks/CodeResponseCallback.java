/*
 * Volley success listener for the code screen. Both variants first hide the loading state of an
 * ActivateUserActivity host. Kind 0 marks the session user's email as verified, hands the user to
 * UserSession.setUser and asks UserSession to route to the next screen. Any other kind only shows
 * a fixed toast saying a new code has been sent again. The JSON response is cast but its contents
 * are not read.
 */
package app.clicks;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.Response;
import com.brivovik.dat.login.ActivateUserActivity;
import com.brivovik.dat.models.user.AnyUser;
import com.brivovik.dat.models.user.MyParticular;
import com.brivovik.dat.models.user.Particular;

import app.home.FunctionHandler;
import androidx.fragment.app.FragmentActivity;
import app.session.UserSession;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class CodeResponseCallback implements Response.Listener {

    /**
     * 0 selects the verification variant; any other value selects the resend-notice variant.
     */
    public final int kind;

    public final CodeEntryFragment fragment;

    public final Context context;

    public CodeResponseCallback(CodeEntryFragment fragment, Context context, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public final void onResponse(Object response) {

        JSONObject responseData = (JSONObject) response;

        int kind = this.kind;
        if (kind == 0) {
            FragmentActivity activity = fragment.getActivity();
            ActivateUserActivity activity2 = activity instanceof ActivateUserActivity ? (ActivateUserActivity) activity : null;
            if (activity2 != null) {
                activity2.hideLoading();
            }
            UserSession instance = UserSession.INSTANCE;
            Context context = CodeResponseCallback.this.context;

            AnyUser currentUser = instance.getUser();
            // Each checkNotNull throws if the session has no user, no particular or no own
            // particular, so this path needs a signed-in user with those nested objects present.
            Intrinsics.checkNotNull(currentUser);
            Particular particular = currentUser.getParticular();
            Intrinsics.checkNotNull(particular);
            MyParticular myParticular = particular.getMyParticular();
            Intrinsics.checkNotNull(myParticular);
            // The flag is set before setUser and routeUser run, so the user handed to setUser
            // already carries it.
            myParticular.markEmailVerified();
            AnyUser updatedUser = instance.getUser();
            Intrinsics.checkNotNull(updatedUser);
            UserSession.setUser(context, updatedUser, null, new FunctionHandler(6));
            instance.routeUser(CodeResponseCallback.this.context);
            return;
        } else {
            FragmentActivity activity3 = fragment.getActivity();
            ActivateUserActivity auActivity = activity3 instanceof ActivateUserActivity ? (ActivateUserActivity) activity3 : null;
            if (auActivity != null) {
                auActivity.hideLoading();
            }
            Toast.makeText(CodeResponseCallback.this.context, "Te hemos reenviado un nuevo c\u00f3digo", Toast.LENGTH_SHORT).show();
            return;
        }

    }
}
