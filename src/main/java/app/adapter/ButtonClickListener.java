/*
 * Routes a tap on either of the form's two buttons to the fragment, choosing the action by the
 * kind fixed at construction.
 */
package app.adapter;

import android.view.View;

/** The buttons of the "other data" form: 0 cancels (asking first if anything changed), 1 saves. */
public final class ButtonClickListener implements View.OnClickListener {
    public final LogBookOtherDataFragment fragment;
    public final int kind;

    public ButtonClickListener(LogBookOtherDataFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Any kind other than 0 saves, not only 1.
        if (kind == 0) {
            fragment.handleBackPressed();
        } else {
            fragment.saveLogBook();
        }
    }
}
