// Stand-in for the Facebook SDK's LoginManager (com.facebook.android:facebook-login), which is not
// served here. Nobody is signed in: a login ends in onCancel of the registered callbacks, unless a
// test has set a token with setTestAccessToken; then it ends in onSuccess with that token.
package com.facebook.login;

import androidx.activity.result.ActivityResultRegistryOwner;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class LoginManager {

    private static final LoginManager INSTANCE = new LoginManager();

    private static AccessToken testAccessToken;

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /** Only for tests: the token the next login returns (null: nobody signs in). */
    public static void setTestAccessToken(AccessToken accessToken) {
        testAccessToken = accessToken;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        callbackManager.getCallbacks().add(callback);
    }

    /**
     * Only the token is cleared here; the SDK also clears the current Profile.
     */
    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }

    @SuppressWarnings("unchecked")
    public void logInWithReadPermissions(ActivityResultRegistryOwner activityResultRegistryOwner,
            CallbackManager callbackManager, Collection<String> permissions) {
        // The callbacks run at once on this thread, with no login screen; the SDK starts a login
        // activity and reports the outcome later.
        AccessToken token = testAccessToken;
        LoginResult result = null;
        if (token != null) {
            Set<String> granted = new HashSet<>(permissions);
            granted.retainAll(token.getPermissions());
            AccessToken.setCurrentAccessToken(token);
            result = new LoginResult(token, granted);
        }
        for (FacebookCallback<?> callback : callbackManager.getCallbacks()) {
            if (result != null) {
                ((FacebookCallback<LoginResult>) callback).onSuccess(result);
            } else {
                callback.onCancel();
            }
        }
    }
}
