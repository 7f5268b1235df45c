/*
 * Receives the reply to a particular-user registration request. A success reply is parsed into
 * OAuth credentials and used to log the new user in. An error hides the loading view and picks a
 * toast based on the HTTP status.
 */
package login.ui;

import android.widget.Toast;
import app.adapter.CallbackDispatcher;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.brivovik.dat.login.RegisterParticularActivity;
import com.brivovik.dat.models.user.AnyUser;
import com.brivovik.dat.models.user.OAuth;
import org.json.JSONObject;
import app.session.UserSession;

public final class RegisterCallback implements Response.Listener, Response.ErrorListener {
   public final RegisterParticularActivity activity;

   public RegisterCallback(RegisterParticularActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onErrorResponse(VolleyError error) {
      RegisterParticularActivity activity = this.activity;
      activity.loadingHandler.hide();
      NetworkResponse networkResponse = error.networkResponse;
      // A null network response means no status came back, as with a timeout or no connection, so
      // a separate message is shown.
      if (networkResponse == null) {
         Toast.makeText(activity, activity.getString(2131886211), 0).show();
      } else {
         int statusCode = networkResponse.statusCode;
         // Status 492 gets a long toast. Status 500, the HTTP server error status, gets the
         // generic short message, and any other status gets its own short message.
         if (statusCode == 492) {
            Toast.makeText(activity, activity.getString(2131886600), 1).show();
         } else if (statusCode == 500) {
            Toast.makeText(activity, activity.getString(2131886271), 0).show();
         } else {
            Toast.makeText(activity, activity.getString(2131886599), 0).show();
         }
      }
   }

   @Override
   public void onResponse(Object response) {
      JSONObject object = (JSONObject) response;
      GsonBuilder gsonBuilder = new GsonBuilder();
      FieldNamingPolicy namingPolicy = FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES;
      gsonBuilder.setFieldNamingPolicy(namingPolicy);
      // snake_case keys in the reply map onto camelCase OAuth fields.
      OAuth auth = (OAuth) gsonBuilder.create().fromJson(object.toString(), OAuth.class);
      AnyUser.UserType type = AnyUser.UserType.PARTICULAR;
      RegisterParticularActivity activity = this.activity;
      // The dispatcher, given 7 and this activity, receives the outcome of UserSession.login.
      CallbackDispatcher dispatcher = new CallbackDispatcher(7, activity);
      UserSession.login(activity, type, auth, dispatcher);
   }
}
