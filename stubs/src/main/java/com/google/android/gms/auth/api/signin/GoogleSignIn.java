// Stand-in for Play services auth's GoogleSignIn (com.google.android.gms:play-services-auth), which
// needs Google Play services. Nobody is signed in: the result of a sign-in intent is the
// SIGN_IN_REQUIRED error, unless a test has set an account with setTestAccount.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {

    /** CommonStatusCodes.SIGN_IN_REQUIRED. */
    private static final int SIGN_IN_REQUIRED = 4;

    private static GoogleSignInAccount testAccount;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity, options);
    }

    /**
     * The intent is never read here; the library takes the account or the failure from the sign-in
     * activity's result intent.
     */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        GoogleSignInAccount account = testAccount;
        if (account == null) {
            return Tasks.forException(new ApiException(new Status(SIGN_IN_REQUIRED, "not signed in")));
        }
        return Tasks.forResult(account);
    }

    /** Only for tests: the account the next sign-in returns (null: nobody signed in). */
    public static void setTestAccount(GoogleSignInAccount account) {
        testAccount = account;
    }
}
