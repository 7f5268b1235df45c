/*
 * Handles dialog button clicks for ProfileEditFragment, and type chooses the action. 0 leaves the
 * screen on a MainActivity host; 1 opens the camera or first obtains the camera permission; 2
 * opens the gallery image picker; any other value asks for the camera permission. Type 3 serves as
 * the positive button of the explanation dialog built in type 1.
 */
package app.clicks;
import androidx.fragment.app.FragmentActivity;

import androidx.core.app.ActivityCompat;

import app.click.DismissClickListener;
import androidx.fragment.app.FragmentActivity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.brivovik.dat.chat.SelectChatGalleryImageActivity;
import com.brivovik.dat.main.MainActivity;

import androidx.appcompat.app.AlertDialog;

import androidx.core.content.ContextCompat;

import androidx.appcompat.app.AlertDialog;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final ProfileEditFragment fragment;

    public DialogClickListener(ProfileEditFragment profileEditFragment, int i) {
        this.type = i;
        this.fragment = profileEditFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.type) {
            case 0:
                FragmentActivity hostActivity = this.fragment.getHostActivity();
                MainActivity mainActivity = hostActivity instanceof MainActivity ? (MainActivity) hostActivity : null;
                // Other hosts ignore the click.
                if (mainActivity != null) {
                    mainActivity.popToCurrentTag();
                    break;
                }
                break;
            case 1:
                ProfileEditFragment profileEditFragment = this.fragment;
                FragmentActivity hostActivity2 = profileEditFragment.getHostActivity();
                // Without a host activity, no permission check or dialog is possible and the click
                // does nothing.
                if (hostActivity2 != null) {
                    // 0 is PackageManager.PERMISSION_GRANTED, so a granted permission opens the
                    // camera at once.
                    if (ContextCompat.checkSelfPermission(hostActivity2, "android.permission.CAMERA") == 0) {
                        profileEditFragment.openCamera();
                        break;
                    } else if (ActivityCompat.shouldShowRequestPermissionRationale(hostActivity2, "android.permission.CAMERA")) {
                        // Explain why the camera is needed before asking again
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(hostActivity2);
                        String title = profileEditFragment.getString(2131886453);
                        AlertDialog.Builder alertParams = alertDialogBuilder;
                        alertParams.setTitle(title);
                        alertParams.setMessage(profileEditFragment.getString(2131886450));
                        // Accepting the explanation runs the default branch below, which requests
                        // the permission.
                        alertDialogBuilder.setPositiveButton(profileEditFragment.getString(2131886108), new DialogClickListener(profileEditFragment, 3));
                        alertDialogBuilder.setNegativeButton(profileEditFragment.getString(2131886146), new DismissClickListener(18));
                        alertDialogBuilder.create().show();
                        break;
                    } else {
                        // No explanation is needed, so the permission is requested straight away
                        // through pickMediaLauncher.
                        profileEditFragment.pickMediaLauncher.launch(new String[]{"android.permission.CAMERA"});
                        break;
                    }
                }
                break;
            case 2:
                ProfileEditFragment profileEditFragment2 = this.fragment;
                Activity activity = profileEditFragment2.getHostActivity();
                // Without a host activity the gallery is not opened.
                if (activity != null) {
                    profileEditFragment2.takePictureLauncher.launch(new Intent(profileEditFragment2.getContext(), SelectChatGalleryImageActivity.class));
                    // The transition is applied right after the launch, so the picker opens with
                    // these animations.
                    activity.overridePendingTransition(2130772020, 2130771998);
                    break;
                }
                break;
            default:
                this.fragment.pickMediaLauncher.launch(new String[]{"android.permission.CAMERA"});
                break;
        }
    }
}
