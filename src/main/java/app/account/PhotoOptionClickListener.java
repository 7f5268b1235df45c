package app.account;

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
	/**
	 * Mode 3, the default, comes from the rationale dialog's positive button built in mode 1.
	 */
	public final int mode;

	public final AccountFragment fragment;

	public PhotoOptionClickListener(final AccountFragment fragment, final int mode)
	{
		this.mode = mode;
		this.fragment = fragment;
	}

	@Override public void onClick(final DialogInterface dialog, final int which)
	{
		final var fragment = this.fragment;

		switch (mode)
		{
			case 0:
				if (fragment.E() instanceof MainActivity activity)
					activity.popToCurrentTag();
				return;

			case 1:
				if (fragment.E() instanceof MainActivity activity)
				{
					// When permission is already granted, the camera opens directly. Otherwise a
					// rationale is shown if the platform asks for one, and in all other cases the
					// permission is requested.
					if (K.c.a(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)
					{
						fragment.openCamera();
					}
					else if (J.a_2.f(activity, Manifest.permission.CAMERA))
					{
						final var builder = new F1.r_2(activity);
						final String firstText = fragment.L(2131886453);
						final var params = (l.b)builder.r;
						params.d = firstText;
						params.f = fragment.L(2131886450);
						builder.k(fragment.L(2131886108), new PhotoOptionClickListener(fragment, 3));
						builder.h(fragment.L(2131886146), new DismissClickListener(15));
						builder.d().show();
					}
					else
					{
						// The answer to this request arrives in ActivityResultHandler2, mode 0.
						fragment.permissionLauncher.a(new String[] {Manifest.permission.CAMERA});
					}
				}
				return;

			case 2:
				if (fragment.E() instanceof MainActivity activity)
				{
					final var intent = new Intent(fragment.G(), SelectProductGalleryImagesActivity.class);
					// The gallery result returns to ActivityResultHandler2, mode 1, as a list of
					// uri strings.
					fragment.galleryLauncher.a(intent);
					activity.overridePendingTransition(2130772020, 2130771998);
				}
				return;

			default:
				fragment.permissionLauncher.a(new String[] {Manifest.permission.CAMERA});
		}
	}
}
