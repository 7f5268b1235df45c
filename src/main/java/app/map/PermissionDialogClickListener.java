/*
 * Dialog button handler for choosing product photos; kind selects the action. Kind 0 opens
 * SelectProductGalleryImagesActivity through the fragment's documentLauncher. Kind 1 requests the
 * camera permission through galleryLauncher. Any other kind starts the camera if the permission is
 * already granted. If not, it shows a rationale dialog whose OK button is a kind 1 instance of
 * this class, or it requests the permission directly.
 */
package app.map;

import androidx.appcompat.app.AlertDialog;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import app.click.DismissClickListener;
import androidx.fragment.app.FragmentActivity;

import com.brivovik.dat.R;
import com.brivovik.dat.main.MainActivity;
import com.brivovik.dat.market.edit.SelectProductGalleryImagesActivity;


import androidx.core.app.ActivityCompat;

public final class PermissionDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final ProductEditFragment fragment;

    public PermissionDialogClickListener(ProductEditFragment productEditFragment, int kind) {
        this.kind = kind;
        this.fragment = productEditFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        int kind = this.kind;
        ProductEditFragment productEditFragment = this.fragment;
        switch (kind) {
            case 0:
                // With any other host, including none, the tap does nothing.
                FragmentActivity hostActivity = productEditFragment.getHostActivity();
                MainActivity mainActivity = null;
                if (hostActivity instanceof MainActivity) {
                    mainActivity = (MainActivity) hostActivity;
                }
                if (mainActivity != null) {
                    Intent intent = new Intent(productEditFragment.getContext(), SelectProductGalleryImagesActivity.class);
                    productEditFragment.documentLauncher.launch(intent);
                    // Sets the enter and exit animations for the activity that was just launched,
                    // so it has to come right after launch.
                    mainActivity.overridePendingTransition(2130772020, 2130771998);
                    break;
                }
                break;
            case 1:
                // This kind is the rationale dialog's positive button, so the permission is
                // requested again after the explanation.
                productEditFragment.galleryLauncher.launch(new String[]{"android.permission.CAMERA"});
                break;
            default:
                FragmentActivity hostActivity2 = productEditFragment.getHostActivity();
                MainActivity mainActivity2 = null;
                if (hostActivity2 instanceof MainActivity) {
                    mainActivity2 = (MainActivity) hostActivity2;
                }
                if (mainActivity2 != null) {
                    // 0 is PackageManager.PERMISSION_GRANTED, so a camera permission that is
                    // already granted skips any request.
                    if (ContextCompat.checkSelfPermission(mainActivity2, "android.permission.CAMERA") == 0) {
                        productEditFragment.launchCamera();
                        break;
                    } else if (ActivityCompat.shouldShowRequestPermissionRationale(mainActivity2, "android.permission.CAMERA")) {
                        // Explain why the camera is needed before asking again
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mainActivity2);
                        alertDialogBuilder.setTitle(productEditFragment.getString(R.string.permission_required));
                        alertDialogBuilder.setMessage(productEditFragment.getString(R.string.camera_permission_explanation));
                        alertDialogBuilder.setPositiveButton(productEditFragment.getString(R.string.OK), new PermissionDialogClickListener(productEditFragment, 1));
                        // Cancel goes to DismissClickListener kind 11 and requests nothing.
                        alertDialogBuilder.setNegativeButton(productEditFragment.getString(R.string.cancel), new DismissClickListener(11));
                        alertDialogBuilder.create().show();
                        break;
                    } else {
                        // No rationale is due, for example on the first request, so the system
                        // permission prompt is shown straight away.
                        productEditFragment.galleryLauncher.launch(new String[]{"android.permission.CAMERA"});
                        break;
                    }
                }
                break;
        }
    }
}
