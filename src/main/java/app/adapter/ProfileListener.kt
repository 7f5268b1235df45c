/*
 * Handles the profile screen's tab, map and result events for the UserProfileFragment it is given.
 * It keeps no state of its own, so every handler reads or writes the host's fields and any number
 * of instances act alike. Tabs get stat labels from the host's user. Marker selection and map
 * clicks show or hide the host's card, and marker clicks open place details. A logbook result
 * refills the host's logbooks and map markers.
 */
package app.adapter

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentResultListener
import app.map.MapItem
import app.map.MapMarker
import app.map.OnMarkerClickListener
import app.map.OnMarkerSelectListener
import app.place.ui.PlacesFragment
import app.place.ui.PoiDetailFragment
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.brivovik.dat.R
import com.brivovik.dat.main.MainActivity
import com.brivovik.dat.models.place.SimplePoi
import views.ItemStatBinding

class ProfileListener(private val host: UserProfileFragment)
    : GoogleMap.OnMapClickListener, OnMarkerClickListener, OnMarkerSelectListener,
    FragmentResultListener, TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val stat = ItemStatBinding.inflate(host.layoutInflater)
        // first() throws if no LogbookSection has this type. The branch below follows the
        // section's ordinal, not the position, so position 1 shows companions only when the
        // section with type 1 is declared second.
        val poiType = LogbookSection.values().first { it.type == position }
        val index = poiType.ordinal
        val label = stat.label
        val value = stat.value

        when(index) {
            0 -> {
                value.text = host.user.particular!!.logbooksNumber.toString()
                label.text = host.getString(R.string.dives)
            }
            1 -> {
                // The companions and countries counts must be non-null here, or the !! throws.
                value.text = host.user.particular!!.logbooksCompanionsNumber!!.toString()
                label.text = host.getString(R.string.companions)
            }
            2 -> {
                value.text = host.user.particular!!.logbooksCountriesNumber!!.toString()
                label.text = host.getString(R.string.countries)
            }
            else -> throw NoWhenBranchMatchedException()
        }
        tab.customView = stat.root
    }

    override fun onMapClick(latLng: LatLng) {
        host.binding.card.visibility = View.INVISIBLE
    }

    override fun onMarkerSelected(marker: MapItem) {
        // Only MapMarker items are expected; any other MapItem makes this cast throw.
        marker as MapMarker
        host.binding.apply {
            card.visibility = View.VISIBLE
        }
        host.selectedPoi = marker
    }

    override fun onMarkerClick(marker: MapItem) {
        marker as MapMarker
        val poi = marker.data as SimplePoi
        // Clicks on inactive places do nothing.
        if (!poi.isActive) return
        (host.activity as? MainActivity)?.apply {
            replaceCurrentFragment(
                PoiDetailFragment().apply {
                    arguments = Bundle().apply {
                        putLong("INTENT_ID", poi.id)
                        putString("INTENT_NAME", poi.name)
                        // The distance extra is written only when the place has one.
                        if (poi.distance != null) {
                            putLong("INTENT_DISTANCE", poi.distance!!)
                        }
                    }
                },
                null,
            )
        }
    }

    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        host.apply {
            // Replaces the host's logbooks; the value is null when the bundle lacks this key.
            logbooks = bundle.getParcelableArrayList("LOGBOOKS_RESULT_KEY")
            mapController?.let { controller ->
                controller.clearItems()
                controller.cluster()
                logbooks?.let { books ->
                    val markerSet = LinkedHashSet(books.map { it.dive })
                    markerSet.toList()
                        .forEach { poi ->
                            val marker =
                                MapMarker(
                                    poi.latitude,
                                    poi.longitude,
                                    poi.name,
                                    if (poi.category.value == 1L) {
                                        PlacesFragment.SpotType.DIVE
                                    } else {
                                        PlacesFragment.SpotType.WRECK
                                    },
                                    poi,
                                )
                            controller.addItem(marker)
                        }
                }
                // Old markers were cleared before the loop, and clustering again after all
                // additions makes the map show the new set.
                controller.cluster()
            }
            // Set even when no map controller exists yet; it is one of the three conditions the
            // map menu item checks.
            logbooksLoaded = true
        }
    }
}
