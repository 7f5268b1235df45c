/*
 * Dialog button handler for MainActivity. Kind 0 opens the system notification settings for this
 * app, and any other kind asks for fine-location permission through the activity's launcher.
 */
package app.home;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;

import com.brivovik.dat.main.MainActivity;

public final class PermissionDialogListener implements DialogInterface.OnClickListener {
   public final MainActivity activity;

   public final int kind;

   public PermissionDialogListener(MainActivity mainActivity, int kind) {
      this.kind = kind;
      this.activity = mainActivity;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      MainActivity activity = this.activity;
      switch (kind) {
         case 0:
            int i = MainActivity.DEFAULT_FLAGS;
            Intent intent = new Intent();
            // Package and uid are given under two sets of extra keys, since different Android
            // versions read the app from different extras.
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            // A new task is requested for the settings screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("app_package", activity.getPackageName());
            intent.putExtra("app_uid", activity.getApplicationInfo().uid);
            intent.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());
            activity.startActivity(intent);
            break;
         default:
            // The result arrives at whatever callback registered permissionLauncher.
            activity.permissionLauncher.launch(
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION});

            break;
      }
   }
}
