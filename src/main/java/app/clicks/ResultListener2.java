/*
 * Applies a result bundle to ProfileEditFragment; the request key that comes with it is not used.
 * type chooses which result: 0 is a chosen Province, 1 a chosen City, and any other value an edit
 * flag. A chosen place sets the fragment's id, shows its name in the matching text field and
 * updates the save button. Every case returns Unit.
 */
package app.clicks;

import app.core.CallbackRunnable;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;

import kotlin.jvm.functions.Function2;

import com.brivovik.dat.models.location.City;
import com.brivovik.dat.models.location.Province;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import views.ShapeModel;

public final class ResultListener2 implements Function2 {
    public final int type;
    public final ProfileEditFragment fragment;

    public ResultListener2(ProfileEditFragment profileEditFragment, int i) {
        this.type = i;
        this.fragment = profileEditFragment;
    }

    @Override // callbacks.Combiner
    public final Object invoke(Object obj, Object obj2) {
        switch (this.type) {
            case 0:
                String str = (String) obj;
                Bundle bundle = (Bundle) obj2;
                Intrinsics.checkNotNullParameter(str, "<unused var>");
                Intrinsics.checkNotNullParameter(bundle, "bundle");
                Province province = (Province) bundle.getParcelable("PROVINCE_RESULT_KEY");
                // A bundle without a province leaves the fragment unchanged.
                if (province != null) {
                    Long id = province.getId();
                    ProfileEditFragment profileEditFragment = this.fragment;
                    profileEditFragment.provinceId = id;
                    ShapeModel shapeModel = profileEditFragment.binding;
                    if (shapeModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((EditText) shapeModel.bottomLeftSize).setText(province.getName());
                    // Runs after provinceId is set, so it sees the new value.
                    profileEditFragment.updateSaveButton();
                }
                return Unit.INSTANCE;
            case 1:
                String str2 = (String) obj;
                Bundle bundle2 = (Bundle) obj2;
                Intrinsics.checkNotNullParameter(str2, "<unused var>");
                Intrinsics.checkNotNullParameter(bundle2, "bundle");
                City city = (City) bundle2.getParcelable("CITY_RESULT_KEY");
                if (city != null) {
                    Long id2 = city.getId();
                    ProfileEditFragment profileEditFragment2 = this.fragment;
                    profileEditFragment2.cityId = id2;
                    ShapeModel shapeModel2 = profileEditFragment2.binding;
                    if (shapeModel2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((EditText) shapeModel2.topLeftSize).setText(city.getName());
                    profileEditFragment2.updateSaveButton();
                }
                return Unit.INSTANCE;
            default:
                String str3 = (String) obj;
                Bundle bundle3 = (Bundle) obj2;
                Intrinsics.checkNotNullParameter(str3, "<unused var>");
                Intrinsics.checkNotNullParameter(bundle3, "bundle");
                // A missing key reads as false, so only an explicit true schedules the callback.
                if (bundle3.getBoolean("EDIT_RESULT_KEY")) {
                    // The CallbackRunnable bound to this fragment runs on the main thread 500 ms
                    // later.
                    new Handler(Looper.getMainLooper()).postDelayed(new CallbackRunnable(29, this.fragment), 500L);
                }
                return Unit.INSTANCE;
        }
    }
}
