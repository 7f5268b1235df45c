/*
 * Reacts to a tap on the terms box by opening a LegalDialog with the terms text rather than
 * ticking the box. The box is set back to unchecked on every change, and updateSubmitButton then
 * runs with the box unchecked.
 */
package login.ui;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import com.brivovik.dat.login.RegisterParticularActivity;
import app.account.LegalFragment;

public final class TermsCheckedListener implements CompoundButton.OnCheckedChangeListener {
   public final RegisterParticularActivity activity;

   public TermsCheckedListener(RegisterParticularActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
      RegisterParticularActivity activity = this.activity;
      // Uncheck the box without re-entering this listener
      ((CheckBox) activity.binding.termsCheckBox).setOnCheckedChangeListener(null);
      ((CheckBox) activity.binding.termsCheckBox).setChecked(false);
      ((CheckBox) activity.binding.termsCheckBox).setOnCheckedChangeListener(this);
      // The type is passed as a serializable argument under INTENT_LEGAL_TYPE, and fragment
      // arguments survive recreation of the dialog.
      LegalFragment.LegalType legalType = LegalFragment.LegalType.TERMS;
      LegalDialog dialog = new LegalDialog();
      Bundle bundle = new Bundle();
      bundle.putSerializable("INTENT_LEGAL_TYPE", legalType);
      dialog.setArguments(bundle);
      dialog.show(activity.getSupportFragmentManager(), "LegalDialog");
      activity.updateSubmitButton();
   }
}
