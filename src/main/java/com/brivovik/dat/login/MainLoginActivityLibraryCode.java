// Library-only code moved out of MainLoginActivity: stays out of the build.
// Facebook callback registration and Google sign-in options internals; the app now calls LoginManager.registerCallback and GoogleSignInOptions.Builder.
// Wrapped in a comment so that compiling every .java file under src/main/java still parses.
/*
import android.accounts.Account;
import android.os.Looper;
import C2.f_2;
import com.google.android.gms.common.api.Scope;
import E2.z_2;
import e2.A_2;
import e2.w_2;
import W1.h_2;
import W1.i_2;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

                                A_2 authProvider = A_2.f.c();
                                ApiResultCallback loginCallback = new ApiResultCallback(4, this);
                                int requestCode = h_2.Login.toRequestCode();
                                // The handler is stored under the request code of the Login entry,
                                // so a result arriving with that code is routed to loginCallback.
                                registry.a.put(requestCode, new w_2(authProvider, loginCallback));

                                // google signin
                                GoogleSignInOptions defaultOptions = GoogleSignInOptions.A;
                                new HashSet<>();
                                new HashMap<>();
                                z_2.h(defaultOptions);
                                // The options are rebuilt from the default sign-in options,
                                // copying its scopes, account, token flag, domain, extensions and
                                // session id before the server client id is applied.
                                HashSet scopes = new HashSet<>(defaultOptions.r);
                                boolean idTokenRequested = defaultOptions.t;
                                String existingServerClientId = defaultOptions.w;
                                Account account = defaultOptions.s;
                                String hostedDomain = defaultOptions.x;
                                HashMap extensions = GoogleSignInOptions.c(defaultOptions.y);
                                String logSessionId = defaultOptions.z;
                                String serverClientId = getString(2131886279);
                                z_2.e(serverClientId);
                                // Setting a server client id fails if the defaults already carry a
                                // different one; a null or equal id passes.
                                z_2.a("two different server client ids provided", existingServerClientId == null || existingServerClientId.equals(serverClientId));
                                // When scope D is present, scope C is dropped from the set, so the
                                // two are never requested together.
                                if (scopes.contains(GoogleSignInOptions.D)) {
                                    Scope scope = GoogleSignInOptions.C;
                                    if (scopes.contains(scope)) {
                                        scopes.remove(scope);
                                    }
                                }
                                // An id token request adds scope B unless an account is set and no
                                // scopes remain.
                                if (idTokenRequested && (account == null || !scopes.isEmpty())) {
                                    scopes.add(GoogleSignInOptions.B);
                                }
                                ArrayList scopeList = new ArrayList<>(scopes);
                                // The rebuilt options use this activity's server client id in
                                // place of the default one.
                                GoogleSignInOptions options = new GoogleSignInOptions(3, scopeList, account, idTokenRequested, true, false, serverClientId, hostedDomain, extensions, logSessionId);
                                Looper mainLooper = getMainLooper();
                                z_2.i(mainLooper, "Looper must not be null.");
                                f_2 handler = new f_2(new D2.a_2(), mainLooper);
                                y2.a_2 gsiClient = new y2.a_2(this, this, x2.a_2.a, options, handler);


*/
