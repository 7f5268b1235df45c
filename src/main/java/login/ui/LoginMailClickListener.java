/*
 * Handles the three buttons of the mail-login screen. The constructor's mode picks which one: 0 is
 * login, 1 is forgot password, and any other value is register or activate. A login click that
 * passes the activity's inputValid check shows the loading view. It then builds a JSON POST body
 * and queues an ApiRequest whose two LoginResponseListener instances report success or failure
 * back to the same activity. The other modes log out or read the activity's loginType and start
 * the next screen with a transition.
 */
package login.ui;

import android.app.ActivityOptions;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import app.network.ApiRequest;
import app.network.ApiRequestQueue;
import app.network.api.ApiRequestType;
import app.network.oauth.OAuthRequestType;
import app.session.UserSession;
import loading.LoadingViewHandler;
import util.StringFormatter;
import com.brivovik.dat.R;
import com.brivovik.dat.login.ActivateUserActivity;
import com.brivovik.dat.login.ForgotPasswordActivity;
import com.brivovik.dat.login.LoginMailActivity;
import com.brivovik.dat.login.RegisterParticularActivity;
import config.ApiConfig;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public final class LoginMailClickListener implements View.OnClickListener {
    public final LoginMailActivity activity;
    /**
     * Selects the branch in onClick and is fixed at construction, so each button needs its own
     * listener instance.
     */
    public final int mode;

    public LoginMailClickListener(LoginMailActivity loginMailActivity, int mode) {
        this.mode = mode;
        this.activity = loginMailActivity;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 and 1 are matched exactly; every other mode value falls into the default
        // register/activate branch.
        switch (mode) {
            case 0:
                // inputValid is kept by the activity, which LoginTextWatcher refreshes through
                // updateLoginButton. When it is false no request is sent and only a toast is
                // shown.
                if (this.activity.inputValid) {
                    LoadingViewHandler loadingViewHandler = this.activity.mViewLoadingHandler;
                    // mViewLoadingHandler must be set before any login click; a null value makes
                    // the Intrinsics call throw before anything is queued.
                    if (loadingViewHandler == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mViewLoadingHandler");
                        throw null;
                    }
                    // The loading view stays up until LoginResponseListener hides it on the error
                    // path. No request is made without it being shown first.
                    loadingViewHandler.show();
                    // loginType decides the backend: PARTICULAR posts to the REST API,
                    // PROFESSIONAL posts an OAuth password grant. Any other value throws
                    // NoWhenBranchMatchedException.
                    switch (this.activity.loginType) {
                        case PARTICULAR: {
                            // Field values are sent as typed. No trimming happens here, unlike the
                            // text the watchers validate.
                            String email = ((EditText) this.activity.binding.emailInput).getText().toString();
                            String password = ((EditText) this.activity.binding.passwordInput).getText().toString();
                            LoginMailActivity loginMailActivity = this.activity;
                            Intrinsics.checkNotNullParameter(email, "email");
                            Intrinsics.checkNotNullParameter(password, "password");
                            // Mode 0 is the success handler and mode 1 the error handler. Mode 1
                            // is the branch of onErrorResponse that maps status codes to login
                            // messages.
                            LoginResponseListener responseListener = new LoginResponseListener(loginMailActivity, 0);
                            LoginResponseListener responseListener2 = new LoginResponseListener(loginMailActivity, 1);
                            ApiRequestType type = ApiRequestType.LOGIN;
                            Intrinsics.checkNotNullParameter(type, "e");
                            // The URL is assembled in a fixed order: scheme and authority from
                            // ApiConfig, then every ApiConfig path segment in array order, then
                            // api/v1/particular, then the endpoint name. With one configured
                            // segment "x", the login URL ends in /x/api/v1/particular/login.
                            Uri.Builder buildUponParameters = new Uri.Builder().scheme(ApiConfig.scheme).encodedAuthority(ApiConfig.authority);
                            String[] pathSegments = ApiConfig.pathSegments;
                            int length = pathSegments.length;
                            int index = 0;
                            while (index < length) {
                                buildUponParameters.appendPath(pathSegments[index]);
                                index++;
                            }
                            StringFormatter.appendPaths(buildUponParameters, "api", "v1", "particular");
                            String path;
                            // Maps each request type to its endpoint name. Only LOGIN reaches this
                            // switch here, so the result is always "login". An enum value not
                            // listed below throws.
                            switch (type) {
                                case LOGIN:
                                    path = "login";
                                    break;
                                case FORGOT_PASSWORD:
                                    path = "forgotPassword";
                                    break;
                                case FORGOT_PASSWORD_CODE:
                                    path = "forgotPasswordCode";
                                    break;
                                case FORGOT_PASSWORD_RESET:
                                    path = "forgotPasswordReset";
                                    break;
                                case REGISTER:
                                    path = "register";
                                    break;
                                case FACEBOOK_ACCESS:
                                    path = "facebookAccess";
                                    break;
                                case SET_FACEBOOK_FRIENDS:
                                    path = "setFacebookFriends";
                                    break;
                                case GOOGLE_ACCESS:
                                    path = "googleAccess";
                                    break;
                                case SEND_EMAIL_VERIFICATION_CODE:
                                    path = "sendEmailVerificationCode";
                                    break;
                                case GET_EMAIL_VERIFICATION_CODE:
                                    path = "getEmailVerificationCode";
                                    break;
                                case GET_USER:
                                    path = "getCurrentUser";
                                    break;
                                case UPDATE_PROFILE:
                                    path = "updateProfile";
                                    break;
                                case GET_SUGGESTED_USERS:
                                    path = "getSuggestedUsers";
                                    break;
                                case SEND_SPECIFIC_LOCATION:
                                    path = "sendSpecificLocation";
                                    break;
                                case CREATE_LOGBOOK:
                                    path = "createLogbook";
                                    break;
                                case UPDATE_LOGBOOK:
                                    path = "updateLogbook";
                                    break;
                                case REQUEST_INSTRUCTOR:
                                    path = "requestInstructor";
                                    break;
                                case GET_INSTRUCTOR_MEDIA:
                                    path = "getInstructorMedia";
                                    break;
                                default:
                                    throw new NoWhenBranchMatchedException();
                            }
                            // buildUrl takes the prepared builder and the endpoint name chosen
                            // above and returns the URL string handed to ApiRequest.
                            String url = StringFormatter.buildUrl(buildUponParameters, path, "toString(...)");
                            // The body carries exactly the two keys email and password, taken from
                            // the input fields.
                            JSONObject body = new JSONObject();
                            try {
                                body.put("email", email);
                                body.put("password", password);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            ((ApiRequestQueue) ApiRequestQueue.Companion.getInstance(this.activity)).add(
                                    new ApiRequest(
                                            this.activity, 1,
                                            false, url,
                                            body,
                                            responseListener,
                                            responseListener2
                                    )
                            );
                            // Without this break, control would fall into the PROFESSIONAL case
                            // and queue a second request.
                            break;
                        }
                        // The email field is read as userName here because the OAuth grant sends
                        // it under the username key.
                        case PROFESSIONAL: {
                            String userName = ((EditText) this.activity.binding.emailInput).getText().toString();
                            String password = ((EditText) this.activity.binding.passwordInput).getText().toString();
                            LoginMailActivity loginMailActivity2 = this.activity;
                            Intrinsics.checkNotNullParameter(userName, "userName");
                            Intrinsics.checkNotNullParameter(password, "password");
                            // Mode 2 handles success and mode 3 handles errors. Mode 3 lands in
                            // the default error branch that shows the OAuth-specific messages.
                            LoginResponseListener successListener = new LoginResponseListener(loginMailActivity2, 2);
                            LoginResponseListener errorListener = new LoginResponseListener(loginMailActivity2, 3);
                            OAuthRequestType type2 = OAuthRequestType.LOGIN;
                            Intrinsics.checkNotNullParameter(type2, "e");
                            Uri.Builder buildUponParameters2 = new Uri.Builder().scheme(ApiConfig.scheme).encodedAuthority(ApiConfig.authority);
                            String[] pathSegments2 = ApiConfig.pathSegments;
                            int length2 = pathSegments2.length;
                            int index2 = 0;
                            while (index2 < length2) {
                                buildUponParameters2.appendPath(pathSegments2[index2]);
                                index2++;
                            }
                            // OAuth requests go to the oauth segment instead of api/v1/particular;
                            // the token endpoint name is added below.
                            buildUponParameters2.appendPath("oauth");
                            // LOGIN and REFRESH_TOKEN share the token endpoint. Any other OAuth
                            // type throws, though only LOGIN is passed from this code.
                            switch (type2) {
                                case LOGIN:
                                case REFRESH_TOKEN: {
                                    String url2 = StringFormatter.buildUrl(buildUponParameters2, "token", "toString(...)");
                                    JSONObject oauthBody = new JSONObject();
                                    try {
                                        String clientId;
                                        // This branch is only entered when loginType is
                                        // PROFESSIONAL, so this switch and the secret switch below
                                        // both pick the professional entries: clientId becomes
                                        // "2".
                                        switch (this.activity.loginType) {
                                            case PARTICULAR:
                                                clientId = "1";
                                                break;
                                            case PROFESSIONAL:
                                                clientId = "2";
                                                break;
                                            default:
                                                throw new NoWhenBranchMatchedException();
                                        }
                                        oauthBody.put("client_id", clientId);
                                        String clientSecret;
                                        // The client secret sent with the grant is chosen by the
                                        // same loginType rule as the client id, so the two always
                                        // belong to the same client.
                                        switch (this.activity.loginType) {
                                            case PARTICULAR:
                                                clientSecret = "YOUR_PARTICULAR_CLIENT_SECRET";
                                                break;
                                            case PROFESSIONAL:
                                                clientSecret = "YOUR_PROFESSIONAL_CLIENT_SECRET";
                                                break;
                                            default:
                                                throw new NoWhenBranchMatchedException();
                                        }
                                        oauthBody.put("client_secret", clientSecret);
                                        // These keys follow the OAuth 2.0 resource-owner password
                                        // grant: client credentials plus grant_type "password",
                                        // username and password.
                                        oauthBody.put("grant_type", "password");
                                        oauthBody.put("username", userName);
                                        oauthBody.put("password", password);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    ((ApiRequestQueue) ApiRequestQueue.Companion.getInstance(this.activity))
                                            .add(new ApiRequest(
                                                    this.activity, 1,
                                                    false, url2,
                                                    oauthBody,
                                                    successListener,
                                                    errorListener
                                            ));
                                    // Ends the token case; the outer break below then stops the
                                    // PROFESSIONAL case from reaching the default throw.
                                    break;
                                }
                                default:
                                    throw new NoWhenBranchMatchedException();
                            }
                            break;
                        }
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                } else {
                    // Duration 0 is Toast.LENGTH_SHORT. The loading view is never shown on this
                    // path, so nothing has to hide it.
                    Toast.makeText(this.activity, this.activity.getString(R.string.invalid_input), 0).show();
                }
                return;
            // Forgot-password button: the next screen needs to know which login type it serves.
            case 1:
                LoginMailActivity loginMailActivity3 = this.activity;
                int initialValue = LoginMailActivity.INITIAL_VALUE;
                Intent intent = new Intent(this.activity, ForgotPasswordActivity.class);
                // ForgotPasswordActivity reads the login type under the key LOGIN_TYPE_INTENT.
                intent.putExtra("LOGIN_TYPE_INTENT", loginMailActivity3.loginType);
                // This is a shared-element transition on the logo. The target screen's logo must
                // use the same transition name "logoImage" for the animation to link.
                this.activity.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(loginMailActivity3, (ImageView) this.activity.binding.logoImage, "logoImage").toBundle());
                return;
            // Register/activate button: any mode other than 0 or 1 lands here.
            default:
                LoginMailActivity loginMailActivity4 = this.activity;
                int initialValue2 = LoginMailActivity.INITIAL_VALUE;
                // The session is logged out before the registration flow starts, so that flow
                // begins with no stored user.
                UserSession.INSTANCE.logout(this.activity);
                switch (this.activity.loginType) {
                    case PARTICULAR: {
                        // Private users go to the registration screen with the same logo
                        // transition used for forgot password.
                        Intent intent2 = new Intent(this.activity, RegisterParticularActivity.class);
                        this.activity.startActivity(intent2, ActivityOptions.makeSceneTransitionAnimation(loginMailActivity4, (ImageView) this.activity.binding.logoImage, "logoImage").toBundle());
                        break;
                    }
                    case PROFESSIONAL: {
                        // Professional users go to activation instead, marked PROFESSIONAL_NEW
                        // under the key ACTIVATE_USER_TYPE_INTENT.
                        Intent intent3 = new Intent(this.activity, ActivateUserActivity.class);
                        intent3.putExtra("ACTIVATE_USER_TYPE_INTENT", ActivateUserActivity.ActivationType.PROFESSIONAL_NEW);
                        this.activity.startActivity(intent3);
                        // This screen has no shared element, so a fade-in/slide-out pair replaces
                        // the default animation right after the start.
                        this.activity.overridePendingTransition(R.anim.fade_in, R.anim.fragment_slide_out);
                        break;
                    }
                    default:
                        // A loginType other than the two handled cases throws here, after the
                        // logout has already run.
                        throw new NoWhenBranchMatchedException();
                }
                return;
        }
    }
}
