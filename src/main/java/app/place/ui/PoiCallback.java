/*
 * Serves as three kinds of callback for the place edit screen and shares the fragment's binding,
 * selectedLocation, photoUri and adapter. As a response listener it parses a fetched Poi and fills
 * the form, the map marker and the media list. As an activity-result callback its action picks
 * between a permission result that opens the camera, a gallery selection and a camera capture,
 * each feeding MediaUri items into the adapter and refreshing the save button. As a map click
 * listener it opens PoiMapFragment seeded with the stored location.
 */
package app.place.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.brivovik.dat.R;
import com.brivovik.dat.main.MainActivity;
import com.brivovik.dat.models.media.MediaUri;
import com.brivovik.dat.models.place.Poi;
import com.brivovik.dat.models.place.PoiDynamicCategory;
import com.brivovik.dat.models.place.PoiDynamicInfo;
import com.brivovik.dat.models.user.AnyUser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.json.JSONObject;

import app.adapter.MultiTypeAdapter2;
import app.feed.AnyUserDeserializer;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import app.posts.ImageSaveCoroutine;
import views.PoiDetailBinding;
import com.android.volley.Response;
import text.NumberParser;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.coroutines.EmptyCoroutineContext;
import com.google.gson.GsonBuilder;
import com.google.gson.FieldNamingPolicy;

public final class PoiCallback implements ActivityResultCallback, Response.Listener, GoogleMap.OnMapClickListener {
    /**
     * Used only by onActivityResult: 0 means a permission map, 1 a gallery result, and any other
     * value a camera result; onResponse and onMapClick ignore it.
     */
    public final int action;
    public final PoiEditFragment fragment;

    public PoiCallback(PoiEditFragment poiEditFragment, int i) {
        this.action = i;
        this.fragment = poiEditFragment;
    }

    @Override
    public final void onResponse(Object obj) {
        JSONObject result = (JSONObject) obj;
        GsonBuilder builder = new GsonBuilder();
        FieldNamingPolicy nameAdapter = FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES;
        Objects.requireNonNull(nameAdapter);
        builder.setFieldNamingPolicy(nameAdapter);
        builder.registerTypeAdapter(AnyUser.class, new AnyUserDeserializer(15));
        // Uses the same snake_case mapping as the other place responses, but here parses into the
        // full Poi with its dynamic categories and media.
        Poi poi = (Poi) builder.create().fromJson(result.toString(), Poi.class);
        PoiEditFragment poiEditFragment = this.fragment;
        Context context = poiEditFragment.getContext();
        // Without an attached context the form, map and media are left as they are, but the save
        // button and loading indicator below are still updated.
        if (context != null) {
            // isFreshWater true checks the fresh button and false checks the salt button, so one
            // of the two is always selected.
            poiEditFragment.binding.waterTypeGroup.check(poi.isFreshWater() ? R.id.buttonWaterTypeFresh : R.id.buttonWaterTypeSalt);
            // Type id 1 checks box1 and every other id checks box2.
            poiEditFragment.binding.poiTypeGroup.check(poi.getType().getId() == 1 ? R.id.box1 : R.id.box2);
            // countryId is kept on the fragment apart from the name shown in countryInput.
            poiEditFragment.countryId = poi.getCountry().getId();
            String countryName = poi.getCountry().getName();
            poiEditFragment.binding.countryInput.setText(countryName);
            poiEditFragment.binding.nameInput.setText(poi.getName());
            poiEditFragment.binding.cityInput.setText(poi.getCity());
            poiEditFragment.binding.descriptionInput.setText(poi.getDescription());
            // Each dynamic value is found by scanning for the first category whose name equals a
            // fixed label; with no match the match is null, and the related input is then set
            // empty or left unchecked.
            Iterator accessIterator = poi.getDynamicCategories().iterator();
            Object accessMatch;
            while (true) {
                if (!accessIterator.hasNext()) {
                    accessMatch = null;
                    break;
                } else {
                    accessMatch = accessIterator.next();
                    if (Objects.equals(((PoiDynamicCategory) accessMatch).getName(), "Acceso")) {
                        break;
                    }
                }
            }
            PoiDynamicCategory accessCategory = (PoiDynamicCategory) accessMatch;
            PoiDynamicInfo accessInfo;
            // "Playa" checks only shore, "Embarcación" checks only boat, and "Embarcación o Playa"
            // checks both; a missing category, a missing info or any other value leaves both
            // unchecked.
            poiEditFragment.binding.shoreAccessCheck.setChecked(Objects.equals((accessCategory == null || (accessInfo = accessCategory.getPoiInfo()) == null) ? null : accessInfo.getValue(), "Playa") || Objects.equals((accessCategory == null || (accessInfo = accessCategory.getPoiInfo()) == null) ? null : accessInfo.getValue(), "Embarcación o Playa"));
            poiEditFragment.binding.boatAccessCheck.setChecked(Objects.equals((accessCategory == null || (accessInfo = accessCategory.getPoiInfo()) == null) ? null : accessInfo.getValue(), "Embarcación") || Objects.equals((accessCategory == null || (accessInfo = accessCategory.getPoiInfo()) == null) ? null : accessInfo.getValue(), "Embarcación o Playa"));
            Iterator minDepthIterator = poi.getDynamicCategories().iterator();
            Object minDepthMatch;
            while (true) {
                if (!minDepthIterator.hasNext()) {
                    minDepthMatch = null;
                    break;
                } else {
                    minDepthMatch = minDepthIterator.next();
                    if (Objects.equals(((PoiDynamicCategory) minDepthMatch).getName(), "Profundidad mínima")) {
                        break;
                    }
                }
            }
            PoiDynamicCategory minDepthCategory = (PoiDynamicCategory) minDepthMatch;
            PoiDynamicInfo minDepthInfo;
            String minDepth;
            // Depths, length and beam pass through NumberParser.normalize before display, while
            // the year fields below are shown as stored; a missing value sets null text, which
            // clears the input.
            poiEditFragment.binding.minDepthInput.setText(minDepthCategory != null && (minDepthInfo = minDepthCategory.getPoiInfo()) != null && (minDepth = minDepthInfo.getValue()) != null ? NumberParser.normalize(minDepth) : null);
            Iterator maxDepthIterator = poi.getDynamicCategories().iterator();
            Object maxDepthMatch;
            while (true) {
                if (!maxDepthIterator.hasNext()) {
                    maxDepthMatch = null;
                    break;
                } else {
                    maxDepthMatch = maxDepthIterator.next();
                    if (Objects.equals(((PoiDynamicCategory) maxDepthMatch).getName(), "Profundidad máxima")) {
                        break;
                    }
                }
            }
            PoiDynamicCategory maxDepthCategory = (PoiDynamicCategory) maxDepthMatch;
            PoiDynamicInfo maxDepthInfo;
            String maxDepth;
            poiEditFragment.binding.maxDepthInput.setText(maxDepthCategory != null && (maxDepthInfo = maxDepthCategory.getPoiInfo()) != null && (maxDepth = maxDepthInfo.getValue()) != null ? NumberParser.normalize(maxDepth) : null);
            // 0 is VISIBLE and 8 is GONE, so the wreck fields show only for type id 2; type id 3,
            // for example, checks box2 yet hides the section.
            poiEditFragment.binding.wreckSection.setVisibility(poi.getType().getId() == 2 ? 0 : 8);
            Iterator sinkingYearIterator = poi.getDynamicCategories().iterator();
            Object sinkingYearMatch;
            while (true) {
                if (!sinkingYearIterator.hasNext()) {
                    sinkingYearMatch = null;
                    break;
                } else {
                    sinkingYearMatch = sinkingYearIterator.next();
                    if (Objects.equals(((PoiDynamicCategory) sinkingYearMatch).getName(), "Año del hundimiento")) {
                        break;
                    }
                }
            }
            PoiDynamicCategory sinkingYearCategory = (PoiDynamicCategory) sinkingYearMatch;
            PoiDynamicInfo sinkingYearInfo;
            // The String cast only selects a setText overload, and a null value leaves the input
            // empty.
            poiEditFragment.binding.sinkingYearInput.setText((String) ((sinkingYearCategory == null || (sinkingYearInfo = sinkingYearCategory.getPoiInfo()) == null) ? null : sinkingYearInfo.getValue()));
            Iterator constructionYearIterator = poi.getDynamicCategories().iterator();
            Object constructionYearMatch;
            while (true) {
                if (!constructionYearIterator.hasNext()) {
                    constructionYearMatch = null;
                    break;
                } else {
                    constructionYearMatch = constructionYearIterator.next();
                    if (Objects.equals(((PoiDynamicCategory) constructionYearMatch).getName(), "Año de construcción")) {
                        break;
                    }
                }
            }
            PoiDynamicCategory constructionYearCategory = (PoiDynamicCategory) constructionYearMatch;
            PoiDynamicInfo constructionYearInfo;
            poiEditFragment.binding.constructionYearInput.setText((String) ((constructionYearCategory == null || (constructionYearInfo = constructionYearCategory.getPoiInfo()) == null) ? null : constructionYearInfo.getValue()));
            Iterator lengthIterator = poi.getDynamicCategories().iterator();
            Object lengthMatch;
            while (true) {
                if (!lengthIterator.hasNext()) {
                    lengthMatch = null;
                    break;
                } else {
                    lengthMatch = lengthIterator.next();
                    if (Objects.equals(((PoiDynamicCategory) lengthMatch).getName(), "Eslora")) {
                        break;
                    }
                }
            }
            PoiDynamicCategory lengthCategory = (PoiDynamicCategory) lengthMatch;
            PoiDynamicInfo lengthInfo;
            String length;
            poiEditFragment.binding.lengthInput.setText(lengthCategory != null && (lengthInfo = lengthCategory.getPoiInfo()) != null && (length = lengthInfo.getValue()) != null ? NumberParser.normalize(length) : null);
            Iterator beamIterator = poi.getDynamicCategories().iterator();
            Object beamMatch;
            while (true) {
                if (!beamIterator.hasNext()) {
                    beamMatch = null;
                    break;
                } else {
                    beamMatch = beamIterator.next();
                    if (Objects.equals(((PoiDynamicCategory) beamMatch).getName(), "Manga")) {
                        break;
                    }
                }
            }
            PoiDynamicCategory beamCategory = (PoiDynamicCategory) beamMatch;
            PoiDynamicInfo beamInfo;
            String beam;
            poiEditFragment.binding.beamInput.setText(beamCategory != null && (beamInfo = beamCategory.getPoiInfo()) != null && (beam = beamInfo.getValue()) != null ? NumberParser.normalize(beam) : null);
            poiEditFragment.binding.notesInput.setText(poi.getNotes());
            // selectedLocation is replaced even when no map is present, so a later map click opens
            // PoiMapFragment at this point.
            poiEditFragment.selectedLocation = new LatLng(poi.getLatitude(), poi.getLongitude());
            GoogleMap mapHandle = poiEditFragment.host;
            // When host is null no marker is drawn and the camera is not moved.
            if (mapHandle != null) {
                // Clearing first removes any earlier marker, so the map shows only the loaded
                // place.
                mapHandle.clear();
                MarkerOptions markerBuilder = new MarkerOptions();
                LatLng location = poiEditFragment.selectedLocation;
                markerBuilder.position(location);
                // A missing drawable gives a null icon, and MarkerOptions then shows the map's
                // default marker.
                Drawable drawable = context.getDrawable(2131165613);
                BitmapDescriptor icon;
                if (drawable != null) {
                    // render the drawable into a bitmap for the marker icon
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    // The bitmap uses the same intrinsic width and height as the bounds, so the
                    // whole drawable fills it without scaling.
                    Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                            Bitmap.Config.ARGB_8888);
                    drawable.draw(new Canvas(bitmap));
                    icon = BitmapDescriptorFactory.fromBitmap(bitmap);
                } else {
                    icon = null;
                }
                markerBuilder.icon(icon);
                mapHandle.addMarker(markerBuilder);
                LatLng location2 = poiEditFragment.selectedLocation;
                // Moves without animation and centers on the place at zoom 13.5.
                mapHandle.moveCamera(CameraUpdateFactory.newLatLngZoom(location2, 13.5f));
            }
            ArrayList customObjects = new ArrayList();
            // The size is read once; with no media the list stays empty and the coroutine below
            // still runs.
            int size = poi.getMedias().size();
            for (int index = 0; index < size; index++) {
                // Builds one image per media index, in the same order as getMedias.
                customObjects.add(poi.getImage(context, index));
            }
            List list = CollectionsKt.toList(customObjects);
            // Action 2 sends ResultHandler to its default branch, which passes the list it is
            // invoked with to the fragment's adapter.
            ResultHandler resultHandler = new ResultHandler(poiEditFragment, 2);
            ImageSaveCoroutine coroutine = new ImageSaveCoroutine(list, context, resultHandler, null);
            // A fresh scope on the IO dispatcher runs the save, so it is not tied to the
            // fragment's lifecycle.
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, coroutine);
        }
        // Runs whether or not the form was filled, after the fields are set, so the button
        // reflects the loaded values.
        poiEditFragment.updateSaveButton();
        FragmentActivity hostActivity = poiEditFragment.getActivity();
        MainActivity mainActivity = hostActivity instanceof MainActivity ? (MainActivity) hostActivity : null;
        if (mainActivity != null) {
            mainActivity.hideLoading();
        }
    }

    @Override
    public final void onActivityResult(Object obj) {
        PoiEditFragment poiEditFragment = this.fragment;
        switch (this.action) {
            case 0:
                Map permissions = (Map) obj;
                Set entries = permissions.entrySet();
                // With an empty map the loop is skipped and the camera opens, just as when every
                // entry is true.
                if (!entries.isEmpty()) {
                    Iterator it = entries.iterator();
                    while (it.hasNext()) {
                        // a single denied permission keeps the camera closed
                        if (!((Boolean) ((Map.Entry) it.next()).getValue()).booleanValue()) {
                            return;
                        }
                    }
                }
                poiEditFragment.openCamera();
                break;
            case 1:
                ActivityResult result = (ActivityResult) obj;
                // -1 is Activity.RESULT_OK; a canceled result, missing extras or a missing
                // SELECTED_IMAGES_RESULT_KEY list changes nothing.
                if (result.getResultCode() == -1) {
                    Intent intent = result.getData();
                    Bundle extras = intent != null ? intent.getExtras() : null;
                    if (extras != null) {
                        ArrayList<String> stringArrayList = extras.getStringArrayList("SELECTED_IMAGES_RESULT_KEY");
                        if (stringArrayList != null) {
                            ArrayList arrayList = new ArrayList();
                            Iterator<String> iterator = stringArrayList.iterator();
                            while (iterator.hasNext()) {
                                String next = iterator.next();
                                // Each selected string is parsed as a Uri and tagged GALLERY; an
                                // empty list still reaches updateData and the save button refresh.
                                Uri uri = Uri.parse(next);
                                arrayList.add(new MediaUri(uri, MediaUri.MEDIA_TYPE.GALLERY, null));
                            }
                            MultiTypeAdapter2 multiTypeAdapter2 = poiEditFragment.adapter;
                            multiTypeAdapter2.updateData(arrayList);
                            poiEditFragment.updateSaveButton();
                        }
                    }
                }
                break;
            default:
                ActivityResult result2 = (ActivityResult) obj;
                // The camera result carries no data to read here, so the photo is taken from the
                // fragment's photoUri.
                if (result2.getResultCode() == -1) {
                    Uri uri2 = poiEditFragment.photoUri;
                    MediaUri mediaUri = new MediaUri(uri2, MediaUri.MEDIA_TYPE.CAMERA, null);
                    MultiTypeAdapter2 multiTypeAdapter22 = poiEditFragment.adapter;
                    multiTypeAdapter22.updateData(CollectionsKt.listOf(new MediaUri[]{mediaUri}));
                    poiEditFragment.updateSaveButton();
                }
                // photoUri is cleared after both success and cancel, so the next camera result
                // does not pick up this Uri.
                poiEditFragment.photoUri = null;
                break;
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {
        PoiEditFragment poiEditFragment = this.fragment;
        FragmentActivity hostActivity = poiEditFragment.getActivity();
        MainActivity mainActivity = hostActivity instanceof MainActivity ? (MainActivity) hostActivity : null;
        if (mainActivity != null) {
            LatLng location = poiEditFragment.selectedLocation;
            // Boxed Doubles let a missing location be told apart from real 0.0 coordinates.
            Double latitude = location != null ? location.latitude : null;
            LatLng location2 = poiEditFragment.selectedLocation;
            Double longitude = location2 != null ? location2.longitude : null;
            Fragment locationFragment = new PoiMapFragment();
            Bundle bundle = new Bundle();
            // Keys are added only when a location exists, so before any location is set
            // PoiMapFragment receives an empty bundle.
            if (latitude != null) {
                bundle.putDouble("INTENT_LATITUDE", latitude.doubleValue());
            }
            if (longitude != null) {
                bundle.putDouble("INTENT_LONGITUDE", longitude.doubleValue());
            }
            locationFragment.setArguments(bundle);
            mainActivity.showFragment(locationFragment, null);
        }
    }
}
