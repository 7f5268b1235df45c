/*
 * Reacts to a tap on the RPGD consent box by showing the RPGD legal text in a LegalDialog instead
 * of letting the box change. The box is forced back to unchecked whatever the new state is, and
 * the submit button is refreshed afterwards.
 */
package login.ui;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import com.brivovik.dat.login.RegisterParticularActivity;
import app.account.LegalFragment;

public final class RpgdCheckedListener implements CompoundButton.OnCheckedChangeListener {
   public final RegisterParticularActivity activity;

   public RpgdCheckedListener(RegisterParticularActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
      RegisterParticularActivity activity = this.activity;
      // Uncheck the box without re-entering this listener
      ((CheckBox) activity.binding.rpgdCheckBox).setOnCheckedChangeListener(null);
      ((CheckBox) activity.binding.rpgdCheckBox).setChecked(false);
      ((CheckBox) activity.binding.rpgdCheckBox).setOnCheckedChangeListener(this);
      // The legal type travels in the dialog's arguments under INTENT_LEGAL_TYPE, and fragment
      // arguments are kept if the dialog is recreated.
      LegalFragment.LegalType legalType = LegalFragment.LegalType.RPGD;
      LegalDialog dialog = new LegalDialog();
      Bundle bundle = new Bundle();
      bundle.putSerializable("INTENT_LEGAL_TYPE", legalType);
      dialog.setArguments(bundle);
      dialog.show(activity.getSupportFragmentManager(), "LegalDialog");
      activity.updateSubmitButton();
   }
}
