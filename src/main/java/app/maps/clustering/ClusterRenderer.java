/*
 * Turns a set of clusters into map markers and routes taps on them. onAdd must run first: it
 * installs tap listeners in the controller's itemCache and clusterCache and sets the map's info
 * window adapter. Each onClustersChanged wipes every marker and both lookup maps and rebuilds
 * them, so a marker only means something until the next change. Clusters of at least four items
 * get one badge marker; smaller ones are drawn item by item through the
 * onBeforeClusterItemRendered hook.
 */
package app.maps.clustering;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Draws MapController's clusters: a cluster big enough gets one marker with its item count, the
 * items of any other cluster get one marker each. Taps on those markers go to the cluster and
 * item listeners.
 */
public class ClusterRenderer {
    /**
     * Example: a cluster of 4 gets one badge; a cluster of 3 is drawn as three separate markers.
     */
    private static final int MIN_CLUSTER_SIZE = 4;

    private final Context rendererContext;
    public final GoogleMap map;
    public final MapController controller;
    /**
     * Both tap listeners may stay null; taps are then not consumed.
     */
    public OnClusterItemClickListener clusterItemClickListener;
    public OnClusterClickListener clusterClickListener;
    /**
     * Marker-to-item and marker-to-cluster lookups, emptied and refilled on every
     * onClustersChanged.
     */
    private final Map<Marker, ClusterItem> itemMarkers = new HashMap<>();
    private final Map<Marker, Cluster> clusterMarkers = new HashMap<>();

    public ClusterRenderer(Context context, GoogleMap map, MapController controller) {
        this.rendererContext = context;
        this.map = map;
        this.controller = controller;
    }

    /** Takes over the taps of the controller's marker collections. */
    public void onAdd() {
        controller.itemCache.markerClickListener = marker -> {
            ClusterItem item = itemMarkers.get(marker);
            // Returns false when the marker is not an item marker or no listener is set, leaving
            // the tap unconsumed.
            return item != null && clusterItemClickListener != null && clusterItemClickListener.onClusterItemClick(item);
        };
        controller.clusterCache.markerClickListener = marker -> {
            Cluster cluster = clusterMarkers.get(marker);
            return cluster != null && clusterClickListener != null && clusterClickListener.onClusterClick(cluster);
        };
        // The map's info window views come from controller.cameraMap.
        map.setInfoWindowAdapter(controller.cameraMap);
    }

    /** Sets an item marker's look before it is added. */
    public void onBeforeClusterItemRendered(ClusterItem item, MarkerOptions markerOptions) {
    }

    public boolean shouldRenderAsCluster(Cluster cluster) {
        return cluster.getSize() >= MIN_CLUSTER_SIZE;
    }

    /** The item a marker stands for, or null. */
    public ClusterItem getClusterItem(Marker marker) {
        return itemMarkers.get(marker);
    }

    /**
     * Rebuilds all markers from scratch; ClusterTask calls it on the main thread after clustering.
     */
    public void onClustersChanged(Set<Cluster> clusters) {
        // Old markers are removed from the map before the lookup maps are cleared, so no stale
        // marker stays on screen or routes a tap.
        controller.itemCache.clear();
        controller.clusterCache.clear();
        itemMarkers.clear();
        clusterMarkers.clear();
        for (Cluster cluster : clusters) {
            if (shouldRenderAsCluster(cluster)) {
                MarkerOptions options = new MarkerOptions().position(cluster.getPosition())
                        .icon(clusterIcon(cluster.getSize()));
                clusterMarkers.put(controller.clusterCache.addMarker(options), cluster);
            } else {
                for (ClusterItem item : cluster.getItems()) {
                    MarkerOptions options = new MarkerOptions().position(item.getPosition());
                    onBeforeClusterItemRendered(item, options);
                    itemMarkers.put(controller.itemCache.addMarker(options), item);
                }
            }
        }
    }

    /** A round badge with the item count. */
    private BitmapDescriptor clusterIcon(int size) {
        // Badge is 40 dp square with 14 dp text; at density 2.0 that is an 80 px bitmap with 28 px
        // text.
        float density = rendererContext.getResources().getDisplayMetrics().density;
        // The floor of 1 keeps createBitmap from getting a zero size, which it rejects.
        int px = Math.max(1, (int) (40 * density));
        Bitmap bitmap = Bitmap.createBitmap(px, px, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.rgb(0, 121, 191));
        canvas.drawCircle(px / 2f, px / 2f, px / 2f, paint);
        paint.setColor(Color.WHITE);
        paint.setTextSize(14 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        // Ascent is negative, so subtracting half of descent plus ascent from the centre moves the
        // baseline down and centres the digits vertically.
        canvas.drawText(String.valueOf(size), px / 2f, px / 2f - (paint.descent() + paint.ascent()) / 2f, paint);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }
}
