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
import app.core.ContactClickAction
import app.core.MapLoadedListener
import app.click.ClickDispatcher
import app.session.LocationCallback
import app.session.UserSession
import Z2.h_2
import W1.F_2
import O1.w_2
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.brivovik.dat.R
import com.brivovik.dat.main.MainActivity
import views.LocationMapBinding

class LocationMapFragment : Fragment(), LocationCallback, h_2 {

    private lateinit var binding: LocationMapBinding
    private var map: F_2? = null
    private var overlay: b3.c? = null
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

                it.supportActionBar!!.x()
                it.supportActionBar!!.v(true)
                it.supportActionBar!!.w()
            }
        }
        context?.let { it ->
            Handler(Looper.getMainLooper()).post(ContactClickAction(17, it, this))

            val map = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
            map.z0(this)

            binding.location.setOnClickListener(ClickDispatcher(12, this))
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

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    }

    override fun c(mapHandle: F_2) {
        context?.let {
            if (ContextCompat.checkSelfPermission(it, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                mapHandle.J()
            }

            mapHandle.I()

            val user = UserSession.user!!
            val position = LatLng(
                user.particular!!.myParticular!!.latitude ?: 0.0,
                user.particular!!.myParticular!!.longitude ?: 0.0,
            )

            val circleOptions = b3.d_2().apply {
                q = position
                r = 500.0
                t = it.getColor(R.color.colorCircleFill)
                u = it.getColor(R.color.colorPrimary)
            }

            mapHandle.g(circleOptions)

            mapHandle.z(w_2.w(position, 14.5f))
        }

        map = mapHandle
    }

    override fun onLocationChanged(location: Location?) {
        context?.let { context ->
            map?.let map@ {
                if (!firstFixPending) {
                    return@map
                }

                firstFixPending = false
                if (location != null) {
                    val position = LatLng(location.latitude, location.longitude)

                    val circleOptions = b3.d_2().apply {
                        q = position
                        r = 500.0
                        t = context.getColor(R.color.colorCircleFill)
                        u = context.getColor(R.color.colorSecondary)
                    }
                    overlay = it.g(circleOptions)

                    it.l(w_2.w(position, 14.5f))
                } else {
                    val user = UserSession.user!!
                    val position = LatLng(
                        user.particular!!.myParticular!!.latitude!!,
                        user.particular!!.myParticular!!.longitude!!,
                    )

                    val circleOptions = b3.d_2().apply {
                        q = position
                        r = 500.0
                        t = context.getColor(R.color.colorCircleFill)
                        u = context.getColor(R.color.colorSecondary)
                    }
                    overlay = it.g(circleOptions)
                }

                it.M(MapLoadedListener(this, it, context, 2))
            }
        }
    }
}
