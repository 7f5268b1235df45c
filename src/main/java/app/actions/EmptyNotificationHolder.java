/*
 * Wraps a plain View as a RecyclerView row with no binding, no adapter reference and no click
 * handling.
 */
package app.actions;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;


public final class EmptyNotificationHolder extends RecyclerView.ViewHolder {

    public EmptyNotificationHolder(View view) {
        super(view);
    }
}
