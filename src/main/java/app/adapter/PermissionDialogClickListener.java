/*
 * Dialog button handler for a CreateLogBookFragment whose type picks the action. Type 0 pops the
 * host activity back to its current tag, type 1 starts the camera flow, type 2 opens the gallery
 * picker, and any other type requests the camera permission directly. The camera flow launches at
 * once if permission is granted. If the system wants a rationale, it first shows a dialog whose
 * positive button is a new listener of this class; otherwise it requests the permission.
 */
package app.adapter;

import androidx.appcompat.app.AlertDialog;
import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;

import app.click.DismissClickListener;

import com.brivovik.dat.main.MainActivity;
import com.brivovik.dat.market.edit.SelectProductGalleryImagesActivity;

import androidx.core.app.ActivityCompat;

import androidx.core.content.ContextCompat;

import androidx.fragment.app.FragmentActivity;

public final class PermissionDialogClickListener implements DialogInterface.OnClickListener {
  public final int type;
  public final CreateLogBookFragment fragment;

  public PermissionDialogClickListener(CreateLogBookFragment fragment, int i) {
    this.type = i;
    this.fragment = fragment;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    switch (type) {
      case 0: {
        CreateLogBookFragment host = fragment;
        FragmentActivity hostActivity = host.getActivity();
        MainActivity activity = hostActivity instanceof MainActivity ? (MainActivity) hostActivity : null;
        if (activity != null) {
          activity.popToCurrentTag();
          return;
        }
        return;
      }
      case 1: {
        CreateLogBookFragment fragment = this.fragment;
        FragmentActivity hostActivity = fragment.getActivity();
        MainActivity activity = hostActivity instanceof MainActivity ? (MainActivity) hostActivity : null;
        if (activity != null) {
          // Types 0, 1 and 2 do something only when the host is a MainActivity; otherwise the
          // click does nothing.
          if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            fragment.launchCamera();
          } else if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            String title = fragment.getString(2131886453);
            builder.setTitle(title);
            builder.setMessage(fragment.getString(2131886450));
            builder.setPositiveButton(fragment.getString(2131886108), new PermissionDialogClickListener(fragment, 3));
            builder.setNegativeButton(fragment.getString(2131886146), new DismissClickListener(4));
            builder.create().show();
          } else {
            // The request goes through the fragment's permission launcher, whose result decides
            // whether the camera opens.
            fragment.permissionLauncher.launch(new String[]{Manifest.permission.CAMERA});
          }
        }
        return;
      }
      case 2: {
        CreateLogBookFragment fragment = this.fragment;
        FragmentActivity hostActivity = fragment.getActivity();
        Activity activity = hostActivity instanceof MainActivity ? (MainActivity) hostActivity : null;
        if (activity != null) {
          // The intent targets the gallery-selection activity, and its result arrives through
          // galleryLauncher.
          Intent intent = new Intent(fragment.G(), SelectProductGalleryImagesActivity.class);
          fragment.galleryLauncher.launch(intent);
          // The transition override is applied right after the launch, so the opening animation
          // uses these two resources.
          activity.overridePendingTransition(2130772020, 2130771998);
        }
        return;
      }
      default:
        fragment.permissionLauncher.launch(new String[]{Manifest.permission.CAMERA});
        return;
    }
  }
}
