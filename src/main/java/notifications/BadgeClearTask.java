package notifications;

import android.content.Context;

import com.brivovik.dat.models.user.AnyUser;
import com.brivovik.dat.models.user.MyParticular;
import com.brivovik.dat.models.user.MyProfessional;

import app.home.FunctionHandler;
import app.session.UserSession;

/**
 * Posted when the first page of notifications has been shown (app.core.DispatchTask kind 15):
 * the signed-in user's unseen-notifications count goes back to 0 and the user is saved, which
 * tells the session's listeners (the menu badge).
 */
public final class BadgeClearTask implements Runnable {
    public final Context context;
    public final int kind;

    public BadgeClearTask(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final void run() {
        AnyUser user = UserSession.INSTANCE.getCurrentUser();
        if (user == null) {
            return;
        }
        MyParticular myParticular = user.getParticular() != null ? user.getParticular().getMyParticular() : null;
        MyProfessional myProfessional = user.getProfessional() != null ? user.getProfessional().getMyProfessional() : null;
        if (myParticular != null) {
            myParticular.resetNotifications();
        } else if (myProfessional != null) {
            myProfessional.resetNotifications();
        } else {
            return;
        }
        UserSession.setUser(this.context, user, null, new FunctionHandler(6));
    }
}
