/*
 * Keeps a distance label in step with a distance input field as that field gains and loses focus.
 * It does this only when kind is 0, with a CreateLogBookFragment as target, and ignores any other
 * kind. Gaining focus blanks the label. Losing focus copies the typed text into the label with a
 * metre suffix, or shows a dash placeholder when the field is empty.
 */
package app.adapter;

import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.EditText;


import kotlin.jvm.internal.Intrinsics;

import views.ProfileBinding;

public final class FocusListener implements View.OnFocusChangeListener {
   /**
    * Picks the behaviour in onFocusChange. Only 0 has one, and for it the target must be a
    * CreateLogBookFragment or the cast throws ClassCastException.
    */
   public final int kind;
   public final Object target;

   public FocusListener(final int kind, final Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onFocusChange(View view, boolean hasFocus) {
      switch (this.kind) {
         case 0: {
            CreateLogBookFragment fragment = (CreateLogBookFragment) this.target;
            if (hasFocus) {
               ProfileBinding binding = fragment.binding;
               if (binding == null) {
                  // The binding is re-read before each use. A null binding throws
                  // UninitializedPropertyAccessException here, so the throw null after it never
                  // runs.
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
               }

               binding.distanceText.setText("");
            } else {
               ProfileBinding binding = fragment.binding;
               if (binding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
               }

               // Only the raw text length is tested, so a field holding nothing but spaces still
               // counts as filled.
               if (((EditText) binding.distanceInput).getText().toString().length() > 0) {
                  ProfileBinding inputBinding = fragment.binding;
                  if (inputBinding == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("binding");
                     throw null;
                  }

                  // Shows the entered distance underlined, with its unit.
                  String distance = ((EditText) inputBinding.distanceInput).getText() + " m";
                  SpannableString underlined = new SpannableString(distance);
                  // The span runs over the whole string, suffix included: typing 12 gives "12 m",
                  // underlined from 0 to 4.
                  underlined.setSpan(new UnderlineSpan(), 0, underlined.length(), 0);
                  ProfileBinding textBinding = fragment.binding;
                  if (textBinding == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("binding");
                     throw null;
                  }

                  textBinding.distanceText.setText(underlined);
               } else {
                  ProfileBinding textBinding = fragment.binding;
                  if (textBinding == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("binding");
                     throw null;
                  }

                  textBinding.distanceText.setText("― m");
               }
            }

            return;
         }
      }
   }
}
