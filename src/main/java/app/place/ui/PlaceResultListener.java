/*
 * Receives fragment results for a PoiEditFragment as a key and a bundle, and writes them into that
 * fragment's state. Kind 0 takes a chosen Country, and any other kind takes a picked latitude and
 * longitude and redraws the map. Each accepted result ends with updateSaveButton, so the save
 * control reflects the changed field. The key argument is never read.
 */
package app.place.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.brivovik.dat.models.place.Country;

import views.PoiDetailBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PlaceResultListener implements Function2<String, Bundle, Unit> {

    public final int kind;
    public final PoiEditFragment fragment;

    public PlaceResultListener(PoiEditFragment poiEditFragment, int kind) {

        this.kind = kind;
        this.fragment = poiEditFragment;
    }

    private void onResult(String str, Bundle bundle) {
        int kind = this.kind;

        switch (kind) {
            case 0:
                // A bundle without a Country under COUNTRY_RESULT_KEY changes nothing, not even
                // the save button.
                Country country = (Country) bundle.getParcelable("COUNTRY_RESULT_KEY");
                if (country != null) {
                    Long countryId = country.getId();
                    PoiEditFragment poiEditFragment = fragment;
                    poiEditFragment.countryId = countryId;
                    PoiDetailBinding binding = poiEditFragment.binding;
                    binding.countryText.setText(country.getName());
                    poiEditFragment.updateSaveButton();
                    return;
                }
                return;
            default:
                // 1000.0 is the default when a key is absent. Real latitudes lie within ±90 and
                // longitudes within ±180, so this value can only mean missing. A bundle with a
                // latitude but no longitude reads longitude as 1000.0, and the whole result is
                // ignored.
                double latitude = bundle.getDouble("LATITUDE_RESULT_KEY", 1000.0d);
                double longitude = bundle.getDouble("LONGITUDE_RESULT_KEY", 1000.0d);
                if (latitude != 1000.0d && longitude != 1000.0d) {
                    LatLng latLng = new LatLng(latitude, longitude);
                    PoiEditFragment poiEditFragment2 = fragment;
                    // The location is stored even when the context or map is unavailable, so
                    // updateSaveButton below sees it whether or not the map is redrawn.
                    poiEditFragment2.selectedLocation = latLng;
                    Context hostContext = poiEditFragment2.getContext();
                    if (hostContext != null) {
                        GoogleMap mapHandle = poiEditFragment2.host;
                        if (mapHandle != null) {
                            // clear removes every marker and shape on the map, so only the new
                            // marker remains.
                            mapHandle.clear();
                            MarkerOptions markerOptions = new MarkerOptions();
                            LatLng latLng2 = poiEditFragment2.selectedLocation;
                            markerOptions.position(latLng2);
                            Drawable drawable = hostContext.getDrawable(2131165613);
                            BitmapDescriptor fromBitmap = null;
                            if (drawable != null) {
                                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                                Bitmap createBitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                                drawable.draw(new Canvas(createBitmap));
                                fromBitmap = BitmapDescriptorFactory.fromBitmap(createBitmap);
                            }
                            markerOptions.icon(fromBitmap);
                            mapHandle.addMarker(markerOptions);
                            LatLng latLng3 = poiEditFragment2.selectedLocation;
                            // moveCamera jumps, without animation, to zoom 13.5 centred on the
                            // stored location.
                            mapHandle.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng3, 13.5f));
                        }
                    }
                    poiEditFragment2.updateSaveButton();
                }

        }
    }

    @Override
    public final Unit invoke(String key, Bundle result) {
        onResult((String) key, (Bundle) result);
        return Unit.INSTANCE;
    }
}
