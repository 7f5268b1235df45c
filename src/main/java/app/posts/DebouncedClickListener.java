/*
 * Wraps a click listener and drops any click that comes less than 500 ms after the previous click.
 */
package app.posts;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;

public final class DebouncedClickListener implements View.OnClickListener {
    public long lastClickTime;
    public final View.OnClickListener delegate;

    public DebouncedClickListener(View.OnClickListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        long lastClickTime = this.lastClickTime;
        // The time is updated on every click, even dropped ones. With taps at 0, 300 and 600 ms,
        // only the first is forwarded, because each later gap is 300 < 500.
        this.lastClickTime = System.currentTimeMillis();
        // only once every 500ms
        if (this.lastClickTime - lastClickTime >= 500) delegate.onClick(v);
    }
}
