/*
 * Finishes one of several server calls as a Volley listener, with the branch fixed by the kind
 * each constructor sets. Depending on kind, onResponse signs the user in from the returned tokens,
 * raises the follower count and stores a notification, saves a settings switch on the cached user,
 * or marks a place as saved and reports it to the screen. payload and flag mean different things
 * per kind, so each constructor pairs them with the kind its branch expects.
 */
package app.core;

import app.actions.NotificationDbWriter;
import app.home.FunctionHandler;
import app.place.ui.PoiDetailFragment;
import app.place.ui.PoiSaveAction;
import app.session.UserSession;
import login.ui.FacebookFriendsCallback;
import kotlin.concurrent.ThreadsKt;
import com.android.volley.Response;
import androidx.core.os.BundleKt;
import com.google.gson.GsonBuilder;
import com.google.gson.FieldNamingPolicy;
import com.facebook.AccessToken;
import kotlin.Pair;

import com.brivovik.dat.login.MainLoginActivity;
import com.brivovik.dat.models.place.Poi;
import com.brivovik.dat.models.user.AnyUser;
import com.brivovik.dat.models.user.OAuth;
import com.brivovik.dat.models.user.UserNotification;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.Objects;

import org.json.JSONObject;

public final class ResultCallback implements Response.Listener {
    public final Context context;
    /**
     * Holds the AccessToken for kind 1, the UserNotification for kind 2, the PoiDetailFragment for
     * kind 3, the Intent for kind 0, and null for kinds 12 and 13.
     */
    public final Object payload;
    /**
     * Per kind, this is the option forwarded to FacebookFriendsCallback, whether a follower is
     * added, the switch's new state, or the place's saved state.
     */
    public final boolean flag;
    /** Selects which callback body runs. */
    public final int kind;

    public ResultCallback(Context context, Intent intent, boolean flag) {
        this.kind = 0;
        this.context = context;
        this.payload = intent;
        this.flag = flag;
    }

    @Override
    public final void onResponse(Object obj) {
        Context context = this.context;
        boolean flag = this.flag;
        Object payload = this.payload;
        JSONObject response = (JSONObject) obj;
        switch (this.kind) {
            case 1: {
                // Gson maps snake_case JSON keys onto camelCase fields before OAuth is parsed from
                // the response text.
                GsonBuilder builder = new GsonBuilder();
                FieldNamingPolicy policy = FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES;
                Objects.requireNonNull(policy);
                builder.setFieldNamingPolicy(policy);
                OAuth auth = (OAuth) builder.create().fromJson(response.toString(), OAuth.class);
                MainLoginActivity mainLoginActivity = (MainLoginActivity) context;
                FacebookFriendsCallback loginCallback =
                        new FacebookFriendsCallback(mainLoginActivity, flag, (AccessToken) payload);
                // The tokens sign in a PARTICULAR user, and the callback carries the activity,
                // flag and Facebook token on to the next step.
                UserSession.login(mainLoginActivity, AnyUser.UserType.PARTICULAR, auth, loginCallback);
                return;
            }
            case 2: {
                // Only a set flag raises and saves the follower count, but the notification is
                // written either way.
                if (flag) {
                    UserSession userSession = UserSession.INSTANCE;
                    AnyUser a = userSession.getCurrentUser();
                    a.setFollowersNumber(a.getFollowersNumber() + 1);
                    AnyUser user = userSession.getCurrentUser();
                    UserSession.setUser(context, user, null, new FunctionHandler(6));
                }
                // Kotlin's thread helper starts the write at once on a non-daemon thread with
                // default priority, away from the calling thread.
                ThreadsKt.thread(true, false, null, null, -1, new NotificationDbWriter(flag, context, (UserNotification) payload));
                return;
            }
            case 12:
            case 13: {
                // The settings switches (changeChatsStatus / changeRatingsStatus) were accepted:
                // the signed-in user keeps the new state, saved like every other user change.
                AnyUser current = UserSession.INSTANCE.getCurrentUser();
                if (current != null) {
                    if (this.kind == 13) {
                        current.setRatingsActive(flag);
                    } else if (current.getProfessional() != null) {
                        current.getProfessional().setChatsActive(flag);
                    }
                    UserSession.setUser(context, current, null, new FunctionHandler(6));
                }
                return;
            }
            default: {
                PoiDetailFragment fragment = (PoiDetailFragment) payload;
                Poi poi = fragment.poi;
                // The saved state is stored on the Poi even if the fragment has left its host.
                poi.setSaved(flag);
                // getParentFragmentManager needs an attached fragment, so the result and the
                // PoiSaveAction thread only follow while the fragment is added.
                if (fragment.isAdded()) {
                    Poi poi2 = fragment.poi;
                    Bundle bundle = BundleKt.bundleOf(new Pair("POI_RESULT_KEY", poi2));
                    fragment.getParentFragmentManager().setFragmentResult("POI_DETAIL_FRAGMENT_RESULT_KEY", bundle);
                    ThreadsKt.thread(true, false, null, null, -1, new PoiSaveAction(context, fragment, 1));
                }
                return;
            }
        }
    }

    /**
     * The settings switches' answer (SettingsSwitchListener): setting 3 = the ratings switch,
     * 2 = the professional chats switch; flag is the switch's new state.
     */
    public ResultCallback(int setting, Context context, boolean flag) {
        // Any setting other than 3 becomes kind 12, the chats switch.
        this.kind = setting == 3 ? 13 : 12;
        this.context = context;
        this.flag = flag;
        this.payload = null;
    }

    public ResultCallback(PoiDetailFragment poiDetailFragment, boolean flag, Context context) {
        this.kind = 3;
        this.payload = poiDetailFragment;
        this.flag = flag;
        this.context = context;
    }

    public ResultCallback(boolean flag, Context context, UserNotification userNotification) {
        this.kind = 2;
        this.flag = flag;
        this.context = context;
        this.payload = userNotification;
    }

    public ResultCallback(MainLoginActivity mainLoginActivity, boolean flag, AccessToken loginHandle) {
        this.kind = 1;
        this.context = mainLoginActivity;
        this.flag = flag;
        this.payload = loginHandle;
    }
}
