/*
 * Runs one of five positive-button actions, chosen by kind, with target and data cast to whatever
 * types that action needs. The actions are:  return a chosen user to the calling activity; refresh
 * the session user for a dashboard; post a fragment result from the place edit screen and pop
 * back; send a follower-removal request; or launch a runtime permission request. Each onClick call
 * stands alone and keeps nothing between clicks.
 */
package app.review;

import app.adapter.CallbackDispatcher;
import app.home.FunctionHandler;
import app.session.UserSession;
import app.session.UserStatusHandler;
import app.account.DashboardFragment;
import app.actions.ServiceCallDispatcher;
import app.parcel.DimensionUtils;
import androidx.fragment.app.FragmentActivity;
import app.place.ui.PoiEditFragment;
import app.gallery.GalleryFragment;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import androidx.core.os.BundleKt;

import app.network.ApiRequest;
import app.network.ApiErrorListener;
import app.network.ApiRequestQueue;

import api.ApiEndpoint;

import app.util.BitmapDescriptors;

import app.followers.FollowersFragment;

import kotlin.Pair;

import config.ApiConfig;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.brivovik.dat.main.MainActivity;
import com.brivovik.dat.market.detail.SelectBuyerActivity;
import com.brivovik.dat.models.place.SimplePoi;
import com.brivovik.dat.models.user.AnyUser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Positive-button handler shared by several dialogs; {@code kind} selects the action.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {

    /**
     * The mapping is 0 buyer selection, 1 dashboard refresh, 2 place edit result, 3 follower
     * removal, and any other value the permission request.
     */
    public final int kind;
    /**
     * What target and data hold depends on kind. A value of the wrong type for the chosen branch
     * fails its cast with ClassCastException.
     */
    public final Object target;
    public final Object data;

    public DialogClickListener(int kindParam, Object targetParam, Object dataParam) {
        this.kind = kindParam;
        this.target = targetParam;
        this.data = dataParam;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (kind) {
            case 0: {
                Object obj = this.target;
                Object obj2 = this.data;
                int i2 = SelectBuyerActivity.UNUSED_FLAG;
                Intent intent = new Intent();
                // data is the picked user, and the calling activity reads it back from the result
                // intent under this key.
                intent.putExtra("SELECTED_USER_RESULT_KEY", (AnyUser) obj2);
                SelectBuyerActivity selectBuyerActivity = (SelectBuyerActivity) obj;
                // -1 is Activity.RESULT_OK. The result is set before onBackPressed closes the
                // activity, so it goes back with the return.
                selectBuyerActivity.setResult(-1, intent);
                selectBuyerActivity.onBackPressed();
                break;
            }
            case 1: {
                DashboardFragment dashboardFragment = (DashboardFragment) this.target;
                Object hostActivity = dashboardFragment.getHostActivity();
                // If the host is not a MainActivity, no loading indicator is shown but the refresh
                // still runs.
                MainActivity mainActivity = hostActivity instanceof MainActivity ? (MainActivity) hostActivity : null;
                if (mainActivity != null) {
                    mainActivity.showLoading();
                }
                UserSession userSession = UserSession.INSTANCE;
                CallbackDispatcher callbackDispatcher = new CallbackDispatcher(15, dashboardFragment);
                FragmentActivity hostActivity2 = (FragmentActivity) this.data;
                userSession.getClass();
                // data must be a FragmentActivity. The dispatcher is built around the dashboard
                // fragment, so the refresh outcome is routed back to it.
                UserSession.refreshUser(hostActivity2, callbackDispatcher);
                break;
            }
            case 2: {
                Object obj3 = this.target;
                Object obj4 = this.data;
                PoiEditFragment poiEditFragment = (PoiEditFragment) obj3;
                MainActivity mainActivity;
                if (poiEditFragment.isLogbook) {
                    // getParentFragmentManager throws when the fragment is not attached, so the
                    // result is posted only while isAdded.
                    if (poiEditFragment.isAdded()) {
                        Bundle bundle = BundleKt.bundleOf(new Pair("SELECTED_DIVE_RESULT_KEY", (SimplePoi) obj4));
                        poiEditFragment.getParentFragmentManager().setFragmentResult("CREATE_LOGBOOK_FRAGMENT_RESULT_KEY", bundle);
                    }
                    // In the logbook branch popToCurrentTag is called twice, each time after
                    // re-reading the host activity; a host that is not a MainActivity skips both
                    // calls.
                    obj3 = poiEditFragment.getHostActivity();
                    if (obj3 instanceof MainActivity) {
                        mainActivity = (MainActivity) obj3;
                    } else {
                        mainActivity = null;
                    }
                    if (mainActivity != null) {
                        mainActivity.popToCurrentTag();
                    }
                    obj3 = poiEditFragment.getHostActivity();
                    if (obj3 instanceof MainActivity) {
                        mainActivity = (MainActivity) obj3;
                    } else {
                        mainActivity = null;
                    }
                    if (mainActivity != null) {
                        mainActivity.popToCurrentTag();
                    }
                } else {
                    if (poiEditFragment.isAdded()) {
                        Boolean TRUE = Boolean.TRUE;
                        // The non-logbook path posts only a true flag under the places result key,
                        // not the place itself, and then pops once.
                        Bundle c = BundleKt.bundleOf(new Pair("NEW_POI_RESULT_KEY", TRUE));
                        poiEditFragment.getParentFragmentManager().setFragmentResult("PLACES_FRAGMENT_RESULT_KEY", c);
                    }
                    obj3 = poiEditFragment.getHostActivity();
                    mainActivity = obj3 instanceof MainActivity ? (MainActivity) obj3 : null;
                    if (mainActivity != null) {
                        mainActivity.popToCurrentTag();
                    }
                }
                break;
            }
            case 3: {
                Context context = ((FollowersFragment) this.data).getContext();
                // A detached fragment has no context, and the click then does nothing.
                if (context != null) {
                    // The dispatcher gets this holder before the request exists; the holder is
                    // filled with the request only after it is queued.
                    Ref.ObjectRef objectRef = new Ref.ObjectRef();
                    UserStatusHandler mHandlerName = new UserStatusHandler(context, 10);
                    FunctionHandler mHandlerAuth = new FunctionHandler(11);
                    ServiceCallDispatcher dialogClickListener2 = new ServiceCallDispatcher(context, objectRef, 17);
                    AnyUser animal = (AnyUser) this.target;
                    // Throws if target is null, before any URL or body is built.
                    Intrinsics.checkNotNullParameter(animal, "user");
                    ApiEndpoint apiEndpoints = ApiEndpoint.DELETE_FOLLOWER;
                    Uri.Builder builderScheme = DimensionUtils.newUriBuilder(apiEndpoints, "e");
                    builderScheme.scheme(ApiConfig.scheme);
                    builderScheme.encodedAuthority(ApiConfig.authority);
                    // Base path segments from ApiConfig are appended before buildUrl produces the
                    // final URL string.
                    for (String str2 : ApiConfig.pathSegments) {
                        builderScheme.appendPath(str2);
                    }
                    String url = DimensionUtils.buildUrl(builderScheme, "api", "v1", apiEndpoints, "toString(...)");
                    JSONObject preference = new JSONObject();
                    try {
                        preference.put("follower_id", String.valueOf(animal.getId()));
                        String str;
                        // The follower type is sent as a string: 1 for PARTICULAR and 2 for
                        // PROFESSIONAL. Any other value throws NoWhenBranchMatchedException, which
                        // the JSONException catch below does not catch.
                        switch (animal.getUserType()) {
                            case PARTICULAR:
                                str = "1";
                                break;
                            case PROFESSIONAL:
                                str = "2";
                                break;
                            default:
                                throw new NoWhenBranchMatchedException();
                        }
                        preference.put("follower_type", str);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    ApiRequest request = new ApiRequest(context, 1, true, url, preference, mHandlerName, new ApiErrorListener(context, BitmapDescriptors.getEndpointName(apiEndpoints), mHandlerAuth, dialogClickListener2));
                    ((ApiRequestQueue) ApiRequestQueue.Companion.getInstance(context)).add(request);
                    objectRef.element = request;
                }
                break;
            }
            // data is a single permission name, requested through the fragment's registered
            // launcher.
            default: {
                GalleryFragment galleryFragment = (GalleryFragment) this.target;
                String str = (String) this.data;
                galleryFragment.permissionLauncher.launch(new String[]{str});
                break;
            }
        }
    }

    /**
     * Shortcut for kind 3. Note that the fragment comes first here but is stored as data, and the
     * user is stored as target.
     */
    public DialogClickListener(FollowersFragment data, AnyUser target) {
        this.kind = 3;
        this.data = data;
        this.target = target;
    }
}
