/*
 * Handles the buttons of a dialog on an insurance form fragment, choosing the action by the id it
 * was built with rather than by the pressed button. Id 0 removes the form's image, id 1 opens the
 * camera or first secures the camera permission, id 2 opens the gallery picker, and any other id
 * requests the camera permission directly. The rationale dialog built for id 1 reuses this class
 * with id 3, so its positive button falls into that last branch.
 */
package app.click;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import androidx.core.content.ContextCompat;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.brivovik.dat.chat.SelectChatGalleryImageActivity;
import com.brivovik.dat.main.MainActivity;

import androidx.fragment.app.FragmentActivity;
import androidx.core.app.ActivityCompat;

public final class ActionClickListener implements DialogInterface.OnClickListener {
    public final InsuranceFormFragment fragment;
    public final int actionId;

    public ActionClickListener(InsuranceFormFragment fragment, int actionId) {
        this.actionId = actionId;
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The which argument is never read, so each instance performs one fixed action and a
        // dialog needs one instance per button that should act differently.
        switch (actionId) {
            case 0:
                fragment.removeImage();
                break;

            case 1:
                // CAMERA Permissions
                MainActivity cameraActivity = null;
                // The camera and gallery actions run only when the host is a MainActivity; with
                // any other host, or none, the click does nothing at all.
                FragmentActivity cameraHost = fragment.getHostActivity();

                if(cameraHost instanceof MainActivity) {
                    cameraActivity = (MainActivity) cameraHost;
                }

                if(cameraActivity != null) {
                    // Check camera permissions
                    if (ContextCompat.checkSelfPermission(cameraActivity, "android.permission.CAMERA") == 0) {
                        // A result of 0 is the platform's granted value, so with the permission
                        // already held the camera opens at once and no request is made.
                        fragment.openCamera();
                    } else {
                        // When the platform asks for a rationale, a dialog explains first: its
                        // positive button retries through id 3 and its negative button just
                        // dismisses via DismissClickListener(1). Otherwise the permission request
                        // is launched straight away.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(cameraActivity, "android.permission.CAMERA")) {
                            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(cameraActivity);

                            String title = fragment.getString(2131886453);
                            var params = builder;
                            params.setTitle(title);
                            params.setMessage(fragment.getString(2131886450));

                            builder.setPositiveButton(fragment.getString(2131886108),
                                    new ActionClickListener(
                                            fragment,
                                            3
                                    ));

                            builder.setNegativeButton(fragment.getString(2131886146), new DismissClickListener(1));
                            builder.create().show();
                        } else {
                            fragment.cameraPermissionLauncher.launch(new String[]{"android.permission.CAMERA"});
                        }
                    }
                }
                break;
            case 2:
                // Gallery picker
                Activity imagePickerActivity = null;
                FragmentActivity imagePickerHost = fragment.getHostActivity();

                if(imagePickerHost instanceof MainActivity) {
                    imagePickerActivity = (MainActivity) imagePickerHost;
                }

                if (imagePickerActivity != null) {
                    // The picker activity is started through the fragment's galleryLauncher, so
                    // its result comes back to that launcher's callback rather than to this
                    // listener.
                    final Intent intentCode = new Intent(fragment.getContext(), SelectChatGalleryImageActivity.class);
                    fragment.galleryLauncher.launch(intentCode);
                    // The transition override has to follow the launch so that it applies to the
                    // picker's opening animation.
                    imagePickerActivity.overridePendingTransition(2130772020, 2130771998);
                }

                break;
            default:
                // Request CAMERA permission
                fragment.cameraPermissionLauncher.launch(new String[]{"android.permission.CAMERA"});
                break;
        }
    }
}
