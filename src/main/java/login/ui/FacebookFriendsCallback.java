/*
 * Handles the yes-or-no result of a login step on the main login screen: it hides the loading
 * view, then either routes the user onward or shows a short error toast. On success with
 * fetchFriends set, it also asks the Facebook Graph API for me/friends, and the reply goes to
 * LoginResultCallback in mode 1.
 */
package login.ui;

import android.widget.Toast;
import com.brivovik.dat.login.MainLoginActivity;
import graph.GraphCallback;
import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.session.UserSession;

public final class FacebookFriendsCallback implements Function1 {
   public final MainLoginActivity activity;
   public final boolean fetchFriends;
   public final AccessToken accessToken;

   public FacebookFriendsCallback(MainLoginActivity activity, boolean fetchFriends, AccessToken accessToken) {
      this.activity = activity;
      this.fetchFriends = fetchFriends;
      this.accessToken = accessToken;
   }

   @Override
   public final Object invoke(Object value) {
      boolean success = (Boolean) value;
      MainLoginActivity activity = this.activity;
      activity.mViewLoadingHandler.hide();
      if (success) {
         UserSession.INSTANCE.routeUser(activity);
         if (fetchFriends) {
            LoginResultCallback friendsCallback = new LoginResultCallback(activity, 1);
            GraphCallback graphCallback = new GraphCallback(friendsCallback);
            new GraphRequest(accessToken, "me/friends", null, null, graphCallback).executeAsync();
         }
      } else {
         Toast.makeText(activity, activity.getString(2131886271), 0).show();
      }

      // Function1 must return an object, so Unit is returned as Kotlin's no-result value.
      return Unit.INSTANCE;
   }
}
