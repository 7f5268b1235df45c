/*
 * Holds sign-in option fields for editing, starting either empty or seeded from an existing
 * GoogleSignInOptions.
 */
package app.signin;

import E2.z_2;

import android.accounts.Account;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import java.util.HashMap;
import java.util.HashSet;

public final class GoogleSignInOptionsBuilder {
  public Account account;
  public boolean idTokenRequested;
  public String serverClientId;
  public HashMap extensions = new HashMap();
  public String hostedDomain;
  public boolean forceCodeForRefreshToken;
  public boolean serverAuthRequested;
  public HashSet scopes = new HashSet();
  public String logSessionId;

  public GoogleSignInOptionsBuilder() {}

  public GoogleSignInOptionsBuilder(GoogleSignInOptions googleSignInOptions) {
    z_2.h(googleSignInOptions);
    // The scope set is copied into a new HashSet, so adding or removing scopes here leaves the
    // source options' collection untouched.
    this.scopes = new HashSet(googleSignInOptions.r);
    this.idTokenRequested = googleSignInOptions.u;
    this.serverAuthRequested = googleSignInOptions.v;
    this.forceCodeForRefreshToken = googleSignInOptions.t;
    this.serverClientId = googleSignInOptions.w;
    this.account = googleSignInOptions.s;
    this.hostedDomain = googleSignInOptions.x;
    this.extensions = GoogleSignInOptions.c(googleSignInOptions.y);
    this.logSessionId = googleSignInOptions.z;
  }
}
