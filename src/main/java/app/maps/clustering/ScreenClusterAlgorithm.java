/*
 * A thin pass-through to a swappable delegate that carries the read-write lock ClusterTask reads
 * under.
 */
package app.maps.clustering;

import java.util.Set;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * The algorithm MapController uses: hands on to its delegate; callers that change the items hold
 * the write lock, the clustering task holds the read lock.
 */
public final class ScreenClusterAlgorithm implements ClusterAlgorithm {
    public final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * Must be set before any call, or every method throws NullPointerException.
     */
    public ClusterAlgorithm delegate;

    @Override
    public void addItem(ClusterItem item) {
        delegate.addItem(item);
    }

    @Override
    public void clearItems() {
        delegate.clearItems();
    }

    @Override
    public Set<Cluster> getClusters(float zoom) {
        return delegate.getClusters(zoom);
    }

    /**
     * The caller must already hold the write lock; unlocking without holding it throws
     * IllegalMonitorStateException.
     */
    public void unlockWrite() {
        lock.writeLock().unlock();
    }
}
