package app.productfilter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import E6.Intrinsics;

import z0.C_2;
import z0.I_2;
import z0.Y_2;

/**
 * Horizontal spacing: outer edges get spacing, and each inner edge gets half the gap, so two
 * neighbours add up to one full gap.
 */
public final class SpacingItemDecoration extends I_2 {

    public final int spacing;

    public final int gap;

    @Override // z0.I_2
    public final void f(Rect rect, View view, RecyclerView recyclerView, Y_2 state) {
        Intrinsics.f(rect, "outRect");
        Intrinsics.f(view, "view");
        Intrinsics.f(recyclerView, "parent");
        Intrinsics.f(state, "state");
        C_2 adapter = recyclerView.getAdapter();
        // Needs an adapter attached; the item count is read on every layout pass.
        Intrinsics.c(adapter);
        int itemCount = adapter.b();
        int position = RecyclerView.I(view);
        rect.top = 0;
        rect.bottom = 0;
        int i = this.spacing;
        int i2 = this.gap;
        // The first position wins, so a single item gets spacing on its left and half a gap on its
        // right.
        if (position == 0) {
            rect.left = i;
            rect.right = i2 / 2;
        } else if (position == itemCount - 1) {
            rect.left = i2 / 2;
            rect.right = i;
        } else {
            // Odd gaps lose a pixel per side through integer halving: a gap of 9 gives 4 on each
            // side.
            rect.left = i2 / 2;
            rect.right = i2 / 2;
        }
    }

    public SpacingItemDecoration(int i, int i2) {
        this.spacing = i;
        this.gap = i2;
    }
}
