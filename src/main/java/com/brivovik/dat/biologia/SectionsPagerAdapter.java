/*
 * Keeps fragments in a list through addFragment and hands them to a ViewPager by index, so the
 * page count and page order are exactly the list's. Pages added after the pager is attached appear
 * only once the pager is told its data changed.
 */
package com.brivovik.dat.biologia;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter of a detail screen's photos: one fragment per photo, in the order added.
 */
public class SectionsPagerAdapter extends FragmentStatePagerAdapter {

	/**
	 * Pager position equals list index, so page 0 is the first fragment added.
	 */
	private final List<Fragment> fragments = new ArrayList<>();

	public SectionsPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	public void addFragment(Fragment fragment) {
		fragments.add(fragment);
	}

	@Override
	public Fragment getItem(int position) {
		// Throws IndexOutOfBoundsException for a position at or past getCount().
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}
