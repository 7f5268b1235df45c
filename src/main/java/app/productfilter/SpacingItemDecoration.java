/*
 * Adds horizontal spacing around RecyclerView items and clears any vertical offset. The first item
 * gets spacing on its left, the last gets spacing on its right, and each side shared with a
 * neighbour gets half the gap, so neighbours end up gap apart. Example: spacing 16 and gap 8 give
 * the first item 16 left and 4 right, middle items 4 and 4, and the last item 4 left and 16 right.
 */
package app.productfilter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;


public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    public final int spacing;

    public final int gap;

    @Override // z0.I_2
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(rect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        Intrinsics.checkNotNull(adapter);
        int itemCount = adapter.getItemCount();
        int position = recyclerView.getChildAdapterPosition(view);
        rect.top = 0;
        rect.bottom = 0;
        int i = this.spacing;
        int i2 = this.gap;
        // With a single item the first-item branch wins, so its right side gets gap/2, not
        // spacing. Integer halving drops the remainder, so gap 9 puts items 8 apart. A view no
        // longer in the adapter reports -1 and takes the middle branch.
        if (position == 0) {
            rect.left = i;
            rect.right = i2 / 2;
        } else if (position == itemCount - 1) {
            rect.left = i2 / 2;
            rect.right = i;
        } else {
            rect.left = i2 / 2;
            rect.right = i2 / 2;
        }
    }

    public SpacingItemDecoration(int i, int i2) {
        this.spacing = i;
        this.gap = i2;
    }
}
