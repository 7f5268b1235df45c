/*
 * Volley response listener and Glide header source for MainActivity, with the response handling
 * chosen by kind. Kind 0 stores a reported version and may raise a recommended-update flag. Kind 1
 * marks the push token as sent. Kind 2 loads chat room ids and connects. Any other kind hands a
 * category array to BackgroundTask kind 0 on a new thread. getHeaders returns the same
 * authenticated headers that ApiRequest builds for the activity.
 */
package app.home;
import kotlin.concurrent.ThreadsKt;
import kotlin.text.StringsKt;
import com.android.volley.Response;

import android.content.Context;
import android.content.SharedPreferences;

import app.http.HeadersProvider;
import app.session.ConnectionState;
import app.network.ApiRequest;

import com.brivovik.dat.main.MainActivity;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MainActivityCallback implements Response.Listener, com.bumptech.glide.load.model.Headers {
    public final MainActivity activity;

    public final int kind;

    public MainActivityCallback(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override
    public void onResponse(Object response) {
        MainActivity activity = this.activity;
        try {
            switch (kind) {
                case 0:
                    JSONObject result = (JSONObject) response;
                    int i = MainActivity.DEFAULT_FLAGS;
                    // A missing or JSON-null result leaves version null, and then nothing is
                    // compared or stored.
                    Integer version = result.isNull("result") ? null : result.getInt("result");
                    if (version != null) {
                        SharedPreferences prefs =
                                activity.getSharedPreferences("DIVEAPP_PREFS", Context.MODE_PRIVATE);
                        Integer recommendedVersion = prefs.getInt("RECOMMENDED_VERSION", -1);
                        // The stored value -1 means no version has been saved yet.
                        if (recommendedVersion.equals(-1)) recommendedVersion = null;
                        // A newer reported version turns the recommended-update flag on
                        if (recommendedVersion != null) {
                            // For example, a stored 70 and a response of 72 raise the flag, while
                            // a response of 68 does not. Either way the new value is stored below.
                            if (version > recommendedVersion) {
                                // The flag is written only when it is currently false, so an
                                // already-raised flag is not set again.
                                if (!(Boolean) ConnectionState.recommendedModalState.getValue(null, ConnectionState.properties[1])) {
                                    ConnectionState.recommendedModalState.setValue(null, ConnectionState.properties[1], Boolean.TRUE);
                                }
                            }
                        } else {
                            // With nothing stored, the parsed literal 65 is the baseline, so a
                            // response of 66 raises the flag. If parsing failed, the baseline
                            // would be 0.
                            Integer parsedVersion = StringsKt.toIntOrNull("65");
                            int currentVersion = parsedVersion != null ? parsedVersion : 0;
                            if (version > currentVersion) {
                                if (!(Boolean) ConnectionState.recommendedModalState.getValue(null, ConnectionState.properties[1])) {
                                    ConnectionState.recommendedModalState.setValue(null, ConnectionState.properties[1], Boolean.TRUE);
                                }
                            }
                        }
                        // Runs whether or not the flag changed, so the stored version always
                        // becomes the latest reported one, even a lower one.
                        SharedPreferences.Editor edit = prefs.edit();
                        edit.putInt("RECOMMENDED_VERSION", version);
                        edit.apply();
                    }
                    break;
                case 1:
                    result = (JSONObject) response;
                    i = MainActivity.DEFAULT_FLAGS;
                    SharedPreferences prefs =
                            activity.getSharedPreferences("DIVEAPP_PREFS", Context.MODE_PRIVATE);
                    SharedPreferences.Editor edit = prefs.edit();
                    edit.putBoolean("PUSH_TOKEN_SENT", true);
                    edit.apply();
                    break;
                case 2:
                    JSONArray roomIds = (JSONArray) response;
                    i = MainActivity.DEFAULT_FLAGS;
                    ((ChatConnectionManager) ChatConnectionManager.chatConnectionManager.get(activity))
                            .loadRoomIds(roomIds);
                    ((ChatConnectionManager) ChatConnectionManager.chatConnectionManager.get(activity))
                            .connect();
                    break;
                default:
                    JSONArray categories = (JSONArray) response;
                    i = MainActivity.DEFAULT_FLAGS;
                    BackgroundTask backgroundTask = new BackgroundTask(0, categories, activity);
                    // The arguments follow the Kotlin thread() parameter order: start is true,
                    // daemon is false, there is no class loader or name, and -1 leaves the
                    // priority unset. Parsing and saving therefore run off the calling thread.
                    ThreadsKt.thread(true, false, null, null, -1, backgroundTask);
            }
        } catch (JSONException e) {
            // rethrow raises the JSONException unchanged, so callers receive it without a wrapper.
            throw rethrow(e);
        }
    }

    @Override
    public Map<String, String> getHeaders() {
        MainActivity activity = this.activity;
        return ApiRequest.getHeaders(activity, true);
    }

    // Rethrows a checked exception without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and is erased at runtime, so the original throwable is thrown as
        // is, even though it is a checked exception.
        throw (T) thrown;
    }
}
