/*
 * Handles fragment results for a PlacesFragment, with the kind given at construction choosing the
 * path. Kind 0 reacts to a new-POI flag by showing the list panel and refreshing. Any other kind
 * takes a Poi result: if the Poi is no longer saved while the owner is in grid view, it is removed
 * from the adapter's ALL, DIVES, WRECKS and PROFESSIONALS lists, and tab counts and markers are
 * updated. The Poi is then forwarded to the four child lists under their own result keys.
 */
package app.place.ui

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.brivovik.dat.models.place.Poi

/**
 * As a (String, Bundle) -> Unit, an instance is invoked with a result key and bundle. The key is
 * not used; only kind selects the handler.
 */
class PoiResultHandler(private val owner: PlacesFragment, private val kind: Int) : (String, Bundle) -> Unit {

    override fun invoke(key: String, bundle: Bundle) =
        when (kind) {
            0 -> onNewPoiResult(bundle)
            else -> onGridResult(bundle)
        }

    private fun onNewPoiResult(bundle: Bundle) {
        // A missing flag counts as false, so nothing happens unless the sender set it to true.
        if (bundle.getBoolean("NEW_POI_RESULT_KEY", false)) {
            with (owner.binding) {
                listPanel.visibility = View.VISIBLE
                loadingContainer.visibility = View.GONE
            }
            owner.onRefresh()
        }
    }

    private fun onGridResult(bundle: Bundle) {
        // A bundle without a Poi under POI_RESULT_KEY is ignored entirely, including the
        // forwarding below.
        bundle.getParcelable<Poi>("POI_RESULT_KEY")?.let { result ->
            if (owner.isGridView) {
                // Only unsaved results in grid view are removed locally. Saved results, or any
                // result outside grid view, are only forwarded.
                if (!result.isSaved) {
                    val binding = owner.binding
                    val adapter = (binding.viewPager.adapter as PlacesTabsAdapter)
                    val all = adapter.getDataSource(PlaceListType.ALL)
                    // Lists are matched by poi id and only the first match is removed. The size of
                    // ALL is not passed to updateTabCounts.
                    all.indexOfFirst { it.poi?.id == result.id }
                        .takeIf { it >= 0 }
                        ?.let { removed ->
                            all.removeAt(removed)
                            adapter.setDataSource(PlaceListType.ALL, all)
                        }
                    val dives = adapter.getDataSource(PlaceListType.DIVES)
                    // The count is the list size, minus one if the Poi was found. For example, 5
                    // dives containing it give 4 and the trimmed list is pushed back to the
                    // adapter; 5 without it give 5 and the adapter is left untouched.
                    val diveCount = dives.indexOfFirst { it.poi?.id == result.id }
                        .let { removed ->
                            var counter = dives.size
                            if (removed >= 0) {
                                counter--
                                dives.removeAt(removed)
                                adapter.setDataSource(PlaceListType.DIVES, dives)
                            }
                            counter
                        }
                    val wrecks = adapter.getDataSource(PlaceListType.WRECKS)
                    val wreckCount = wrecks.indexOfFirst { it.poi?.id == result.id }
                        .let { removed ->
                            var counter = wrecks.size
                            if (removed >= 0) {
                                counter--
                                wrecks.removeAt(removed)
                                adapter.setDataSource(PlaceListType.WRECKS, wrecks)
                            }
                            counter
                        }
                    val professionals = adapter.getDataSource(PlaceListType.PROFESSIONALS)
                    val professionalCount = professionals.indexOfFirst { it.poi?.id == result.id }
                        .let { removed ->
                            var counter = professionals.size
                            if (removed >= 0) {
                                counter--
                                professionals.removeAt(removed)
                                adapter.setDataSource(PlaceListType.PROFESSIONALS, professionals)
                            }
                            counter
                        }
                    // Counts go out in dives, wrecks, professionals order, after all four lists
                    // have been updated.
                    owner.updateTabCounts(diveCount, wreckCount, professionalCount)
                    owner.updateMarkers()
                }
            }
            // Each child list gets the same Poi plus the grid-view flag under
            // PLACES_ARE_SHOWING_SAVED, whether or not anything was removed above.
            owner
                .childFragmentManager
                .let { manager ->
                    manager.setFragmentResult("PLACES_FRAGMENT_ALL_RESULT_KEY", bundleOf(Pair("POI_RESULT_KEY", result), Pair("PLACES_ARE_SHOWING_SAVED", owner.isGridView)))
                    manager.setFragmentResult("PLACES_FRAGMENT_DIVES_RESULT_KEY", bundleOf(Pair("POI_RESULT_KEY", result), Pair("PLACES_ARE_SHOWING_SAVED", owner.isGridView)))
                    manager.setFragmentResult("PLACES_FRAGMENT_WRECKS_RESULT_KEY", bundleOf(Pair("POI_RESULT_KEY", result), Pair("PLACES_ARE_SHOWING_SAVED", owner.isGridView)))
                    manager.setFragmentResult("PLACES_FRAGMENT_PROFESSIONALS_RESULT_KEY", bundleOf(Pair("POI_RESULT_KEY", result), Pair("PLACES_ARE_SHOWING_SAVED", owner.isGridView)))
                }
        }
    }

}
