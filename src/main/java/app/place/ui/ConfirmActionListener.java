package app.place.ui;

import android.content.Context;
import android.os.Bundle;

import com.brivovik.dat.main.MainActivity;
import com.brivovik.dat.models.place.SimplePoi;
import com.brivovik.dat.models.user.AnyUser;

import java.util.Objects;

import org.json.JSONObject;

import app.parcel.HostActivity;
import app.adapter.UserJsonParser;
import app.review.DialogClickListener;
import network.RequestBody;
import support.AlertDialogBuilder;
import support.BundleUtils;
import alert.AlertParams;
import concurrent.BackgroundTask;
import common.Pair;
import json.JsonBuilder;
import json.NamingPolicy;

/**
 * Handles the server reply after a place is saved. Action 0 stores a new local row and shows a
 * blocking confirmation, and any other value updates the local copy and returns to the previous
 * screen.
 */
public final class ConfirmActionListener implements RequestBody {
    public final int action;
    public final PoiEditFragment fragment;
    public final Context context;

    public ConfirmActionListener(PoiEditFragment poiEditFragment, Context context, int i) {
        this.action = i;
        this.fragment = poiEditFragment;
        this.context = context;
    }

    @Override // network.RequestBody
    public final void onResponse(Object obj) {
        DatabaseInsertTask databaseInsertTask;
        MainActivity mainActivity = null;
        Context context = this.context;
        PoiEditFragment poiEditFragment = this.fragment;
        JSONObject success = (JSONObject) obj;
        switch (this.action) {
            case 0:
                HostActivity activity = poiEditFragment.getActivity();
                MainActivity mainActivity2 = activity instanceof MainActivity ? (MainActivity) activity : null;
                if (mainActivity2 != null) {
                    mainActivity2.hideLoading();
                }
                // Each branch parses the reply into a SimplePoi with snake_case fields before
                // touching the local database.
                JsonBuilder builder = new JsonBuilder();
                NamingPolicy nameAdapter = NamingPolicy.LOWER_CASE_WITH_UNDERSCORES;
                Objects.requireNonNull(nameAdapter);
                builder.fieldNaming = nameAdapter;
                builder.registerTypeAdapter(AnyUser.class, new UserJsonParser(13));
                SimplePoi simplePoi = (SimplePoi) builder.create().fromJson(SimplePoi.class, success.toString());
                // The local write runs on a background task, so the dialog or navigation below
                // does not wait for it.
                databaseInsertTask = new DatabaseInsertTask(context, simplePoi, 0);
                new BackgroundTask(0, databaseInsertTask).start();
                AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(context);
                String title = poiEditFragment.getString(2131886462);
                AlertParams alertParams = (AlertParams) alertDialogBuilder.params;
                alertParams.title = title;
                alertParams.message = poiEditFragment.getString(2131886461);
                alertDialogBuilder.setPositiveButton(poiEditFragment.getString(2131886108), new DialogClickListener(2, poiEditFragment, simplePoi));
                // The dialog cannot be cancelled, so leaving it always goes through the
                // positive-button listener.
                alertParams.cancelable = false;
                alertDialogBuilder.create().show();
                break;
            default:
                HostActivity activity2 = poiEditFragment.getActivity();
                MainActivity mainActivity3 = activity2 instanceof MainActivity ? (MainActivity) activity2 : null;
                if (mainActivity3 != null) {
                    mainActivity3.hideLoading();
                }
                JsonBuilder builder2 = new JsonBuilder();
                NamingPolicy nameAdapter2 = NamingPolicy.LOWER_CASE_WITH_UNDERSCORES;
                Objects.requireNonNull(nameAdapter2);
                builder2.fieldNaming = nameAdapter2;
                builder2.registerTypeAdapter(AnyUser.class, new UserJsonParser(14));
                SimplePoi simplePoi2 = (SimplePoi) builder2.create().fromJson(SimplePoi.class, success.toString());
                databaseInsertTask = new DatabaseInsertTask(context, simplePoi2, 1);
                new BackgroundTask(0, databaseInsertTask).start();
                // The fragment result can only be posted while the fragment is attached; otherwise
                // getParentFragmentManager throws.
                if (poiEditFragment.isAdded()) {
                    Boolean boolTRUE = Boolean.TRUE;
                    Bundle resultBundle = BundleUtils.bundleOf(new Pair("NEW_POI_RESULT_KEY", boolTRUE));
                    poiEditFragment.getParentFragmentManager().setFragmentResult("PLACES_FRAGMENT_RESULT_KEY", resultBundle);
                }
                HostActivity hostActivity = poiEditFragment.getActivity();
                if (hostActivity instanceof MainActivity) {
                    mainActivity = (MainActivity) hostActivity;
                }
                if (mainActivity != null) {
                    mainActivity.popToCurrentTag();
                }
                break;
        }
    }
}
