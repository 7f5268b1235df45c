/*
 * Builds the login choice screen, fades its content in and wires each button to a login path. One
 * button is tied to a Facebook CallbackManager, two open account-type choices, and one starts
 * Google Sign-In through an activity result launcher. The Facebook callback and the Google
 * launcher are both registered inside onCreate, before any click can start a flow.
 * exchangeAuthCode is the follow-up step for a Google server auth code: it shows the loading
 * handler and queues a token request whose success and error results go to LoginResultCallback
 * instances bound to this activity.
 */
package com.brivovik.dat.login;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.adapter.ActionClickListener2;
import screens.MainLoginBinding;
import app.posts.DebouncedClickListener;

import base.ApiResultCallback;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBindings;

import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import loading.LoadingViewHandler;

import login.ui.LoginResultCallback;
import login.ui.LoginTypeClickListener;

import app.network.ApiRequest;
import app.network.ApiRequestQueue;

import org.json.JSONException;
import org.json.JSONObject;


/**
 * 로그인 타입 분기처리
 */
public final class MainLoginActivity extends AppCompatActivity {

    public static final int REQUEST_CODE = 0;

    public MainLoginBinding binding;
    /**
     * Created at the start of onCreate so exchangeAuthCode can show it; that method depends on
     * onCreate having run first.
     */
    public LoadingViewHandler mViewLoadingHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // One manager is shared by the general button listener and LoginManager.registerCallback,
        // so results from that flow reach the callback registered below.
        CallbackManager registry;

        super.onCreate(savedInstanceState);

        mViewLoadingHandler = new LoadingViewHandler(this);

        // bind ui
        View view = getLayoutInflater().inflate(2131493002, null, false);
        // Each nested check sets missingId just before its lookup, so if any lookup returns null
        // the final throw names exactly that view.
        int missingId = 2131296394;
        LinearLayout content = (LinearLayout) ViewBindings.findChildViewById(view, 2131296394);
        if (content != null) {
            missingId = 2131296630;
            LinearLayout generalButton = (LinearLayout) ViewBindings.findChildViewById(view, 2131296630);
            if (generalButton != null) {
                missingId = 2131296678;
                LinearLayout googleButton = (LinearLayout) ViewBindings.findChildViewById(view, 2131296678);
                if (googleButton != null) {
                    missingId = 2131296761;
                    ImageView logo = (ImageView) ViewBindings.findChildViewById(view, 2131296761);
                    if (logo != null) {
                        missingId = 2131296764;
                        LinearLayout particularButton = (LinearLayout) ViewBindings.findChildViewById(view, 2131296764);
                        if (particularButton != null) {
                            missingId = 2131297041;
                            LinearLayout professionalButton = (LinearLayout) ViewBindings.findChildViewById(view, 2131297041);
                            if (professionalButton != null) {
                                RelativeLayout root = (RelativeLayout) view;
                                // The binding is only built once all six children have been found;
                                // the inflated view itself is the root.
                                MainLoginBinding inflate = new MainLoginBinding(root, content, generalButton, googleButton, logo, particularButton, professionalButton);
                                this.binding = inflate;
                                setContentView(root);

                                // set animation
                                final AlphaAnimation logoAppear = new AlphaAnimation(0, 1);

                                logoAppear.setInterpolator(new AccelerateInterpolator());
                                // With a 300 ms offset and a 1000 ms duration, the content fades
                                // from transparent to opaque between 0.3 s and 1.3 s after the
                                // animation starts, speeding up toward the end.
                                logoAppear.setStartOffset(300); // 300ms delay
                                logoAppear.setDuration(1000); // appear duration

                                // Passing false lets each added animation keep its own
                                // interpolator instead of sharing one from the set.
                                final AnimationSet rootSet = new AnimationSet(false);
                                rootSet.addAnimation(logoAppear);

                                ((LinearLayout) binding.content).setAnimation(rootSet);

                                // buttons click listener
                                registry = CallbackManager.Factory.create();

                                ((LinearLayout) binding.generalButton).setOnClickListener(new DebouncedClickListener(new ActionClickListener2(9, this, registry)));
                                ((LinearLayout) binding.particularButton).setOnClickListener(new DebouncedClickListener(new LoginTypeClickListener(this, 0)));
                                ((LinearLayout) binding.professionalButton).setOnClickListener(new DebouncedClickListener(new LoginTypeClickListener(this, 1)));

                                // The callback passed here receives the results of the login flow
                                // routed through the shared registry.
                                LoginManager.getInstance().registerCallback(registry, new ApiResultCallback(4, this));

                                // google signin
                                GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestServerAuthCode(getString(2131886279)).build();
                                // The server client ID string passed to requestServerAuthCode is
                                // the same one sent as client_id in exchangeAuthCode, so both use
                                // one value.
                                GoogleSignInClient gsiClient = GoogleSignIn.getClient(this, options);

                                // AndroidX requires registerForActivityResult to run before the
                                // activity is started, which is why the launcher is made here and
                                // not inside the click handler.
                                ActivityResultLauncher launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new LoginResultCallback(this, 2));

                                ((LinearLayout) binding.googleButton).setOnClickListener(new DebouncedClickListener(new ActionClickListener2(10, gsiClient, launcher)));
                                // Returns on success so the throw below is reached only when a
                                // lookup failed.
                                return;
                            }
                        }
                    }
                }
            }
        }
        // missingId holds the ID of the first view that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    // exchange auth code
    public final void exchangeAuthCode(String authCode) {
        //필요 값 : server client id, client secret id, code

        LoadingViewHandler handler = this.mViewLoadingHandler;

        // show loading progress bar
        handler.show();

        // response listeners(success, error)
        LoginResultCallback responseListener = new LoginResultCallback(this, 3);
        // Both listeners wrap this activity; they differ only in the integer each one carries.
        LoginResultCallback responseErrorListener = new LoginResultCallback(this, 4);

        JSONObject jsonBody = new JSONObject();

        // If a put throws, the stack trace is printed and the request below is still sent with
        // whichever fields were set.
        try {
            jsonBody.put("grant_type", "authorization_code");
            // Same client ID string resource used when building the Google sign-in options.
            jsonBody.put("client_id", this.getString(2131886279));
            jsonBody.put("client_secret", "YOUR_CLIENT_SECRET");
            jsonBody.put("redirect_uri", "");
            jsonBody.put("code", authCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Sent to Google's OAuth2 token endpoint through the shared ApiRequestQueue instance;
        // nothing in this method hides the loading handler again.
        ApiRequest request = new ApiRequest(this, 1, false, "https://www.googleapis.com/oauth2/v4/token", jsonBody, responseListener, responseErrorListener);
        ((ApiRequestQueue) ApiRequestQueue.Companion.getInstance(this)).add(request);
    }
}
