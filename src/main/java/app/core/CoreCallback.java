/*
 * Handles a successful response from the map screen and ignores the response body itself. The UI
 * steps and the location update are guarded separately. kind is stored but never read.
 */
package app.core;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.Response;
import com.brivovik.dat.main.MainActivity;
import com.brivovik.dat.models.user.AnyUser;
import com.brivovik.dat.models.user.MyParticular;
import com.brivovik.dat.models.user.Particular;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.LatLng;

import app.map.LocationMapFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.session.UserSession;

/**
 * Kind 1: the answer to SEND_SPECIFIC_LOCATION sent from app.map.LocationMapFragment
 * (app.click.ClickDispatcher kind 12). The saved circle's centre becomes the signed-in
 * particular's specific location (kept in the session and stored with the user), the loading view
 * goes away and the map screen is closed.
 */
public final class CoreCallback implements Response.Listener {
    public final LocationMapFragment fragment;
    public final Context context;
    public final Circle overlay;
    public final int kind;

    public CoreCallback(LocationMapFragment fragment, Context context, Circle overlay, int kind) {
        this.fragment = fragment;
        this.context = context;
        this.overlay = overlay;
        this.kind = kind;
    }

    @Override
    public final void onResponse(Object response) {
        FragmentActivity hostActivity = this.fragment.getActivity();
        // Once the response arrives, the host may be null or some other activity. Either case
        // skips hiding the loading view and popping back, but the location update still runs.
        MainActivity mainActivity = hostActivity instanceof MainActivity ? (MainActivity) hostActivity : null;
        if (mainActivity != null) {
            mainActivity.hideLoading();
        }
        AnyUser user = UserSession.INSTANCE.getUser();
        // A null at any link of user, particular or myParticular leaves the stored location
        // untouched.
        Particular particular = user != null ? user.getParticular() : null;
        MyParticular myParticular = particular != null ? particular.getMyParticular() : null;
        if (myParticular != null) {
            // The centre is read when the response arrives, so it reflects the circle at that
            // moment.
            LatLng center = this.overlay.getCenter();
            myParticular.setLatitude(center.latitude);
            myParticular.setLongitude(center.longitude);
            // The stored user is rewritten; there is nothing to do once that is done.
            UserSession.setUser(this.context, user, null, (Function1<Boolean, Unit>) saved -> Unit.INSTANCE);
        }
        if (mainActivity != null) {
            // The pop runs right after setUser is called, without waiting for the save to finish.
            mainActivity.popToCurrentTag();
        }
    }
}
