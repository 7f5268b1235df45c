/*
 * Signs the user out along one of two paths chosen by the code from resolveAvailability. That code
 * is computed on the first call and kept in a static field, so every instance in the process
 * reuses it. The method is synchronized on the instance, which serialises calls on one client
 * only, while the cache itself is shared.
 */
package app.signin;

import A2.p_2;

import B2.f_2;

import C2.g_2;

import D2.l_2;
import D2.m;

import android.content.Context;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.brivovik.dat.login.MainLoginActivity;

import z2.h_2;

public final class GoogleSignInClient extends g_2 {

  // 1 = not resolved yet; 2, 3 and 4 are the resolved outcomes, 3 selects the immediate sign-out path
  public static int cachedAvailability = 1;

  /**
   * The code is resolved before anything else, which fixes the branch for this call. Code 3 builds
   * an l_2 result and completes it at once with Status.u; any other code hands a new z2.g_2 task
   * to this.h.
   */
  public final void signOut() {
    boolean isGooglePlayServicesAvailable = resolveAvailability() == 3;
    h_2.a.d("Signing out", new Object[0]);
    h_2.b(this.a);
    BasePendingResult result;
    if (isGooglePlayServicesAvailable) {
      result = new l_2(this.h);
      result.u(Status.u);
    } else {
      z2.g_2 signOutTask = new z2.g_2(this.h, 0);
      result = signOutTask;
      this.h.b(signOutTask);
    }
    s4.d_2 transform = new s4.d_2(5);
    i3.h_2 taskCompletionSource = new i3.h_2();
    result.q(new m(result, taskCompletionSource, transform));
  }

  /**
   * When the first check returns 0 the code becomes 4. Otherwise it becomes 3 when a(...) returns
   * null and N2.f_2.a(...) is non-zero, and 2 in every other case. Once set, later calls return it
   * without checking again.
   */
  public final synchronized int resolveAvailability() {
    if (cachedAvailability == 1) {
      Context context = this.a;
      B2.g_2 googleApiAvailability = f_2.d;
      int isGooglePlayServicesAvailable = googleApiAvailability.b(context, 12451000);
      if (isGooglePlayServicesAvailable == 0) {
        cachedAvailability = 4;
      } else {
        if (googleApiAvailability.a(isGooglePlayServicesAvailable, context, null) == null && N2.f_2.a(context, "com.google.android.gms.auth.api.fallback") != 0) {
          cachedAvailability = 3;
        } else {
          cachedAvailability = 2;
        }
      }
    }
    return cachedAvailability;
  }

  public GoogleSignInClient(Context context, MainLoginActivity activity, p_2 binding, C2.b formListener, C2.f_2 formConfig) {
    super(context, activity, binding, formListener, formConfig);
  }
}
