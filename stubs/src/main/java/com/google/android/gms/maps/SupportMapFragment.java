// Stand-in for Google Maps' SupportMapFragment (play-services-maps, which needs Play services,
// can't run here): a fragment whose view is a plain map (a FrameLayout that draws the camera's
// markers and circles) and that hands its GoogleMap to each getMapAsync callback once the view
// exists, later on the main thread as the real one does.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {
    private final List<OnMapReadyCallback> pending = new ArrayList<>();
    private GoogleMap map;

    public static SupportMapFragment newInstance() {
        return new SupportMapFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MapView view = new MapView(inflater.getContext());
        map = new GoogleMap(view);
        view.map = map;
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        deliver();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        map = null;
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        pending.add(callback);
        if (map != null) {
            deliver();
        }
    }

    private void deliver() {
        new Handler(Looper.getMainLooper()).post(() -> {
            GoogleMap current = map;
            if (current == null) {
                return;
            }
            List<OnMapReadyCallback> callbacks = new ArrayList<>(pending);
            pending.clear();
            for (OnMapReadyCallback callback : callbacks) {
                callback.onMapReady(current);
            }
        });
    }

    /** The map's view: draws circles and markers around the camera target (Web Mercator). */
    static final class MapView extends FrameLayout {
        GoogleMap map;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        MapView(Context context) {
            super(context);
            setWillNotDraw(false);
            setBackgroundColor(Color.rgb(170, 211, 223));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (map == null) {
                return;
            }
            CameraPosition camera = map.getCameraPosition();
            double scale = 256.0 * Math.pow(2.0, camera.zoom);
            double[] center = project(camera.target, scale);
            for (Circle circle : map.getCircles()) {
                double[] p = project(circle.getCenter(), scale);
                float x = (float) (p[0] - center[0] + getWidth() / 2.0);
                float y = (float) (p[1] - center[1] + getHeight() / 2.0);
                double metersPerPixel = 156543.03392 * Math.cos(Math.toRadians(circle.getCenter().latitude))
                        / Math.pow(2.0, camera.zoom);
                float radius = (float) (circle.getRadius() / metersPerPixel);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(circle.getFillColor());
                canvas.drawCircle(x, y, radius, paint);
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(circle.getStrokeColor());
                canvas.drawCircle(x, y, radius, paint);
            }
            for (Polyline polyline : map.getPolylines()) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(polyline.getColor());
                paint.setStrokeWidth(polyline.getWidth());
                double[] last = null;
                for (LatLng point : polyline.getPoints()) {
                    double[] p = project(point, scale);
                    if (last != null) {
                        canvas.drawLine((float) (last[0] - center[0] + getWidth() / 2.0), (float) (last[1] - center[1] + getHeight() / 2.0),
                                (float) (p[0] - center[0] + getWidth() / 2.0), (float) (p[1] - center[1] + getHeight() / 2.0), paint);
                    }
                    last = p;
                }
                paint.setStrokeWidth(0f);
            }
            for (Marker marker : map.getMarkers()) {
                if (!marker.isVisible() || marker.getPosition() == null) {
                    continue;
                }
                double[] p = project(marker.getPosition(), scale);
                float x = (float) (p[0] - center[0] + getWidth() / 2.0);
                float y = (float) (p[1] - center[1] + getHeight() / 2.0);
                Bitmap icon = marker.getIcon() != null ? marker.getIcon().getBitmap() : null;
                if (icon != null) {
                    canvas.drawBitmap(icon, x - icon.getWidth() / 2f, y - icon.getHeight(), null);
                } else {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(Color.RED);
                    canvas.drawCircle(x, y - 12f, 10f, paint);
                }
            }
        }

        private static double[] project(LatLng latLng, double scale) {
            double x = (latLng.longitude + 180.0) / 360.0 * scale;
            double sin = Math.sin(Math.toRadians(latLng.latitude));
            sin = Math.max(-0.9999, Math.min(0.9999, sin));
            double y = (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * scale;
            return new double[] {x, y};
        }
    }
}
