/*
 * Handles dialog button clicks in the image picker flow of ProfileEditFragment, with the action
 * chosen by kind. Kind 0 opens the camera if the CAMERA permission is granted. Otherwise it shows
 * a rationale dialog when the platform asks for one, and otherwise it requests the permission.
 * Kind 1 opens the gallery screen through galleryLauncher, and kind 2 pops MainActivity to its
 * current tag. Any other kind requests the CAMERA permission. A fragment with no activity makes
 * kinds 0 and 1 do nothing.
 */
package app.profile2;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import androidx.appcompat.app.AlertDialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.brivovik.dat.chat.SelectChatGalleryImageActivity;
import com.brivovik.dat.main.MainActivity;

import dialogs.DialogClickListener;

import androidx.fragment.app.FragmentActivity;

public final class PickerDialogClickListener implements DialogInterface.OnClickListener
{
    public final ProfileEditFragment fragment;
    public final int kind;
    
    public PickerDialogClickListener(final ProfileEditFragment fragment, final int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
    
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        switch (this.kind) {
            default: {
                // Reached by kind 3, which the rationale dialog below installs on its positive
                // button, so confirming the rationale asks for the permission.
                this.fragment.permissionLauncher.launch(new String[] { "android.permission.CAMERA" });
                break;
            }
            case 2: {
                final FragmentActivity hostActivity = this.fragment.getActivity();
                MainActivity mainActivity;
                // Hosts other than MainActivity are ignored.
                if (hostActivity instanceof MainActivity) {
                    mainActivity = (MainActivity)hostActivity;
                }
                else {
                    mainActivity = null;
                }
                if (mainActivity != null) {
                    mainActivity.popToCurrentTag();
                    break;
                }
                break;
            }
            case 1: {
                final ProfileEditFragment fragment = this.fragment;
                final Activity hostActivity2 = fragment.getActivity();
                if (hostActivity2 != null) {
                    final Intent intent = new Intent(fragment.getContext(), SelectChatGalleryImageActivity.class);
                    fragment.galleryLauncher.launch(intent);
                    // overridePendingTransition is called right after the launch so that it
                    // applies to the gallery activity's entry.
                    hostActivity2.overridePendingTransition(2130772020, 2130771998);
                    break;
                }
                break;
            }
            case 0: {
                final ProfileEditFragment fragment2 = this.fragment;
                final FragmentActivity hostActivity3 = fragment2.getActivity();
                if (hostActivity3 != null) {
                    // 0 is PackageManager.PERMISSION_GRANTED. An already granted camera skips both
                    // the rationale and the request.
                    if (ContextCompat.checkSelfPermission(hostActivity3, "android.permission.CAMERA") == 0) {
                        fragment2.launchCamera();
                        break;
                    }
                    if (ActivityCompat.shouldShowRequestPermissionRationale(hostActivity3, "android.permission.CAMERA")) {
                        // Explain why the camera permission is needed before asking again
                        final AlertDialog.Builder builder = new AlertDialog.Builder(hostActivity3);
                        String string = fragment2.getString(2131886453);
                        final AlertDialog.Builder params = builder;
                        params.setTitle(string);
                        params.setMessage(fragment2.getString(2131886450));
                        // The positive button builds a new listener of kind 3 on the same
                        // fragment, which falls into the default branch above.
                        builder.setPositiveButton(fragment2.getString(2131886108), new PickerDialogClickListener(fragment2, 3));
                        builder.setNegativeButton(fragment2.getString(2131886146), new DialogClickListener(20));
                        builder.create().show();
                        break;
                    }
                    // Reached when no rationale is needed: the permission is requested directly,
                    // with no dialog.
                    fragment2.permissionLauncher.launch(new String[] { "android.permission.CAMERA" });
                    break;
                }
                break;
            }
        }
    }
}
