package app.account;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import app.click.DismissClickListener;

import com.brivovik.dat.R;
import com.brivovik.dat.main.MainActivity;
import com.brivovik.dat.market.edit.SelectProductGalleryImagesActivity;

import app.parcel.E_2;

/**
 * Dialog button handler for the instructor screen. Kind 0 pops the fragment, kind 1 tries the
 * camera, kind 2 opens the gallery picker, and any other kind asks for camera permission.
 */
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
                E_2 host1 = this.owner.E();
                mainActivity = host1 instanceof MainActivity ? (MainActivity) host1 : null;
                if (mainActivity != null) {
                    mainActivity.popFragment();
                }
                break;

            case 1:
				E_2 host2 = this.owner.E();
				mainActivity = host2 instanceof MainActivity ? (MainActivity) host2 : null;
				if (mainActivity != null)
				{
					Context context = (Context) mainActivity;

					// 0 is the granted result, so the camera opens at once.
					if (K.c.a((Context) mainActivity, "android.permission.CAMERA") == 0) {
						this.owner.launchCamera();
					} else if (J.a_2.f(context, "android.permission.CAMERA")) {
						DialogClickListener dialogClickListener = new DialogClickListener(this.owner, 3);
						F1.r_2 builder = new F1.r_2(context);
						String title = this.owner.L(R.string.camera_permission_needed_dialog_title);
						l.b params = (l.b) builder.r;
						params.d = title;
						params.f = this.owner.L(R.string.camera_permission_needed_dialog_message);
						builder.k(this.owner.L(R.string.btn_ok), dialogClickListener);
						builder.h(this.owner.L(R.string.btn_cancel), new DismissClickListener(13));
						builder.d().show();
					} else {
						// Not granted and no rationale needed, so the system permission prompt is
						// requested directly.
						this.owner.galleryLauncher.a(new String[]{ "android.permission.CAMERA" });
					}
				}
				break;

			case 2:
				E_2 host3 = this.owner.E();
				mainActivity = host3 instanceof MainActivity ? (MainActivity) host3 : null;
				if (mainActivity != null)
				{
					// The picker result comes back through pickerLauncher, handled by
					// ActivityResultHandler kind 1.
					Intent intent = new Intent(this.owner.G(), SelectProductGalleryImagesActivity.class);
					InstructorFragment fragment = this.owner;
					m0.t_2 launcher = fragment.pickerLauncher;
					launcher.a(intent);
					mainActivity.overridePendingTransition(R.anim.mp_fadein, R.anim.mp_fadeout);
				}
				break;

			default:
				// Kind 3 lands here from the rationale dialog's OK button.
				this.owner.galleryLauncher.a(new String[] { "android.permission.CAMERA" });
				break;
		}
    }


}
