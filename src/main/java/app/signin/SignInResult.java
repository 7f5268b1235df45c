/*
 * Pairs a GoogleSignInAccount with a Status, storing both as given, nulls included. The interface
 * method a() returns only the status.
 */
package app.signin;

import C2.l_2;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public final class SignInResult implements l_2 {
  public final Status status;
  public final GoogleSignInAccount account;

  public SignInResult(GoogleSignInAccount account, Status status) {
    this.account = account;
    this.status = status;
  }

  @Override
  public final Status a() {
    return this.status;
  }
}
