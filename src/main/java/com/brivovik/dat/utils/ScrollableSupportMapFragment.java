/*
 * Lays a full-size MapTouchInterceptLayout, given a colour from resources, over the view that
 * SupportMapFragment creates. The overlay is constructed with this fragment, which also exposes a
 * public MapTouchListener field.
 */
package com.brivovik.dat.utils;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.posts.MapTouchInterceptLayout;
import app.posts.MapTouchListener;

import com.google.android.gms.maps.SupportMapFragment;

// スクロールとマップ操作の両立
public final class ScrollableSupportMapFragment extends SupportMapFragment {

    public MapTouchListener mapOverlay;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflater parameter is not used; the fragment's own getLayoutInflater() is passed to
        // the superclass instead.
        View view = super.onCreateView(getLayoutInflater(), container, savedInstanceState);
        Context context = getContext();
        // Without a context no overlay can be built, so the plain map view is returned as it is.
        if (context == null) return view;
        View overlay = new MapTouchInterceptLayout(this, context);
        overlay.setBackgroundColor(context.getColor(2131034946));
        // The returned view must be a ViewGroup for this cast; added last, the overlay is drawn
        // above the map and gets touch events before it.
        ViewGroup root = (ViewGroup) view;
        root.addView(
                overlay,
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                )
        );

        return view;

    }
}
