/*
 * Handles left swipes on the followers list. While a row moves, a coloured strip with a centred
 * icon fills the uncovered space at its right edge. A finished swipe removes the user from the
 * owner fragment's adapter and opens a non-cancelable dialog, so one of its buttons must be
 * chosen. The negative button hands the user and its old index to UndoRemoveListener to restore
 * the row. Reordering rows by dragging is disabled.
 */
package app.followers;
import androidx.appcompat.app.AlertDialog;
import com.brivovik.dat.models.user.AnyUser;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;

public final class SwipeBackgroundDecoration extends ItemTouchHelper.SimpleCallback {
        public final ColorDrawable background;
        public final int backgroundColor;
        public final Paint clearPaint;
        public final Drawable icon;
        public final int iconHeight;
    public final FollowersFragment owner;
        public final int iconWidth;

    public SwipeBackgroundDecoration(Context context, FollowersFragment followersFragment) {
        // Drag flags are 0 and ItemTouchHelper.LEFT is the only swipe direction, so rows cannot be
        // dragged and right swipes are not recognised.
        super(0, ItemTouchHelper.LEFT);
        this.owner = followersFragment;
        this.background = new ColorDrawable();
        this.backgroundColor = Color.parseColor("#b80f0a");
        this.clearPaint = new Paint();
        // With the CLEAR transfer mode, anything drawn with this paint erases the canvas pixels
        // underneath instead of colouring them.
        this.clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        Drawable drawable = context.getDrawable(2131165447);
        Intrinsics.checkNotNull(drawable);
        this.icon = drawable;
        this.icon.setTint(context.getColor(2131034948));
        this.iconWidth = this.icon.getIntrinsicWidth();
        this.iconHeight = this.icon.getIntrinsicHeight();
    }

    @Override
    public void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float f, float f2, int i, boolean z) {
        Intrinsics.checkNotNullParameter(canvas, "c");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        super.onChildDraw(canvas, recyclerView, viewHolder, f, f2, i, z);
        View view = viewHolder.itemView;
        Intrinsics.checkNotNullExpressionValue(view, "itemView");
        int height = view.getHeight();
        // f is the horizontal offset, which is negative for a left swipe. The strip is painted
        // while the row is being touched or is still offset, for example during the settle
        // animation.
        if (f != 0.0f || z) {
            this.background.setColor(this.backgroundColor);
            // The strip spans from the row's shifted right edge to its real right edge: right 1080
            // and f -300 give bounds 780 to 1080.
            this.background.setBounds(view.getRight() + ((int) f), view.getTop(), view.getRight(), view.getBottom());
            this.background.draw(canvas);
            // The icon is centred vertically and inset from the right by the same margin. A
            // 120-pixel row with a 48-pixel icon gives a 36-pixel margin, so the icon's top is the
            // row top plus 36 and its right edge is the row right minus 36.
            int top = view.getTop() + ((height - this.iconHeight) / 2);
            int right = view.getRight() - ((height - this.iconHeight) / 2);
            this.icon.setBounds((view.getRight() - ((height - this.iconHeight) / 2)) - this.iconWidth, top, right, this.iconHeight + top);
            this.icon.draw(canvas);
        } else {
            canvas.drawRect(((float) view.getRight()) + f, (float) view.getTop(), (float) view.getRight(), (float) view.getBottom(), this.clearPaint);
        }
        super.onChildDraw(canvas, recyclerView, viewHolder, f, f2, i, z);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    /**
     * A swiped follower leaves the list at once; the dialog then removes it on the server
     * (DELETE_FOLLOWER) or puts it back where it was.
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // getAdapterPosition returns -1 when the row is no longer bound, and the range check also
        // drops positions outside the list, so in those cases nothing is removed and no dialog
        // opens.
        int position = viewHolder.getAdapterPosition();
        UserListAdapter adapter = owner.adapter;
        if (adapter == null || position < 0 || position >= adapter.items.size()) {
            return;
        }
        AnyUser user = (AnyUser) adapter.items.remove(position);
        adapter.notifyItemRemoved(position);
        new AlertDialog.Builder(owner.requireContext())
                .setMessage(com.brivovik.dat.R.string.sa_remove_follower_question)
                .setCancelable(false)
                .setPositiveButton(com.brivovik.dat.R.string.sa_remove, new app.review.DialogClickListener(owner, user))
                .setNegativeButton(com.brivovik.dat.R.string.sa_cancel, new UndoRemoveListener(owner, user, position))
                .show();
    }
}
