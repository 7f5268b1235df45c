/*
 * Handles a successful JSON response for a place save. An action of 0 takes the insert path and
 * any other value takes the update path. Both paths hide the loading indicator, parse the body
 * into a SimplePoi with snake_case field names, and start a DatabaseInsertTask with the matching
 * action on a new thread so the local copy is written off the calling thread. The insert path then
 * shows a blocking dialog, while the update path posts a fragment result and leaves the edit
 * screen.
 */
package app.place.ui;

import android.content.Context;
import android.os.Bundle;

import com.brivovik.dat.main.MainActivity;
import com.brivovik.dat.models.place.SimplePoi;
import com.brivovik.dat.models.user.AnyUser;

import java.util.Objects;

import org.json.JSONObject;

import androidx.fragment.app.FragmentActivity;
import app.feed.AnyUserDeserializer;
import app.review.DialogClickListener;
import com.android.volley.Response;
import androidx.appcompat.app.AlertDialog;
import androidx.core.os.BundleKt;
import kotlin.concurrent.ThreadsKt;
import kotlin.Pair;
import com.google.gson.GsonBuilder;
import com.google.gson.FieldNamingPolicy;

public final class ConfirmActionListener implements Response.Listener {
    /**
     * Picks the branch in onResponse: 0 runs the insert path and every other value runs the update
     * path.
     */
    public final int action;
    public final PoiEditFragment fragment;
    public final Context context;

    public ConfirmActionListener(PoiEditFragment poiEditFragment, Context context, int i) {
        this.action = i;
        this.fragment = poiEditFragment;
        this.context = context;
    }

    @Override
    public final void onResponse(Object obj) {
        DatabaseInsertTask databaseInsertTask;
        MainActivity mainActivity = null;
        Context context = this.context;
        PoiEditFragment poiEditFragment = this.fragment;
        // The response is taken as a JSONObject and turned back into a string below, because Gson
        // parses text rather than org.json objects.
        JSONObject success = (JSONObject) obj;
        switch (this.action) {
            case 0:
                FragmentActivity activity = poiEditFragment.getActivity();
                MainActivity mainActivity2 = activity instanceof MainActivity ? (MainActivity) activity : null;
                if (mainActivity2 != null) {
                    mainActivity2.hideLoading();
                }
                GsonBuilder builder = new GsonBuilder();
                // LOWER_CASE_WITH_UNDERSCORES maps a Java field such as cityName to the JSON key
                // city_name, and AnyUser values go through AnyUserDeserializer instead of plain
                // reflection.
                FieldNamingPolicy nameAdapter = FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES;
                Objects.requireNonNull(nameAdapter);
                builder.setFieldNamingPolicy(nameAdapter);
                builder.registerTypeAdapter(AnyUser.class, new AnyUserDeserializer(13));
                SimplePoi simplePoi = (SimplePoi) builder.create().fromJson(success.toString(), SimplePoi.class);
                databaseInsertTask = new DatabaseInsertTask(context, simplePoi, 0);
                // Kotlin thread(start = true, isDaemon = false, no class loader, no name, priority
                // -1) starts at once with the default priority, and the dialog below is shown
                // without waiting for the insert to finish.
                ThreadsKt.thread(true, false, null, null, -1, databaseInsertTask);
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
                String title = poiEditFragment.getString(2131886462);
                alertDialogBuilder.setTitle(title);
                alertDialogBuilder.setMessage(poiEditFragment.getString(2131886461));
                alertDialogBuilder.setPositiveButton(poiEditFragment.getString(2131886108), new DialogClickListener(2, poiEditFragment, simplePoi));
                // With cancel disabled, back presses and outside taps do not close the dialog, so
                // the positive button, whose DialogClickListener gets the parsed SimplePoi, is the
                // only way out.
                alertDialogBuilder.setCancelable(false);
                alertDialogBuilder.create().show();
                break;
            default:
                FragmentActivity activity2 = poiEditFragment.getActivity();
                MainActivity mainActivity3 = activity2 instanceof MainActivity ? (MainActivity) activity2 : null;
                if (mainActivity3 != null) {
                    mainActivity3.hideLoading();
                }
                GsonBuilder builder2 = new GsonBuilder();
                FieldNamingPolicy nameAdapter2 = FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES;
                Objects.requireNonNull(nameAdapter2);
                builder2.setFieldNamingPolicy(nameAdapter2);
                builder2.registerTypeAdapter(AnyUser.class, new AnyUserDeserializer(14));
                SimplePoi simplePoi2 = (SimplePoi) builder2.create().fromJson(success.toString(), SimplePoi.class);
                // Action 1 makes the task update the stored place through DatabaseSync instead of
                // inserting a new PlaceTable row.
                databaseInsertTask = new DatabaseInsertTask(context, simplePoi2, 1);
                ThreadsKt.thread(true, false, null, null, -1, databaseInsertTask);
                // getParentFragmentManager throws IllegalStateException when the fragment is not
                // attached, so the result is posted only while it is added; a listener under
                // PLACES_FRAGMENT_RESULT_KEY then receives NEW_POI_RESULT_KEY set to true.
                if (poiEditFragment.isAdded()) {
                    Boolean boolTRUE = Boolean.TRUE;
                    Bundle resultBundle = BundleKt.bundleOf(new Pair("NEW_POI_RESULT_KEY", boolTRUE));
                    poiEditFragment.getParentFragmentManager().setFragmentResult("PLACES_FRAGMENT_RESULT_KEY", resultBundle);
                }
                FragmentActivity hostActivity = poiEditFragment.getActivity();
                if (hostActivity instanceof MainActivity) {
                    mainActivity = (MainActivity) hostActivity;
                }
                // The screen is popped only after the result is posted, and this step is skipped
                // when the host is not a MainActivity.
                if (mainActivity != null) {
                    mainActivity.popToCurrentTag();
                }
                break;
        }
    }
}
