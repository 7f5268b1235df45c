/*
 * Applies item-change notifications to a RecyclerView by hand. dispatchUpdate forwards an
 * UpdateOperation's start and count to one of four methods on rv.C, chosen by command code. The
 * onItem methods walk the attached child views (counted by u.F, fetched by u.E) and the recycler's
 * cachedViews list, shifting or flagging each holder's stored position. Moves and inserts end with
 * requestLayout and y0_3 set true, while range changes set z0_3.
 */
package views;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import recycler.BaseViewHolder;
import recycler.ItemLayoutParams;
import recycler.UpdateOperation;
import recycler.ViewRecycler;

public final class RecyclerUpdateHandler {
    public final RecyclerView recyclerView;

    /**
     * The layout argument is not stored; only the RecyclerView is kept.
     */
    public RecyclerUpdateHandler(RelativeLayout layout, RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public RecyclerUpdateHandler(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public final void dispatchUpdate(UpdateOperation op) {
        RecyclerView rv = this.recyclerView;
        // Commands 1, 2, 4 and 8 each map to one C method; any other code does nothing.
        switch (op.cmd) {
            case 1:
                rv.C.X(op.positionStart, op.itemCount);
                return;
            case 2:
                rv.C.a0(op.positionStart, op.itemCount);
                return;
            case 4:
                rv.C.b0(op.positionStart, op.itemCount);
                return;
            case 8:
                rv.C.Z(op.positionStart, op.itemCount);
                return;
            default:
                return;
        }
    }

    /**
     * Skips null and removed holders. A match whose itemView is not in u.t is returned at once. A
     * match whose view is in u.t is only remembered, and the closing check returns it only if its
     * view is no longer in u.t; otherwise the result is null.
     */
    public final BaseViewHolder findViewHolderAt(int position) {
        BaseViewHolder result = null;
        RecyclerView recyclerView = this.recyclerView;
        int childCount = recyclerView.u.F();
        for (int i = 0; i < childCount; i++) {
            BaseViewHolder holder = RecyclerView.K(recyclerView.u.E(i));
            if (holder != null && !holder.isRemoved() && holder.position == position) {
                if (!((ArrayList) recyclerView.u.t).contains(holder.itemView)) {
                    return holder;
                }
                result = holder;
            }
        }
        if (result != null && !((ArrayList) recyclerView.u.t).contains(result.itemView)) {
            return result;
        }
        return null;
    }

    /**
     * Example: moving from 2 to 5 sends the holder at 2 to 5 and shifts those at 3, 4 and 5 down
     * to 2, 3 and 4. Moving from 5 to 2 sends 5 to 2 and shifts 2, 3 and 4 up to 3, 4 and 5.
     */
    public final void onItemMoved(int from, int to) {
        RecyclerView recyclerView = this.recyclerView;
        int childCount = recyclerView.u.F();
        int firstPos;
        int lastPos;
        int topBottomDir;
        if (from < to) {
            firstPos = from;
            lastPos = to;
            topBottomDir = -1;
        } else {
            firstPos = to;
            lastPos = from;
            topBottomDir = 1;
        }
        for (int i = 0; i < childCount; i++) {
            BaseViewHolder holder = RecyclerView.K(recyclerView.u.E(i));
            if (holder != null) {
                int pos = holder.position;
                boolean between = pos >= firstPos && pos <= lastPos;
                if (between) {
                    if (pos == from) {
                        holder.offsetPosition(to - from, false);
                    } else {
                        holder.offsetPosition(topBottomDir, false);
                    }
                    // Set whenever an attached holder's position changed.
                    recyclerView.v0.f = true;
                }
            }
        }
        ViewRecycler recycler = recyclerView.r;
        // The bounds are recomputed with the same values, and the cached holders get the same
        // shifts as the attached ones.
        if (from < to) {
            firstPos = from;
            lastPos = to;
            topBottomDir = -1;
        } else {
            firstPos = to;
            lastPos = from;
            topBottomDir = 1;
        }
        ArrayList<BaseViewHolder> list = recycler.cachedViews;
        int cachedCount = list.size();
        for (int p = 0; p < cachedCount; p++) {
            BaseViewHolder h = list.get(p);
            if (h != null) {
                int pos = h.position;
                boolean contains = pos >= firstPos && pos <= lastPos;
                if (contains) {
                    if (pos == from) {
                        h.offsetPosition(to - from, false);
                    } else {
                        h.offsetPosition(topBottomDir, false);
                    }
                }
            }
        }
        recyclerView.requestLayout();
        // Set after positions shift, as in onItemRangeInserted.
        recyclerView.y0_3 = true;
    }

    public final void onItemRangeChanged(int start, int length) {
        RecyclerView recyclerView = this.recyclerView;
        int childCount = recyclerView.u.F();
        // end is exclusive: start 3 with length 2 covers positions 3 and 4.
        int end = start + length;
        for (int i = 0; i < childCount; i++) {
            View child = recyclerView.u.E(i);
            BaseViewHolder holder = RecyclerView.K(child);
            if (holder != null && !holder.shouldIgnore()) {
                int pos = holder.position;
                if (pos >= start && pos < end) {
                    // Attached holders keep their positions but gain flags 2 and 1024, and their
                    // layout params are marked insetsDirty.
                    holder.addFlags(2);
                    holder.addFlags(1024);
                    ((ItemLayoutParams) child.getLayoutParams()).insetsDirty = true;
                }
            }
        }
        ViewRecycler recycler = recyclerView.r;
        int end1 = start + length;
        ArrayList<BaseViewHolder> list = recycler.cachedViews;
        // Walks from the last index down, so if recycleCachedViewAt removes the entry, the indices
        // still to visit are unaffected.
        for (int i2 = list.size() - 1; i2 >= 0; i2--) {
            BaseViewHolder h = list.get(i2);
            if (h != null) {
                int pos = h.position;
                if (pos >= start && pos < end1) {
                    h.addFlags(2);
                    // Cached holders in range gain flag 2 and are handed to recycleCachedViewAt
                    // instead of being kept.
                    recycler.recycleCachedViewAt(i2);
                }
            }
        }
        recyclerView.z0_3 = true;
    }

    public final void onItemRangeInserted(int start, int count) {
        RecyclerView recyclerView = this.recyclerView;
        int childCount = recyclerView.u.F();
        for (int i = 0; i < childCount; i++) {
            BaseViewHolder holder = RecyclerView.K(recyclerView.u.E(i));
            // Example: inserting 2 items at 4 moves a holder at 4 to 6 and leaves one at 3 alone;
            // holders whose shouldIgnore is true are skipped.
            if (holder != null && !holder.shouldIgnore() && holder.position >= start) {
                holder.offsetPosition(count, false);
                recyclerView.v0.f = true;
            }
        }

        ArrayList<BaseViewHolder> list = recyclerView.r.cachedViews;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            BaseViewHolder holder = list.get(i);
            if (holder != null && holder.position >= start) {
                // Cached holders pass true as offsetPosition's second argument, attached ones
                // false, and shouldIgnore is not checked here.
                holder.offsetPosition(count, true);
            }
        }
        recyclerView.requestLayout();
        recyclerView.y0_3 = true;
    }
}
