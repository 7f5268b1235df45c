/*
 * Hosts a two-tab pager: tab 0 is ListaTablero and tab 1 is ListaTableroNotificaciones, with their
 * titles passed in the same order. Creating the view logs an analytics event and wires the pager
 * to the TabLayout. It also renames the activity's toolbar whenever a page is selected. An intent
 * extra can open the screen on the notifications tab, and onChange removes both page fragments
 * from the activity's fragment manager.
 */
package com.brivovik.dat.tablero;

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
import com.google.android.gms.analytics.Tracker;
import com.brivovik.dat.main.MyApplication;
import com.brivovik.dat.R;
import com.brivovik.dat.tabs.TabAdapterAgencias;
import com.brivovik.dat.utils.OnFragmentChanged;

import java.util.ArrayList;
import java.util.List;

public class MainTablero extends Fragment implements OnFragmentChanged{

	private MyApplication app;

	public MainTablero() {
		
	}
	
	public static MainTablero getInstance() {
		MainTablero fragment = new MainTablero();
		return fragment;
	}

    /**
     * Filled in onCreateView and null before then, so onChange needs the view to have been created
     * first.
     */
    private List<Fragment> paginas;

    TabAdapterAgencias mSectionsPagerAdapter;
    ViewPager mViewPager;
    private TabLayout tabs;
    
    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.entidad_main, container, false);

        app = (MyApplication) getActivity().getApplication();
        
        // Sent on each view creation, so returning to this screen logs another event.
        Tracker tracker = app.getTrackerGoogleAnalytics();
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory("Tablero")
                .setAction("Lista")
	       		 .build());

        paginas = new ArrayList<Fragment>();

        paginas.add(new ListaTablero());

        paginas.add(new ListaTableroNotificaciones());

        // Titles must match paginas index by index.
        List<String> titulos = new ArrayList<String>();
        
        titulos.add("SCUBA NEWS");
        titulos.add("NOTIFICACIONES");
        
        mSectionsPagerAdapter = 
        		new TabAdapterAgencias(getActivity().getSupportFragmentManager(),paginas,titulos);
        
        mViewPager = (ViewPager) view.findViewById(R.id.pager);
		mViewPager.setAdapter(mSectionsPagerAdapter);

		mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageScrollStateChanged(int position) {}
			
			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {}
			
			@Override
			public void onPageSelected(int position) {
                Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
                TextView titleToolbar = (TextView) toolbar.findViewById(R.id.title_toolbar);
                // Position 0 gets the news title; every other position, here only 1, gets the
                // notifications title.
                if(position == 0){
                    titleToolbar.setText("Scuba News");
                }else{
                    titleToolbar.setText("Mis Notificaciones");
                }
			}
		});
		tabs = (TabLayout) view.findViewById(R.id.tabLayout);
		tabs.setTabGravity(TabLayout.GRAVITY_FILL);
		tabs.setupWithViewPager(mViewPager);

        // Runs after setupWithViewPager, which creates the two tabs these custom views fill.
        tabs.getTabAt(0).setCustomView(R.layout.custom_tab1);
        tabs.getTabAt(1).setCustomView(R.layout.custom_tab2);


        // Without the extra, the default false keeps the pager on tab 0.
        boolean shouldScrollToNotifications = getActivity().getIntent().getBooleanExtra("notificationCentro", false);
        if (shouldScrollToNotifications){
            if(tabs.getTabAt(1) != null) {
                tabs.getTabAt(1).select();
            }
        }
		
		return view;
	}

    @Override
    public void onChange() {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        // One transaction per page; each commit is asynchronous and runs later on the main thread.
        for(Fragment fragment : paginas){
            fragmentManager.beginTransaction().remove(fragment).commit();
        }
    }
}
