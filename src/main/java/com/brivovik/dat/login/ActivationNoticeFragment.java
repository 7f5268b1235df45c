/*
 * Reads the activation type from the arguments that newInstance sets and picks the notice text
 * from it. PROFESSIONAL_NEW and PROFESSIONAL_INACTIVE each have their own text, and every other
 * type, null included, gets the particular-inactive text. The button logs out through UserSession
 * and starts MainLoginActivity in a new task that replaces the current one.
 */
package com.brivovik.dat.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brivovik.dat.R;

import app.session.UserSession;

/**
 * The notice ActivateUserActivity shows when the account can't be used yet: an inactive particular
 * or professional account, or a professional account that the team creates. Its button signs the
 * user out and goes back to the login chooser.
 */
public final class ActivationNoticeFragment extends Fragment {

    /**
     * The same key as the activity's intent extra, but here it keys the fragment arguments.
     */
    private static final String ARG_TYPE = "ACTIVATE_USER_TYPE_INTENT";

    /**
     * Arguments survive recreation of the fragment, unlike constructor parameters, so the type is
     * still there after a configuration change.
     */
    static ActivationNoticeFragment newInstance(ActivateUserActivity.ActivationType type) {
        ActivationNoticeFragment fragment = new ActivationNoticeFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.start_fragment_activation_notice, container, false);
        ActivateUserActivity.ActivationType type =
                (ActivateUserActivity.ActivationType) requireArguments().getSerializable(ARG_TYPE);
        int text;
        if (type == ActivateUserActivity.ActivationType.PROFESSIONAL_NEW) {
            text = R.string.start_notice_professional_new;
        } else if (type == ActivateUserActivity.ActivationType.PROFESSIONAL_INACTIVE) {
            text = R.string.start_notice_professional_inactive;
        } else {
            text = R.string.start_notice_particular_inactive;
        }
        ((TextView) view.findViewById(R.id.start_notice_text)).setText(text);
        view.findViewById(R.id.start_notice_button).setOnClickListener(v -> {
            UserSession.logout(requireContext());
            Intent intent = new Intent(requireContext(), MainLoginActivity.class);
            // NEW_TASK together with CLEAR_TASK empties the existing task before the login screen
            // starts, so Back can't return to this notice after logout.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        });
        return view;
    }
}
