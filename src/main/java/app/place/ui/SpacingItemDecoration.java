/*
 * Sets each item's offsets from its adapter position, the span count and the total item count.
 * Bottom and right edges get edgeSpacing at some positions, and only the first spanCount items get
 * left spacing.
 */
package app.place.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int edgeSpacing;
    public final int spacing;
    public final int spanCount;

    public SpacingItemDecoration(int spanCount, int spacing, int edgeSpacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.edgeSpacing = edgeSpacing;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(rect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        int position = recyclerView.getChildAdapterPosition(view);
        int childCount = state.getItemCount();
        // Example with spanCount 3: positions 0, 3 and 6 get edgeSpacing below and all others get
        // no bottom offset; top is always 0.
        if(position % this.spanCount == 0) {
            rect.top = 0;
            rect.bottom = this.edgeSpacing;
        }
        else {
            rect.top = 0;
            rect.bottom = 0;
        }

        // Other positions keep whatever left value the rect arrived with.
        if(position < this.spanCount) {
            rect.left = this.spacing;
        }

        // childCount counts adapter items, not attached views. With spanCount 3 and 10 items,
        // positions 8 and 9 get edgeSpacing.
        if(position > childCount - this.spanCount) {
            rect.right = this.edgeSpacing;
        }
        else {
            rect.right = this.spacing;
        }
    }
}
