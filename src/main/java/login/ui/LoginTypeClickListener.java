/*
 * Opens the email login screen for one of two user types when a login choice is tapped, passing
 * the type under LOGIN_TYPE_INTENT. Type 0 sends a particular user with a shared-element
 * transition on the logo. Any other value sends a professional user with custom enter and exit
 * animations.
 */
package login.ui;

import android.app.ActivityOptions;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import com.brivovik.dat.login.LoginMailActivity;
import com.brivovik.dat.login.MainLoginActivity;
import com.brivovik.dat.models.user.AnyUser;

public final class LoginTypeClickListener implements View.OnClickListener {
   public final int loginType;
   public final MainLoginActivity activity;

   public LoginTypeClickListener(MainLoginActivity activity, int loginType) {
      this.loginType = loginType;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      MainLoginActivity activity = this.activity;
      switch (loginType) {
         case 0: {
            Intent intent = new Intent(activity, LoginMailActivity.class);
            intent.putExtra("LOGIN_TYPE_INTENT", AnyUser.UserType.PARTICULAR);
            // The name "logoImage" must match the transition name set on the logo in the target
            // screen, or the shared-element animation does not play.
            activity.startActivity(intent,
                  ActivityOptions.makeSceneTransitionAnimation(activity, (ImageView) activity.binding.logoImage, "logoImage").toBundle());
            return;
         }
         default: {
            Intent intent = new Intent(activity, LoginMailActivity.class);
            intent.putExtra("LOGIN_TYPE_INTENT", AnyUser.UserType.PROFESSIONAL);
            activity.startActivity(intent);
            activity.overridePendingTransition(2130772019, 2130772022);
            return;
         }
      }
   }
}
