/*
 * Shows dive sites, wrecks and professionals as tabbed lists with a map view that a toolbar action
 * swaps in. onViewCreated builds the pager, tabs, map and pulsing action card, then asks for the
 * device position. The first onLocationChanged passes the position to PlacesTabsAdapter and calls
 * loadPlaces, which queues one GET request with optional latitude and longitude. distributePlaces
 * takes a place list, splits it into four lists, updates tab counts, hands the lists to the
 * adapter and to child fragments as fragment results, then rebuilds the map markers. isLoading is
 * set in loadPlaces and cleared in hideLoading, and onRefresh is ignored while it is set.
 */
package app.place.ui

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.pm.PackageManager
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.SearchView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.core.ContactClickAction
import app.network.ApiErrorListener
import app.network.ApiRequest
import app.network.ApiRequestQueue
import app.maps.clustering.ClusterIconRenderer
import app.maps.clustering.MapController
import app.maps.clustering.MapMarker
import androidx.appcompat.app.AppCompatActivity
import config.ApiConfig
import views.FragmentSearchBinding
import app.session.LocationCallback
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import api.ApiEndpoint
import app.parcel.BaseFragment
import app.util.BitmapDescriptors
import app.posts.DebouncedClickListener
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.material.tabs.TabLayoutMediator
import com.brivovik.dat.R
import com.brivovik.dat.common.NavigationMenu
import com.brivovik.dat.main.MainActivity
import com.brivovik.dat.models.place.Place
import java.util.ArrayList
import kotlin.concurrent.thread

/**
 * Acts as its own swipe-refresh listener, location callback and map-ready callback, so these
 * interface methods are entry points called from outside this class.
 */
class PlacesFragment : BaseFragment(), SwipeRefreshLayout.OnRefreshListener, LocationCallback,
    OnMapReadyCallback {

    /**
     * Assigned in onCreateView; every method that touches views needs it, so they must run after
     * the view exists.
     */
    lateinit var binding: FragmentSearchBinding
    /**
     * The GoogleMap from onMapReady; while it is null the map toggle in onOptionsItemSelected does
     * nothing.
     */
    var locationSource: GoogleMap? = null
    /**
     * Created in onMapReady only when a context is available; updateMarkers does nothing while it
     * is null.
     */
    var mapController: MapController? = null

    var showDives = true
    var showWrecks = true
    var showProfessionals = true
    var customTitle: String? = null
    /**
     * Toggled by the change-view menu item and forwarded to PlacesTabsAdapter.setGridView.
     */
    @JvmField var isGridView: Boolean = false

    /**
     * Only the first onLocationChanged call starts the adapter location update and the first load;
     * later calls just store the coordinates.
     */
    var awaitingFirstLocation = true
    /**
     * Stays null until a non-null Location arrives; loadPlaces adds the location query only when
     * both coordinates are set.
     */
    @JvmField var latitude: Double? = null
    @JvmField var longitude: Double? = null
    /**
     * Starts true, so onRefresh and the map toggle are ignored until hideLoading first runs.
     */
    @JvmField var isLoading = true
    /**
     * Set on the first global layout of the map fragment's view; the map toggle requires it.
     */
    var isLocationReady = false
    /**
     * True while the map panel replaces the list panel; hideLoading reads it so the list stays
     * hidden under the map.
     */
    var isDetailsVisible = false

    /**
     * Makes the delayed marker rebuild run only on the first switch to the map.
     */
    var hintShown = false
    /**
     * Set by onRefresh and cleared by hideLoading.
     */
    var isRefreshRequested = true
    // Set while the lists still wait for a first non-empty result (local places or the server).
    @JvmField var needsReload = true

    /**
     * Marker category: updateMarkers maps professionals to PROFESSIONAL, POIs with category id 1
     * to DIVE and every other POI to WRECK.
     */
    enum class SpotType {
        DIVE,
        WRECK,
        PROFESSIONAL
    }

    var selectedItem: MapMarker? = null

    /**
     * Kept so onDestroyView can cancel the endlessly repeating card animation, whose listener
     * writes to binding.
     */
    private var cardAnimator: ValueAnimator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        val intentShowDives = arguments?.getBoolean(INTENT_SHOW_DIVES)
        val intentShowWrecks = arguments?.getBoolean(INTENT_SHOW_WRECKS)
        val intentShowProfessionals = arguments?.getBoolean(INTENT_SHOW_PROFESSIONALS)
        customTitle = arguments?.getString(INTENT_CUSTOM_TITLE)

        // The `!= false` check turns null, meaning there is no arguments bundle, into true. When a
        // bundle is present, Bundle.getBoolean returns false for a missing key, so that type is
        // hidden.
        showDives = intentShowDives != false
        showWrecks = intentShowWrecks != false
        showProfessionals = intentShowProfessionals != false

        // Results posted on the parent fragment manager reload the data; onRefresh drops them
        // while a load is running.
        setFragmentResultListener("POI_DETAIL_FRAGMENT_RESULT_KEY") { _, _ ->
            onRefresh()
        }

        // Registered on the child manager with this fragment as lifecycle owner, so the listener
        // is dropped when this fragment is destroyed.
        childFragmentManager.setFragmentResultListener(
            "CREATE_LOGBOOK_FRAGMENT_RESULT_KEY",
            this,
            PlacesListener(this)
        )

        setFragmentResultListener("PLACES_FRAGMENT_RESULT_KEY") { _, _ ->
            onRefresh()
        }
    }

    /**
     * When both dives and wrecks are hidden, only professionals remain, and a different menu
     * resource is inflated.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        if (!showDives && !showWrecks) {
            inflater.inflate(R.menu.menu_places_no_dives, menu)
        } else {
            inflater.inflate(R.menu.menu_places_fragment, menu)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_change_view -> {
                if (isGridView) {
                    isGridView = false
                    val context = context
                    if (context != null) {
                        item.icon = context.getDrawable(R.drawable.ic_vector_view_list)
                    }
                } else {
                    isGridView = true
                    val context = context
                    if (context != null) {
                        item.icon = context.getDrawable(R.drawable.ic_view_grid_panel_outline_24)
                    }
                }

                val task: () -> Unit = {
                    (binding.viewPager.adapter as PlacesTabsAdapter).setGridView(isGridView)
                }
                thread(block = task)

                true
            }
            R.id.menu_placebuton -> {
                // The toggle is ignored until a load has finished, the map is ready and the map
                // view has been laid out.
                if (isLoading || locationSource == null || !isLocationReady) {
                    return true
                }

                // Showing the map makes the list GONE. Hiding the map makes it INVISIBLE, so the
                // map view keeps its layout size while the list is shown.
                if (!isDetailsVisible) {
                    isDetailsVisible = true
                    binding.mapPanel.visibility = View.VISIBLE
                    binding.listPanel.visibility = View.GONE
                    val context = context
                    if (context != null) {
                        item.icon = context.getDrawable(R.drawable.ic_vector_pin_m0)
                    }
                    // Only the first time the map is shown
                    if (!hintShown) {
                        // Runs updateMarkers 500 ms later on the main thread; later toggles reuse
                        // the markers already on the map.
                        Handler(Looper.getMainLooper()).postDelayed(
                            { updateMarkers() },
                            500
                        )
                    }
                    hintShown = true
                } else {
                    isDetailsVisible = false
                    binding.mapPanel.visibility = View.INVISIBLE
                    binding.listPanel.visibility = View.VISIBLE
                    val context = context
                    if (context != null) {
                        item.icon = context.getDrawable(R.drawable.ic_vector_map)
                    }
                }
                true
            }
            R.id.menu_new_poi -> {
                val activity = activity as? MainActivity
                if (activity != null) {
                    // True when any of the three types is hidden; for example, a
                    // professionals-only screen (dives and wrecks false) opens the editor in
                    // logbook mode.
                    val showAsLogbook = !showDives || !showWrecks || !showProfessionals

                    val userNewPoiFragment = PoiEditFragment()
                    val bundle = Bundle()
                    bundle.putBoolean("INTENT_IS_FOR_LOGBOOK", showAsLogbook)
                    bundle.putBoolean("INTENT_IS_ARCHIVED", false)
                    userNewPoiFragment.arguments = bundle
                    activity.replaceCurrentFragment(userNewPoiFragment, null)
                }
                true
            }
            android.R.id.home -> {
                val activity = activity as? MainActivity
                if (activity != null) {
                    // Up navigation is handed to MainActivity, and the item counts as handled even
                    // when the activity is of another type.
                    activity.popToCurrentTag()
                }
                true
            }
            else -> {
                // Unhandled items return false so other menu handlers can process them.
                false
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentSearchBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Order matters: the pager adapter must exist before tabs, counts and search use it. The
     * location request is posted last, because its callback reads that adapter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // The toolbar is configured only for a custom title; setupToolbar then always enables the
        // Up arrow.
        if (customTitle != null) {
            setupToolbar()
        }

        // Without a context no listener, adapter or map is set up, so the later casts of the pager
        // adapter would fail.
        val context = context ?: return

        // Posted to the main looper, so the refresh spinner turns on after this callback returns.
        Handler(Looper.getMainLooper()).post {
            binding.swipeRefresh.isRefreshing = true
        }

        // Setup components

        val searchQueryListener = object : SearchView.OnQueryTextListener {
            // Returning false leaves submit to the default handling; filtering already happens on
            // every change.
            override fun onQueryTextSubmit(query: String?): Boolean = false

            // Every change, including cleared or null text, is passed straight to the adapter's
            // filter.
            override fun onQueryTextChange(newText: String?): Boolean {
                (binding.viewPager.adapter as PlacesTabsAdapter).filter(newText)
                return true
            }
        }

        binding.searchView.setOnQueryTextListener(searchQueryListener)

        binding.swipeRefresh.setOnRefreshListener(this)
        val swipeColors = intArrayOf(
            context.getColor(R.color.refresh_color_primary),
            context.getColor(R.color.refresh_color_alt)
        )
        binding.swipeRefresh.setColorSchemeColors(*swipeColors)

        // Swiping is off, so pages change only through tabs. A limit of 3 keeps all of at most
        // four pages alive around the current one.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.setOffscreenPageLimit(3)
        binding.viewPager.adapter =
            PlacesTabsAdapter(this@PlacesFragment, showDives, showWrecks, showProfessionals)

        (binding.viewPager.adapter as PlacesTabsAdapter).run {
            // With a single page, for example when only one type is shown, the tab bar is hidden.
            binding.tabLayout.visibility = if (itemCount == 1) View.GONE else View.VISIBLE
        }

        // The same class also serves as the response callback in loadPlaces; here it is the tab
        // configuration strategy for the mediator.
        val tabConfiguration =
            FriendSuggestionAdapter(this, context)

        val tabLayoutMediator = TabLayoutMediator(binding.tabLayout, binding.viewPager, tabConfiguration)
        tabLayoutMediator.attach()

        val tabSelectionListener = TabColorListener(this, context)
        binding.tabLayout.addOnTabSelectedListener(tabSelectionListener)

        // The cast throws if the fragment found is not a SupportMapFragment; getMapAsync later
        // calls onMapReady on this fragment.
        val mapFragment =
            childFragmentManager.findFragmentById(R.id.menu_placebuton)

        (mapFragment as SupportMapFragment).getMapAsync(this)

        // requireView throws if the map fragment's view is not created yet. The listener is never
        // removed, so it fires on every layout, but it only ever sets the flag to true.
        val viewTreeObserver = mapFragment.requireView().viewTreeObserver
        viewTreeObserver.addOnGlobalLayoutListener {
            isLocationReady = true
        }

        // A tap on the action card triggers a debounced reload.
        binding.actionCard.setOnClickListener(DebouncedClickListener { onRefresh() })

        // Pulses the card between the two colors
        val animatedColors = ValueAnimator.ofObject(
            ArgbEvaluator(),
            context.getColor(R.color.action_card_start),
            context.getColor(R.color.action_card_end)
        )
        // With REVERSE and INFINITE repeats, the color goes start to end in 700 ms, back in 700
        // ms, and never stops until cancelled.
        animatedColors.setDuration(700)
        animatedColors.repeatMode = ValueAnimator.REVERSE

        animatedColors.repeatCount = ValueAnimator.INFINITE

        val animatorUpdateListener = ValueAnimator.AnimatorUpdateListener {
            val color = it.animatedValue as Int

            binding.actionCard.setCardBackgroundColor(color)
        }

        animatedColors.addUpdateListener(animatorUpdateListener)

        animatedColors.start()
        cardAnimator = animatedColors

        // The device position (app.session.SessionStore) reaches onLocationChanged, which starts the first load.
        Handler(Looper.getMainLooper()).post { ContactClickAction.requestLocation(context, this) }
    }

    /**
     * The animator is cancelled before the view is torn down, so its listener never writes to a
     * destroyed binding.
     */
    override fun onDestroyView() {
        cardAnimator?.cancel()
        cardAnimator = null
        super.onDestroyView()
    }

    /**
     * A null location keeps earlier coordinates. If the first callback carries null, the load
     * still starts, but without the location query.
     */
    override fun onLocationChanged(location: Location?) {
        if (location != null) {
            latitude = location.latitude
            longitude = location.longitude
        }

        if (awaitingFirstLocation) {
            awaitingFirstLocation = false

            val context = context
            if (context != null) {
                // The adapter gets the position on a separate thread started by
                // kotlin.concurrent.thread.
                val locationTask: () -> Unit = {
                    (binding.viewPager.adapter as PlacesTabsAdapter).setLocation(context, latitude, longitude)
                }
                thread(block = locationTask)
            }

            // Later reloads go through onRefresh and use whatever coordinates were stored last.
            loadPlaces()
        }
    }

    /**
     * Wires clustering and click handling onto the map. locationSource is set even when there is
     * no context, in which case mapController stays null and updateMarkers does nothing.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        val context = context
        if (context != null) {
            // Enable My Location Layer if the permission has been granted.
            if (context.checkSelfPermission(ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                googleMap.isMyLocationEnabled = true
            }

            mapController = MapController(context, googleMap).apply {
                // Inside apply, this is the MapController, so the renderer is built with a
                // reference to its controller.
                setRenderer(ClusterIconRenderer(context, googleMap, this))

                this.itemCache.infoWindowAdapter = PlaceInfoWindowAdapter(this@PlacesFragment, context)
                googleMap.getUiSettings().setMapToolbarEnabled(false)
                // The controller itself is registered as the camera-idle, marker-click and
                // info-window listener, so it implements those map interfaces.
                googleMap.setOnCameraIdleListener(this)
                googleMap.setOnMarkerClickListener(this)
                googleMap.setOnInfoWindowClickListener(this)
                // Map taps go to a separate PlacesListener instance.
                googleMap.setOnMapClickListener(PlacesListener(this@PlacesFragment))
                // The same listener instance goes to the controller and its renderer
                val clusterClickListener = PlacesListener(this@PlacesFragment)
                this.clusterClickListener = clusterClickListener
                this.renderer.clusterClickListener = clusterClickListener
                val clusterItemClickListener = PlacesListener(this@PlacesFragment)
                this.itemClickListener = clusterItemClickListener
                this.renderer.clusterItemClickListener = clusterItemClickListener
                // A tap on a place's info window opens it.
                setClickListener(PlacesListener(this@PlacesFragment))
            }
        }
        locationSource = googleMap
    }

    /**
     * Installs the fragment toolbar as the action bar; this does nothing unless the host is an
     * AppCompatActivity.
     */
    fun setupToolbar() {
        val listener = activity
        if (listener !is AppCompatActivity) {
            return
        }

        listener.setSupportActionBar(binding.toolbar)

        // After setSupportActionBar, getSupportActionBar returns the installed toolbar, so the
        // non-null assertions hold.
        listener.getSupportActionBar()!!.setDisplayShowCustomEnabled(true)
        listener.getSupportActionBar()!!.setDisplayHomeAsUpEnabled(customTitle != null)
        listener.getSupportActionBar()!!.setDisplayShowTitleEnabled(false)
        // Falls back to the default places title when customTitle is null.
        binding.toolbarTitle.text = customTitle ?: getString(R.string.toolbar_title_placesfragment)
    }

    fun loadPlaces() {
        val context = context ?: return
        // Blocks overlapping refreshes until hideLoading runs; on error, errorCallback calls it.
        isLoading = true

        // Set once the request is built; read by the retry action
        var request: ApiRequest? = null
        // The coordinates are captured once, so the URL reflects the position at call time.
        val requestLatitude = latitude
        val requestLongitude = longitude

        val callback = FriendSuggestionAdapter(this, context)
        val errorCallback: () -> Unit = {
            hideLoading()
        }
        // Retry re-queues the same ApiRequest object, and does nothing while request is still
        // null.
        val retryAction: () -> Unit = {
            request?.let { ApiRequestQueue.getInstance(context).add(it) }
        }

        val endpoint = ApiEndpoint.GET_PLACES
        val builder = Uri.Builder()
        builder.scheme(ApiConfig.SCHEME).encodedAuthority(ApiConfig.AUTHORITY)
        for (segment in ApiConfig.PATH_SEGMENTS) {
            builder.appendPath(segment)
        }
        builder.appendPath("api")
        builder.appendPath("v1")
        builder.appendPath(BitmapDescriptors.getEndpointName(endpoint))
        // Both coordinates are needed; if either is missing, the request carries no location.
        if (requestLatitude != null && requestLongitude != null) {
            builder.appendQueryParameter("latitude", requestLatitude.toString())
            builder.appendQueryParameter("longitude", requestLongitude.toString())
        }
        val urlString = builder.build().toString()

        val apiRequest = ApiRequest(
            context,
            urlString,
            callback,
            ApiErrorListener(context, BitmapDescriptors.getEndpointName(endpoint), { errorCallback() }, retryAction)
        )

        ApiRequestQueue.getInstance(context).add(apiRequest)
        // Assigned after queueing, so retryAction can find the request once it exists.
        request = apiRequest
    }

    /**
     * Swipes, card taps and fragment results arriving during a load are dropped rather than
     * queued.
     */
    override fun onRefresh() {
        if (!isLoading) {
            isRefreshRequested = true
            loadPlaces()
        }
    }

    /**
     * Clears the loading flags so the next onRefresh is accepted, and reveals the content.
     */
    fun hideLoading() {
        // Hide loading indicator
        binding.swipeRefresh.isRefreshing = false
        isLoading = false
        isRefreshRequested = false

        // Reveal current list panel
        binding.loadingContainer.visibility = View.INVISIBLE
        if (!isDetailsVisible) {
            binding.listPanel.visibility = View.VISIBLE
        }
    }

    /**
     * Rebuilds the markers for the selected tab only. It clears all clustering items under the
     * write lock, requests clustering, adds one marker per place with coordinates and clusters
     * again.
     */
    fun updateMarkers() {
        val controller = mapController
        if (controller != null) {

            // Reset the marker's content
            val algorithm = controller.algorithm
            // The lock is taken through lock.writeLock() and released through unlockWrite() in
            // finally, so an exception while clearing still releases it.
            algorithm.lock.writeLock().lock()
            try {
                algorithm.clearItems()
            } finally {
                algorithm.unlockWrite()
            }
            controller.requestClustering()

            val adapter = binding.viewPager.adapter as PlacesTabsAdapter
            // The selected tab position is mapped through the adapter's page order.
            val currentListType = adapter.getListType(binding.tabLayout.selectedTabPosition)

            val placeList = adapter.getDataSource(currentListType)
            placeList.forEach {
                val marker = when (it.type) {
                    Place.PlaceType.PROFESSIONAL -> {
                        // The non-null assertion throws for a PROFESSIONAL place without a
                        // professional object. A professional missing either coordinate yields
                        // null and gets no marker.
                        val professional = it.professional!!
                        if (professional.latitude != null && professional.longitude != null) {
                            MapMarker(
                                professional.latitude!!,
                                professional.longitude!!,
                                professional.commercialName,
                                SpotType.PROFESSIONAL,
                                professional
                            )
                        } else {
                            null
                        }
                    }
                    Place.PlaceType.POI -> {
                        val poi = it.poi!!
                        MapMarker(
                            poi.latitude,
                            poi.longitude,
                            poi.name,
                            if (poi.category.id == 1L) SpotType.DIVE else SpotType.WRECK,
                            poi
                        )
                    }
                }

                // Each add takes and releases the write lock separately, in the same paired way as
                // the clear above.
                if (marker != null) {
                    val markerAlgorithm = controller.algorithm
                    markerAlgorithm.lock.writeLock().lock()
                    try {
                        markerAlgorithm.delegate.addItem(marker)
                    } finally {
                        markerAlgorithm.unlockWrite()
                    }
                }
            }
            // The second clustering request picks up all markers added in the loop.
            controller.requestClustering()
        }
    }

    /**
     * Splits places by type. The per-type lists hold every place whatever the show flags say,
     * while ALL holds only shown types. For example, with showProfessionals false, two dives, one
     * wreck and one professional give ALL three entries and PROFESSIONALS one.
     */
    fun distributePlaces(placeList: List<Place>) {

        var logbookDivesSize = 0
        var logbookWrecksSize = 0
        var logbookProfessionalsSize = 0

        val allPlacesContainer = arrayListOf<Place>()
        val divesPlacesContainer = arrayListOf<Place>()
        val wrecksPlacesContainer = arrayListOf<Place>()
        val professionalsPlacesContainer = arrayListOf<Place>()

        // An empty list still runs every step below, setting counts to zero and sending empty
        // lists to the adapter and listeners.
        if (placeList.isNotEmpty()) {

            placeList.forEach {
                when (it.type) {
                    Place.PlaceType.PROFESSIONAL -> {
                        logbookProfessionalsSize++
                        professionalsPlacesContainer.add(it)
                        if (showProfessionals) {
                            allPlacesContainer.add(it)
                        }
                    }
                    Place.PlaceType.POI -> {
                        // The non-null assertion throws for a POI place without a poi object.
                        if (it.poi!!.category.id == 1L) {
                            logbookDivesSize++
                            divesPlacesContainer.add(it)

                            if (showDives) {
                                allPlacesContainer.add(it)
                            }
                        } else {
                            logbookWrecksSize++
                            wrecksPlacesContainer.add(it)

                            if (showWrecks) {
                                allPlacesContainer.add(it)
                            }
                        }
                    }
                }
            }
        }

        updateTabCounts(logbookDivesSize, logbookWrecksSize, logbookProfessionalsSize)

        (binding.viewPager.adapter as PlacesTabsAdapter).setDataSource(
            PlaceListType.ALL,
            allPlacesContainer
        )

        (binding.viewPager.adapter as PlacesTabsAdapter).setDataSource(
            PlaceListType.DIVES,
            divesPlacesContainer
        )

        (binding.viewPager.adapter as PlacesTabsAdapter).setDataSource(
            PlaceListType.WRECKS,
            wrecksPlacesContainer
        )

        (binding.viewPager.adapter as PlacesTabsAdapter).setDataSource(
            PlaceListType.PROFESSIONALS,
            professionalsPlacesContainer
        )

        // Results are shared with a custom title or from the places menu section
        if (customTitle != null ||
            (activity as? MainActivity)?.currentNavigationItem == NavigationMenu.MenuSection.PLACES_FRAGMENT
        ) {

            // getChildFragmentManager throws when the fragment is not attached, so results are
            // posted only while it is added.
            if (isAdded) {
                // Each list is copied into a fresh ArrayList and posted under its own request key
                // and bundle key to listeners on the child manager.
                childFragmentManager.setFragmentResult(
                    "PLACES_FRAGMENT_ALL_RESULT_KEY",
                    bundleOf("ALL_PLACES_RESULT_KEY" to ArrayList(allPlacesContainer.toList()))
                )
                childFragmentManager.setFragmentResult(
                    "PLACES_FRAGMENT_DIVES_RESULT_KEY",
                    bundleOf("DIVES_RESULT_KEY" to ArrayList(divesPlacesContainer.toList()))
                )
                childFragmentManager.setFragmentResult(
                    "PLACES_FRAGMENT_WRECKS_RESULT_KEY",
                    bundleOf("WRECKS_RESULT_KEY" to ArrayList(wrecksPlacesContainer.toList()))
                )
                childFragmentManager.setFragmentResult(
                    "PLACES_FRAGMENT_PROFESSIONALS_RESULT_KEY",
                    bundleOf("PROFESSIONALS_RESULT_KEY" to ArrayList(professionalsPlacesContainer.toList()))
                )
            }
        }

        // The markers are rebuilt last, after the adapter holds the new lists, because
        // updateMarkers reads them from the adapter.
        updateMarkers()
    }

    /**
     * Writes each tab's count into its custom view. ALL sums the shown types: for example, dives
     * and professionals shown with wrecks hidden gives dives plus professionals.
     */
    fun updateTabCounts(logbookDivesSize: Int, logbookWrecksSize: Int, logbookProfessionalsSize: Int) {
        for (i in 0 until (binding.viewPager.adapter as PlacesTabsAdapter).itemCount) {
            // Relies on the tab configuration having given every tab a LinearLayout custom view
            // that contains R.id.title; otherwise the non-null assertions or the cast throw.
            val tab = binding.tabLayout.getTabAt(i)!!
            val titleTextView = (tab.customView as LinearLayout).findViewById<TextView>(R.id.title)!!

            titleTextView.text = when ((binding.viewPager.adapter as PlacesTabsAdapter).getListType(i)) {
                PlaceListType.ALL -> {
                    if (showDives && showWrecks && showProfessionals) {
                        (logbookDivesSize + logbookWrecksSize + logbookProfessionalsSize).toString()
                    } else {
                        if (showDives && showWrecks) {
                            (logbookDivesSize + logbookWrecksSize).toString()
                        } else {
                            if (showDives && showProfessionals) (logbookDivesSize + logbookProfessionalsSize).toString()
                            else {
                                (logbookWrecksSize + logbookProfessionalsSize).toString()
                            }
                        }
                    }
                }
                PlaceListType.DIVES -> logbookDivesSize.toString()
                PlaceListType.WRECKS -> logbookWrecksSize.toString()
                PlaceListType.PROFESSIONALS -> logbookProfessionalsSize.toString()
            }
        }
    }

    /**
     * Argument keys read in onCreate for the type filters and the custom title.
     */
    companion object {
        private const val INTENT_SHOW_DIVES = "SHOW_DIVES_INTENT"
        private const val INTENT_SHOW_WRECKS = "SHOW_WRECKS_INTENT"
        private const val INTENT_SHOW_PROFESSIONALS = "SHOW_PROFESSIONALS_INTENT"
        private const val INTENT_CUSTOM_TITLE = "CUSTOM_TITLE_INTENT"
    }
}
