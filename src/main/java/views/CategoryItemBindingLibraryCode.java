// Library-only code moved out of CategoryItemBinding: stays out of the build.
// (The map-delegate helper of SupportMapFragment that R8 merged into this binding class: its
// fields, its constructors and trimStackAbove/enqueue/tryInitMap. The app only uses the binding.)
// (The first commit's lines, unchanged, kept inside comments so that javac still parses this file.)
/*
package views;

import android.app.Activity;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.material.tabs.TabLayout;
import com.brivovik.dat.R;
import com.brivovik.dat.utils.SvgRatingBar;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.LinkedList;

import app.dispatch.ActionDispatcher;
import app.startup.IllegalPlaceTypeException;
import base.CornerBase;
import common.ServicesUnavailableException;
import mapbridge.MapCreator;
import mapbridge.MapDelegate;
import mapcore.MapInitializer;
import mapcore.MapReadyCallback;
import mapsupport.MapHandle;
import wrap.LifecycleStep;
import wrap.WrappedObject;

/**
 * Fields are typed Object because each constructor puts unrelated values in them. Only an instance
 * built from a SupportMapFragment suits enqueue, trimStackAbove and tryInitMap. In other instances
 * the same fields hold views or strings, and those methods' casts would throw ClassCastException.
 */
/*
public final class CategoryItemBinding {

    public Object map;

    public Object pendingQueue;

    public Object activity;

    public Object savedState;

    public final Object pendingCallbacks;

    public final Object initCallback;

    public final Object mapFragment;

    public Object readyCallback;

    /**
     * map, pendingQueue, activity, savedState and readyCallback start null here. readyCallback is
     * only set by the first enqueue.
     */
/*
    public CategoryItemBinding(SupportMapFragment mapFragment) {
        this.initCallback = new ActionDispatcher(8, this);
        this.pendingCallbacks = new ArrayList<>();
        this.mapFragment = mapFragment;
    }

    /**
     * Pops steps from the tail while their state is at least requestCode, and stops at the first
     * lower one. For example, states 1, 3, 4 with requestCode 3 leave just 1. pendingQueue must
     * already exist, which enqueue ensures.
     */
/*
    public void trimStackAbove(int requestCode) {
        while (!((LinkedList) pendingQueue).isEmpty() && ((LifecycleStep) ((LinkedList) pendingQueue).getLast()).getState() >= requestCode) {
            ((LinkedList) pendingQueue).removeLast();
        }
    }

    /**
     * Once a map exists, the step runs immediately and is not queued. Before that, steps queue in
     * arrival order. The first saved bundle is cloned, and later bundles are merged into it with
     * putAll, so later values win for the same key.
     */
/*
    public void enqueue(Bundle savedInstanceState, LifecycleStep lceLifecycleTracker) {
        if ((MapHandle) map != null) {
            lceLifecycleTracker.run();
            return;
        }
        if ((LinkedList) pendingQueue == null) {
            pendingQueue = new LinkedList<>();
        }
        ((LinkedList) pendingQueue).add(lceLifecycleTracker);
        if (savedInstanceState != null) {
            Bundle savedState = (Bundle) this.savedState;
            if (savedState == null) {
                this.savedState = (Bundle) savedInstanceState.clone();
            } else {
                savedState.putAll(savedInstanceState);
            }
        }
        // Arming readyCallback lets tryInitMap proceed, but it still does nothing until activity
        // is set.
        readyCallback = (ActionDispatcher) initCallback;
        tryInitMap();
    }

    public void tryInitMap() {
        Activity host = (Activity) activity;
        // Needs a host activity, an armed callback and no map yet. Otherwise the call does
        // nothing, so calls after the map exists are no-ops.
        if (host != null && (ActionDispatcher) readyCallback != null && (MapHandle) map == null) {
            try {
                boolean mapInitialized = MapInitializer.initialized;
                // Initialization is serialized on the MapInitializer class lock.
                synchronized (MapInitializer.class) {
                    MapInitializer.initialize(host);
                }
                MapCreator mapCreator = CornerBase.loadMapCreator((Activity) activity);
                Activity hostActivity = (Activity) activity;
                MapDelegate googleMap = mapCreator.createMapDelegate(new WrappedObject(hostActivity));
                if (googleMap != null) {
                    ((ActionDispatcher) readyCallback).dispatch(new MapHandle((SupportMapFragment) mapFragment, googleMap));
                    // Relies on dispatch above having set map. Callbacks collected before the map
                    // existed are notified once, then cleared.
                    for (MapReadyCallback callback : (ArrayList<MapReadyCallback>) pendingCallbacks) {
                        ((MapHandle) map).notifyCallback(callback);
                    }
                    ((ArrayList) pendingCallbacks).clear();
                    // A null delegate leaves all state unchanged, so a later call can retry.
                    return;
                }
            } catch (RemoteException e) {
                // RemoteException is rethrown unchecked. Unavailable services instead leave map
                // null without throwing.
                throw new IllegalPlaceTypeException(e);
            } catch (ServicesUnavailableException unused) {
                // Map services are unavailable; the map stays uninitialized.
            }
        }
    }

    /**
     * In the view-holding constructors, fields hold views regardless of their names. In this one,
     * map is the root and the other views fill the remaining fields in parameter order.
     */
/*

    /**
     * In this form, every field but two holds a string; pendingQueue holds an ArrayList rather
     * than a LinkedList, and pendingCallbacks holds the MapHandle.
     */
/*
    public CategoryItemBinding(String className, String methodName, ArrayList objData, String signature, String fileName, String threadName, String executor, MapHandle mapHandle) {
        this.map = className;
        this.savedState = methodName;
        this.pendingQueue = objData;
        this.initCallback = signature;
        this.mapFragment = fileName;
        this.readyCallback = threadName;
        this.activity = executor;
        this.pendingCallbacks = mapHandle;
    }

    /**
     * Looks up each required view in turn. id always names the view being checked, so the
     * exception reports the first missing one. The result uses the two-button constructor.
}
*/
