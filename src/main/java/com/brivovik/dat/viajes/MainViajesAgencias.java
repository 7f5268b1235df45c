/*
 * Shows three swipeable tab pages: a trip list, an agency list and an agency map. onCreateView
 * builds the page fragments and their titles, hands them to an adapter backed by the activity's
 * fragment manager, links the TabLayout to the ViewPager and retitles the activity toolbar when
 * the page changes. The page list is kept in a field so onChange can later remove those same
 * fragments from that manager, so onChange relies on onCreateView having run first.
 */
package com.brivovik.dat.viajes;

import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.brivovik.dat.main.MyApplication;
import com.brivovik.dat.R;
import com.brivovik.dat.agencias.ListaAgencias;
import com.brivovik.dat.agencias.MapaAgencias;
import com.brivovik.dat.tabs.TabAdapterAgencias;
import com.brivovik.dat.utils.OnFragmentChanged;

import java.util.ArrayList;
import java.util.List;

public class MainViajesAgencias extends Fragment implements OnFragmentChanged
{
	private int currentPage = 0;
	private TabAdapterAgencias mSectionsPagerAdapter;

	private MyApplication app;

	private ViewPager mViewPager;
	private TabLayout tabs;

	/**
	 * Assigned only in onCreateView and shared with onChange, which removes each of these
	 * fragments.
	 */
	List<Fragment> paginas;
	
	public static MainViajesAgencias getInstance()
	{
		MainViajesAgencias fragment = new MainViajesAgencias();

		return fragment;
	}
	
	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) 
	{
		final View view = inflater.inflate(R.layout.entidad_main, container, false);
		
		app = (MyApplication) getActivity().getApplication();

		
		// Tracking
		app.getTrackerGoogleAnalytics().send(new HitBuilders.EventBuilder().setCategory("Agencias").setAction("Lista").build());
		// Sent along with the Agencias event above each time the view is created, so recreating
		// the view logs both again.
		app.getTrackerGoogleAnalytics().send(new HitBuilders.EventBuilder().setCategory("Viajes").setAction("Lista").build());
        
		
		paginas = new ArrayList<Fragment>();
		paginas.add(new ListaViajes());
		paginas.add(new ListaAgencias());
		paginas.add(new MapaAgencias());
		
		// Titles pair with paginas by index, so the two lists must keep the same order and length.
		List<String> titulos = new ArrayList<String>();
		titulos.add("Viajes");
		titulos.add("Agencias");
		titulos.add("Mapa");
		
        mSectionsPagerAdapter = new TabAdapterAgencias(getActivity().getSupportFragmentManager(), paginas, titulos);

        mViewPager = (ViewPager) view.findViewById(R.id.pager);
        mViewPager.setAdapter(mSectionsPagerAdapter);
        // With three pages a limit of 2 keeps every page alive: from page 0, pages 1 and 2 are
        // both within two steps.
        mViewPager.setOffscreenPageLimit(2);
        
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() 
        {
			@Override
			public void onPageSelected(int position) 
			{
                Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
                TextView titleToolbar = (TextView) toolbar.findViewById(R.id.title_toolbar);
                
                // Only page 0 gets the Viajes title; pages 1 and 2, including the map, both show
                // Agencias.
                if (position == 0) 
                {
                	titleToolbar.setText("Viajes");
            	} 
                else 
                {
                	titleToolbar.setText("Agencias");
            	}
            }
        	
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}
			@Override
			public void onPageScrollStateChanged(int arg0) 
			{
			}
        });
		
		tabs = (TabLayout) view.findViewById(R.id.tabLayout);
		tabs.setTabGravity(TabLayout.GRAVITY_FILL);
		tabs.setupWithViewPager(mViewPager);
		
		return view;
	}
	
	@Override
	public void onChange() {
		FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        for (Fragment fragment : paginas) {
            fragmentManager.beginTransaction().remove(fragment).commit();
        }

	}
}
