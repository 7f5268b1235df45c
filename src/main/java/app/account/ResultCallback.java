package app.account;

import android.content.Context;

import com.android.volley.Response;

import app.session.UserSession;

/**
 * Success listener of the settings switches' requests (SettingsSwitchListener): kind 3 answers
 * changeRatingsStatus, kind 2 professional/changeChatsStatus. The server has stored the new state,
 * so the signed-in user is fetched again and the settings read it from there.
 * (Not app.core.ResultCallback, whose kinds are other callbacks.)
 */
public final class ResultCallback implements Response.Listener {
    public final int kind;
    public final Context context;
    /** The state the switch was set to. */
    public final boolean enabled;

    public ResultCallback(int kind, Context context, boolean enabled) {
        this.kind = kind;
        this.context = context;
        this.enabled = enabled;
    }

    @Override
    public final void onResponse(Object response) {
        // Both kinds do the same: the user is fetched again.
        UserSession.refreshUser(this.context, null);
    }
}
