/*
 * Shows one user's profile: avatar, name and alias, a pager whose tabs carry logbook counts, and a
 * map of the places in that user's logbooks. onCreate reads the arguments and registers result
 * listeners, onCreateView binds the layout, and onViewCreated fills the header, pager and tabs and
 * requests the map. onMapReady then builds the MapController, whose events go to ProfileListener.
 * A logbook result fills logbooks and markers through ProfileListener. The map menu item toggles
 * the panel only once logbooks, map and tabs are all ready.
 */
package app.adapter

import android.Manifest
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import app.core.CallbackRunnable
import app.core.ContextCallbackRunnable
import app.maps.clustering.MapController
import app.maps.clustering.ClusterIconRenderer
import app.maps.clustering.MapMarker
import app.map.MarkerInfoAdapter
import app.parcel.DimensionUtils
import app.posts.DebouncedClickListener
import app.session.LocationCallback
import app.session.UserSession
import com.bumptech.glide.Glide
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.material.tabs.TabLayoutMediator
import com.brivovik.dat.R
import com.brivovik.dat.main.MainActivity
import com.brivovik.dat.models.logbook.SimpleLogBook
import com.brivovik.dat.models.user.AnyUser
import views.CategoryItemBinding

/** Fragment to display a user profile. */
class UserProfileFragment : Fragment(), OnMapReadyCallback, LocationCallback {
    lateinit var binding: CategoryItemBinding
    lateinit var user: AnyUser
    var isBottomMenu = false
    var canEditLogbooks = false
    /**
     * Null until a logbook result arrives, and null again if a result lacks the logbooks key.
     */
    var logbooks: ArrayList<SimpleLogBook>? = null
    /**
     * Set together with longitude from the latest non-null location; both stay null until one
     * arrives.
     */
    var latitude: Double? = null
    var longitude: Double? = null
    @JvmField var selectedPoi: MapMarker? = null
    var isPanelVisible = false
    @JvmField var isMapReady = false
    var logbooksLoaded = false
    /**
     * Once true, opening the map panel no longer posts the delayed task.
     */
    var hasScheduledHide = false
    var mapSource: GoogleMap? = null
    var mapController: MapController? = null
    @JvmField var hasTabsSetUp = false
    /**
     * Holds the exact reference added to UserSession.callbacks, so onDestroy can remove that same
     * one.
     */
    private var sessionCallback: FunctionReference? = null

    /**
     * Does nothing before the binding exists or when the host is not an AppCompatActivity. The
     * title is hidden in both modes; the up arrow appears only when the screen was not opened from
     * the bottom menu.
     */
    fun styleToolbar() {
        (activity as? AppCompatActivity)?.let { appCompatActivity ->
            if (::binding.isInitialized) {
                appCompatActivity.setSupportActionBar(binding.toolbar)
                if (isBottomMenu) {
                    appCompatActivity.supportActionBar!!.setDisplayShowTitleEnabled(false)
                    appCompatActivity.supportActionBar!!.setDisplayHomeAsUpEnabled(false)
                } else {
                    appCompatActivity.supportActionBar!!.setDisplayShowTitleEnabled(false)
                    appCompatActivity.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
                }
                appCompatActivity.supportActionBar!!.show()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // The user argument is required; a missing one throws here.
        user = requireArguments().getParcelable("INTENT_USER")!!
        isBottomMenu = requireArguments().getBoolean("INTENT_IS_BOTTOM_MENU")
        // This flag both shows the edit menu item and decides whether the screen follows session
        // changes through refreshLayout.
        canEditLogbooks = DimensionUtils.isCurrentUser(UserSession.INSTANCE, AnyUser.Companion, user)
        if (canEditLogbooks) UserSession.callbacks.add(FunctionReference(0, this, UserProfileFragment::class.java, "refreshLayout", "refreshLayout()V", 0, 0).also { sessionCallback = it })
        // Results under this key from child fragments go to a ProfileListener, which refills
        // logbooks and markers. With this fragment as lifecycle owner, the listener is dropped
        // once the fragment is destroyed.
        childFragmentManager.setFragmentResultListener(
            "USER_LOGBOOK_RESULT_KEY",
            this, ProfileListener(this),
        )
        // The same key is also listened for on the parent fragment manager, with its own handler.
        setFragmentResultListener("USER_LOGBOOK_RESULT_KEY") { key, bundle -> FragmentResultHandler(2, this).invoke(key, bundle) }
    }

    override fun onDestroy() {
        // Without this removal the session would keep this fragment reachable and keep calling
        // refreshLayout on it.
        sessionCallback?.let { UserSession.callbacks.remove(it) }
        sessionCallback = null
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The items are this screen's own: none on the toolbars of the screens opened over it.
        if ((activity as? MainActivity)?.isTopFragment(this) != true) return
        inflater.inflate(R.menu.user_profile_menu, menu)
        // Only a user who may edit logbooks sees the edit item.
        menu.findItem(R.id.edit_item).isVisible = canEditLogbooks
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        binding = CategoryItemBinding.bind(inflater.inflate(R.layout.fragment_user_logbook, container, false))
        return binding.root
    }

    override fun onMapReady(map: GoogleMap) {
        context?.apply outer@{
            // The my-location layer is turned on only with fine location granted, since enabling
            // it without that permission throws a SecurityException.
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                map.isMyLocationEnabled = true
            }
            map.uiSettings.isZoomControlsEnabled = false
            mapController =
                MapController(this, map).apply {
                    setRenderer(ClusterIconRenderer(this@outer, map, this))
                    markerCollection.setInfoWindowAdapter(
                        MarkerInfoAdapter(
                            this@UserProfileFragment,
                            this@outer,
                        ),
                    )
                    map.setOnCameraIdleListener(this)
                    map.setOnMarkerClickListener(this)
                    map.setOnInfoWindowClickListener(this)
                    map.setOnMapClickListener(ProfileListener(this@UserProfileFragment))
                    setListener(ProfileListener(this@UserProfileFragment))
                    setClickListener(ProfileListener(this@UserProfileFragment))
                }
        }
        // Stored even when no context was available and no controller was built.
        mapSource = map
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Menu events are ignored while another screen is on top.
        if ((activity as? MainActivity)?.isTopFragment(this) != true) return false
        return when (item.itemId) {
            R.id.edit_item -> {
                (activity as? MainActivity)?.replaceCurrentFragment(
                    CreateLogBookFragment().apply {
                        arguments =
                            Bundle().apply {
                                putBoolean("CLONE_INTENT", false)
                            }
                    },
                    null,
                )
                true
            }

            R.id.map_item -> {
                // The panel toggles only after logbooks have loaded, the map is ready and the tabs
                // are set up; otherwise the tap does nothing.
                if (logbooksLoaded && mapSource != null && hasTabsSetUp) {
                    if (isPanelVisible) {
                        isPanelVisible = false
                        binding.panel.visibility = View.INVISIBLE
                        context?.let { item.icon = it.getDrawable(R.drawable.map_button) }
                    } else {
                        isPanelVisible = true
                        binding.panel.visibility = View.VISIBLE
                        context?.let { item.icon = it.getDrawable(R.drawable.map_button_off) }
                        // The delayed task is posted at most once per fragment, 500 ms after the
                        // panel first opens, because neither this class nor ProfileListener resets
                        // hasScheduledHide.
                        if (hasScheduledHide.not()) {
                            Handler(Looper.getMainLooper()).postDelayed(CallbackRunnable(5, this), 500)
                        }
                        hasScheduledHide = true
                    }
                }
                false
            }

            android.R.id.home -> {
                (activity as? MainActivity)?.popToCurrentTag()
                true
            }

            else -> false
        }
    }

    override fun onLocationChanged(location: Location?) {
        // A null location leaves the last known coordinates in place.
        location?.let {
            latitude = it.latitude
            longitude = it.longitude
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        styleToolbar()
        // Context.getUser() (API 34) would otherwise hide this screen's user inside the block below.
        val user = this.user
        context?.apply {
            Handler(Looper.getMainLooper()).post(ContextCallbackRunnable(7, this, this@UserProfileFragment))
            // Hook up user image
            Glide.with(this)
                .load(user.profileUrl)
                .placeholder(R.drawable.profile_default)
                .into(binding.avatar)
            with(binding) {
                nameText.text = user.displayName
                aliasText.text = user.aliasTag

                // Disable user swipe
                pager.isUserInputEnabled = false
                // Pages up to two positions away from the shown one stay created, even though
                // swiping is off.
                pager.offscreenPageLimit = 2
                // Set the adapter
                pager.adapter = UserProfilePagerAdapter(this@UserProfileFragment, user, 0)
            }
            // Attach tab indicators after adapter is actually created
            refreshLayout()

            (childFragmentManager.findFragmentById(R.id.map_item) as SupportMapFragment)
                .run {
                    getMapAsync(this@UserProfileFragment)
                    this.view!!.viewTreeObserver.addOnGlobalLayoutListener(LayoutReadyListener(0, this@UserProfileFragment))
                }

            binding.card.setOnClickListener(DebouncedClickListener(ActionClickListener2(8, this@UserProfileFragment, this)))
        }
    }

    /** The same as refreshLayout() (app.adapter.FunctionReference mode 0, the session callback). */
    fun setupTabs() = refreshLayout()

    /**
     * Each call builds and attaches a new TabLayoutMediator. attach needs the pager adapter
     * already set and asks ProfileListener to configure every tab. The isAdded check stops session
     * callbacks from touching the views of a detached fragment.
     */
    fun refreshLayout() {
        if (isAdded) {
            // Attach tab to the pager
            TabLayoutMediator(
                binding.tabs,
                binding.pager,
                ProfileListener(this),
            ).attach()
        }
    }
}
