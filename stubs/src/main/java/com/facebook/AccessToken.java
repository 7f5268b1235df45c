// Stand-in for the Facebook SDK's AccessToken (com.facebook.android:facebook-core), which is not
// served here: the token of a signed-in Facebook user.
package com.facebook;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class AccessToken {

    private static AccessToken currentAccessToken;

    private final String token;
    private final String applicationId;
    private final String userId;
    private final Set<String> permissions;

    /** Made by a test that signs a Facebook user in (see LoginManager.setTestAccessToken). */
    public AccessToken(String token, String applicationId, String userId, Set<String> permissions) {
        this.token = token;
        this.applicationId = applicationId;
        this.userId = userId;
        this.permissions = Collections.unmodifiableSet(new HashSet<>(permissions));
    }

    public String getToken() {
        return token;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public String getUserId() {
        return userId;
    }

    public Set<String> getPermissions() {
        return permissions;
    }

    public static AccessToken getCurrentAccessToken() {
        return currentAccessToken;
    }

    /**
     * Kept only in a static field here, so it is lost when the process ends; the SDK keeps the
     * current token in a cache that outlives the process.
     */
    public static void setCurrentAccessToken(AccessToken accessToken) {
        currentAccessToken = accessToken;
    }
}
