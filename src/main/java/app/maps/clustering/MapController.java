package app.maps.clustering;

import W1.F_2;

import W4.h_2;

import Z2.e_2;
import Z2.b;

import android.content.Context;
import android.os.AsyncTask;

import b3.f_2;

import com.google.android.gms.maps.model.CameraPosition;

import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class MapController implements e_2, b {
    public final V4.d_2 algorithm;
    public final X4.a_2 clusterCache;
    public U4.e_2 clusterClickListener;
    public U4.c clusterTask;
    public final F_2 cameraMap;
    public CameraPosition cameraPosition;
    public final X4.a_2 itemCache;
    public U4.d_2 itemClickListener;
    public final ReentrantReadWriteLock lock;
    public final F_2 map;
    public final F_2 mapRef;
    public boolean isZoomedOut;
    public h_2 renderer;

    public MapController(Context context, F_2 map) {
        F_2 markerManager = new F_2(map);
        this.lock = new ReentrantReadWriteLock();
        this.map = map;
        this.cameraMap = markerManager;
        this.clusterCache = new X4.a_2(markerManager);
        this.itemCache = new X4.a_2(markerManager);
        this.renderer = new h_2(context, map, this);
        V4.b baseAlgorithm = new V4.b();
        V4.c cachingAlgorithm = new V4.c(baseAlgorithm);
        // Chained algorithms: the base one is wrapped by the caching one, which is wrapped by the
        // outer one. The outer one must have its inner field set before the first clustering pass.
        V4.d_2 screenAlgorithm = new V4.d_2(3);
        screenAlgorithm.s = cachingAlgorithm;
        this.algorithm = screenAlgorithm;
        this.clusterTask = new U4.c(this);
        this.renderer.c();
        this.mapRef = map;
        this.isZoomedOut = true;
    }

    public final void requestClustering() {
        ReentrantReadWriteLock lock = this.lock;
        // Holding the write lock makes cancel-and-replace atomic, so only the newest task stays
        // current. The current zoom is passed to the task as its only argument.
        lock.writeLock().lock();
        try {
            this.clusterTask.cancel(true);
            U4.c task = new U4.c(this);
            this.clusterTask = task;
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Float[]{Float.valueOf(this.map.t().r)});
        } finally {
            lock.writeLock().unlock();
        }
    }

    @Override // Z2.e_2
    public final void b(f_2 marker) {
        this.cameraMap.b(marker);
    }

    @Override // Z2.b
    public final boolean c(f_2 marker) {
        return this.cameraMap.c(marker);
    }

    /**
     * Reclusters only when the zoom changes; panning alone does not. The first call always
     * clusters because no position is stored yet.
     */
    public final void onCameraMoved() {
        this.map.t();
        this.algorithm.getClass();
        if (this.cameraPosition != null) {
            float zoom = this.map.t().r;
            if (zoom != this.cameraPosition.r) {
                this.cameraPosition = this.map.t();
                requestClustering();
            }
        } else {
            this.cameraPosition = this.map.t();
            requestClustering();
        }
        // For example, zoom 16.9 gives true and 17.0 gives false. This flag gates cluster
        // rendering in ClusterIconRenderer.
        this.isZoomedOut = this.mapRef.t().r < 17.0f;
    }

    /**
     * The old renderer's item listener and both caches are cleared before the swap. The stored
     * listeners are then moved to the new renderer, and the final recluster redraws every marker
     * with it.
     */
    public final void setRenderer(ClusterIconRenderer clusterIconRenderer) {
        this.renderer.getClass();
        h_2 previous = this.renderer;
        previous.o = null;
        this.clusterCache.a();
        this.itemCache.a();
        MapController owner = this.renderer.c;
        X4.a_2 ownerItems = owner.itemCache;
        ownerItems.e = null;
        ownerItems.c = null;
        ownerItems.d = null;
        X4.a_2 ownerClusters = owner.clusterCache;
        ownerClusters.e = null;
        ownerClusters.c = null;
        ownerClusters.d = null;
        this.renderer = clusterIconRenderer;
        clusterIconRenderer.c();
        this.renderer.getClass();
        this.renderer.getClass();
        this.renderer.getClass();
        h_2 current = this.renderer;
        U4.d_2 itemListener = this.itemClickListener;
        U4.e_2 clusterListener = this.clusterClickListener;
        current.o = itemListener;
        current.p = clusterListener;
        current.getClass();
        requestClustering();
    }
}
