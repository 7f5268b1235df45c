/*
 * Runs one piece of session work, selected by $id, as a Runnable. Only id 0 has a case; any other
 * id leaves run at once. For id 0, the profile object to reset is chosen by the current user's
 * type through UserTypeMapping. The changed user is then handed to UserSession.setUser.
 */
package app.actions;

import kotlin.NoWhenBranchMatchedException;
import android.content.Context;

import app.home.FunctionHandler;
import app.session.UserSession;

import com.brivovik.dat.models.user.AnyUser;
import com.brivovik.dat.models.user.MyParticular;
import com.brivovik.dat.models.user.MyProfessional;
import com.brivovik.dat.models.user.Particular;
import com.brivovik.dat.models.user.Professional;

import kotlin.jvm.internal.Intrinsics;

/**
 * Startup work chosen by $id: 0 resets the stored user's notification counts (the menu badge), as
 * the notifications list posts it once its first page is shown.
 */
public final class StartupTask implements Runnable {
    public final int $id;
    /**
     * Context passed on to UserSession.setUser.
     */
    public final Context $this_initialize;

    public StartupTask(Context context, int i) {
        this.$id = i;
        this.$this_initialize = context;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.$id) {
            case 0: {
                UserSession userSession = UserSession.INSTANCE;
                userSession.getClass();
                Context context = this.$this_initialize;
                // With no current user, the task ends without touching the session.
                if (userSession.getCurrentUser() != null) {
                    AnyUser currentUser = userSession.getCurrentUser();
                    Intrinsics.checkNotNull(currentUser);
                    AnyUser.UserType userType = currentUser.getUserType();
                    int[] mapping = UserTypeMapping.$SwitchMap$com$w3is2$dat$models$user$AnyUser$UserType;
                    // The type is looked up through the ordinal table, which yields 0 for types it
                    // does not list; those throw NoWhenBranchMatchedException.
                    int type = mapping[userType.ordinal()];
                    // Value 1 is PARTICULAR in UserTypeMapping. The user must carry a Particular
                    // with a MyParticular, or one of the checks below throws.
                    if (type == 1) {
                        AnyUser user = userSession.getCurrentUser();
                        Intrinsics.checkNotNull(user);
                        Particular particular = user.getParticular();
                        Intrinsics.checkNotNull(particular);
                        MyParticular myParticular = particular.getMyParticular();
                        Intrinsics.checkNotNull(myParticular);
                        myParticular.resetNotifications();
                    } else if (type == 2) {
                        AnyUser user = userSession.getCurrentUser();
                        Intrinsics.checkNotNull(user);
                        Professional professional = user.getProfessional();
                        Intrinsics.checkNotNull(professional);
                        MyProfessional myProfessional = professional.getMyProfessional();
                        Intrinsics.checkNotNull(myProfessional);
                        myProfessional.resetNotifications();
                    } else {
                        throw new NoWhenBranchMatchedException();
                    }
                    // The session's current user is read again after the reset and passed to
                    // setUser along with a null third argument and FunctionHandler(6).
                    AnyUser updatedUser = userSession.getCurrentUser();
                    Intrinsics.checkNotNull(updatedUser);
                    UserSession.setUser(context, updatedUser, null, new FunctionHandler(6));
                    return;
                }
                return;
            }
        }
    }
}
