/*
 * Handles taps in InstructorFragment's dialogs, and the constructor's kind chooses the action; the
 * tapped button index is ignored. Kind 1 is the camera path: capture at once if CAMERA is granted,
 * or else request it, first showing a rationale dialog whose OK button is a kind 3 listener when
 * the platform asks for one. Kind 2 starts the image-selection activity through pickerLauncher,
 * and its result reaches ActivityResultHandler kind 1. Kind 0 calls MainActivity.popFragment.
 */
package app.account;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.activity.result.ActivityResultLauncher;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import app.click.DismissClickListener;

import com.brivovik.dat.R;
import com.brivovik.dat.main.MainActivity;
import com.brivovik.dat.market.edit.SelectProductGalleryImagesActivity;

import androidx.fragment.app.FragmentActivity;

public final class DialogClickListener implements DialogInterface.OnClickListener
{
	public final InstructorFragment owner;
	public final int kind;
	
	public DialogClickListener(InstructorFragment ownerInstance, int idx) {

		this.kind = idx;
		this.owner = ownerInstance;
    }

	@Override
    public final void onClick(DialogInterface dialogInterface, int which)
    {
		MainActivity mainActivity;
        switch (this.kind)
        {
            case 0:
                FragmentActivity host1 = this.owner.getActivity();
                // Kinds 0, 1 and 2 need a MainActivity host, and under any other host the tap does
                // nothing.
                mainActivity = host1 instanceof MainActivity ? (MainActivity) host1 : null;
                if (mainActivity != null) {
                    mainActivity.popFragment();
                }
                break;

            case 1:
				FragmentActivity host2 = this.owner.getActivity();
				mainActivity = host2 instanceof MainActivity ? (MainActivity) host2 : null;
				if (mainActivity != null)
				{
					Context context = (Context) mainActivity;

					// 0 is PackageManager.PERMISSION_GRANTED.
					if (ContextCompat.checkSelfPermission((Context) mainActivity, "android.permission.CAMERA") == 0) {
						this.owner.launchCamera();
					} else if (ActivityCompat.shouldShowRequestPermissionRationale(mainActivity, "android.permission.CAMERA")) {
						DialogClickListener dialogClickListener = new DialogClickListener(this.owner, 3);
						MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
						String title = this.owner.getString(R.string.camera_permission_needed_dialog_title);
						var params = builder;
						params.setTitle(title);
						params.setMessage(this.owner.getString(R.string.camera_permission_needed_dialog_message));
						builder.setPositiveButton(this.owner.getString(R.string.btn_ok), dialogClickListener);
						builder.setNegativeButton(this.owner.getString(R.string.btn_cancel), new DismissClickListener(13));
						builder.create().show();
					} else {
						// galleryLauncher holds the RequestMultiplePermissions contract. The reply
						// goes to ActivityResultHandler kind 0, which launches the camera only if
						// every entry is granted.
						this.owner.galleryLauncher.launch(new String[]{ "android.permission.CAMERA" });
					}
				}
				break;

			case 2:
				FragmentActivity host3 = this.owner.getActivity();
				mainActivity = host3 instanceof MainActivity ? (MainActivity) host3 : null;
				if (mainActivity != null)
				{
					Intent intent = new Intent(this.owner.getContext(), SelectProductGalleryImagesActivity.class);
					InstructorFragment fragment = this.owner;
					ActivityResultLauncher launcher = fragment.pickerLauncher;
					launcher.launch(intent);
					// Gives the transition into the started activity the fade animations.
					mainActivity.overridePendingTransition(R.anim.mp_fadein, R.anim.mp_fadeout);
				}
				break;

			default:
				// Reached by kind 3, which is the rationale dialog's OK button. It repeats the
				// permission request and skips the host check.
				this.owner.galleryLauncher.launch(new String[] { "android.permission.CAMERA" });
				break;
		}
    }


}
