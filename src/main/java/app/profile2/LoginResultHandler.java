package app.profile2;

import android.content.Context;
import android.widget.Toast;

import com.brivovik.dat.R;

import app.session.UserSession;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * End of the session login (UserSession.login's callback). Kind 1: after a professional signed up
 * through the professional form (ProfileEditFragment): signed in, the user is routed to the app
 * like any login; otherwise an error message is shown.
 */
public final class LoginResultHandler implements Function1 {
    public final int kind;
    public final Context context;
    public final ProfileEditFragment fragment;

    public LoginResultHandler(int kind, Context context, ProfileEditFragment fragment) {
        this.kind = kind;
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object result) {
        switch (kind) {
            case 1:
            default:
                if (Boolean.TRUE.equals(result)) {
                    UserSession.INSTANCE.routeUser(context);
                } else {
                    Toast.makeText(context, context.getString(R.string.error_unknown_client), Toast.LENGTH_SHORT).show();
                }
                return Unit.INSTANCE;
        }
    }
}
