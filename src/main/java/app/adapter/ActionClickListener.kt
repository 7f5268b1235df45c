/*
 * Routes a click on the log-book form to one action, chosen by the integer action fixed at
 * construction: codes 0 to 9 each have their own branch, and any other value opens the date
 * picker. Picker branches read the current value from the fragment, pass it in a Bundle under
 * args.* keys and attach a listener that gets the same fragment. Navigation branches build a
 * Bundle for the next screen and hand it to MainActivity.replaceCurrentFragment. Every branch
 * asserts fragment with !!, so it must be non-null when a click arrives.
 */
package app.adapter

import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import app.place.ui.PlacesFragment
import app.navigation.NumberPickerFragment
import app.posts.DatePickerFragment
import app.posts.DiveLogNumberPickerDialog
import app.posts.TimePickerFragment
import app.followers.UserSelectFragment
import com.brivovik.dat.main.MainActivity
import java.util.Calendar

/**
 * The clicked view is never read, so two instances with the same action and fragment behave the
 * same.
 */
class ActionClickListener(
    val fragment: CreateLogBookFragment?,
    val action: Int
) :
    View.OnClickListener {
    override fun onClick(v: View) {
        val frag: CreateLogBookFragment
        when (action) {
            // Opens the time picker seeded from the form's current date-time. HOUR_OF_DAY is
            // 24-hour, so 3:30 PM is passed as hour 15 and minute 30, and TimeSetListener is given
            // this same fragment.
            0 -> {
                frag = fragment!!
                frag.hideKeyboard()

                val calendar: Calendar = frag.getDateTime()

                val hour = calendar.get(Calendar.HOUR_OF_DAY)
                val minutes = calendar.get(Calendar.MINUTE)
                val timeSetListener = TimeSetListener(fragment)
                val timePickerFragment = TimePickerFragment()
                val args = Bundle()
                args.putInt("args.hour", hour)
                args.putInt("args.minute", minutes)
                timePickerFragment.arguments = args
                timePickerFragment.timeSetListener = timeSetListener
                timePickerFragment.show(fragment.J(), "TimePickerFragment")
            }

            // Focuses the input field and asks for the soft keyboard. This is skipped when
            // activity is null, because the input service is fetched from the activity.
            1 -> {
                frag = fragment!!

                val binding = frag.binding
                val deviceName = binding.inputEditText as EditText

                val parentActivity = frag.activity
                if (parentActivity != null) {
                    deviceName.requestFocus()
                    val imm =
                        parentActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(deviceName, InputMethodManager.SHOW_IMPLICIT)
                }
            }

            2 -> {
                fragment!!.hideKeyboard()

                // The duration text ends with " min.", which is cut off before parsing
                val binding = fragment.binding
                val durationText = binding.durationText.text.toString()
                val cleanDurationText = durationText.substring(0, durationText.length - 5)
                // Example: "60 min." becomes "60" and parses to 60. " min." alone leaves an empty
                // string, which does not parse and falls back to 45.
                var duration: Int? = cleanDurationText.toIntOrNull()
                if (duration == null) {
                    duration = 45
                }

                // The field is rewritten before the picker opens, so unparseable text is shown as
                // "45 min.". The underline covers the whole text, from 0 to its length.
                val newText = SpannableString("$duration min.")
                newText.setSpan(UnderlineSpan(), 0, newText.length, 0)
                fragment.binding.durationText.setText(newText)
                fragment.updateButtonState()
                // Kind 0 here and kind 1 in the dive-number branch are the only two kinds this
                // class passes to NumberPickerValueListener.
                val valueChangeListener = NumberPickerValueListener(fragment, 0)
                val numberPickerFragment = NumberPickerFragment()
                val args = Bundle()
                args.putInt("args.number", duration)
                numberPickerFragment.arguments = args
                numberPickerFragment.valueChangeListener = valueChangeListener
                numberPickerFragment.show(fragment.J(), "NumberPickerFragment")
            }

            // Opens the places list with dives and wrecks shown and professionals hidden. Branch 5
            // opens the same screen with all three flags inverted.
            3 -> {
                fragment!!.hideKeyboard()

                // as? yields null when the fragment is detached or hosted by a different activity,
                // and the click then does nothing.
                val activity = fragment.activity as? MainActivity
                if (activity != null) {
                    val title = fragment.getString(2131886230)
                    val nextFragment = PlacesFragment()
                    val arguments = Bundle()
                    arguments.putBoolean("SHOW_DIVES_INTENT", true)
                    arguments.putBoolean("SHOW_WRECKS_INTENT", true)
                    arguments.putBoolean("SHOW_PROFESSIONALS_INTENT", false)
                    if (title != null) {
                        arguments.putString("CUSTOM_TITLE_INTENT", title)
                    }
                    nextFragment.arguments = arguments
                    activity.replaceCurrentFragment(
                        nextFragment,
                        null
                    )
                }
            }

            4 -> {
                fragment!!.hideKeyboard()

                val selectPersonActivity =
                    fragment.activity as? MainActivity
                if (selectPersonActivity != null) {
                    // A new ArrayList is built from companions, so the Bundle carries a separate
                    // list object from the one the form holds. putParcelableArrayList requires an
                    // ArrayList.
                    val selectedCompanions =
                        java.util.ArrayList(fragment.companions)
                    val userSelectFragment = UserSelectFragment()
                    val arguments = Bundle()
                    arguments.putParcelableArrayList(
                        "INTENT_SELECTED_USERS",
                        selectedCompanions
                    )
                    arguments.putBoolean("INTENT_ONLY_PARTICULARS", true)
                    userSelectFragment.arguments = arguments
                    selectPersonActivity.replaceCurrentFragment(
                        userSelectFragment,
                        null
                    )
                }
            }

            5 -> {
                fragment!!.hideKeyboard()

                val selectProfessionalActivity =
                    fragment.activity as? MainActivity
                if (selectProfessionalActivity != null) {
                    val title = fragment.getString(2131886160)
                    val nextFragment = PlacesFragment()
                    val arguments = Bundle()
                    arguments.putBoolean("SHOW_DIVES_INTENT", false)
                    arguments.putBoolean("SHOW_WRECKS_INTENT", false)
                    arguments.putBoolean("SHOW_PROFESSIONALS_INTENT", true)
                    if (title != null) {
                        arguments.putString("CUSTOM_TITLE_INTENT", title)
                    }
                    nextFragment.arguments = arguments
                    selectProfessionalActivity.replaceCurrentFragment(
                        nextFragment,
                        null
                    )
                }
            }

            // Clears the chosen professional and removes its button from the layout. GONE, unlike
            // INVISIBLE, also gives up the space the button took.
            6 -> {
                fragment!!.hideKeyboard()
                fragment.professional = null
                val binding = fragment.binding
                (binding.professionalButton as Button).visibility = View.GONE
            }

            // Opens the other-data screen with the form's current logBookOtherData and
            // INTENT_READ_MODE set to false.
            7 -> {
                val parentActivityOtherData =
                    fragment!!.activity as? MainActivity
                if (parentActivityOtherData != null) {
                    val logBookOtherData =
                        fragment.logBookOtherData
                    val logBookOtherDataFragment = LogBookOtherDataFragment()
                    val arguments = Bundle()
                    arguments.putParcelable(
                        "INTENT_LOGBOOK_OTHER_DATA",
                        logBookOtherData
                    )
                    arguments.putBoolean("INTENT_READ_MODE", false)
                    logBookOtherDataFragment.arguments = arguments
                    parentActivityOtherData.replaceCurrentFragment(
                        logBookOtherDataFragment,
                        null
                    )
                }
            }

            8 -> {
                fragment!!.hideKeyboard()
                fragment.confirmExit()
            }

            9 -> /* dive number */
            {
                frag = fragment!!

                val binding = frag.binding
                val editTextDiveCode = binding.inputEditText as EditText
                // Focus leaves the input field and the keyboard is hidden before the dive-number
                // dialog is shown.
                editTextDiveCode.clearFocus()
                frag.hideKeyboard()

                val diveCodeBeforeConfirmation =
                    frag.binding.diveNumberText.text.toString().toIntOrNull()

                // A dive number that is empty or not an integer seeds the picker with 0, while
                // "12" seeds it with 12.
                var current = diveCodeBeforeConfirmation ?: 0

                val min = fragment.minDiveNumber
                val max = fragment.maxDiveNumber

                val valueChangeListener = NumberPickerValueListener(frag, 1)
                val diveLogNumberPickerDialog = DiveLogNumberPickerDialog()
                val args = Bundle()
                args.putInt("args.number", current)

                // Each bound is optional and is added, converted with toInt(), only when the
                // fragment has one. A missing bound leaves its key absent from the Bundle rather
                // than set to a placeholder.
                min?.let {
                    args.putInt(
                        "args.min_dive_number",
                        it.toInt()
                    )
                }

                max?.let {
                    args.putInt(
                        "args.max_dive_number",
                        it.toInt()
                    )
                }

                diveLogNumberPickerDialog.arguments = args
                diveLogNumberPickerDialog.valueChangeListener = valueChangeListener
                diveLogNumberPickerDialog.show(
                    fragment.J(),
                    "DiveLogNumberPickerFragment"
                )
            }

            else -> {
                // Every action code outside 0 to 9 ends up here and opens the date picker.
                fragment!!.hideKeyboard()

                val calendar: Calendar = fragment.getDateTime()

                val datePickerType = DatePickerFragment.DatePickerType.MAX_NOW

                val year = calendar.get(Calendar.YEAR)
                // Calendar.MONTH is zero-based, so a March date is passed as month 2, while year
                // and DAY_OF_MONTH are passed as they are.
                val month = calendar.get(Calendar.MONTH)
                val day = calendar.get(Calendar.DAY_OF_MONTH)
                // DateSetListener is created with kind 0 and this same fragment.
                val dateSetListener = DateSetListener(0, fragment)
                val datePickerFragment = DatePickerFragment()

                val args = Bundle()
                args.putSerializable("args.type", datePickerType)
                args.putInt("args.year", year)
                args.putInt("args.month", month)
                args.putInt("args.day", day)
                datePickerFragment.arguments = args
                datePickerFragment.dateSetListener = dateSetListener
                datePickerFragment.show(fragment.J(), "DatePickerFragment")
            }
        }
    }
}
