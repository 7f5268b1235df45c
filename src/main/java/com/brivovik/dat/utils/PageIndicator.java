/*
 * Extends ViewPager page-change callbacks with methods to attach a pager, optionally at a start
 * position, set the current item, chain a listener and signal data changes.
 */
package com.brivovik.dat.utils;

import androidx.viewpager.widget.ViewPager;

public interface PageIndicator extends ViewPager.OnPageChangeListener {

	public abstract void setViewPager(ViewPager view);

	public abstract void setViewPager(ViewPager view, int initialPosition);

	public abstract void setCurrentItem(int item);

	public abstract void setOnPageChangeListener(
			ViewPager.OnPageChangeListener listener);

	public abstract void notifyDataSetChanged();

}
