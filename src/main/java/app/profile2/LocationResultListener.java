/*
 * Applies a location picked on another screen to ProfileEditFragment when a fragment result
 * arrives as a key and a Bundle. Kind 0 reads a Province and any other kind reads a City. For a
 * non-null result, the fragment stores the id, the matching form text field shows the name, and
 * the save button is refreshed. ProfileClickListener later passes the stored province id to the
 * city list.
 */
package app.profile2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

import views.FormBinding;

import android.os.Bundle;

import com.brivovik.dat.models.location.City;
import com.brivovik.dat.models.location.Province;

public final class LocationResultListener implements Function2 {
    public final ProfileEditFragment fragment;
    public final int kind;

    public LocationResultListener(final ProfileEditFragment fragment, final int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.kind) {
            default: {
                final String value = (String)o;
                // The key must be non-null but is not otherwise used. A null bundle also fails in
                // the next check.
                Intrinsics.checkNotNullParameter(value, "<unused var>");
                Intrinsics.checkNotNullParameter((Object)o2, "bundle");
                final City city = (City)((Bundle)o2).getParcelable("CITY_RESULT_KEY");
                // A bundle without the parcelable leaves the fragment unchanged and still returns
                // Unit.
                if (city != null) {
                    this.fragment.initialCityId = city.getId();
                    final ProfileEditFragment fragment = this.fragment;
                    final FormBinding binding = fragment.binding;
                    // The form binding must already be set. If it is null, the call below throws
                    // an UninitializedPropertyAccessException that names binding.
                    if (binding != null) {
                        binding.cityText.setText((CharSequence)city.getName());
                        // Runs only after both the stored id and the visible text hold the new
                        // value.
                        this.fragment.refreshSaveButton();
                    }
                    else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                return Unit.INSTANCE;
            }
            case 0: {
                final String value2 = (String)o;
                Intrinsics.checkNotNullParameter(value2, "<unused var>");
                Intrinsics.checkNotNullParameter((Object)o2, "bundle");
                final Province province = (Province)((Bundle)o2).getParcelable("PROVINCE_RESULT_KEY");
                if (province != null) {
                    this.fragment.initialProvinceId = province.getId();
                    final ProfileEditFragment fragment2 = this.fragment;
                    final FormBinding binding2 = fragment2.binding;
                    if (binding2 != null) {
                        binding2.provinceText.setText((CharSequence)province.getName());
                        this.fragment.refreshSaveButton();
                    }
                    else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
