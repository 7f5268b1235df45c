/*
 * Draws one marker icon per item and decides when a group is drawn as a single cluster. Each
 * MapMarker's spot-type ordinal picks one of three drawables. The drawable is rasterized into a
 * bitmap at its intrinsic size and set as the marker icon. Clustering also depends on state shared
 * with MapController: its isZoomedOut flag, which the controller sets when the camera goes idle,
 * must be true before any group is merged.
 */
package app.maps.clustering;

import com.google.android.gms.maps.GoogleMap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;

import com.brivovik.dat.R;

import kotlin.jvm.internal.Intrinsics;

import kotlin.NoWhenBranchMatchedException;

public final class ClusterIconRenderer extends ClusterRenderer {
    public final Context context;
    /**
     * The controller that built this renderer; its isZoomedOut flag gates clustering on every
     * shouldRenderAsCluster call.
     */
    public final MapController clusterManager;

    public ClusterIconRenderer(Context context, GoogleMap map, MapController mapController) {
        super(context, map, mapController);
        this.context = context;
        this.clusterManager = mapController;
    }

    @Override
    public final void onBeforeClusterItemRendered(ClusterItem item, MarkerOptions markerOptions) {
        BitmapDescriptor icon;
        Intrinsics.checkNotNullParameter(item, "item");
        // Every item must be a MapMarker; any other ClusterItem fails this cast with
        // ClassCastException.
        MapMarker mapMarker = (MapMarker) item;
        // Ordinals 0, 1 and 2 each pick a drawable (plain, blue, grey); any other ordinal throws
        // NoWhenBranchMatchedException, so adding a spot type needs a new case here.
        switch (mapMarker.type.ordinal()) {
            case 0: {
                Context context = this.context;
                Intrinsics.checkNotNullParameter(context, "<this>");
                Drawable drawable = context.getDrawable(R.drawable.baseline_local_parking_24);
                if (drawable != null) {
                    // Without bounds a Drawable draws into an empty rectangle, so the bitmap would
                    // stay blank; bounds equal to the intrinsic size fill it exactly.
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    // createBitmap throws IllegalArgumentException when the width or height is
                    // zero or less, which is what a drawable with no intrinsic size reports.
                    Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                    Intrinsics.checkNotNullExpressionValue(bitmap, "createBitmap(...)");
                    drawable.draw(new Canvas(bitmap));
                    icon = BitmapDescriptorFactory.fromBitmap(bitmap);
                } else {
                    // A missing drawable yields a null icon, which is still passed to the marker
                    // options rather than skipped.
                    icon = null;
                }
                markerOptions.icon(icon);
                return;
            }
            case 1: {
                Context context = this.context;
                Intrinsics.checkNotNullParameter(context, "<this>");
                // Same steps as the first case, with the blue variant for ordinal 1.
                Drawable drawable = context.getDrawable(R.drawable.baseline_local_parking_24_blue);
                if (drawable != null) {
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                    Intrinsics.checkNotNullExpressionValue(bitmap, "createBitmap(...)");
                    drawable.draw(new Canvas(bitmap));
                    icon = BitmapDescriptorFactory.fromBitmap(bitmap);
                } else {
                    icon = null;
                }
                markerOptions.icon(icon);
                return;
            }
            case 2: {
                Context context = this.context;
                Intrinsics.checkNotNullParameter(context, "<this>");
                // Same steps again, with the grey variant for ordinal 2.
                Drawable drawable = context.getDrawable(R.drawable.baseline_local_parking_24_grey);
                if (drawable != null) {
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                    Intrinsics.checkNotNullExpressionValue(bitmap, "createBitmap(...)");
                    drawable.draw(new Canvas(bitmap));
                    icon = BitmapDescriptorFactory.fromBitmap(bitmap);
                } else {
                    icon = null;
                }
                markerOptions.icon(icon);
                return;
            }
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    @Override
    public final boolean shouldRenderAsCluster(Cluster cluster) {
        Intrinsics.checkNotNullParameter(cluster, "cluster");
        // All three tests must pass. For example, a group of 3 at zoom 18 sets isZoomedOut to
        // false, so its items are drawn one by one, and a lone item is never merged at any zoom.
        return super.shouldRenderAsCluster(cluster) && cluster.getSize() >= 2 && this.clusterManager.isZoomedOut;
    }
}
