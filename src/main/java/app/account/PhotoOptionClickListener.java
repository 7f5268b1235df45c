/*
 * Handles the choices made in the photo-source dialogs shown by an AccountFragment, with mode
 * fixing which action a button performs. Modes 0 to 2 act only when the host activity is
 * MainActivity. The take-photo path opens the camera when permission is already held. Otherwise it
 * shows a rationale dialog whose positive button is another instance in the default mode, or it
 * launches the permission request through pickFromGalleryLauncher. The gallery path starts
 * SelectProductGalleryImagesActivity through takePhotoWithCameraLauncher.
 */
package app.account;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.brivovik.dat.main.MainActivity;
import com.brivovik.dat.market.edit.SelectProductGalleryImagesActivity;

import app.click.DismissClickListener;

/**
 * Mode 0: go back, mode 1: take a photo, mode 2: pick from the gallery, otherwise: request the camera permission.
 */
public final class PhotoOptionClickListener implements DialogInterface.OnClickListener
{
	public final int mode;

	public final AccountFragment fragment;

	public PhotoOptionClickListener(final AccountFragment fragment, final int mode)
	{
		this.mode = mode;
		this.fragment = fragment;
	}

	/**
	 * The which argument is ignored; the action depends only on mode.
	 */
	@Override public void onClick(final DialogInterface dialog, final int which)
	{
		final var fragment = this.fragment;

		switch (mode)
		{
			case 0:
				if (fragment.getActivity() instanceof MainActivity activity)
					activity.popToCurrentTag();
				return;

			case 1:
				if (fragment.getActivity() instanceof MainActivity activity)
				{
					if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)
					{
						fragment.openCamera();
					}
					else if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA))
					{
						// Reached when Android advises a rationale, such as after an earlier
						// denial; only the positive button goes on to request the permission.
						final var builder = new MaterialAlertDialogBuilder(activity);
						final String firstText = fragment.getString(2131886453);
						var params = builder;
						params.setTitle(firstText);
						params.setMessage(fragment.getString(2131886450));
						// This mode 3 instance falls into the default branch, which requests the
						// camera permission.
						builder.setPositiveButton(fragment.getString(2131886108), new PhotoOptionClickListener(fragment, 3));
						builder.setNegativeButton(fragment.getString(2131886146), new DismissClickListener(15));
						builder.create().show();
					}
					else
					{
						// When no rationale is needed, the permission request is launched directly
						// with a one-element array.
						fragment.pickFromGalleryLauncher.launch(new String[] {Manifest.permission.CAMERA});
					}
				}
				return;

			case 2:
				if (fragment.getActivity() instanceof MainActivity activity)
				{
					final var intent = new Intent(fragment.getContext(), SelectProductGalleryImagesActivity.class);
					fragment.takePhotoWithCameraLauncher.launch(intent);
					// Sets the enter and exit animations for the activity that was just started.
					activity.overridePendingTransition(2130772020, 2130771998);
				}
				return;

			default:
				fragment.pickFromGalleryLauncher.launch(new String[] {Manifest.permission.CAMERA});
		}
	}
}
