/*
 * Lets the user place a single point on a map. The marker starts at coordinates passed in the
 * arguments, or else at the signed-in user's stored position, and each tap on the map moves it.
 * When no coordinates were passed, the fragment also attaches itself to the session's location
 * source, and the first fix that arrives after the map is ready recenters the marker once. The map
 * reference, the marker and the locationPending flag are shared between onMapReady and
 * onLocationChanged, and the marker is exposed as a plain JVM field holding the current choice.
 */
package app.place.ui

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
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
import app.click.ClickDispatcher
import app.session.LocationCallback
import app.session.SessionStore
import app.session.UserSession
import views.LocationMapBinding
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.brivovik.dat.R
import com.brivovik.dat.main.MainActivity

class PoiMapFragment : Fragment(), LocationCallback, OnMapReadyCallback {

    private lateinit var binding: LocationMapBinding

    private var map: GoogleMap? = null

    private var latitude: Double? = null
    private var longitude: Double? = null

    @JvmField var marker: Marker? = null

    /**
     * Stays true until a position is settled. It is cleared in onCreate when coordinates are
     * given, or by the first location update handled while the map exists.
     */
    private var locationPending = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // With no arguments at all, both values are null, which passes the check below. The fields
        // are then assigned null and locationPending becomes false, so onMapReady falls back to
        // the user's stored position and no location source is attached.
        val latitudeArg = arguments?.getDouble("INTENT_LATITUDE", 1000.0)
        val longitudeArg = arguments?.getDouble("INTENT_LONGITUDE", 1000.0)
        // 1000.0 marks a coordinate that was not passed in
        if (latitudeArg == 1000.0 || longitudeArg == 1000.0) {
            return
        }
        latitude = latitudeArg
        longitude = longitudeArg
        locationPending = false
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // nothing to do
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = LocationMapBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            android.R.id.home -> {
                (activity as? MainActivity)?.popToCurrentTag()
                true
            }
            else -> false
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (activity as? MainActivity)?.let { activity ->
            activity.setSupportActionBar(binding.toolbar)
            val actionBar = activity.supportActionBar!!
            actionBar.setDisplayShowCustomEnabled(true)
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowTitleEnabled(false)
        }
        context?.let { context ->
            if (locationPending) {
                // Posting to the main looper runs the attach after onViewCreated has returned. It
                // is only done while no coordinates were passed in.
                Handler(Looper.getMainLooper()).post { SessionStore.instanceLazy.get(context).attach(context, this, false) }
            }
            val mapFragment: SupportMapFragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
            mapFragment.getMapAsync(this)
            binding.button.setOnClickListener(ClickDispatcher(18, this))
        }
    }

    /**
     * Only the first update after the map is stored is used. Updates arriving before onMapReady
     * are ignored without clearing locationPending, and later ones find the flag already false. A
     * null location still clears the flag and leaves the marker from onMapReady in place, and the
     * tap listener is set again either way.
     */
    override fun onLocationChanged(location: Location?) {
        context?.let { context ->
            val map = map
            when {
                map != null -> if (locationPending) {
                    locationPending = false
                    if (location != null) {
                        val center = LatLng(location.latitude, location.longitude)
                        marker?.remove()
                        marker = map.addMarker(
                            MarkerOptions()
                                .position(center)
                                .icon(
                                    context
                                        .getDrawable(R.drawable.tag_orange)
                                        ?.toBitmapDescriptor()
                                )
                        )
                        // The move from the initial center to the fix is animated, at the same
                        // 14.5 zoom that onMapReady uses.
                        map.animateCamera(
                            CameraUpdateFactory.newLatLngZoom(
                                center,
                                14.5f
                            )
                        )
                    }
                    map.setOnMapClickListener { position ->
                        marker?.remove()
                        marker = map.addMarker(
                            MarkerOptions()
                                .position(position)
                                .icon(
                                    context
                                        .getDrawable(R.drawable.tag_orange)
                                        ?.toBitmapDescriptor()
                                )
                        )
                    }
                }
            }
        }
    }

    override fun onMapReady(map: GoogleMap) {
        context?.let { context ->
            when {
                // The my-location layer is enabled only when fine location permission is already
                // granted; nothing here asks for it.
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED -> map.isMyLocationEnabled = true
            }
            map.uiSettings.setMapToolbarEnabled(false)
            val center: LatLng
            // Passed-in coordinates take priority. Otherwise the stored position is used with 0.0
            // for any missing value, so a stored latitude of 48.2 with no longitude gives
            // LatLng(48.2, 0.0).
            if (latitude != null && longitude != null) {
                center = LatLng(latitude!!, longitude!!)
            }
            else {
                // Requires a session user whose particular and myParticular are set; each !!
                // throws otherwise.
                val user = UserSession.INSTANCE.user!!
                val latitude = user.particular!!.myParticular!!.latitude
                val longitude = user.particular!!.myParticular!!.longitude
                center = LatLng(latitude ?: 0.0, longitude ?: 0.0)
            }
            // Removing any earlier marker before adding keeps at most one on the map.
            marker?.remove()
            marker = map.addMarker(
                MarkerOptions()
                    .position(center)
                    .icon(
                        context
                            .getDrawable(R.drawable.tag_orange)
                            ?.toBitmapDescriptor()
                    )
            )
            map.moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                    center,
                    14.5f
                )
            )
            // Each tap replaces the marker with a new one at the tapped position, so the marker
            // field holds the latest choice.
            map.setOnMapClickListener { position ->
                marker?.remove()
                marker = map.addMarker(
                    MarkerOptions()
                        .position(position)
                        .icon(
                            context
                                .getDrawable(R.drawable.tag_orange)
                                ?.toBitmapDescriptor()
                        )
                )
            }
        }
        // The map is stored only after setup, so onLocationChanged ignores fixes until this point.
        // It is stored even when context was null and setup was skipped.
        this@PoiMapFragment.map = map
    }

    // Renders the drawable at its intrinsic size into a bitmap for the marker icon
    private fun Drawable.toBitmapDescriptor(): BitmapDescriptor {
        // Bounds must be set before draw, or the drawable paints into an empty rectangle.
        // createBitmap throws if the drawable reports no intrinsic size.
        setBounds(0, 0, intrinsicWidth, intrinsicHeight)
        val bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888)
        draw(Canvas(bitmap))
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

}
