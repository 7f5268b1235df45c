/*
 * Ties map events, items, clustering and rendering together. Items go into a screen algorithm
 * chain under that algorithm's write lock, but they appear only after requestClustering. That call
 * cancels the previous ClusterTask and starts a new one on the AsyncTask thread pool with the
 * current zoom. When the camera goes idle, reclustering runs only if the zoom changed, and the
 * isZoomedOut flag that ClusterIconRenderer reads is refreshed. Listeners are stored here as well
 * as on the renderer, so that setRenderer can move them to a replacement.
 */
package app.maps.clustering;

import com.google.android.gms.maps.GoogleMap;

import android.content.Context;
import android.os.AsyncTask;

import com.google.android.gms.maps.model.Marker;

import com.google.android.gms.maps.model.CameraPosition;

import java.util.concurrent.locks.ReentrantReadWriteLock;

import app.map.OnMarkerClickListener;
import app.map.OnMarkerSelectListener;

public final class MapController implements GoogleMap.OnInfoWindowClickListener, GoogleMap.OnMarkerClickListener, GoogleMap.OnCameraIdleListener {
    /**
     * Outer step of the chain; it delegates to a caching wrapper around the distance-based
     * algorithm.
     */
    public final ScreenClusterAlgorithm algorithm;
    public final MarkerCollection clusterCache;
    public OnClusterClickListener clusterClickListener;
    public ClusterTask clusterTask;
    public final MarkerManager cameraMap;
    public CameraPosition cameraPosition;
    public final MarkerCollection itemCache;
    public OnClusterItemClickListener itemClickListener;
    /**
     * Guards replacing clusterTask, so two concurrent requests cannot both cancel the same task
     * and start two new ones.
     */
    public final ReentrantReadWriteLock lock;
    public final GoogleMap map;
    /**
     * Holds the same GoogleMap as map; it is read only to refresh isZoomedOut.
     */
    public final GoogleMap mapRef;
    /**
     * Starts true, so clustering is allowed until the first camera-idle event reports a zoom of 17
     * or more.
     */
    public boolean isZoomedOut;
    public ClusterRenderer renderer;

    public MapController(Context context, GoogleMap map) {
        MarkerManager markerManager = new MarkerManager(map);
        this.lock = new ReentrantReadWriteLock();
        this.map = map;
        this.cameraMap = markerManager;
        this.clusterCache = new MarkerCollection(markerManager);
        this.itemCache = new MarkerCollection(markerManager);
        this.renderer = new ClusterRenderer(context, map, this);
        DistanceClusterAlgorithm baseAlgorithm = new DistanceClusterAlgorithm();
        CachingClusterAlgorithm cachingAlgorithm = new CachingClusterAlgorithm(baseAlgorithm);
        ScreenClusterAlgorithm screenAlgorithm = new ScreenClusterAlgorithm();
        screenAlgorithm.delegate = cachingAlgorithm;
        this.algorithm = screenAlgorithm;
        // Created but never executed, so that the first requestClustering has a task to cancel
        // instead of a null.
        this.clusterTask = new ClusterTask(this);
        // Runs last, after the algorithm and task fields exist, so the renderer sees a fully built
        // controller.
        this.renderer.onAdd();
        this.mapRef = map;
        this.isZoomedOut = true;
    }

    public final void requestClustering() {
        ReentrantReadWriteLock lock = this.lock;
        lock.writeLock().lock();
        try {
            // Cancelling with true may interrupt a running task; a task that never started is only
            // marked cancelled.
            this.clusterTask.cancel(true);
            ClusterTask task = new ClusterTask(this);
            this.clusterTask = task;
            // The zoom is read now, on the calling thread, and passed as the task's parameter.
            // GoogleMap must be used on the main thread, so requestClustering has to be called
            // from there.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Float[]{Float.valueOf(this.map.getCameraPosition().zoom)});
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * Marker and info-window events are handed to the marker manager, which dispatches them to its
     * collections.
     */
    @Override
    public final void onInfoWindowClick(Marker marker) {
        this.cameraMap.onInfoWindowClick(marker);
    }

    @Override
    public final boolean onMarkerClick(Marker marker) {
        return this.cameraMap.onMarkerClick(marker);
    }

    @Override
    public final void onCameraIdle() {
        onCameraMoved();
    }

    /**
     * The first call always clusters because cameraPosition is still null. After that, only a zoom
     * change triggers it: a pan at zoom 15 does nothing, while 15 to 16 reclusters. The flag uses
     * a strict comparison, so zoom 16.9 gives true and 17.0 gives false.
     */
    public final void onCameraMoved() {
        this.map.getCameraPosition();
        this.algorithm.getClass();
        if (this.cameraPosition != null) {
            float zoom = this.map.getCameraPosition().zoom;
            if (zoom != this.cameraPosition.zoom) {
                this.cameraPosition = this.map.getCameraPosition();
                requestClustering();
            }
        } else {
            this.cameraPosition = this.map.getCameraPosition();
            requestClustering();
        }
        this.isZoomedOut = this.mapRef.getCameraPosition().zoom < 17.0f;
    }

    /**
     * Detaches the old renderer's item listener and clears both marker collections and the
     * listeners on its controller's collections. Then it installs and attaches the new renderer,
     * gives it the stored item and cluster listeners, and reclusters so it draws every marker.
     */
    public final void setRenderer(ClusterIconRenderer clusterIconRenderer) {
        this.renderer.getClass();
        ClusterRenderer previous = this.renderer;
        previous.clusterItemClickListener = null;
        this.clusterCache.clear();
        this.itemCache.clear();
        MapController owner = this.renderer.controller;
        MarkerCollection ownerItems = owner.itemCache;
        ownerItems.infoWindowAdapter = null;
        ownerItems.markerClickListener = null;
        // This also drops the listener set by setClickListener, which is not stored elsewhere, so
        // setClickListener must be called again after a renderer change.
        ownerItems.infoWindowClickListener = null;
        MarkerCollection ownerClusters = owner.clusterCache;
        ownerClusters.infoWindowAdapter = null;
        ownerClusters.markerClickListener = null;
        ownerClusters.infoWindowClickListener = null;
        this.renderer = clusterIconRenderer;
        clusterIconRenderer.onAdd();
        this.renderer.getClass();
        this.renderer.getClass();
        this.renderer.getClass();
        ClusterRenderer current = this.renderer;
        OnClusterItemClickListener itemListener = this.itemClickListener;
        OnClusterClickListener clusterListener = this.clusterClickListener;
        current.clusterItemClickListener = itemListener;
        current.clusterClickListener = clusterListener;
        current.getClass();
        // Without this the new renderer would show nothing until the camera zoom next changed.
        requestClustering();
    }

    /** The collection of the items' markers; its info-window adapter draws their info windows. */
    public final MarkerCollection getMarkerCollection() {
        return this.itemCache;
    }

    /**
     * A tap on the marker of one item selects it: the listener is told, and the tap is not
     * consumed, so the item's info window opens.
     */
    public final void setListener(final OnMarkerSelectListener listener) {
        // A null listener clears selection handling on both the controller and the current
        // renderer.
        OnClusterItemClickListener selectListener = null;
        if (listener != null) {
            selectListener = item -> {
                listener.onMarkerSelected(item);
                return false;
            };
        }
        // Kept on the controller so that setRenderer can hand it to a replacement renderer.
        this.itemClickListener = selectListener;
        this.renderer.clusterItemClickListener = selectListener;
    }

    /** A tap on the info window of an item's marker goes to the listener with that item. */
    public final void setClickListener(final OnMarkerClickListener listener) {
        GoogleMap.OnInfoWindowClickListener windowListener = null;
        if (listener != null) {
            windowListener = marker -> {
                // Markers that map to no item, such as cluster markers, give null and are ignored.
                ClusterItem item = this.renderer.getClusterItem(marker);
                if (item != null) {
                    listener.onMarkerClick(item);
                }
            };
        }
        // Installed only on the items' collection, so taps on cluster info windows never reach the
        // listener.
        this.itemCache.setOnInfoWindowClickListener(windowListener);
    }

    /** Adds an item; it shows on the map after the next cluster(). */
    public final void addItem(ClusterItem item) {
        // Holds the algorithm's write lock during the change; the finally releases it even if
        // addItem throws.
        this.algorithm.lock.writeLock().lock();
        try {
            this.algorithm.addItem(item);
        } finally {
            this.algorithm.unlockWrite();
        }
    }

    /** Removes every item; the map shows it after the next cluster(). */
    public final void clearItems() {
        // The same locking as addItem, so clearing cannot interleave with another change under
        // that lock.
        this.algorithm.lock.writeLock().lock();
        try {
            this.algorithm.clearItems();
        } finally {
            this.algorithm.unlockWrite();
        }
    }

    /** Clusters the items again for the current zoom and redraws their markers. */
    public final void cluster() {
        requestClustering();
    }
}
