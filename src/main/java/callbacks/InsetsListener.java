/*
 * Implements three unrelated listener interfaces, so one class can be passed wherever any of them
 * is expected. kind is stored, but no method branches on it. Each method behaves the same whatever
 * kind the instance was made with.
 */
package callbacks;

import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.Map;

/**
 * MainActivity's small callbacks, picked by kind: 6 receives the result of the location and
 * notification permission request, 7 is the error listener of the recommended-version request
 * (a 426 answer shows the forced-update prompt), 8 pads the content container by the system bars.
 */
public final class InsetsListener implements ActivityResultCallback<Map<String, Boolean>>, Response.ErrorListener, OnApplyWindowInsetsListener {
    public final int kind;

    public InsetsListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onActivityResult(Map<String, Boolean> result) {
        // The screens that need a permission check it themselves when they are shown.
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Kind 7: a 426 (upgrade required) answer raises the forced-update flag, which shows the
        // blocking prompt; without an answer the app keeps running on the installed version.
        if (error != null && error.networkResponse != null && error.networkResponse.statusCode == 426) {
            // Set through the Kotlin property delegate, using the property metadata at index 2 of
            // ConnectionState.properties. Any other status, or an error with no network response,
            // changes nothing.
            app.session.ConnectionState.updateModalState.setValue(null, app.session.ConnectionState.properties[2], Boolean.TRUE);
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // Only the system bars count, so the keyboard (IME) insets add no padding.
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        // This replaces any padding the view had from its layout, on every inset dispatch.
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        // The insets are returned unconsumed, so dispatch can go on to the child views.
        return insets;
    }
}
