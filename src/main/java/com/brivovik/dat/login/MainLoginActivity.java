package com.brivovik.dat.login;

import android.accounts.Account;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.adapter.ActionClickListener2;
import app.core.PostsBinding;
import app.posts.DebouncedClickListener;

import base.ApiResultCallback;

import C2.f_2;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;

import E2.z_2;

import e2.A_2;
import e2.w_2;
import e2.y_2;

import l.g_2;

import loading.LoadingViewHandler;

import login.ui.LoginResultCallback;
import login.ui.LoginTypeClickListener;

import network.ApiRequest;
import network.ApiRequestQueue;

import org.json.JSONException;
import org.json.JSONObject;

import W1.h_2;
import W1.i_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * 로그인 타입 분기처리
 */
public final class MainLoginActivity extends g_2 {

    public static final int REQUEST_CODE = 0;

    public PostsBinding binding;
    public LoadingViewHandler loadingHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        i_2 registry;

        super.onCreate(savedInstanceState);

        loadingHandler = new LoadingViewHandler(this);

        // bind ui
        View view = getLayoutInflater().inflate(2131493002, null, false);
        // missingId is advanced before each lookup, so the single throw at the end names exactly
        // the first view that was not found.
        int missingId = 2131296394;
        LinearLayout content = (LinearLayout) com.bumptech.glide.c.g(view, 2131296394);
        // Every view in the login layout is required; the nesting only reaches setContentView and
        // the listeners when all six lookups succeed.
        if (content != null) {
            missingId = 2131296630;
            LinearLayout generalButton = (LinearLayout) com.bumptech.glide.c.g(view, 2131296630);
            if (generalButton != null) {
                missingId = 2131296678;
                LinearLayout googleButton = (LinearLayout) com.bumptech.glide.c.g(view, 2131296678);
                if (googleButton != null) {
                    missingId = 2131296761;
                    ImageView logo = (ImageView) com.bumptech.glide.c.g(view, 2131296761);
                    if (logo != null) {
                        missingId = 2131296764;
                        LinearLayout particularButton = (LinearLayout) com.bumptech.glide.c.g(view, 2131296764);
                        if (particularButton != null) {
                            missingId = 2131297041;
                            LinearLayout professionalButton = (LinearLayout) com.bumptech.glide.c.g(view, 2131297041);
                            if (professionalButton != null) {
                                RelativeLayout root = (RelativeLayout) view;
                                PostsBinding inflate = new PostsBinding(root, content, generalButton, googleButton, logo, particularButton, professionalButton);
                                this.binding = inflate;
                                setContentView(root);

                                // set animation
                                final AlphaAnimation logoAppear = new AlphaAnimation(0, 1);

                                logoAppear.setInterpolator(new AccelerateInterpolator());
                                // The content view stays invisible for 300 ms, then fades from
                                // fully transparent to opaque over 1000 ms, so it is fully visible
                                // after 1.3 s.
                                logoAppear.setStartOffset(300); // 300ms delay
                                logoAppear.setDuration(1000); // appear duration

                                final AnimationSet rootSet = new AnimationSet(false);
                                rootSet.addAnimation(logoAppear);

                                ((LinearLayout) binding.content).setAnimation(rootSet);

                                // buttons click listener
                                registry = new i_2();

                                ((LinearLayout) binding.generalButton).setOnClickListener(new DebouncedClickListener(new ActionClickListener2(9, this, registry)));
                                ((LinearLayout) binding.particularButton).setOnClickListener(new DebouncedClickListener(new LoginTypeClickListener(this, 0)));
                                ((LinearLayout) binding.professionalButton).setOnClickListener(new DebouncedClickListener(new LoginTypeClickListener(this, 1)));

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

                                // The launcher is registered here in onCreate, before the activity
                                // is started, and its result goes to LoginResultCallback mode 2.
                                i.c launcher = k(new y_2(2), new LoginResultCallback(this, 2));

                                ((LinearLayout) binding.googleButton).setOnClickListener(new DebouncedClickListener(new ActionClickListener2(10, gsiClient, (i.g_2) launcher)));
                                return;
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    // exchange auth code
    public final void exchangeAuthCode(String authCode) {
        //필요 값 : server client id, client secret id, code

        LoadingViewHandler handler = this.loadingHandler;

        // show loading progress bar
        handler.showLoading();

        // response listeners(success, error)
        LoginResultCallback responseListener = new LoginResultCallback(this, 3);
        // Modes 3 and 4 of LoginResultCallback handle the token response and the request error
        // respectively.
        LoginResultCallback responseErrorListener = new LoginResultCallback(this, 4);

        JSONObject jsonBody = new JSONObject();

        // A JSON failure is only logged, so the request is still sent with whatever fields were
        // added before the failure.
        try {
            jsonBody.put("grant_type", "authorization_code");
            jsonBody.put("client_id", this.getString(2131886279));
            jsonBody.put("client_secret", "YOUR_CLIENT_SECRET");
            jsonBody.put("redirect_uri", "");
            jsonBody.put("code", authCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The request body carries the authorization code, client id and the other fields to the
        // token endpoint; responses arrive on the listeners above while the loading view stays
        // shown.
        ApiRequest request = new ApiRequest(this, 1, false, "https://www.googleapis.com/oauth2/v4/token", jsonBody, responseListener, responseErrorListener);
        ((ApiRequestQueue) ApiRequestQueue.instance.get(this)).add(request);
    }
}
