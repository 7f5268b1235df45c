/*
 * Opens a date picker dialog for one of two dates on the insurance form when a view is clicked.
 * The id given at construction picks the date: the matching calendar from the fragment seeds the
 * picker's starting year, month and day, and a DateSetListener with the matching index receives
 * the chosen date. Both branches build the same argument bundle and differ only in the calendar,
 * the picker type and the listener index.
 */
package app.click;

import app.posts.DatePickerFragment;

import android.os.Bundle;
import android.view.View;

import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;

public final class DatePickerClickListener implements View.OnClickListener {
    public final int actionId;
    public final InsuranceFormFragment fragment;

    public DatePickerClickListener(InsuranceFormFragment fragment, int actionId) {
        this.actionId = actionId;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Only DATE_PICK_ONE_ID selects the first date; every other value, DATE_PICK_TWO_ID
        // included, takes the default branch for the second date.
        switch (actionId) {
            case DATE_PICK_ONE_ID:
                Calendar calendar = fragment.getFirstDateCalendar();

                // The first date's picker is built with MAX_NOW, the second's with MIN_NOW.
                DatePickerFragment.DatePickerType fullCalendarType =
                        DatePickerFragment.DatePickerType.MAX_NOW;

                int year = calendar.get(Calendar.YEAR);
                // Calendar.MONTH is zero-based, so a January date is passed as 0; the value goes
                // into the bundle unchanged.
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);

                DateSetListener listener = new DateSetListener(
                        fragment,
                        DateSetListener.DATE_ONE_ID
                );

                Intrinsics.checkNotNullParameter(fullCalendarType, "type");
                DatePickerFragment fragment1 = new DatePickerFragment();
                // The starting date and picker type travel in the fragment's arguments, set before
                // show, while the listener is attached through a setter.
                Bundle bundle = new Bundle();
                bundle.putSerializable("args.type", fullCalendarType);
                bundle.putInt("args.year", year);
                bundle.putInt("args.month", month);
                bundle.putInt("args.day", day);
                fragment1.setArguments(bundle);
                fragment1.setDateSetListener(listener);

                // Shown on the parent fragment manager under TAG, so both pickers use the same
                // tag.
                fragment1.show(fragment.getParentFragmentManager(), TAG);
                break;

            default:
                Calendar calendar2 = fragment.getSecondDateCalendar();

                DatePickerFragment.DatePickerType fullCalendarType2 =
                        DatePickerFragment.DatePickerType.MIN_NOW;

                int year2 = calendar2.get(Calendar.YEAR);
                int month2 = calendar2.get(Calendar.MONTH);
                int day2 = calendar2.get(Calendar.DAY_OF_MONTH);

                // DATE_TWO_ID makes the listener write into the second date field.
                DateSetListener listener2 = new DateSetListener(
                        fragment,
                        DateSetListener.DATE_TWO_ID
                );

                Intrinsics.checkNotNullParameter(fullCalendarType2, "type");
                DatePickerFragment fragment2 = new DatePickerFragment();
                Bundle bundle2 = new Bundle();
                bundle2.putSerializable("args.type", fullCalendarType2);
                bundle2.putInt("args.year", year2);
                bundle2.putInt("args.month", month2);
                bundle2.putInt("args.day", day2);
                fragment2.setArguments(bundle2);
                fragment2.setDateSetListener(listener2);

                fragment2.show(fragment.getParentFragmentManager(), TAG);
                break;
        }
    }

    /**
     * Fragment tag under which either picker is shown.
     */
    private static final String TAG = "DatePickerFragment";

    public static final int DATE_PICK_ONE_ID = 0;
    public static final int DATE_PICK_TWO_ID = 1;
}
