/*
 * Shows a date picker dialog whose start date and limit come from the fragment arguments,
 * reporting the chosen date to dateSetListener.
 */
package app.posts

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import java.util.Date

class DatePickerFragment: DialogFragment() {

    var year = 0
    var month = 0
    var day = 0
    var pickerType: DatePickerType = DatePickerType.MAX_NOW
    @JvmField
    var dateSetListener: DatePickerDialog.OnDateSetListener? = null

    // Java callers (app.click.DatePickerClickListener) set the field through this name.
    fun setDateSetListener(listener: DatePickerDialog.OnDateSetListener?) {
        dateSetListener = listener
    }

    /**
     * Runs after onCreate, so the year, month and day from the arguments are already set;
     * dateSetListener must be assigned before the dialog is built.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = DatePickerDialog(requireContext(), dateSetListener, year, month, day)
        when (pickerType) {
            // MAX_NOW forbids future dates and MIN_NOW forbids past ones, both measured from the
            // moment the dialog is built.
            DatePickerType.MAX_NOW     -> dialog.datePicker.maxDate  = Date().time
            DatePickerType.MIN_NOW     -> dialog.datePicker.minDate  = Date().time
            DatePickerType.FREE        -> {}
        }
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        if (bundle != null) {
            // When arguments exist they must hold args.type; a missing int key reads as 0.
            pickerType = bundle.getSerializable("args.type") as DatePickerType
            year = bundle.getInt("args.year")
            month = bundle.getInt("args.month")
            day = bundle.getInt("args.day")
        }
    }

    enum class DatePickerType {
        MAX_NOW, MIN_NOW, FREE;
    }
}
