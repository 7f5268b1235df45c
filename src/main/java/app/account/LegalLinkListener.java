/*
 * Click listener shared by the settings screen's navigation rows. The which field chooses the
 * destination, and each branch replaces the host MainActivity's current fragment. Kind 0 opens a
 * LegalFragment for RPGD, kind 1 opens one for TERMS, and any other value opens an AboutFragment.
 * Nothing happens when the fragment's host is not a MainActivity.
 */
package app.account;

import android.os.Bundle;
import android.view.View;

import com.brivovik.dat.main.MainActivity;

import app.parcel.BaseFragment;
import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;

public final class LegalLinkListener implements View.OnClickListener {
    // Selects which of the merged listeners this instance runs
    public final int which;
    /**
     * The fragment whose host activity is used for navigation, held for as long as the listener
     * lives.
     */
    public final SettingsFragment fragment;

    public LegalLinkListener(SettingsFragment settingsFragment, int i) {
        this.which = i;
        this.fragment = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        BaseFragment baseFragment = this.fragment;
        switch (this.which) {
            // The legal type is stored as a Serializable under INTENT_LEGAL_TYPE in the arguments
            // Bundle. It is set before replaceCurrentFragment, since Fragment arguments must be
            // set before the fragment is attached.
            case 0:
                FragmentActivity hostActivityE = baseFragment.getHostActivity();
                MainActivity mainActivity = hostActivityE instanceof MainActivity ? (MainActivity) hostActivityE : null;
                if (mainActivity != null) {
                    LegalFragment.LegalType legalType = LegalFragment.LegalType.RPGD;
                    Intrinsics.checkNotNullParameter(legalType, "legalType");
                    LegalFragment clickHandler = new LegalFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("INTENT_LEGAL_TYPE", legalType);
                    clickHandler.setArguments(bundle);
                    mainActivity.replaceCurrentFragment(clickHandler, null);
                }
                break;
            // Same steps as kind 0; only the legal type differs.
            case 1:
                FragmentActivity hostActivityE2 = baseFragment.getHostActivity();
                MainActivity mainActivity2 = hostActivityE2 instanceof MainActivity ? (MainActivity) hostActivityE2 : null;
                if (mainActivity2 != null) {
                    LegalFragment.LegalType legalType2 = LegalFragment.LegalType.TERMS;
                    Intrinsics.checkNotNullParameter(legalType2, "legalType");
                    LegalFragment clickHandler2 = new LegalFragment();
                    Bundle bundle2 = new Bundle();
                    bundle2.putSerializable("INTENT_LEGAL_TYPE", legalType2);
                    clickHandler2.setArguments(bundle2);
                    mainActivity2.replaceCurrentFragment(clickHandler2, null);
                }
                break;
            // SettingsFragment passes 2 for its about row, but every value other than 0 and 1 ends
            // up here.
            default:
                FragmentActivity hostActivityE3 = baseFragment.getHostActivity();
                MainActivity mainActivity3 = hostActivityE3 instanceof MainActivity ? (MainActivity) hostActivityE3 : null;
                if (mainActivity3 != null) {
                    mainActivity3.replaceCurrentFragment(new AboutFragment(), null);
                }
                break;
        }
    }
}
