// Library-only code moved out of ActionClickListener2: stays out of the build.
// Facebook login and Google sign-in internals (kinds 9 and 10); the app now calls LoginManager and GoogleSignInClient.
// Wrapped in a comment so that compiling every .java file under src/main/java still parses.
/*
import android.content.ActivityNotFoundException;
import android.content.SharedPreferences;
import android.text.TextUtils;
import androidx.activity.result.ActivityResultRegistryOwner;
import com.facebook.FacebookActivity;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.internal.measurement.X1_2;
import java.util.HashMap;
import java.util.Set;
import java.util.UUID;
import app.collections.CollectionUtils;
import app.collections.SetUtils;
import app.config.MediaRowBinding;
import app.crash.CrashShieldHandler;
import app.fbcallback.CallbackManager;
import app.fbcallback.MapHandle;
import app.fbcallback.RequestCodeOffset;
import app.fbcore.AccessTokenHolder;
import app.fbcore.FacebookException;
import app.fbcore.FacebookSdkUtils;
import app.fbcore.ProfileManagerHolder;
import app.fblock.CallbackManagerCompanion;
import app.fblogin.CodeChallengeMethod;
import app.fblogin.DefaultAudience;
import app.fblogin.LoginBehavior;
import app.fblogin.LoginLogger;
import app.fblogin.LoginManager;
import app.fblogin.LoginManagerCompanion;
import app.fblogin.LoginRequest;
import app.fblogin.LoginResultCallback;
import app.fblogin.LoginResultCode;
import app.fblogin.LoginResultContract;
import app.fblogin.LoginTargetApp;
import app.fbutil.ProfileHolder;
import app.gapi.ApiOptions;
import app.signin.GoogleSignInClient;
import app.gsignin.internal.GoogleSignInHelper;
import app.launch.LauncherRef;

            case 9:
                {
                    // Starts a Facebook login for read permissions after clearing any saved token,
                    // profile and cached profile.
                    MainLoginActivity loginActivity = (MainLoginActivity) this.owner;
                    CallbackManager callbackManager = (CallbackManager) this.payload;
                    LoginManagerCompanion loginManagerCompanion = LoginManager.companionInstance;
                    LoginManager loginManager = loginManagerCompanion.getLoginManager();
                    AccessTokenHolder.INSTANCE.getAccessTokenManager().clear(null, true);
                    ProfileHolder.setCurrentProfile(null);
                    ProfileManagerHolder.INSTANCE.getProfileCache().save(null, true);
                    SharedPreferences.Editor editor = loginManager.preferences.edit();
                    // Express login is turned off for this attempt.
                    editor.putBoolean("express_login_allowed", false);
                    editor.apply();
                    LoginManager readLoginManager = loginManagerCompanion.getLoginManager();
                    List listOf = CollectionUtils.listOf(new String[]{"public_profile", "email", "user_friends"});
                    // Only read permissions are allowed here; a publish or manage permission
                    // throws FacebookException before any request is built.
                    for (String permission : (List<String>) listOf) {
                        if (LoginManagerCompanion.isPublishPermission(permission)) {
                            String message = StringFormatter.formatMessage("Cannot pass a publish or manage permission (", permission,
                                    ") to a request for read authorization");
                            throw new FacebookException(message);
                        }
                    }
                    MediaRowBinding configuration = new MediaRowBinding(26, listOf);
                    String codeChallenge = (String) configuration.authType;
                    CodeChallengeMethod challengeMethod = CodeChallengeMethod.S256;
                    // If deriving the challenge fails, the plain method is used with the value
                    // left as it is.
                    try {
                        codeChallenge = X1_2.c(codeChallenge, challengeMethod);
                    } catch (FacebookException e) {
                        challengeMethod = CodeChallengeMethod.PLAIN;
                    }
                    Set permissions = SetUtils.copyOf((Set) configuration.permissions);
                    String loginClientId = FacebookSdkUtils.generateId();
                    String authId = UUID.randomUUID().toString();
                    Intrinsics.checkNotNullExpressionValue(authId, "randomUUID().toString()");
                    LoginBehavior behavior = readLoginManager.behavior;
                    DefaultAudience audience = readLoginManager.audience;
                    String applicationId = readLoginManager.appId;
                    LoginTargetApp targetApp = readLoginManager.targetApp;
                    String nonce = (String) configuration.nonce;
                    String codeVerifier = (String) configuration.authType;
                    LoginRequest loginRequest = new LoginRequest(behavior, permissions, audience, applicationId, loginClientId, authId, targetApp, nonce, codeVerifier, codeChallenge, challengeMethod);
                    loginRequest.rerequest = BundleUtils.isReauthorize();
                    loginRequest.messengerPageId = null;
                    loginRequest.resetMessengerState = false;
                    loginRequest.familyLogin = false;
                    loginRequest.skipAccountDeduplication = false;
                    MapHandle startDelegate = new MapHandle(16, loginActivity, callbackManager);
                    Activity loggerActivity = loginActivity instanceof Activity ? (Activity) loginActivity : null;
                    LoginLogger logger = LoginManagerCompanion.loggerProvider.getLogger(loggerActivity);
                    logging: {
                        if (logger != null) {
                            // familyLogin is set to false just above, so the fb_mobile_login_start
                            // event name is used.
                            String eventName = loginRequest.familyLogin ? "foa_mobile_login_start" : "fb_mobile_login_start";
                            // Logging is skipped when the logger is already marked as crashing; a
                            // failure while building or sending the event goes to the crash
                            // handler and does not stop the login.
                            if (!CrashShieldHandler.isObjectCrashing(logger)) {
                                Throwable failure;
                                failed: {
                                    Bundle bundle;
                                    try {
                                        bundle = LoginManagerCompanion.newAuthorizationLoggingBundle(loginRequest.authId);
                                        try {
                                            JSONObject extras = new JSONObject();
                                            extras.put("login_behavior", behavior.toString());
                                            extras.put("request_code", RequestCodeOffset.Login.toRequestCode());
                                            extras.put("permissions", TextUtils.join(",", loginRequest.permissions));
                                            extras.put("default_audience", audience.toString());
                                            extras.put("isReauthorize", loginRequest.rerequest);
                                            String facebookVersion = logger.facebookVersion;
                                            if (facebookVersion != null) {
                                                extras.put("facebookVersion", facebookVersion);
                                            }
                                            LoginTargetApp requestTargetApp = loginRequest.targetApp;
                                            if (requestTargetApp != null) {
                                                extras.put("target_app", requestTargetApp.toString());
                                            }
                                            bundle.putString("6_extras", extras.toString());
                                        } catch (JSONException e) {
                                            // the extras are optional; the event is logged without them
                                        }
                                    } catch (Throwable e) {
                                        failure = e;
                                        break failed;
                                    }
                                    try {
                                        logger.eventLogger.logEvent(eventName, bundle);
                                        break logging;
                                    } catch (Throwable e) {
                                        failure = e;
                                    }
                                }
                                CrashShieldHandler.handleThrowable(failure, logger);
                            }
                        }
                    }
                    CallbackManagerCompanion callbackLock = CallbackManager.companion;
                    RequestCodeOffset requestCodeOffset = RequestCodeOffset.Login;
                    int requestCode = requestCodeOffset.toRequestCode();
                    LoginResultCallback resultCallback = new LoginResultCallback(readLoginManager);
                    // A result callback is put in the shared static map only if none exists for
                    // this request code; an earlier one is kept.
                    synchronized (callbackLock) {
                        HashMap staticCallbacks = CallbackManager.staticCallbacks;
                        if (!staticCallbacks.containsKey(requestCode)) {
                            staticCallbacks.put(requestCode, resultCallback);
                        }
                    }
                    Intent intent = new Intent();
                    intent.setClass(FacebookSdkUtils.getApplicationContext(), FacebookActivity.class);
                    intent.setAction(loginRequest.loginBehavior.toString());
                    Bundle requestBundle = new Bundle();
                    requestBundle.putParcelable("request", loginRequest);
                    intent.putExtra("com.facebook.LoginFragment:Request", requestBundle);
                    // Launches only when FacebookActivity resolves; otherwise, or when the launch
                    // throws ActivityNotFoundException, the failure is logged as an error result
                    // and thrown.
                    if (FacebookSdkUtils.getApplicationContext().getPackageManager().resolveActivity(intent, 0) != null) {
                        try {
                            requestCodeOffset.toRequestCode();
                            LauncherRef launcherRef = new LauncherRef();
                            // The launcher reference is filled after register returns, so the
                            // result handler gets the launcher it came from.
                            ActivityResultLauncher launcher = ((ActivityResultRegistryOwner) startDelegate.owner).getActivityResultRegistry().register("facebook-login", new LoginResultContract(0), new DispatchTask(20, startDelegate, launcherRef));
                            launcherRef.launcher = launcher;
                            launcher.launch(intent);
                            return;
                        } catch (ActivityNotFoundException e) {
                            // reported below as a failed login attempt
                        }
                    }
                    FacebookException loginFailure = new FacebookException("Log in attempt failed: FacebookActivity could not be started. Please make sure you added FacebookActivity to the AndroidManifest.");
                    ActivityResultRegistryOwner registryOwner = (ActivityResultRegistryOwner) startDelegate.owner;
                    LoginManager.logLoginCompleted(registryOwner instanceof Activity ? (Activity) registryOwner : fallbackActivity, LoginResultCode.ERROR, null, loginFailure, false, loginRequest);
                    throw loginFailure;
                }
            case 10:
                {
                    GoogleSignInClient signInClient = (GoogleSignInClient) this.owner;
                    signInClient.checkState();
                    int signInMode = signInClient.getSignInMode();
                    // The sign-in mode is 1-based; 0 throws before an intent is built.
                    int modeIndex = signInMode - 1;
                    if (signInMode == 0) {
                        throw null;
                    }
                    ApiOptions apiOptions = signInClient.apiOptions;
                    Context clientContext = signInClient.context;
                    Intent intent;
                    // Mode 3 gives the fallback intent, mode 4 the plain intent, and every other
                    // mode the no-implementation intent.
                    if (modeIndex != 2) {
                        if (modeIndex != 3) {
                            GoogleSignInOptions options = (GoogleSignInOptions) apiOptions;
                            Object[] logArgs = new Object[0];
                            GoogleSignInHelper.log.debug("getNoImplementationSignInIntent()", logArgs);
                            intent = GoogleSignInHelper.getIntent(clientContext, options);
                            intent.setAction("com.google.android.gms.auth.NO_IMPL");
                        } else {
                            intent = GoogleSignInHelper.getIntent(clientContext, (GoogleSignInOptions) apiOptions);
                        }
                    } else {
                        GoogleSignInOptions options = (GoogleSignInOptions) apiOptions;
                        Object[] logArgs = new Object[0];
                        GoogleSignInHelper.log.debug("getFallbackSignInIntent()", logArgs);
                        intent = GoogleSignInHelper.getIntent(clientContext, options);
                        intent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
                    }
                    ((ActivityResultLauncher) this.payload).launch(intent);
                    return;
                }

*/
