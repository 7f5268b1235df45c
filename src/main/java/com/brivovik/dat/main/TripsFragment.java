/*
 * Shows the trips section as one frame and puts app.departure.TripsFragment into it as a child
 * fragment. onCreateView inflates the frame and keeps its binding, and onViewCreated then adds the
 * child only if the frame holds none yet.
 */
package com.brivovik.dat.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import app.bindings.FrameHostBinding;

import com.brivovik.dat.R;

/**
 * Host of the trips section: hosts the trips container (app.departure.TripsFragment). Its frame is the container MainActivity adds the section's child screens to.
 */
public final class TripsFragment extends Fragment {
    /**
     * Set in onCreateView, so it is null until the view exists; onViewCreated reads the frame's id
     * from it.
     */
    public FrameHostBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, because the fragment framework adds the returned view
        // to container itself.
        FrameLayout layout = (FrameLayout) inflater.inflate(R.layout.frame_host, container, false);
        binding = new FrameHostBinding(2, layout, layout);
        return layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // After a configuration change the child fragment manager restores the earlier child into
        // this frame, so adding again would stack a second copy on top of it.
        if (getChildFragmentManager().findFragmentById(binding.frame.getId()) != null) {
            return;
        }
        getChildFragmentManager().beginTransaction()
                .add(binding.frame.getId(), new app.departure.TripsFragment(), null)
                .commit();
    }
}
