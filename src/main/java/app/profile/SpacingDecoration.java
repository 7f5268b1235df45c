/*
 * Adds spacing around RecyclerView items, with the rule picked by variant. Variant 0 and any value
 * other than 1 or 2 space a vertical list with different edge rules, 1 spaces a two-column grid,
 * and 2 puts the same space on all four sides. The context constructor always uses variant 2, with
 * a dimension resource as the spacing in pixels.
 */
package app.profile;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView;

public final class SpacingDecoration extends RecyclerView.ItemDecoration {
    public final int variant;
    public final int spacing;

    public SpacingDecoration(int spacing, int variant) {
        this.variant = variant;
        this.spacing = spacing;
    }

    public SpacingDecoration(Context context) {
        this.variant = 2;
        this.spacing = context.getResources().getDimensionPixelSize(2131100211);
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        switch (this.variant) {
            case 0:
                Intrinsics.checkNotNullParameter(outRect, "outRect");
                Intrinsics.checkNotNullParameter(view, "view");
                Intrinsics.checkNotNullParameter(parent, "parent");
                Intrinsics.checkNotNullParameter(state, "state");
                RecyclerView.Adapter adapter = parent.getAdapter();
                Intrinsics.checkNotNull(adapter);
                // Positions are compared with the adapter's last index, so the adapter must be
                // set; checkNotNull throws otherwise.
                int lastIndex = adapter.getItemCount() - 1;
                int position = parent.getChildAdapterPosition(view);
                outRect.left = 0;
                outRect.right = 0;
                int space = this.spacing;
                // With spacing 16, the first item gets top 16 and bottom 8, middle items 8 and 8,
                // and the last item 8 and 16. Neighbours therefore sit 16 apart and both ends of
                // the list get a full 16. A single item is position 0 and takes the first-item
                // rule.
                if (position != 0) {
                    if (position == lastIndex) {
                        outRect.top = space / 2;
                        outRect.bottom = space;
                    } else {
                        // Odd spacing loses a pixel to integer division: 15 gives 7 on each side,
                        // so inner gaps are 14.
                        int halfSpace = space / 2;
                        outRect.top = halfSpace;
                        outRect.bottom = halfSpace;
                    }
                    break;
                } else {
                    outRect.top = space;
                    outRect.bottom = space / 2;
                    break;
                }
            case 1:
                Intrinsics.checkNotNullParameter(outRect, "outRect");
                Intrinsics.checkNotNullParameter(view, "view");
                Intrinsics.checkNotNullParameter(parent, "parent");
                Intrinsics.checkNotNullParameter(state, "state");
                int gridPosition = parent.getChildAdapterPosition(view);
                int column = gridPosition % 2;
                int gridSpace = this.spacing;
                // The column is position % 2. With spacing 16, the left column gets left 16 and
                // right 8, and the right column gets left 8 and right 16, so the outer edges and
                // the middle gutter are all 16.
                outRect.left = gridSpace - ((column * gridSpace) / 2);
                outRect.right = (gridSpace * (column + 1)) / 2;
                // Only the first row (positions 0 and 1) gets top space. Every item gets bottom
                // space, so rows end up one spacing apart.
                if (gridPosition < 2) {
                    outRect.top = gridSpace;
                }
                outRect.bottom = gridSpace;
                break;
            case 2:
                Intrinsics.checkNotNullParameter(outRect, "outRect");
                Intrinsics.checkNotNullParameter(view, "view");
                Intrinsics.checkNotNullParameter(parent, "parent");
                Intrinsics.checkNotNullParameter(state, "state");
                super.getItemOffsets(outRect, view, parent, state);
                int uniformSpace = this.spacing;
                outRect.set(uniformSpace, uniformSpace, uniformSpace, uniformSpace);
                break;
            default:
                Intrinsics.checkNotNullParameter(outRect, "outRect");
                Intrinsics.checkNotNullParameter(view, "view");
                Intrinsics.checkNotNullParameter(parent, "parent");
                Intrinsics.checkNotNullParameter(state, "state");
                RecyclerView.Adapter reverseAdapter = parent.getAdapter();
                Intrinsics.checkNotNull(reverseAdapter);
                int reverseLastIndex = reverseAdapter.getItemCount() - 1;
                int reversePosition = parent.getChildAdapterPosition(view);
                outRect.left = 0;
                outRect.right = 0;
                int reverseSpace = this.spacing;
                // Same layout as variant 0 but with lighter ends. With spacing 16, the first item
                // gets top 8 and bottom 0, middle items 8 and 8, and the last item top 16 and
                // bottom 8.
                if (reversePosition != 0) {
                    if (reversePosition == reverseLastIndex) {
                        outRect.top = reverseSpace;
                        outRect.bottom = reverseSpace / 2;
                    } else {
                        int reverseHalfSpace = reverseSpace / 2;
                        outRect.top = reverseHalfSpace;
                        outRect.bottom = reverseHalfSpace;
                    }
                    break;
                } else {
                    outRect.top = reverseSpace / 2;
                    outRect.bottom = 0;
                    break;
                }
        }
    }
}
