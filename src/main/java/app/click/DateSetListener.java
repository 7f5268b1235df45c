/*
 * Receives the date picked in the dialog, writes it, formatted, into one of the two date fields of
 * the insurance form's binding, and then calls the fragment's onDateChanged. The index chosen at
 * construction selects the field: DATE_ONE_ID the first, any other value the second.
 */
package app.click;

import views.EditBinding;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import kotlin.jvm.internal.Intrinsics;

public final class DateSetListener implements DatePickerDialog.OnDateSetListener {
    public final int index;
    public final InsuranceFormFragment fragment;

    public DateSetListener(InsuranceFormFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // The month arrives zero-based from DatePickerDialog and is handed to formatDate
        // unchanged, so formatDate receives 0 for January.
        switch (index) {
            case DATE_ONE_ID:
                EditBinding dateViewBinding = fragment.binding;

                if(dateViewBinding != null) {
                    String fullDate = InsuranceFormFragment.formatDate(
                            year,
                            month,
                            dayOfMonth
                    );

                    dateViewBinding.firstDateView.setText(fullDate);
                    // Called only after the field's text is set, in both branches.
                    fragment.onDateChanged();
                } else {
                    // With no binding set, this call throws UninitializedPropertyAccessException
                    // naming binding, so the throw that follows is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                break;

            default:
                EditBinding dateViewBinding1 = fragment.binding;

                if(dateViewBinding1 != null) {
                    String fullDate = InsuranceFormFragment.formatDate(
                            year,
                            month,
                            dayOfMonth
                    );

                    // Same steps as the first branch, writing into the second date view instead.
                    dateViewBinding1.secondDateView.setText(fullDate);
                    fragment.onDateChanged();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                break;
        }
    }

    /**
     * Index values shared with DatePickerClickListener, which passes one of them when it builds
     * this listener.
     */
    public static final int DATE_ONE_ID = 0;
    public static final int DATE_TWO_ID = 1;
}
