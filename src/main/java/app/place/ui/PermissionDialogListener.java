/*
 * Handles button taps in dialogs about adding photos to a place, with the action choosing what a
 * tap does. Action 1 is the camera entry point: with the permission granted it opens the camera,
 * and otherwise it either shows a rationale dialog whose positive button is a new listener with
 * action 0, or requests the permission at once. Action 0 requests the camera permission through
 * galleryLauncher, and any other action opens the image picker activity through documentLauncher.
 */
package app.place.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.brivovik.dat.main.MainActivity;
import com.brivovik.dat.market.edit.SelectProductGalleryImagesActivity;

import androidx.fragment.app.FragmentActivity;
import androidx.appcompat.app.AlertDialog;
import app.click.DismissClickListener;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public final class PermissionDialogListener implements DialogInterface.OnClickListener {
    public final int action;
    public final PoiEditFragment fragment;

    public PermissionDialogListener(PoiEditFragment poiEditFragment, int i) {
        this.action = i;
        this.fragment = poiEditFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int i) {
        switch (this.action) {
            case 0:
                // The permission result is delivered to the launcher's callback, not to this
                // listener.
                this.fragment.galleryLauncher.launch(new String[]{"android.permission.CAMERA"});
                break;
            case 1:
                PoiEditFragment poiEditFragment = this.fragment;
                FragmentActivity hostActivity = poiEditFragment.getActivity();
                // The camera path runs only when the host is a MainActivity, and with any other
                // host the tap does nothing.
                MainActivity mainActivity = hostActivity instanceof MainActivity ? (MainActivity) hostActivity : null;
                if (mainActivity != null) {
                    // checkSelfPermission returns 0, PERMISSION_GRANTED, when the permission is
                    // held, so any other value goes to the request path.
                    if (ContextCompat.checkSelfPermission(mainActivity, "android.permission.CAMERA") != 0) {
                        // The rationale check is true after an earlier denial, so the user first
                        // sees the explanation dialog; its positive button reuses this class with
                        // action 0 to request the permission, and its negative button only
                        // dismisses.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(mainActivity, "android.permission.CAMERA")) {
                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mainActivity);
                            String title = poiEditFragment.getString(2131886453);
                            alertDialogBuilder.setTitle(title);
                            alertDialogBuilder.setMessage(poiEditFragment.getString(2131886450));
                            alertDialogBuilder.setPositiveButton(poiEditFragment.getString(2131886108), new PermissionDialogListener(poiEditFragment, 0));
                            alertDialogBuilder.setNegativeButton(poiEditFragment.getString(2131886146), new DismissClickListener(16));
                            alertDialogBuilder.create().show();
                            break;
                        } else {
                            // No rationale is needed here, so the permission is requested at once.
                            poiEditFragment.galleryLauncher.launch(new String[]{"android.permission.CAMERA"});
                            break;
                        }
                    } else {
                        // Reached only when the permission is already granted, so no request is
                        // made.
                        poiEditFragment.openCamera();
                        break;
                    }
                }
                break;
            default:
                PoiEditFragment poiEditFragment2 = this.fragment;
                FragmentActivity hostActivity2 = poiEditFragment2.getActivity();
                Activity activity = hostActivity2 instanceof MainActivity ? (MainActivity) hostActivity2 : null;
                if (activity != null) {
                    // The picker activity is built from the fragment's context, and its selection
                    // returns through documentLauncher's callback.
                    Intent intent = new Intent(poiEditFragment2.getContext(), (Class<?>) SelectProductGalleryImagesActivity.class);
                    poiEditFragment2.documentLauncher.launch(intent);
                    // The transition is overridden right after launching so that the new screen
                    // uses these enter and exit animations.
                    activity.overridePendingTransition(2130772020, 2130771998);
                    break;
                }
                break;
        }
    }
}
