/*
 * Runs clustering on a background thread under the algorithm's read lock, then hands the result to
 * the renderer on the main thread.
 */
package app.maps.clustering;

import android.os.AsyncTask;

import java.util.Set;

/** Computes the clusters for a zoom off the main thread and hands them to the renderer. */
public final class ClusterTask extends AsyncTask<Float, Void, Set<Cluster>> {
    private final MapController controller;

    public ClusterTask(MapController controller) {
        this.controller = controller;
    }

    @Override
    protected Set<Cluster> doInBackground(Float... zoom) {
        ScreenClusterAlgorithm algorithm = controller.algorithm;
        // The read lock keeps writers that change the items waiting until this computation ends.
        algorithm.lock.readLock().lock();
        try {
            return algorithm.getClusters(zoom[0]);
        } finally {
            algorithm.lock.readLock().unlock();
        }
    }

    @Override
    protected void onPostExecute(Set<Cluster> clusters) {
        // Runs on the main thread, where map markers may be changed.
        controller.renderer.onClustersChanged(clusters);
    }
}
