/*
 * Shows a screen where the user ticks the destinations a DestinationFilter should include, then
 * signals the parent fragment manager and pops back. The filter and the destination list come from
 * the fragment arguments in onCreate. onCreateView builds the view binding, and onViewCreated adds
 * one check box per destination whose listener edits the filter in place. The toolbar item, the
 * confirm button and the clear item all act on that same filter object. Closing sends only a true
 * flag, not the selection itself.
 */
package app.departure

import androidx.viewbinding.ViewBindings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.core.os.bundleOf
import com.brivovik.dat.R
import com.brivovik.dat.main.MainActivity
import com.brivovik.dat.models.trip.DestinationFilter
import com.brivovik.dat.models.trip.SimpleDestination
import app.parcel.BaseFragment
import app.parcel.DimensionUtils

class DestinationFilterFragment() : BaseFragment() {
    lateinit var binding: DestinationFilterFragmentBinding
    lateinit var destinationFilter: DestinationFilter
    lateinit var simpleDestinations: ArrayList<SimpleDestination>

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        // Both arguments are required: if either key is missing, the !! throws, so callers must
        // put the filter and the destination list under these keys.
        this.destinationFilter = requireArguments().getParcelable("INTENT_DESTINATION_FILTER")!!
        this.simpleDestinations =
            requireArguments().getParcelableArrayList("INTENT_SIMPLE_DESTINATIONS")!!
    }

    public override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.destination_filter_menu, menu)
    }

    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val inflate = inflater.inflate(R.layout.destination_filter_fragment, container, false)

        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.destination_filter_apply
        val linearLayout = ViewBindings.findChildViewById(inflate, R.id.destination_filter_apply) as LinearLayout?
        if (linearLayout != null) {
            // missingId moves on before each lookup, so the exception below names the first view,
            // in this order, that was not found. The scroll view and the price text view are only
            // checked for presence and are not kept.
            missingId = R.id.destinations_answers_scrollview
            if ((ViewBindings.findChildViewById(inflate, R.id.destinations_answers_scrollview) as NestedScrollView?) != null) {
                missingId = R.id.destination_filter_progress_bar
                val progressBar = ViewBindings.findChildViewById(inflate, R.id.destination_filter_progress_bar) as ProgressBar?
                if (progressBar != null) {
                    missingId = R.id.destination_filter_confirm_button
                    val button = ViewBindings.findChildViewById(inflate, R.id.destination_filter_confirm_button) as Button?
                    if (button != null) {
                        missingId = R.id.toolbar
                        val toolbar = ViewBindings.findChildViewById(inflate, R.id.toolbar) as Toolbar?
                        if (toolbar != null) {
                            missingId = R.id.departure_price_text_view
                            if ((ViewBindings.findChildViewById(inflate, R.id.departure_price_text_view) as TextView?) != null) {
                                // The root must itself be a LinearLayout; otherwise this cast
                                // throws ClassCastException instead of the missing-view error.
                                this.binding = DestinationFilterFragmentBinding(
                                    inflate as LinearLayout,
                                    linearLayout,
                                    progressBar,
                                    button,
                                    toolbar
                                )
                                return inflate as LinearLayout
                            }
                        }
                    }
                }
            }
        }
        val resourceName = inflate.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    public override fun onOptionsItemSelected(item: MenuItem): Boolean {

        val id = item.itemId
        // This item id sends the result and closes the screen, and reports the event as handled.
        if (id == 16908332) {
            sendResultAndClose()
            return true
        } else if (id == R.id.destination_filter_clear) {
            // The filter is emptied first and then each box is unticked. The cast assumes every
            // child of the layout is a check box added in onViewCreated. Unticking fires each
            // box's listener, which asks the already empty filter to remove that destination
            // again.
            this.destinationFilter.clear()
            val childCount = (this.binding.layout as LinearLayout).childCount
            for (i in 0 until childCount) {
                val childAt = (this.binding.layout as LinearLayout).getChildAt(i)
                (childAt as CheckBox).isChecked = false
            }
            return false
        }
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        val activity = this.activity
        if (activity is androidx.appcompat.app.AppCompatActivity) {
            DimensionUtils.setupToolbar(activity, this.binding.toolbar as Toolbar, true)
        }
        // Without a context nothing is built: the list is not filled and the visibility changes
        // below are skipped.
        if (this.context != null) {
            (this.binding.button as Button).setOnClickListener {
                this.sendResultAndClose()
            }
            for (destination in this.simpleDestinations) {
                val checkBox = (layoutInflater
                    .inflate(R.layout.destination_filter_checkbox, null, false)
                    ?: throw NullPointerException("rootView")) as CheckBox
                // The initial state is set before the listener is attached, so ticking an already
                // selected destination does not call addSelectedDestination again. The match
                // relies on contains, and so on SimpleDestination equality.
                checkBox.isChecked = this.destinationFilter.getSelectedDestinations().contains(destination)
                checkBox.text = destination.getName()
                checkBox.setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) {
                        this.destinationFilter.addSelectedDestination(destination)
                    } else {
                        this.destinationFilter.removeSelectedDestination(destination)
                    }
                }
                (this.binding.layout as LinearLayout).addView(checkBox)
            }
            (this.binding.layout as LinearLayout).visibility = View.VISIBLE
            (this.binding.progressBar as ProgressBar).visibility = View.GONE
        }
    }

    fun sendResultAndClose() {
        // The result is set only while the fragment is attached, because parentFragmentManager
        // throws otherwise. The pop below runs either way and does nothing if the activity is not
        // a MainActivity.
        if (isAdded) {

            parentFragmentManager.setFragmentResult(
                "TRIPS_CONTAINER_FRAGMENT_REQUEST_KEY", bundleOf(
                    Pair("DESTINATION_FILTER_RESULT_KEY", true)
                )
            )

        }

        val activity = this.activity as? MainActivity

        activity?.popToCurrentTag()
    }
}
