/*
 * Handles fragment results as a Kotlin two-argument function that takes a request key and a Bundle
 * and returns Unit. The resultType chosen at construction decides which boolean flag is read. Type
 * 0 reads EDIT_PROFILE_RESULT_KEY and, when it is set, replaces the current screen with
 * ProfileEditFragment. Any other type reads REPORT_USER_RESULT_KEY and opens a ReportFragment for
 * the fragment's user, with USER as the model type. A missing flag counts as false and nothing
 * happens; the same is true when the host is not MainActivity.
 */
package app.profile2;
import androidx.fragment.app.FragmentActivity;

import android.os.Bundle;

import com.brivovik.dat.main.MainActivity;
import com.brivovik.dat.models.user.AnyUser;

import app.navigation.ReportFragment;
import app.navigation.UserPostType;
import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ProfileResultListener implements Function2 {
  public final ProfessionalProfileFragment fragment;
  // 0 handles the edit-profile result, anything else the report-user result.
  public final int resultType;

  public ProfileResultListener(ProfessionalProfileFragment professionalProfileFragment, int resultType) {
    this.resultType = resultType;
    this.fragment = professionalProfileFragment;
  }

  @Override // kotlin.jvm.functions.Function2
  public final Object invoke(Object key, Object result) {
    // The key is only null-checked and never compared, so the listener answers whatever key it is
    // registered for.
    String requestKey = (String) key;
    Bundle bundle = (Bundle) result;
    if (this.resultType != 0) {
      Intrinsics.checkNotNullParameter(requestKey, "<unused var>");
      Intrinsics.checkNotNullParameter(bundle, "bundle");
      if (bundle.getBoolean("REPORT_USER_RESULT_KEY", false)) {
        FragmentActivity hostActivity = this.fragment.getHostActivity();
        MainActivity mainActivity = hostActivity instanceof MainActivity ? (MainActivity) hostActivity : null;
        if (mainActivity != null) {
          UserPostType userPostType = UserPostType.USER;
          ProfessionalProfileFragment professionalProfileFragment = this.fragment;
          // The report path needs the fragment's user to be set already, or it throws.
          AnyUser model = professionalProfileFragment.user;
          if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("user");
            throw null;
          }
          Intrinsics.checkNotNullParameter(userPostType, "modelType");
          ReportFragment reportFragment = new ReportFragment();
          Bundle bundle2 = new Bundle();
          bundle2.putSerializable("INTENT_MODEL_TYPE", userPostType);
          bundle2.putParcelable("INTENT_MODEL", model);
          reportFragment.setArguments(bundle2);
          mainActivity.replaceCurrentFragment(reportFragment, null);
        }
      }
      return Unit.INSTANCE;
    }
    Intrinsics.checkNotNullParameter(requestKey, "<unused var>");
    Intrinsics.checkNotNullParameter(bundle, "bundle");
    if (bundle.getBoolean("EDIT_PROFILE_RESULT_KEY", false)) {
      FragmentActivity hostActivity2 = this.fragment.getHostActivity();
      MainActivity mainActivity2 = hostActivity2 instanceof MainActivity ? (MainActivity) hostActivity2 : null;
      if (mainActivity2 != null) {
        ProfileEditFragment formFragment = new ProfileEditFragment();
        mainActivity2.replaceCurrentFragment(formFragment, null);
      }
    }
    return Unit.INSTANCE;
  }
}
