package app.profile2;
import androidx.fragment.app.FragmentActivity;

import F1.r_2;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.brivovik.dat.chat.SelectChatGalleryImageActivity;
import com.brivovik.dat.main.MainActivity;

import dialogs.DialogClickListener;

import androidx.fragment.app.FragmentActivity;

/**
 * kind 0 picks the camera, 1 the gallery, 2 pops back in MainActivity; other kinds, such as the 3
 * used by the explanation dialog, request the camera permission.
 */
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
                this.fragment.permissionLauncher.a(new String[] { "android.permission.CAMERA" });
                break;
            }
            case 2: {
                final FragmentActivity hostActivity = this.fragment.getActivity();
                MainActivity mainActivity;
                if (hostActivity instanceof MainActivity) {
                    mainActivity = (MainActivity)hostActivity;
                }
                else {
                    mainActivity = null;
                }
                // Hosts other than MainActivity do nothing.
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
                    // With no host activity nothing is launched. The transition override follows
                    // the launch, so it applies to the gallery activity.
                    final Intent intent = new Intent(fragment.getContext(), SelectChatGalleryImageActivity.class);
                    fragment.galleryLauncher.a(intent);
                    hostActivity2.overridePendingTransition(2130772020, 2130771998);
                    break;
                }
                break;
            }
            case 0: {
                final ProfileEditFragment fragment2 = this.fragment;
                final FragmentActivity hostActivity3 = fragment2.getActivity();
                if (hostActivity3 != null) {
                    // A check result of 0 launches the camera at once; otherwise either the
                    // explanation dialog or a direct permission request follows.
                    if (K.c.a(hostActivity3, "android.permission.CAMERA") == 0) {
                        fragment2.launchCamera();
                        break;
                    }
                    if (J.a_2.f(hostActivity3, "android.permission.CAMERA")) {
                        // Explain why the camera permission is needed before asking again
                        final r_2 builder = new r_2(hostActivity3);
                        String string = fragment2.getString(2131886453);
                        final l.b params = (l.b)builder.r;
                        params.d = string;
                        params.f = fragment2.getString(2131886450);
                        // The positive button creates a kind 3 listener, which reaches the default
                        // branch and requests the permission.
                        builder.k(fragment2.getString(2131886108), new PickerDialogClickListener(fragment2, 3));
                        builder.h(fragment2.getString(2131886146), new DialogClickListener(20));
                        builder.d().show();
                        break;
                    }
                    fragment2.permissionLauncher.a(new String[] { "android.permission.CAMERA" });
                    break;
                }
                break;
            }
        }
    }
}
