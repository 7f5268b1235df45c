/*
 * Implements three unrelated callback interfaces and forwards each call unchanged to a
 * DepartureClickListener built from the same context and kind.
 */
package app.session;

import android.content.Context;

import com.android.volley.Response;
import com.bumptech.glide.load.model.Headers;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.Map;

/**
 * The name several callers give app.session.DepartureClickListener (Glide auth headers for kinds
 * 2-9, the unfollow answer 10, the follow answer 12, the profile tab icons 11/14): the same
 * behaviour, handed on to it.
 */
public final class UserStatusHandler implements Response.Listener, Headers, TabLayoutMediator.TabConfigurationStrategy {
    public final DepartureClickListener delegate;

    public UserStatusHandler(Context context, int kind) {
        // Each handler creates its own delegate here rather than sharing one.
        this.delegate = new DepartureClickListener(context, kind);
    }

    @Override
    public void onResponse(Object response) {
        // Every method is a pure pass-through, so what happens for a given kind is decided
        // entirely by the delegate.
        this.delegate.onResponse(response);
    }

    @Override
    public Map<String, String> getHeaders() {
        return this.delegate.getHeaders();
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        this.delegate.onConfigureTab(tab, position);
    }
}
