/*
 * Handles a dialog's button by kind: kind 3 runs the account deletion for the About page, and
 * every other kind asks the chat screen for the camera permission. Kind 3 shows the loading
 * overlay, builds the endpoint URL from ApiConfig and queues the request; success hands over to
 * BackgroundTask on a new thread, while failure only hides the overlay. The dialog and the button
 * pressed are not read.
 */
package app.adapter;

import android.content.DialogInterface;

import android.content.Context;

import api.ApiEndpoint;
import app.account.AboutFragment;
import app.chat.ChatRoomMessagesFragment;
import app.home.BackgroundTask;
import app.network.ApiErrorListener;
import app.network.ApiRequest;
import app.network.ApiRequestQueue;
import app.parcel.DimensionUtils;
import app.util.BitmapDescriptors;
import com.brivovik.dat.main.MainActivity;
import config.ApiConfig;
import kotlin.Unit;
import kotlin.concurrent.ThreadsKt;

/**
 * Button of a permission rationale dialog: the user agreed, so the permission is asked for again.
 * Kind 6 is the camera permission of a conversation. Kind 3 is the About page's confirmation: the
 * account is deleted on the server (deleteAccount), then the session ends as on logout
 * (BackgroundTask kind 1: push token, chat, preferences and local tables) and the login chooser opens.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 3: {
                AboutFragment fragment = (AboutFragment) target;
                Context context = fragment.getActivity();
                // A detached fragment has no activity; the tap then does nothing and no request is
                // sent.
                if (context == null) {
                    return;
                }
                if (context instanceof MainActivity) {
                    ((MainActivity) context).showLoading();
                }
                android.net.Uri.Builder builder = DimensionUtils.newUriBuilder(ApiEndpoint.DELETE_ACCOUNT, "e");
                // Scheme, authority and the configured path segments come first; buildUrl then
                // adds api, v1 and the endpoint.
                builder.scheme(ApiConfig.scheme).encodedAuthority(ApiConfig.authority);
                for (String segment : ApiConfig.pathSegments) {
                    builder.appendPath(segment);
                }
                String url = DimensionUtils.buildUrl(builder, "api", "v1", ApiEndpoint.DELETE_ACCOUNT, "toString(...)");
                // The success callback at once starts a new non-daemon thread for BackgroundTask
                // kind 1, whose completion callback does nothing further.
                ApiRequest request = new ApiRequest(context, 3, true, url, null,
                        response -> ThreadsKt.thread(true, false, null, null, -1,
                                new BackgroundTask(1, context, (kotlin.jvm.functions.Function1<Boolean, Unit>) done -> Unit.INSTANCE)),
                        new ApiErrorListener(context, BitmapDescriptors.getEndpointName(ApiEndpoint.DELETE_ACCOUNT), error -> {
                            // Failure hides the overlay; the success callback here doesn't.
                            if (context instanceof MainActivity) {
                                ((MainActivity) context).hideLoading();
                            }
                            return Unit.INSTANCE;
                        }, () -> Unit.INSTANCE));
                ((ApiRequestQueue) ApiRequestQueue.Companion.getInstance(context)).add(request);
                break;
            }
            // Every kind other than 3, not only 6, lands here and needs a
            // ChatRoomMessagesFragment.
            default: {
                ChatRoomMessagesFragment fragment = (ChatRoomMessagesFragment) target;
                fragment.cameraPermissionLauncher.launch(new String[]{"android.permission.CAMERA"});
                break;
            }
        }
    }
}
