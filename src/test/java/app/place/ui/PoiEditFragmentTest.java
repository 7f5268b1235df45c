/*
 * Exercises the POI editor through three paths against the test server's store: creating a POI
 * from the places menu, editing an inactive POI that the user owns, and opening an archived POI
 * with the arguments a notification uses. Each test moves through the app by clicking real views.
 * It then polls with waitFor until fragments are resumed or the store's JSON changes, and asserts
 * on the stored objects as well as on the UI. The helpers section, await and top locate fragments
 * in the places section's child fragment manager, where the editor, the pickers and the dialogs
 * are all added.
 */
package app.place.ui;

import static app.session.SignedInMain.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import androidx.appcompat.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brivovik.dat.R;
import com.brivovik.dat.main.MainActivity;
import com.brivovik.dat.main.PlaceFragment;
import com.brivovik.dat.webservice.WsTestServer;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.session.SignedInMain;
import app.session.UserSession;

@RunWith(RobolectricTestRunner.class)
public class PoiEditFragmentTest {

    @After
    public void signOut() {
        // System properties outlive a single test and one test sets a location here, so the
        // property is cleared after every test.
        System.clearProperty(FusedLocationProviderClient.LOCATION_PROPERTY);
        SignedInMain.signOut();
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the editor decodes the stored photo
    public void theNewPoiMenuOpensTheEditorWhichRefusesAnEmptyNameAndCreatesThePoiWithThePickedCountryPlaceAndGalleryPhoto() throws Exception {
        MainActivity main = SignedInMain.start("poi-new@example.com");
        JsonArray pois = WsTestServer.get().store().content("pois");
        // The POI count before saving; the new POI is expected at this index afterwards.
        int before = pois.size();
        main.binding.menu.itemBinding.placesRow.performClick();
        PlaceFragment section = section(main);
        // The menu item is clicked only once the places screen is the last child of the section
        // and is resumed.
        waitFor(() -> top(section) instanceof PlacesFragment && top(section).isResumed());
        shadowOf(main).clickMenuItem(R.id.menu_new_poi);
        PoiEditFragment editor = (PoiEditFragment) await(section, PoiEditFragment.class);
        // Opening the editor also shows a NewPoiAlertDialog, and it must be up before the form is
        // used.
        await(section, NewPoiAlertDialog.class);

        // Nothing typed: the save is refused and nothing is sent.
        editor.binding.saveButton.performClick();
        // The refusal is visible only through this toast text; the count of POIs in the store is
        // checked only after the real save.
        assertEquals(main.getString(R.string.error_unknown_client), ShadowToast.getTextOfLatestToast());

        editor.binding.nameInput.setText("Bajo de la Testa");
        editor.binding.descriptionInput.setText("Una laja con gorgonias a 25 metros.");
        editor.binding.cityInput.setText("Águilas");
        // The access choice and the two depths end up in dynamic_categories, which is asserted
        // after the save.
        editor.binding.accessGroup.check(R.id.box1);
        editor.binding.waterTypeGroup.check(R.id.buttonWaterTypeSalt);
        editor.binding.boatAccessCheck.setChecked(true);
        // The depths are typed as text and stored as the strings "12" and "25".
        editor.binding.minDeepInput.setText("12");
        editor.binding.maxDeepInput.setText("25");

        // The country picker: the server's countries; a tap returns one.
        editor.binding.countryInput.performClick();
        CountryListener countries = (CountryListener) await(section, CountryListener.class);
        RecyclerView list = countries.binding.list;
        // The server offers two countries and the first is tapped, which the assertions below tie
        // to id 1 and to the name shown.
        waitFor(() -> countries.adapter.items.size() == 2 && list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Both the chosen id and the picker's removal are awaited, so the editor is back in front
        // before the next step.
        waitFor(() -> editor.countryId != null && !countries.isAdded());
        assertEquals("España", editor.binding.countryInput.getText().toString());

        // The place picker: a tap on the small map opens it, a tap on its map moves the marker.
        waitFor(() -> editor.host != null);
        editor.host.performMapClick(new LatLng(0, 0));
        PoiMapFragment picker = (PoiMapFragment) await(section, PoiMapFragment.class);
        // A one-element array lets the asynchronous map callback hand the map out of the lambda.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) picker.getChildFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        // The picker's marker must exist before the map click, because that click moves it.
        waitFor(() -> map[0] != null && picker.marker != null);
        map[0].performMapClick(new LatLng(37.401, -1.566));
        // The picker's button hands the location back asynchronously, so the form's validity is
        // awaited only after the location arrives.
        picker.requireView().findViewById(R.id.places_map_button).performClick();
        waitFor(() -> editor.selectedLocation != null && editor.isFormValid());

        // A photo from the gallery: the photo row's tap offers camera or gallery.
        RecyclerView photos = editor.binding.recyclerView;
        // Row 0 of the photo list has to be laid out before its tap can open the chooser dialog.
        waitFor(() -> photos.findViewHolderForAdapterPosition(0) != null);
        photos.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The negative button is the gallery choice and starts an activity for a result, which is
        // captured here so that a result can be delivered by hand.
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        waitFor(() -> (started[0] = shadowOf(main).getNextStartedActivityForResult()) != null);
        // A real image file is created in the cache directory because the editor decodes the
        // photo, which is why this test runs in native graphics mode.
        File photo = File.createTempFile("photo", ".jpg", main.getCacheDir());
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        // A 4 by 4 RGB image is written as PNG through the JVM's ImageIO, and its byte count is
        // later compared with the media size the server stores.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(4, 4, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", png);
        Files.write(photo.toPath(), png.toByteArray());
        // The result carries the picked images as a list of URI strings under the key that the
        // editor reads.
        shadowOf(main).receiveResult(started[0].intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                "SELECTED_IMAGES_RESULT_KEY", new ArrayList<>(List.of(Uri.fromFile(photo).toString()))));
        // A single photo in the adapter shows that the result was accepted before the save.
        waitFor(() -> editor.adapter.items.size() == 1);

        editor.binding.saveButton.performClick();
        // Saving is asynchronous, and the POI array must grow by exactly one.
        waitFor(() -> pois.size() == before + 1);
        JsonObject poi = pois.get(before).getAsJsonObject();
        assertEquals("Bajo de la Testa", poi.get("name").getAsString());
        assertEquals(1, poi.getAsJsonObject("country").get("id").getAsInt());
        assertEquals(37.401, poi.get("latitude").getAsDouble(), 1e-9);
        // The new POI is stored inactive, that is, not published yet.
        assertFalse(poi.get("is_active").getAsBoolean());
        // The stored media size equals the PNG's byte count, so the whole file reached the server.
        assertEquals(png.size(), poi.getAsJsonArray("medias").get(0).getAsJsonObject().get("size").getAsInt());
        // The exact JSON, including the order and the ids 1 to 3, is compared, so any change in
        // how the categories are built makes this assertion fail.
        assertEquals("[{\"id\":1,\"name\":\"Acceso\",\"poi_info\":{\"id\":1,\"value\":\"Embarcación\"}},"
                + "{\"id\":2,\"name\":\"Profundidad mínima\",\"poi_info\":{\"id\":2,\"value\":\"12\"}},"
                + "{\"id\":3,\"name\":\"Profundidad máxima\",\"poi_info\":{\"id\":3,\"value\":\"25\"}}]",
                poi.get("dynamic_categories").toString());

        // The confirmation's OK closes the editor and the places list reloads; the user's own POI,
        // not published yet, is listed and opens again in the editor, which shows the stored photo.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The editor must be removed once the confirmation is accepted.
        waitFor(() -> !editor.isAdded());
        PlacesFragment placesTab = (PlacesFragment) await(section, PlacesFragment.class);
        // The ALL list is searched among the places screen's children; if there were several
        // matches, the last one would win.
        PlacesListFragment all = null;
        for (Fragment f : placesTab.getChildFragmentManager().getFragments()) {
            if (f instanceof PlacesListFragment && ((PlacesListFragment) f).type == PlaceListType.ALL) {
                all = (PlacesListFragment) f;
            }
        }
        RecyclerView places = all.binding.recyclerView;
        // Listed with the mark of a POI not published yet before its name.
        waitFor(() -> !placesTab.isLoading && app.session.SignedInServer.shows(app.ui.category.AnimalsFragmentTest.laidOut(places), "Bajo de la Testa"));
        // Rows are matched by their text rather than by position, and the one showing the new name
        // is clicked.
        for (int i = 0; i < places.getChildCount(); i++) {
            if (app.session.SignedInServer.shows(places.getChildAt(i), "Bajo de la Testa")) {
                places.getChildAt(i).performClick();
            }
        }
        PoiEditFragment again = (PoiEditFragment) await(section, PoiEditFragment.class);
        // The reopened editor is filled from the server, with a valid form and its one stored
        // photo.
        waitFor(() -> again.isFormValid() && again.adapter.items.size() == 1);
    }

    @Test
    public void anInactivePoiOfTheUserOpensInTheEditorWhereARefusedChangeShowsTheInvalidPoiDialog() throws Exception {
        // The fixed location, given as "lat,lng", equals the coordinates of the POI added below.
        System.setProperty(FusedLocationProviderClient.LOCATION_PROPERTY, "37.401,-1.566");
        MainActivity main = SignedInMain.start("poi-edit@example.com");
        // The POI belongs to the signed-in user through user_key and is inactive, which is the
        // case where a tap opens the editor.
        JsonObject poi = JsonParser.parseString("{\"id\": 40, \"name\": \"Bajo de la Testa\", \"description\": \"Laja\","
                + " \"city\": \"Águilas\", \"latitude\": 37.401, \"longitude\": -1.566,"
                + " \"country\": {\"id\": 1, \"name\": \"España\"}, \"category\": {\"id\": 1, \"name\": \"Punto de inmersión\"},"
                + " \"type\": {\"id\": 1, \"name\": \"Punto de inmersión\"}, \"medias\": [], \"dynamic_categories\": [],"
                + " \"is_active\": false, \"user_key\": \"particular-" + UserSession.INSTANCE.getUser().getId() + "\","
                + " \"liked_by\": [], \"saved_by\": []}").getAsJsonObject();
        WsTestServer.get().store().content("pois").add(poi);
        main.binding.menu.itemBinding.placesRow.performClick();
        PlaceFragment section = section(main);
        PlacesFragment placesTab = (PlacesFragment) await(section, PlacesFragment.class);
        waitFor(() -> !placesTab.isLoading);
        // A pull to refresh lists it (the user's own POI, though not published).
        placesTab.onRefresh();
        PlacesListFragment all = null;
        for (Fragment f : placesTab.getChildFragmentManager().getFragments()) {
            if (f instanceof PlacesListFragment && ((PlacesListFragment) f).type == PlaceListType.ALL) {
                all = (PlacesListFragment) f;
            }
        }
        RecyclerView places = all.binding.recyclerView;
        // Seven items are expected after the refresh, and the POI at position 0 is the one the
        // assertions below identify by name.
        waitFor(() -> !placesTab.isLoading && places.getAdapter().getItemCount() == 7 && places.findViewHolderForAdapterPosition(0) != null);
        places.findViewHolderForAdapterPosition(0).itemView.performClick();
        PoiEditFragment editor = (PoiEditFragment) await(section, PoiEditFragment.class);
        // The form turns valid only once the stored POI's fields are loaded, so the assertions
        // below see the loaded values.
        waitFor(() -> editor.isFormValid());
        assertEquals("Bajo de la Testa", editor.binding.nameInput.getText().toString());
        assertEquals("Águilas", editor.binding.cityInput.getText().toString());

        // A minimum depth below the maximum: the server refuses the POI (420).
        editor.binding.minDeepInput.setText("30");
        editor.binding.maxDeepInput.setText("10");
        // The server refuses this save, and the editor shows the InvalidPoiAlertDialog in the
        // section.
        editor.binding.saveButton.performClick();
        waitFor(() -> section.getChildFragmentManager().findFragmentByTag("InvalidPoiAlertDialog") != null);
        // The refused save left the stored description as it was.
        assertEquals("Laja", poi.get("description").getAsString());

        // A maximum of 40 lies above the minimum of 30 typed earlier, and the new description then
        // shows that this save went through.
        editor.binding.maxDeepInput.setText("40");
        editor.binding.descriptionInput.setText("Laja con gorgonias");
        editor.binding.saveButton.performClick();
        // The editor closes after a successful save.
        waitFor(() -> poi.get("description").getAsString().equals("Laja con gorgonias") && !editor.isAdded());
        // A field that was not edited keeps its stored value.
        assertEquals("Águilas", poi.get("city").getAsString());
    }

    @Test
    public void anArchivedPoiOpenedAsItsNotificationOpensItShowsTheArchivedNoticeAndTheServersForm() throws Exception {
        MainActivity main = SignedInMain.start("poi-archived@example.com");
        // An inactive POI of the user, whose id 141 matches the id put into the arguments below.
        JsonObject poi = JsonParser.parseString("{\"id\": 141, \"name\": \"Bajo archivado\", \"description\": \"Laja\","
                + " \"city\": \"Águilas\", \"latitude\": 37.4, \"longitude\": -1.5, \"country\": {\"id\": 1, \"name\": \"España\"},"
                + " \"category\": {\"id\": 1, \"name\": \"Punto de inmersión\"}, \"type\": {\"id\": 1, \"name\": \"Punto de inmersión\"},"
                + " \"medias\": [], \"dynamic_categories\": [], \"is_active\": false, \"user_key\": \"particular-"
                + UserSession.INSTANCE.getUser().getId() + "\", \"liked_by\": [], \"saved_by\": []}").getAsJsonObject();
        WsTestServer.get().store().content("pois").add(poi);
        main.binding.menu.itemBinding.placesRow.performClick();
        PlaceFragment section = section(main);
        await(section, PlacesFragment.class);
        // The arguments the notification of an archived POI opens the editor with.
        PoiEditFragment opened = new PoiEditFragment();
        android.os.Bundle arguments = new android.os.Bundle();
        // These three arguments make the editor show the archived notice and load the POI by its
        // id.
        arguments.putBoolean("INTENT_IS_FOR_LOGBOOK", false);
        arguments.putBoolean("INTENT_IS_ARCHIVED", true);
        arguments.putLong("INTENT_POI_ID", 141L);
        opened.setArguments(arguments);
        main.replaceCurrentFragment(opened, null);
        // The notice is a ConfirmDialogFragment in the section, told apart by its tag.
        ConfirmDialogFragment notice = (ConfirmDialogFragment) await(section, ConfirmDialogFragment.class);
        assertEquals("ArchivedPoiAlertDialog", notice.getTag());
        // Only after OK is pressed is the editor expected to be resumed, with its form filled from
        // the server's POI.
        notice.requireView().findViewById(R.id.ok).performClick();
        PoiEditFragment editor = (PoiEditFragment) await(section, PoiEditFragment.class);
        waitFor(() -> !notice.isAdded());
        waitFor(() -> "Bajo archivado".equals(editor.binding.nameInput.getText().toString()));
    }

    /**
     * The section is the fragment that the main activity holds under the places tag, and every
     * screen these tests look for lives in its child fragment manager.
     */
    private static PlaceFragment section(MainActivity main) {
        return (PlaceFragment) main.getSupportFragmentManager().findFragmentByTag(main.getString(R.string.places_fragment_tag));
    }

    /** The screen of that type that the section shows (dialogs may stand above it). */
    private static Fragment await(PlaceFragment section, Class<?> type) throws InterruptedException {
        // found[0] is not reset between polls, so once a match is seen the wait ends; the loop
        // does not break, so within one poll the last resumed instance in add order wins.
        Fragment[] found = new Fragment[1];
        waitFor(() -> {
            for (Fragment f : section.getChildFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.isResumed()) {
                    found[0] = f;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * Returns the last entry of the section's children, or null when there are none, so that early
     * polls do not fail on an index error.
     */
    private static Fragment top(PlaceFragment section) {
        List<Fragment> children = section.getChildFragmentManager().getFragments();
        return children.isEmpty() ? null : children.get(children.size() - 1);
    }
}
