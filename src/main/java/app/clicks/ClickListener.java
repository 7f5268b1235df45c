/*
 * Handles clicks on the profile edit screen, and type chooses the action. 0 opens the city list
 * for the chosen province; 1 and 2 start choosing a cover or profile image; 3 opens a birth date
 * picker; any other value opens the province list. New screens open through the host activity,
 * which may be a MainActivity or an ActivateUserActivity; other hosts get no navigation.
 */
package app.clicks;
import androidx.fragment.app.FragmentActivity;

import app.adapter.DateSetListener;
import app.parcel.BaseFragment;
import androidx.fragment.app.FragmentActivity;
import app.posts.DatePickerFragment;

import android.os.Bundle;
import android.view.View;

import com.brivovik.dat.login.ActivateUserActivity;
import com.brivovik.dat.main.MainActivity;

import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;

import androidx.appcompat.app.AppCompatActivity;

public final class ClickListener implements View.OnClickListener {
    /**
     * Fixed at construction, so one class serves several views through this value.
     */
    public final int type;
    public final ProfileEditFragment fragment;

    public ClickListener(ProfileEditFragment profileEditFragment, int i) {
        this.type = i;
        this.fragment = profileEditFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Starts null and is set only when the host really has that type.
        ActivateUserActivity activateUserActivity = null;
        ProfileEditFragment profileEditFragment = this.fragment;
        switch (this.type) {
            case 0:
                Number number = profileEditFragment.provinceId;
                // Before a province is chosen, provinceId is null and the click does nothing.
                if (number != null) {
                    long longValue = number.longValue();
                    FragmentActivity hostActivity = profileEditFragment.getHostActivity();
                    MainActivity mainActivity = hostActivity instanceof MainActivity ? (MainActivity) hostActivity : null;
                    // A MainActivity host replaces its current fragment with the city list.
                    // Otherwise, an ActivateUserActivity host shows it with showFragment, passing
                    // true.
                    if (mainActivity != null) {
                        FragmentActivity hostActivity2 = profileEditFragment.getHostActivity();
                        MainActivity mainActivity2 = hostActivity2 instanceof MainActivity ? (MainActivity) hostActivity2 : null;
                        if (mainActivity2 != null) {
                            BaseFragment baseFragment = new CityListener();
                            Bundle bundle = new Bundle();
                            // CityListener reads this key in onCreate and sends it as province_id.
                            bundle.putLong("INTENT_PROVINCE_ID", longValue);
                            baseFragment.setArguments(bundle);
                            int i = MainActivity.DEFAULT_FLAGS;
                            mainActivity2.replaceCurrentFragment(baseFragment, null);
                            return;
                        }
                        return;
                    }
                    FragmentActivity hostActivity3 = profileEditFragment.getHostActivity();
                    ActivateUserActivity activateUserActivity2 = hostActivity3 instanceof ActivateUserActivity ? (ActivateUserActivity) hostActivity3 : null;
                    if (activateUserActivity2 != null) {
                        FragmentActivity hostActivity4 = profileEditFragment.getHostActivity();
                        if (hostActivity4 instanceof ActivateUserActivity) {
                            activateUserActivity = (ActivateUserActivity) hostActivity4;
                        }
                        if (activateUserActivity != null) {
                            BaseFragment baseFragment2 = new CityListener();
                            Bundle bundle2 = new Bundle();
                            bundle2.putLong("INTENT_PROVINCE_ID", longValue);
                            baseFragment2.setArguments(bundle2);
                            int i2 = ActivateUserActivity.NONE;
                            activateUserActivity.showFragment(baseFragment2, true);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 1:
                // imageType records which image the coming confirmation applies to, so it is set
                // before showConfirmDialog is called.
                profileEditFragment.imageType = ProfileEditFragment.ImageType.COVER;
                profileEditFragment.showConfirmDialog();
                return;
            case 2:
                profileEditFragment.imageType = ProfileEditFragment.ImageType.PROFILE;
                profileEditFragment.showConfirmDialog();
                return;
            case 3:
                // The picker opens on the current birth date value and uses the MAX_NOW picker
                // type.
                Calendar birthDateCalendar = profileEditFragment.getBirthDateCalendar();
                DatePickerFragment.DatePickerType datePickerType = DatePickerFragment.DatePickerType.MAX_NOW;
                // This DateSetListener, bound to the fragment, receives the picked date.
                DateSetListener dateSetListener = new DateSetListener(1, profileEditFragment);
                Intrinsics.checkNotNullParameter(datePickerType, "type");
                DatePickerFragment datePickerFragment = new DatePickerFragment();
                Bundle bundle3 = new Bundle();
                bundle3.putSerializable("args.type", datePickerType);
                // Calendar field 1 is YEAR, 2 is MONTH (counted from 0 for January) and 5 is
                // DAY_OF_MONTH.
                bundle3.putInt("args.year", birthDateCalendar.get(1));
                bundle3.putInt("args.month", birthDateCalendar.get(2));
                bundle3.putInt("args.day", birthDateCalendar.get(5));
                datePickerFragment.setArguments(bundle3);
                datePickerFragment.dateSetListener = dateSetListener;
                // Shown through the parent fragment manager under the tag DatePickerFragment.
                datePickerFragment.show(profileEditFragment.getParentFragmentManager(), "DatePickerFragment");
                return;
            default:
                FragmentActivity hostActivity5 = profileEditFragment.getHostActivity();
                AppCompatActivity toolbarHost = hostActivity5 instanceof AppCompatActivity ? (AppCompatActivity) hostActivity5 : null;
                // The province list opens only when the host is a AppCompatActivity; otherwise the click
                // does nothing.
                if (toolbarHost != null) {
                    FragmentActivity hostActivity6 = profileEditFragment.getHostActivity();
                    MainActivity mainActivity3 = hostActivity6 instanceof MainActivity ? (MainActivity) hostActivity6 : null;
                    // A MainActivity host replaces its current fragment with the province list. An
                    // ActivateUserActivity host shows it with showFragment and true.
                    if (mainActivity3 != null) {
                        FragmentActivity hostActivity7 = profileEditFragment.getHostActivity();
                        MainActivity mainActivity4 = hostActivity7 instanceof MainActivity ? (MainActivity) hostActivity7 : null;
                        if (mainActivity4 != null) {
                            ProvinceListener provinceListener = new ProvinceListener();
                            int i3 = MainActivity.DEFAULT_FLAGS;
                            mainActivity4.replaceCurrentFragment(provinceListener, null);
                            return;
                        }
                        return;
                    }
                    FragmentActivity hostActivity8 = profileEditFragment.getHostActivity();
                    ActivateUserActivity activateUserActivity3 = hostActivity8 instanceof ActivateUserActivity ? (ActivateUserActivity) hostActivity8 : null;
                    if (activateUserActivity3 != null) {
                        FragmentActivity hostActivity9 = profileEditFragment.getHostActivity();
                        if (hostActivity9 instanceof ActivateUserActivity) {
                            activateUserActivity = (ActivateUserActivity) hostActivity9;
                        }
                        if (activateUserActivity != null) {
                            ProvinceListener provinceListener2 = new ProvinceListener();
                            int i4 = ActivateUserActivity.NONE;
                            activateUserActivity.showFragment(provinceListener2, true);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
