/*
 * Serves as the Volley listener, the Volley error listener and the activity-result callback for
 * the main login screen, with mode choosing what each reply does. A Google sign-in result yields a
 * server auth code, which is handed to the activity to exchange. Mode 3 turns an OAuth reply into
 * a googleAccess request, and new instances in modes 5 and 6 receive that request's success and
 * failure. Mode 1 forwards Facebook friend ids to setFacebookFriends, and any other success mode
 * parses OAuth credentials and logs in a particular user.
 */
package login.ui;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import app.network.api.ApiRequestType;
import app.adapter.CallbackDispatcher;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.brivovik.dat.login.MainLoginActivity;
import com.brivovik.dat.models.user.AnyUser;
import com.brivovik.dat.models.user.OAuth;
import config.ApiConfig;
import kotlin.NoWhenBranchMatchedException;
import app.network.ApiRequest;
import app.network.ApiRequestQueue;
import org.json.JSONException;
import org.json.JSONObject;
import app.session.UserSession;
import util.StringFormatter;

public final class LoginResultCallback implements Response.ErrorListener, ActivityResultCallback, Response.Listener {
   /**
    * Set by the creator: 1 handles Facebook friends and 3 handles an OAuth reply that is forwarded
    * to googleAccess. Any other value takes the default branches.
    */
   public final int mode;
   public final MainLoginActivity activity;

   public LoginResultCallback(MainLoginActivity activity, int mode) {
      this.mode = mode;
      this.activity = activity;
   }

   /**
    * Every mode behaves the same way here: the loading view is hidden and a short toast is shown.
    * This includes mode 6, which handles googleAccess failures.
    */
   @Override
   public void onErrorResponse(VolleyError error) {
      switch (mode) {
         case 0: {
            MainLoginActivity activity = this.activity;
            activity.mViewLoadingHandler.hide();
            Toast.makeText(activity, activity.getString(2131886271), 0).show();
            return;
         }
         case 4: {
            MainLoginActivity activity = this.activity;
            activity.mViewLoadingHandler.hide();
            Toast.makeText(activity, activity.getString(2131886271), 0).show();
            return;
         }
         default: {
            MainLoginActivity activity = this.activity;
            activity.mViewLoadingHandler.hide();
            Toast.makeText(activity, activity.getString(2131886271), 0).show();
            return;
         }
      }
   }

   /**
    * The response is cast to JSONObject, so the request that registered this listener must deliver
    * JSON objects.
    */
   @Override
   public void onResponse(Object response) {
      int mode = this.mode;
      JSONObject object = (JSONObject) response;
      switch (mode) {
         case 3: {
            GsonBuilder gsonBuilder = new GsonBuilder();
            // With this policy Gson maps snake_case JSON keys onto camelCase fields, so a key such
            // as access_token fills accessToken.
            FieldNamingPolicy namingPolicy = FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES;
            gsonBuilder.setFieldNamingPolicy(namingPolicy);
            String token = ((OAuth) gsonBuilder.create().fromJson(object.toString(), OAuth.class)).getAccessToken();
            MainLoginActivity activity = this.activity;
            // A success reply lands in mode 5, which is neither 1 nor 3, so it takes the default
            // branch and logs the user in. A failure goes to mode 6 and the default branch of
            // onErrorResponse.
            LoginResultCallback listener = new LoginResultCallback(activity, 5);
            LoginResultCallback errorListener = new LoginResultCallback(activity, 6);
            ApiRequestType requestType = ApiRequestType.GOOGLE_ACCESS;
            Uri.Builder uriBuilder = new Uri.Builder();
            // The URL starts from the configured scheme and authority, then adds every configured
            // path segment in order, before StringFormatter.appendPaths adds api, v1 and
            // particular.
            uriBuilder.scheme(ApiConfig.scheme).encodedAuthority(ApiConfig.authority);
            String[] pathSegments = ApiConfig.pathSegments;
            for (String segment : pathSegments) {
               uriBuilder.appendPath(segment);
            }

            StringFormatter.appendPaths(uriBuilder, "api", "v1", "particular");
            String endpoint;
            // requestType is fixed to GOOGLE_ACCESS above, so this switch yields "googleAccess".
            // The default throw fires only for an enum constant that is not listed here.
            switch (requestType) {
               case LOGIN:
                  endpoint = "login";
                  break;
               case FORGOT_PASSWORD:
                  endpoint = "forgotPassword";
                  break;
               case FORGOT_PASSWORD_CODE:
                  endpoint = "forgotPasswordCode";
                  break;
               case FORGOT_PASSWORD_RESET:
                  endpoint = "forgotPasswordReset";
                  break;
               case REGISTER:
                  endpoint = "register";
                  break;
               case FACEBOOK_ACCESS:
                  endpoint = "facebookAccess";
                  break;
               case SET_FACEBOOK_FRIENDS:
                  endpoint = "setFacebookFriends";
                  break;
               case GOOGLE_ACCESS:
                  endpoint = "googleAccess";
                  break;
               case SEND_EMAIL_VERIFICATION_CODE:
                  endpoint = "sendEmailVerificationCode";
                  break;
               case GET_EMAIL_VERIFICATION_CODE:
                  endpoint = "getEmailVerificationCode";
                  break;
               case GET_USER:
                  endpoint = "getCurrentUser";
                  break;
               case UPDATE_PROFILE:
                  endpoint = "updateProfile";
                  break;
               case GET_SUGGESTED_USERS:
                  endpoint = "getSuggestedUsers";
                  break;
               case SEND_SPECIFIC_LOCATION:
                  endpoint = "sendSpecificLocation";
                  break;
               case CREATE_LOGBOOK:
                  endpoint = "createLogbook";
                  break;
               case UPDATE_LOGBOOK:
                  endpoint = "updateLogbook";
                  break;
               case REQUEST_INSTRUCTOR:
                  endpoint = "requestInstructor";
                  break;
               case GET_INSTRUCTOR_MEDIA:
                  endpoint = "getInstructorMedia";
                  break;
               default:
                  throw new NoWhenBranchMatchedException();
            }

            String url = StringFormatter.buildUrl(uriBuilder, endpoint, "toString(...)");
            JSONObject body = new JSONObject();

            // A JSONException is only printed, and the request below is still built and queued.
            try {
               body.put("token", token);
            } catch (JSONException e) {
               e.printStackTrace();
            }

            // The request is added through ApiRequestQueue.getInstance and runs later, and its
            // reply reaches the mode 5 or mode 6 instance created above.
            ApiRequest request = new ApiRequest(activity, 1, false, url, body, listener, errorListener);
            ((ApiRequestQueue) ApiRequestQueue.Companion.getInstance(activity)).add(request);
            return;
         }
         // Mode 1 receives the Facebook friends of the signed-in user and sends their ids to
         // setFacebookFriends.
         case 1: {
            // Example: data [{"id":"7"}, 5, {"id":"9"}] gives friends ["7","9"], because entries
            // that are not objects are skipped. A missing data array gives an empty list, which is
            // still sent.
            org.json.JSONArray friends = new org.json.JSONArray();
            org.json.JSONArray data = object.optJSONArray("data");
            for (int index = 0; data != null && index < data.length(); index++) {
               JSONObject friend = data.optJSONObject(index);
               if (friend != null) {
                  friends.put(friend.optString("id"));
               }
            }
            // This path is built directly rather than through an endpoint switch: scheme,
            // authority, the configured segments, then api/v1/particular/setFacebookFriends.
            Uri.Builder friendsUri = new Uri.Builder().scheme(ApiConfig.scheme).encodedAuthority(ApiConfig.authority);
            for (String segment : ApiConfig.pathSegments) {
               friendsUri.appendPath(segment);
            }
            friendsUri.appendPath("api").appendPath("v1").appendPath("particular").appendPath("setFacebookFriends");
            JSONObject friendsBody = new JSONObject();
            try {
               friendsBody.put("friends", friends);
            } catch (JSONException e) {
               e.printStackTrace();
            }
            // Both listeners are empty, so neither the success nor the failure of this upload
            // changes the screen.
            ApiRequest friendsRequest = new ApiRequest(activity, 1, true, friendsUri.build().toString(), friendsBody,
                  ignored -> { }, ignoredError -> { });
            ((ApiRequestQueue) ApiRequestQueue.Companion.getInstance(activity)).add(friendsRequest);
            return;
         }
         // Every mode other than 1 and 3 treats the response as final OAuth credentials and starts a
         // particular-user session with them.
         default: {
            GsonBuilder gsonBuilder = new GsonBuilder();
            FieldNamingPolicy namingPolicy = FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES;
            gsonBuilder.setFieldNamingPolicy(namingPolicy);
            // Uses the same snake_case mapping as mode 3, and mode 5 replies from googleAccess are
            // parsed here.
            OAuth auth = (OAuth) gsonBuilder.create().fromJson(object.toString(), OAuth.class);
            AnyUser.UserType type = AnyUser.UserType.PARTICULAR;
            MainLoginActivity activity = this.activity;
            // The dispatcher, created with 6 and the activity, receives the outcome of
            // UserSession.login.
            CallbackDispatcher dispatcher = new CallbackDispatcher(6, activity);
            UserSession.login(activity, type, auth, dispatcher);
            return;
         }
      }
   }

   /**
    * Handles the result of the Google sign-in screen. Result code -1 is Activity.RESULT_OK, so a
    * cancelled sign-in does nothing.
    */
   @Override
   public void onActivityResult(Object value) {
      MainLoginActivity activity = this.activity;
      ActivityResult result = (ActivityResult) value;
      if (result.getResultCode() == -1) {
         Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(result.getData());

         try {
            // getResult throws ApiException when sign-in failed. A null server auth code is
            // skipped without any message, so no exchange starts.
            String authCode = ((GoogleSignInAccount) task.getResult(ApiException.class)).getServerAuthCode();
            if (authCode != null) {
               activity.exchangeAuthCode(authCode);
            }
         } catch (ApiException e) {
            // Sign-in failed: there is no code to exchange, and the screen says so.
            Toast.makeText(activity, activity.getString(com.brivovik.dat.R.string.start_not_signed_in), Toast.LENGTH_SHORT).show();
         }
      }
   }
}
