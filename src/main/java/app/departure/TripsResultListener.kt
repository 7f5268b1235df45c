/*
 * Connects a TripsFragment to fragment results and to its tab layout. The kind value picks how a
 * result is handled: 1 reads the departure and destination counts and rewrites the summary text on
 * both tabs, and any other value stores a list of simple destinations on the fragment. As a tab
 * configuration strategy, it gives each tab a custom view with a header and the matching count.
 */
package app.departure

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.brivovik.dat.R
import com.brivovik.dat.models.trip.SimpleDestination
import androidx.fragment.app.FragmentResultListener
import com.google.android.material.tabs.TabLayoutMediator

class TripsResultListener(
    val fragment: TripsFragment,
    val kind: Int
) : TabLayoutMediator.TabConfigurationStrategy, FragmentResultListener {

    override fun onFragmentResult(
        requestKey: String,
        result: Bundle
    ) {
        when (this.kind) {
            1 -> {
                var i: Int

                val string = result.getString("DESTINATIONS_NUMBER_RESULT_KEY")
                if (string != null) {
                    // A missing key keeps the previous count, while a string that is not a number
                    // resets the count to 0.
                    fragment.destinationCount = string.toIntOrNull() ?: 0
                }
                val str = result.getString("DEPARTURES_NUMBER_RESULT_KEY")
                if (str != null) {
                    fragment.departureCount = str.toIntOrNull() ?: 0
                }
                val tabLayout = (fragment.binding.viewPager as ViewPager2).adapter as TripsTabsAdapter
                i = 0
                // Tab 0 shows departures and tab 1 shows destinations. Both tabs must already
                // exist with a custom view that holds this text view, or the !! and the casts
                // throw.
                while (i < 2) {
                    val customView =
                        ((fragment.binding.tabLayout as TabLayout).getTabAt(i)!!.customView as LinearLayout)
                            .findViewById<TextView>(R.id.compound_tab_summary_text_view)!!
                    val fragmentAdapterPosition = (fragment.binding.viewPager as ViewPager2).adapter as TripsTabsAdapter
                    customView.text = when (if (i == 0) TripsTab.DEPARTURES else TripsTab.DESTINATIONS) {
                        TripsTab.DEPARTURES -> fragment.departureCount.toString()
                        TripsTab.DESTINATIONS -> fragment.destinationCount.toString()
                    }
                    i++
                }
            }

            else -> {
                val arrayList = result.getParcelableArrayList<SimpleDestination>("SIMPLE_DESTINATIONS_RESULT_KEY")
                // A missing list leaves the fragment's current list in place.
                if (arrayList != null) {
                    fragment.simpleDestinations = arrayList
                }
            }
        }
    }

    /**
     * The mediator passes the tab position here, and it is matched against each TripsTab type.
     * Each call inflates a new custom view, and a position with no matching type throws
     * NoSuchElementException.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, tabIconRes: Int) {

        val customViewBinding = CategoryListBinding.inflate(fragment.layoutInflater)
        for (placeType in TripsTab.entries) {
            if (placeType.type == tabIconRes) {
                val text = customViewBinding.headerTextView
                val compoundTabSummaryTextView = customViewBinding.summaryTextView
                when (placeType) {
                    TripsTab.DEPARTURES -> {
                        compoundTabSummaryTextView.text = fragment.departureCount.toString()
                        text.text =
                            fragment.getString(R.string.top_level_tab_departures_header_text)
                    }

                    TripsTab.DESTINATIONS -> {
                        compoundTabSummaryTextView.text = fragment.destinationCount.toString()
                        text.text =
                            fragment.getString(R.string.top_level_tab_destinations_header_text)
                    }
                }
                tab.customView = customViewBinding.root
                return
            }
        }
        throw NoSuchElementException("Collection contains no element matching the predicate.")
    }
}
