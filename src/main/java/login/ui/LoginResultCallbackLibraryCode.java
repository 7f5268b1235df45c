// Library-only code moved out of LoginResultCallback: stays out of the build.
// GoogleSignIn.getSignedInAccountFromIntent internals; the app now calls GoogleSignIn.
// Wrapped in a comment so that compiling every .java file under src/main/java still parses.
/*
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ApiExceptionUtil;
import com.google.android.gms.tasks.Tasks;

         Status fallback = Status.RESULT_INTERNAL_ERROR;
         Intent data = result.getData();
         GoogleSignInResult signInResult;
         // The Google sign-in result is rebuilt from the intent extras: no data gives an internal
         // error, a missing account keeps the returned status or that fallback, and a present
         // account counts as success.
         if (data == null) {
            signInResult = new GoogleSignInResult(null, fallback);
         } else {
            Status intentStatus = (Status) data.getParcelableExtra("googleSignInStatus");
            GoogleSignInAccount intentAccount = (GoogleSignInAccount) data.getParcelableExtra("googleSignInAccount");
            if (intentAccount == null) {
               signInResult = new GoogleSignInResult(null, intentStatus != null ? intentStatus : fallback);
            } else {
               signInResult = new GoogleSignInResult(intentAccount, Status.RESULT_SUCCESS);
            }
         }

         Status status = signInResult.getStatus();
         GoogleSignInAccount account;
         Task<GoogleSignInAccount> task;
         // A non-positive status code together with an account counts as success; anything else
         // becomes an ApiException thrown by getResult.
         if (status.getStatusCode() <= 0 && (account = signInResult.getSignInAccount()) != null) {
            task = Tasks.forResult(account);
         } else {
            task = Tasks.forException(ApiExceptionUtil.fromStatus(status));
         }


*/
