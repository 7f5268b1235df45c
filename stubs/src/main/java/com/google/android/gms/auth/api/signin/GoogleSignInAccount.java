// Stand-in for Play services auth's GoogleSignInAccount (com.google.android.gms:play-services-auth),
// which needs Google Play services: the account a Google sign-in returns.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {

    private final String email;
    private final String serverAuthCode;

    /** Made by a test that signs an account in (see GoogleSignIn.setTestAccount). */
    public GoogleSignInAccount(String email, String serverAuthCode) {
        this.email = email;
        this.serverAuthCode = serverAuthCode;
    }

    public String getEmail() {
        return email;
    }

    public String getServerAuthCode() {
        return serverAuthCode;
    }
}
