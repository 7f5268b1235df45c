/*
 * Shows a map centred on the user's stored position with a 500 m circle, then on the first
 * location fix draws a second circle at the fix and wires map clicks. onViewCreated sets up the
 * toolbar, attaches the fragment to the session store as a location receiver and requests the map
 * asynchronously. onMapReady stores the map handle. Until that happens, onLocationChanged ignores
 * every fix. Only the first fix after the map is ready is handled, guarded by firstFixPending.
 */
package app.map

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
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.place.ui.MapClickListener
import app.session.SessionStore
import app.click.ClickDispatcher
import app.session.LocationCallback
import app.session.UserSession
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.brivovik.dat.R
import com.brivovik.dat.main.MainActivity
import views.LocationMapBinding

class LocationMapFragment : Fragment(), LocationCallback, OnMapReadyCallback {

    private lateinit var binding: LocationMapBinding
    private var map: GoogleMap? = null
    /**
     * Holds the circle from the first location fix. The circle drawn in onMapReady is not kept
     * here.
     */
    @JvmField var overlay: Circle? = null
    /**
     * Cleared by the first fix handled in onLocationChanged, so later fixes never redraw or
     * re-centre.
     */
    private var firstFixPending = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LocationMapBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        activity?.let {
            if (it is MainActivity) {
                it.setSupportActionBar(binding.toolbar)

                it.supportActionBar!!.setDisplayShowCustomEnabled(true)
                it.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
                it.supportActionBar!!.setDisplayShowTitleEnabled(false)
            }
        }
        // The attach call is posted to the main looper rather than run inline, so it happens after
        // onViewCreated returns.
        context?.let { it ->
            Handler(Looper.getMainLooper()).post { SessionStore.instanceLazy.get(it).attach(it, this, false) }

            // The cast throws if R.id.map is not a SupportMapFragment child. onMapReady is then
            // called back on this fragment.
            val map = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
            map.getMapAsync(this)

            binding.button.setOnClickListener(ClickDispatcher(12, this))
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                (activity as? MainActivity)?.popToCurrentTag()
                true
            }
            else -> false
        }
    }

    /**
     * Left empty, so no menu items are added even though onCreate enables the options menu.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    }

    override fun onMapReady(mapHandle: GoogleMap) {
        context?.let {
            // The my-location layer is turned on only when fine location is already granted.
            // Permission is never requested here.
            if (ContextCompat.checkSelfPermission(it, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                mapHandle.isMyLocationEnabled = true
            }

            mapHandle.uiSettings.setMapToolbarEnabled(false)

            // Throws if there is no session user or the user has no particular data. A missing
            // latitude or longitude falls back to 0.0.
            val user = UserSession.INSTANCE.user!!
            val position = LatLng(
                user.particular!!.myParticular!!.latitude ?: 0.0,
                user.particular!!.myParticular!!.longitude ?: 0.0,
            )

            val circleOptions = CircleOptions().apply {
                center(position)
                // Maps circle radii are in metres, so this draws a 500 m ring.
                radius(500.0)
                fillColor(it.getColor(R.color.colorCircleFill))
                strokeColor(it.getColor(R.color.colorPrimary))
            }

            mapHandle.addCircle(circleOptions)

            mapHandle.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 14.5f))
        }

        // Assigned after the drawing block, and even when context is null. Location fixes that
        // arrive before this point are dropped by the map?.let check.
        map = mapHandle
    }

    override fun onLocationChanged(location: Location?) {
        context?.let { context ->
            map?.let map@ {
                if (!firstFixPending) {
                    return@map
                }

                // Cleared before the null check, so a null location also uses up the one allowed
                // fix.
                firstFixPending = false
                if (location != null) {
                    val position = LatLng(location.latitude, location.longitude)

                    val circleOptions = CircleOptions().apply {
                        center(position)
                        radius(500.0)
                        fillColor(context.getColor(R.color.colorCircleFill))
                        strokeColor(context.getColor(R.color.colorSecondary))
                    }
                    overlay = it.addCircle(circleOptions)

                    // Only a real fix animates the camera. The null branch leaves the camera where
                    // onMapReady put it.
                    it.animateCamera(CameraUpdateFactory.newLatLngZoom(position, 14.5f))
                } else {
                    // With no fix, the circle falls back to the stored user position, with the
                    // same null handling as onMapReady.
                    val user = UserSession.INSTANCE.user!!
                    val position = LatLng(
                        user.particular!!.myParticular!!.latitude ?: 0.0,
                        user.particular!!.myParticular!!.longitude ?: 0.0,
                    )

                    val circleOptions = CircleOptions().apply {
                        center(position)
                        radius(500.0)
                        fillColor(context.getColor(R.color.colorCircleFill))
                        strokeColor(context.getColor(R.color.colorSecondary))
                    }
                    overlay = it.addCircle(circleOptions)
                }

                // Registered only once, because later fixes return early.
                it.setOnMapClickListener(MapClickListener(this, it, context, 2))
            }
        }
    }
}
