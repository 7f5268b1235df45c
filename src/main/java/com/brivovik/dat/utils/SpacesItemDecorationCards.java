/*
 * RecyclerView decoration that pads every card by fixed pixel amounts, so neighbouring cards never
 * touch.
 */
package com.brivovik.dat.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing around the cards of a list: the horizontal space on the left and right of every card,
 * the vertical space below every card and above the first one (in pixels).
 */
public class SpacesItemDecorationCards extends RecyclerView.ItemDecoration {

	private final int horizontal;
	private final int vertical;

	public SpacesItemDecorationCards(int horizontal, int vertical) {
		this.horizontal = horizontal;
		this.vertical = vertical;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		outRect.left = horizontal;
		outRect.right = horizontal;
		outRect.bottom = vertical;
		// Only the first card gets top space; the others rely on the bottom space of the card
		// above, so two cards are vertical pixels apart, not twice that. A view being removed
		// reports NO_POSITION (-1) and gets no top space.
		if (parent.getChildAdapterPosition(view) == 0) {
			outRect.top = vertical;
		}
	}
}
