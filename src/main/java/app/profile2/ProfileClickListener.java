/*
 * Handles clicks on the profile edit form, dispatching on kind. Kinds 1 and 0 record whether the
 * next picked image is for the profile picture or the cover picture, then open the image picker
 * dialog. Kind 2 opens the province list. Any other kind opens the city list for the province
 * already stored on the fragment. Both lists are opened through whichever host holds the fragment,
 * with MainActivity checked before ActivateUserActivity. The province id used here is the one
 * LocationResultListener stores when a province result arrives.
 */
package app.profile2;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import android.os.Bundle;
import android.view.View;

import com.brivovik.dat.login.ActivateUserActivity;
import com.brivovik.dat.main.MainActivity;

import app.clicks.CityListener;
import app.clicks.ProvinceListener;

import androidx.fragment.app.FragmentActivity;

public final class ProfileClickListener implements View.OnClickListener
{
    public final ProfileEditFragment fragment;
    public final int kind;
    
    public ProfileClickListener(final ProfileEditFragment fragment, final int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
    
    @Override
    public final void onClick(final View view) {
        final ProfileEditFragment fragment = this.fragment;
        switch (this.kind) {
            case 1: {
                // The target is stored on the fragment before the dialog opens. The later media
                // result carries only the URI and its source, not which image it is for.
                fragment.imageTarget = ProfileEditFragment.ImageTarget.PROFILE;
                fragment.showImagePickerDialog();
                break;
            }
            case 0: {
                fragment.imageTarget = ProfileEditFragment.ImageTarget.COVER;
                fragment.showImagePickerDialog();
                break;
            }
            case 2: {
                final FragmentActivity hostActivity = fragment.getActivity();
                // Only a host of type AppCompatActivity proceeds. MainActivity replaces its current fragment;
                // ActivateUserActivity shows the list through showFragment with true; any other
                // host does nothing.
                if ((hostActivity instanceof AppCompatActivity ? ((AppCompatActivity)hostActivity) : null) != null) {
                    final FragmentActivity hostActivity2 = fragment.getActivity();
                    // MainActivity is tested first, so a host that matches it never reaches the
                    // ActivateUserActivity branch.
                    if ((hostActivity2 instanceof MainActivity ? ((MainActivity)hostActivity2) : null) != null) {
                        final FragmentActivity hostActivity3 = fragment.getActivity();
                        MainActivity mainActivity;
                        if (hostActivity3 instanceof MainActivity) {
                            mainActivity = (MainActivity)hostActivity3;
                        }
                        else {
                            mainActivity = null;
                        }
                        if (mainActivity != null) {
                            // MainActivity swaps the province list in as its current fragment,
                            // with null passed as the second argument.
                            mainActivity.replaceCurrentFragment(new ProvinceListener(), null);
                        }
                    }
                    else {
                        final FragmentActivity hostActivity4 = fragment.getActivity();
                        if ((hostActivity4 instanceof ActivateUserActivity ? ((ActivateUserActivity)hostActivity4) : null) != null) {
                            final FragmentActivity hostActivity5 = fragment.getActivity();
                            ActivateUserActivity activateUserActivity;
                            if (hostActivity5 instanceof ActivateUserActivity) {
                                activateUserActivity = (ActivateUserActivity)hostActivity5;
                            }
                            else {
                                activateUserActivity = null;
                            }
                            if (activateUserActivity != null) {
                                activateUserActivity.showFragment(new ProvinceListener(), true);
                            }
                        }
                    }
                    break;
                }
                break;
            }
            default: {
                // With no province chosen yet the click does nothing, so the city list cannot open
                // before a province is picked.
                final Number initialProvinceId = fragment.initialProvinceId;
                if (initialProvinceId != null) {
                    // longValue accepts any Number subtype. An id of 12 is stored in the arguments
                    // as 12L under INTENT_PROVINCE_ID.
                    final long longValue = initialProvinceId.longValue();
                    final FragmentActivity hostActivity6 = fragment.getActivity();
                    // Unlike the province branch there is no AppCompatActivity check here; host types are
                    // handled as above.
                    if ((hostActivity6 instanceof MainActivity ? ((MainActivity)hostActivity6) : null) != null) {
                        final FragmentActivity hostActivity7 = fragment.getActivity();
                        MainActivity mainActivity2;
                        if (hostActivity7 instanceof MainActivity) {
                            mainActivity2 = (MainActivity)hostActivity7;
                        }
                        else {
                            mainActivity2 = null;
                        }
                        if (mainActivity2 != null) {
                            final CityListener cityListener = new CityListener();
                            // The arguments are attached before the fragment is handed to the
                            // host, so they are in place when the host shows it.
                            final Bundle bundle = new Bundle();
                            bundle.putLong("INTENT_PROVINCE_ID", longValue);
                            cityListener.setArguments(bundle);
                            mainActivity2.replaceCurrentFragment(cityListener, null);
                        }
                    }
                    else {
                        final FragmentActivity hostActivity8 = fragment.getActivity();
                        // A host of neither type leaves the click without effect.
                        if ((hostActivity8 instanceof ActivateUserActivity ? ((ActivateUserActivity)hostActivity8) : null) != null) {
                            final FragmentActivity hostActivity9 = fragment.getActivity();
                            ActivateUserActivity activateUserActivity2;
                            if (hostActivity9 instanceof ActivateUserActivity) {
                                activateUserActivity2 = (ActivateUserActivity)hostActivity9;
                            }
                            else {
                                activateUserActivity2 = null;
                            }
                            if (activateUserActivity2 != null) {
                                final CityListener cityListener2 = new CityListener();
                                final Bundle bundle2 = new Bundle();
                                bundle2.putLong("INTENT_PROVINCE_ID", longValue);
                                cityListener2.setArguments(bundle2);
                                activateUserActivity2.showFragment(cityListener2, true);
                            }
                        }
                    }
                    break;
                }
                break;
            }
        }
    }
}
