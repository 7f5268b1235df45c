/*
 * Picks the first step from the ACTIVATE_USER_TYPE_INTENT extra: code entry for PARTICULAR_EMAIL,
 * the profile edit form for PROFESSIONAL_NEW, and the notice for every other type, including a
 * missing extra. That step is added only on a fresh start, because after recreation the fragment
 * manager restores the step that was shown. Hosted steps share this activity's LoadingViewHandler
 * through showLoading and hideLoading around their requests.
 */
package com.brivovik.dat.login;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.brivovik.dat.R;

import app.clicks.CodeEntryFragment;
import loading.LoadingViewHandler;

/**
 * Hosts the steps a user goes through before the main screen: the e-mail verification code
 * (PARTICULAR_EMAIL), the professional sign-up form (PROFESSIONAL_NEW) and the notices for an
 * inactive account. The fragments of these steps open their follow-up screens here through
 * showFragment and replaceFragment.
 */
public final class ActivateUserActivity extends AppCompatActivity {

    /** No fragment flags. */
    public static final int NONE = 0;

    /**
     * The step to show, which arrives serialized in the intent extra.
     */
    public enum ActivationType {
        PROFESSIONAL_INACTIVE, PARTICULAR_INACTIVE, PARTICULAR_EMAIL, PROFESSIONAL_NEW
    }

    public ActivationType activationType;
    public LoadingViewHandler loadingHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_activity_activate_user);
        // Created before any fragment is shown, so the first step can call showLoading straight
        // away.
        loadingHandler = new LoadingViewHandler(this);
        // A missing extra gives null, which falls through to the notice fragment.
        activationType = (ActivationType) getIntent().getSerializableExtra("ACTIVATE_USER_TYPE_INTENT");
        if (savedInstanceState == null) {
            // A new professional (the e-mail login's sign-up on the professional path) fills the
            // professional form, which signs up when no one is signed in.
            Fragment first = activationType == ActivationType.PARTICULAR_EMAIL
                    ? new CodeEntryFragment()
                    : activationType == ActivationType.PROFESSIONAL_NEW
                    ? new app.profile2.ProfileEditFragment()
                    : ActivationNoticeFragment.newInstance(activationType);
            // Not put on the back stack, so Back from the first step leaves the activity.
            showFragment(first, false);
        }
    }

    /** Shows fragment in the container; with addToBackStack, Back returns to the current one. */
    public final void showFragment(Fragment fragment, boolean addToBackStack) {
        FragmentManager manager = getSupportFragmentManager();
        // replace removes whatever the container holds, so only one step is shown at a time.
        androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction()
                .replace(R.id.start_activate_container, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        // commit runs the transaction asynchronously, and it throws IllegalStateException if
        // called after the activity has saved its state.
        transaction.commit();
    }

    /** The same as showFragment: the new step replaces the one shown. */
    public final void replaceFragment(Fragment fragment, boolean addToBackStack) {
        showFragment(fragment, addToBackStack);
    }

    public final void showLoading() {
        loadingHandler.show();
    }

    public final void hideLoading() {
        loadingHandler.hide();
    }

    /** Ends a request of a hosted step: the loading view goes away. */
    public final void hideNavigation() {
        loadingHandler.hide();
    }
}
