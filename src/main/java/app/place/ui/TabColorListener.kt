/*
 * Colours each tab label by selection state, using primary when selected and grey otherwise, and
 * asks the host to refresh its map markers on each new selection.
 */
package app.place.ui

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.brivovik.dat.R

class TabColorListener(val host: PlacesFragment, val context: Context) : TabLayout.OnTabSelectedListener {
    /**
     * The cast or !! throws unless the tab view is a LinearLayout holding a label TextView.
     */
    override fun onTabUnselected(tab: TabLayout.Tab) {
        (tab.view as LinearLayout).findViewById<TextView>(R.id.label)!!
            .setTextColor(context.getColor(R.color.grey_400))
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        (tab.view as LinearLayout).findViewById<TextView>(R.id.label)!!
            .setTextColor(context.getColor(R.color.colorPrimary))

        host.updateMarkers()
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }
}
