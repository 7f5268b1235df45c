/*
 * Mirrors a NumberPicker's new value into a CreateLogBookFragment label, then refreshes the
 * fragment's button state. Mode 0 shows the value as a duration in minutes. Any other mode shows
 * either the raw number or the picker's displayed label, underlined in both cases.
 */
package app.adapter;

import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.widget.NumberPicker;

import kotlin.jvm.internal.Intrinsics;

public final class NumberPickerValueListener implements NumberPicker.OnValueChangeListener {
  public final int mode;
  public final CreateLogBookFragment fragment;

  public NumberPickerValueListener(CreateLogBookFragment fragment, int type) {
    this.mode = type;
    this.fragment = fragment;
  }

  @Override
  public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
    switch (mode) {
      case 0: {
        // For example, newVal 45 becomes the text "45 min.", underlined across all its characters.
        SpannableString minString = new SpannableString(newVal + " min.");
        minString.setSpan(new UnderlineSpan(), 0, minString.length(), 0);
        CreateLogBookFragment thisObj = fragment;
        if (thisObj.binding == null) Intrinsics.throwUninitializedPropertyAccessException("binding");
        thisObj.binding.durationText.setText(minString);
        thisObj.updateButtonState();
        return;
      }
      default:
        CreateLogBookFragment thisObj = fragment;
        SpannableString formatUses;
        // Without both limit values the raw number is shown; otherwise the label comes from the
        // picker's displayed values at the current position.
        if (thisObj.minDiveNumber == null || thisObj.maxDiveNumber == null) {
          // This branch uses newVal, while the other branch reads picker.getValue() as an index
          // into the displayed values.
          formatUses = new SpannableString(String.valueOf(newVal));
        } else {
          // This needs setDisplayedValues to have been called whenever both fields are non-null.
          formatUses = new SpannableString(picker.getDisplayedValues()[picker.getValue()]);
        }
        // The underline covers the whole label in both branches.
        formatUses.setSpan(new UnderlineSpan(), 0, formatUses.length(), 0);
        if (thisObj.binding == null) Intrinsics.throwUninitializedPropertyAccessException("binding");
        thisObj.binding.valueText.setText(formatUses);
        thisObj.updateButtonState();
    }
  }
}
