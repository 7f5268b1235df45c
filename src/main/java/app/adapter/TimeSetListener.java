/*
 * Writes the time chosen in a time picker into a CreateLogBookFragment as an underlined 24-hour
 * HH:mm label, then refreshes the fragment's button state.
 */
package app.adapter;

import android.app.TimePickerDialog;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.widget.TimePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
  public final CreateLogBookFragment fragment;

  public TimeSetListener(CreateLogBookFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onTimeSet(TimePicker timePicker, int hour, int minute) {
    CreateLogBookFragment thisObj = fragment;
    Calendar calendar = thisObj.getDateTime();
    Calendar calendarDate = Calendar.getInstance();
    Intrinsics.checkNotNullExpressionValue(calendarDate, "getInstance(...)");
    // The date part is copied from getDateTime, so only hour and minute come from the picker.
    // Seconds and milliseconds keep the current time's values, which HH:mm does not show.
    calendarDate.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), hour, minute);
    long milliseconds = calendarDate.getTimeInMillis();
    // HH gives 24-hour output, so hour 7 and minute 5 become 07:05.
    String formatDate = new SimpleDateFormat("HH:mm", new Locale("es", "ES")).format(milliseconds);
    Intrinsics.checkNotNullExpressionValue(formatDate, "format(...)");
    SpannableString hourString = new SpannableString(formatDate);
    hourString.setSpan(new UnderlineSpan(), 0, hourString.length(), 0);
    if (thisObj.binding == null) Intrinsics.throwUninitializedPropertyAccessException("binding");
    thisObj.binding.timeText.setText(hourString);
    thisObj.updateButtonState();
  }
}
