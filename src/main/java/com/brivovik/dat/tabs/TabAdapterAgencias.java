/*
 * Feeds a ViewPager from two lists supplied by the caller. The lists must have the same length and
 * order, because each title is looked up by its fragment's index.
 */
package com.brivovik.dat.tabs;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager adapter of a tab page: one fragment per tab, titled by the title at the same index.
 */
public class TabAdapterAgencias extends FragmentPagerAdapter {

	private final List<Fragment> paginas;
	private final List<String> titulos;

	public TabAdapterAgencias(FragmentManager fm, List<Fragment> paginas, List<String> titulos) {
		super(fm);
		this.paginas = paginas;
		this.titulos = titulos;
	}

	@Override
	public Fragment getItem(int position) {
		return paginas.get(position);
	}

	@Override
	public int getCount() {
		return paginas.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// A titles list shorter than the pages list throws IndexOutOfBoundsException here, because
		// getCount uses only paginas.size().
		return titulos.get(position);
	}
}
