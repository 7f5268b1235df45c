/*
 * Shows an explanatory alert whose message depends on a Type read from the fragment arguments,
 * stretches the dialog window to full width with a transparent background, and closes when the
 * skip button is pressed.
 */
package app.place.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.views.AlertLayoutBinding
import com.brivovik.dat.R

class NewPoiAlertDialog : DialogFragment() {

    enum class Type {
        LOGBOOK,
        POI
    }

    private lateinit var type: Type

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The "INTENT_TYPE" argument must be present and hold a Type: requireArguments throws when
        // no arguments were set, and the cast fails on null or on any other value.
        type = requireArguments().getSerializable("INTENT_TYPE") as Type
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = AlertLayoutBinding.inflate(inflater, container, false)
        val text = when (type) {
            Type.POI -> getString(R.string.explanation_new_poi)
            Type.LOGBOOK -> getString(R.string.explanation_new_logbook)
        }
        binding.alert.text = text
        binding.buttonSkip.setOnClickListener { dismiss() }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
