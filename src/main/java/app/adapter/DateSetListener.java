/*
 * Receives the date chosen in a date picker and writes it as dd/MM/yyyy into one of two fragments
 * chosen by mode. Mode 0 writes an underlined date into a CreateLogBookFragment's date field. Any
 * other mode writes plain text into a ProfileEditFragment's birth-date field. Each path then asks
 * its fragment to re-evaluate its button.
 */
package app.adapter;

import android.app.DatePickerDialog;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.widget.DatePicker;
import android.widget.EditText;

import app.clicks.ProfileEditFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.Fragment;

import views.ShapeModel;

public final class DateSetListener implements DatePickerDialog.OnDateSetListener {
  public final int mode;
  public final Fragment fragment;

  public DateSetListener(int type, Fragment host) {
    this.mode = type;
    this.fragment = host;
  }

  /**
   * Method called when the date is set inside of the Date Picker.
   *
   * @param datePicker  the picker linked to the listener.
   * @param year        the selected year.
   * @param monthOfYear the selected month (0-indexed).
   * @param dayOfMonth  the selected day of the month (1-31).
   */
  @Override
  public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
    switch (this.mode) {
      case 0:
        CreateLogBookFragment logBookFragment = (CreateLogBookFragment) this.fragment;
        Calendar instance = Calendar.getInstance();
        Intrinsics.checkNotNullExpressionValue(instance, "getInstance(...)");
        // set replaces only the date and keeps the time of day from getInstance. monthOfYear is
        // zero-based like Calendar, so month 0 and day 5 print as 05/01 followed by the four-digit
        // year.
        instance.set(year, monthOfYear, dayOfMonth);
        long timeInMillis = instance.getTimeInMillis();
        // The pattern and the Spanish locale are fixed, so the text does not follow the device's
        // locale.
        String format = new SimpleDateFormat("dd/MM/yyyy", new Locale("es", "ES")).format(timeInMillis);
        Intrinsics.checkNotNullExpressionValue(format, "format(...)");
        SpannableString spannableString = new SpannableString(format);
        // The underline spans the whole text, from index 0 to its length.
        spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);
        if (logBookFragment.binding == null) Intrinsics.throwUninitializedPropertyAccessException("binding");
        logBookFragment.binding.dateText.setText(spannableString);
        logBookFragment.updateButtonState();
        break;
      default:
        // Any mode other than 0 assumes the host is a ProfileEditFragment; any other fragment type
        // throws a ClassCastException.
        ProfileEditFragment clicksFragment = (ProfileEditFragment) this.fragment;
        ShapeModel binding2 = clicksFragment.binding;
        // The binding is checked before the date is computed, so a fragment without a view fails
        // before any work is done.
        if (binding2 == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          throw null;
        }
        Calendar calendar = Calendar.getInstance();
        Intrinsics.checkNotNullExpressionValue(calendar, "getInstance(...)");
        calendar.set(year, monthOfYear, dayOfMonth);
        long stampInMilis = calendar.getTimeInMillis();
        String dateFormatted = (new SimpleDateFormat("dd/MM/yyyy", new Locale("es", "ES"))).format(stampInMilis);
        Intrinsics.checkNotNullExpressionValue(dateFormatted, "format(...)");
        ((EditText) binding2.birthDateEdit).setText(dateFormatted);
        // Unlike mode 0, the text is set without an underline span before the save button state is
        // refreshed.
        clicksFragment.updateSaveButton();
    }
  }
}
