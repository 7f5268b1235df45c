/*
 * Shows a professional user's profile: header, counters, location map, contact rows and a tabbed
 * pager. The user comes from the fragment arguments in onCreate, and whether it is the signed-in
 * user's own profile decides which controls appear. For the own profile, refreshLayout is
 * registered with UserSession and later re-binds the header from the session's user. bindUserInfo
 * and onMapReady both call addMapMarker, which does nothing until the map exists, so the marker is
 * drawn once the map is ready.
 */
package app.profile2

import app.parcel.DimensionUtils
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import androidx.fragment.app.setFragmentResultListener
import com.bumptech.glide.Glide
import kotlin.jvm.internal.Ref
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import androidx.fragment.app.Fragment
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.brivovik.dat.R
import com.brivovik.dat.main.MainActivity
import com.brivovik.dat.models.user.AnyUser
import api.ApiRequests
import app.actions.ServiceCallDispatcher
import app.actions.UserActionCallback
import app.clicks.ClickDispatcher
import app.clicks.TabIconStyler
import app.adapter.UserProfilePagerAdapter
import app.followers.CameraMoveTask
import app.posts.DebouncedClickListener
import app.review.CollapsingToolbarListener
import app.session.UserSession
import app.session.DepartureClickListener
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.gms.maps.model.MarkerOptions
import views.ProfileBinding

class ProfessionalProfileFragment : app.parcel.BaseFragment(), OnMapReadyCallback {
  
  /**
   * Assigned in onCreateView, so it is valid only from then until the view is destroyed.
   */
  lateinit var binding: ProfileBinding
  /**
   * Taken from the arguments in onCreate; refreshLayout may later replace it with the session's
   * user.
   */
  lateinit var user: AnyUser
  var editable: Boolean = false
  /**
   * Stays null until onMapReady, which is requested only when the professional has both
   * coordinates.
   */
  var map: GoogleMap? = null
  
  /**
   * Left empty because this screen adds no menu items; setHasOptionsMenu still lets
   * onOptionsItemSelected receive the toolbar's home press.
   */
  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
  }
  
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = ProfileBinding.inflate(inflater, container, false)
    return binding.root
  }
  
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setHasOptionsMenu(true)
    
    // The non-null assertion throws if the arguments lack this parcelable.
    user = requireArguments().getParcelable<AnyUser>("INTENT_PROFESSIONAL_USER")!!
    editable = DimensionUtils.isCurrentUser(UserSession.INSTANCE, AnyUser.Companion, user)
    
    if (editable) {
      // Bound references compare equal by receiver and function, so the matching remove in
      // onDestroy takes out this same entry.
      UserSession.callbacks.add(::refreshLayout)
    }
    
    // Result code 0 handles the self-options key and code 1 handles the other-user options key;
    // both go to the same listener class.
    setFragmentResultListener(
      "SELF_USER_OPTIONS_FRAGMENT_RESULT_KEY",
      ProfileResultListener(this, 0)::invoke,
    )
    setFragmentResultListener(
      "USER_OPTIONS_FRAGMENT_RESULT_KEY",
      ProfileResultListener(this, 1)::invoke,
    )
    
  }
  
  override fun onDestroy() {
    if (editable) {
      UserSession.callbacks.remove(::refreshLayout)
    }
    super.onDestroy()
  }
  
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    
    // Set Toolbar and enable it
    val hostActivity = activity
    if (hostActivity is AppCompatActivity) {
      DimensionUtils.setupToolbar(hostActivity, binding.toolbar, true)
    }
    
    val context = context ?: return
    // Mutable holders shared with the listener so its state survives across offset callbacks; they
    // start at true and -1.
    val isTitleShown = Ref.BooleanRef().apply { element = true }
    val scrollRange = Ref.IntRef().apply { element = -1 }
    val onOffsetChangedListener = CollapsingToolbarListener(scrollRange, this, context, isTitleShown, 5)

    // Attach the offset change listener to the AppBarLayout
    binding.appBarLayout.addOnOffsetChangedListener(onOffsetChangedListener)
    
    // Runs before the map exists, so its addMapMarker call returns early; onMapReady draws the
    // marker later.
    bindUserInfo()
    if (editable) {
      binding.editButton.setOnClickListener(ProfileActionClickListener(this, 3))
    } else {
      binding.editButton.visibility = View.GONE
    }
    binding.shareButton.setOnClickListener(
      DebouncedClickListener(ProfileActionClickListener(this, 4))
    )
    binding.messageButton.setOnClickListener(
      DebouncedClickListener(ProfileActionClickListener(this, 5))
    )
    binding.mapButton.setOnClickListener(
      DebouncedClickListener(ProfileActionClickListener(this, 6))
    )
    binding.reportButton.setOnClickListener(
      DebouncedClickListener(ProfileActionClickListener(this, 7))
    )
    
    // Own profile hides ratings; only other users' profiles get follow, message and options
    // actions.
    if (editable) {
      binding.ratingsLayout.visibility = View.GONE
    } else {
      updateFollowButton()
      binding.followButtonLayout.setOnClickListener(ProfileActionClickListener(this, 0))
      binding.messageBox.setOnClickListener(ProfileActionClickListener(this, 1))
      binding.optionsButton.setOnClickListener(ProfileActionClickListener(this, 2))
    }
    
    // The map is requested only when both coordinates are present, which keeps the non-null
    // assertions in addMapMarker from being reached without them.
    if (user.professional!!.latitude != null && user.professional!!.longitude != null) {
      val supportMapFragment =
        childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
      supportMapFragment.getMapAsync(this)
      binding.mapCard.setOnClickListener(
        DebouncedClickListener(ClickDispatcher(2, this, context))
      )
    } else {
      binding.mapContainer.visibility = View.GONE
    }
    
    // check empty contact layout
    if (user.professional!!.phone != null || user.professional!!.myProfessional?.email != null || user.professional!!.website != null) {
      binding.contactsLayout.visibility = View.VISIBLE
      
      // phone
      user.professional!!.phone?.let { phone ->
        binding.phoneRow.visibility = View.VISIBLE
        binding.phoneRow.setOnClickListener(
          DebouncedClickListener(ContactClickListener(phone, this, 0))
        )
      } ?: run {
        binding.phoneRow.visibility = View.GONE
      }
      
      // email
      user.professional!!.myProfessional?.email?.let { email ->
        binding.emailRow.visibility = View.VISIBLE
        binding.emailRow.setOnClickListener(
          DebouncedClickListener(ContactClickListener(email, this, 1))
        )
      } ?: run {
        binding.emailRow.visibility = View.GONE
      }
      
      // website
      user.professional!!.website?.let { website ->
        binding.websiteRow.visibility = View.VISIBLE
        binding.websiteRow.setOnClickListener(
          DebouncedClickListener(ContactClickListener(this, website))
        )
      } ?: run {
        binding.websiteRow.visibility = View.GONE
      }
      
    } else {
      binding.contactsLayout.visibility = View.GONE
    }
    
    // Swiping between tabs is turned off, so pages change only through the tabs.
    binding.viewPager.isUserInputEnabled = false
    
    // Initialize ViewPager
    val viewPagerAdapter = UserProfilePagerAdapter(this, user, 1)
    binding.viewPager.adapter = viewPagerAdapter
    TabLayoutMediator(binding.tabLayout, binding.viewPager, DepartureClickListener(context, 14)).attach()
    binding.tabLayout.addOnTabSelectedListener(TabIconStyler(context, 1))
  }
  
  /**
   * Does nothing but the map step when the fragment has no context.
   */
  fun bindUserInfo() {
    context?.let { context ->
      user.coverUrl?.let { cover ->
        (Glide.with(context)
          .load(cover)
          .placeholder(context.getDrawable(R.drawable.placeholder2)))
          .into(binding.coverImage)
      }
      user.profileUrl?.let { avatar ->
        (Glide.with(context)
          .load(avatar)
          .placeholder(context.getDrawable(R.drawable.profile_default)))
          .into(binding.avatar)
      }
      binding.name.text = user.displayName
      // Halves the stored average for the bar, so an average of 9 shows 4.5 stars.
      binding.ratingBar.rating = user.ratingsAverage.toFloat() / 2
      binding.cityText.text = user.city?.name
      binding.ratings.text = user.ratings.toString()
      binding.sellingProducts.text = user.sellingProducts.toString()
      binding.followers.text = user.followersNumber.toString()
      binding.following.text = user.followingNumber.toString()
    }
    // Called on every bind, so a refresh also redraws the marker once the map is ready.
    addMapMarker()
  }
  
  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    // Handles the home press only when this fragment is on top of the host's stack; otherwise
    // returns false so it is handled elsewhere.
    if ((activity as? MainActivity)?.isTopFragment(this) == true) {
      when (item.itemId) {
        android.R.id.home -> {
          (activity as? MainActivity)?.popToCurrentTag()
          return true
        }
        
        else -> return false
      }
    }
    return false
  }
  
  /**
   * Returns early without a context or before onMapReady has stored the map.
   */
  fun addMapMarker() {
    val context = context ?: return
    val map = map ?: return
    val latLng = LatLng(user.professional!!.latitude!!, user.professional!!.longitude!!)
    // Clears the map first because this runs from both bindUserInfo and onMapReady, and markers
    // would otherwise pile up.
    map.clear()
    map.addMarker(
      MarkerOptions().apply {
        position(latLng)
        context.getDrawable(R.drawable.location_beacon_map_marker)?.let {
          // The drawable needs bounds before drawing, or it renders nothing; using intrinsic size
          // makes it fill the bitmap exactly.
          it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
          val bitmap = Bitmap.createBitmap(it.intrinsicWidth, it.intrinsicHeight, Bitmap.Config.ARGB_8888)
          val canvas = Canvas(bitmap)
          it.draw(canvas)
          icon(BitmapDescriptorFactory.fromBitmap(bitmap))
        }
      }
    )
    // Moves the camera half a second later on the main thread rather than right away.
    Handler(Looper.getMainLooper()).postDelayed(CameraMoveTask(3, map, latLng), 500L)
  }
  
  override fun onMapReady(googleMap: GoogleMap) {
    map = googleMap
    // All gestures and the map toolbar are off, making the map a static preview; taps go to the
    // map card's click listener.
    googleMap.uiSettings
      .apply {
        setScrollGesturesEnabled(false)
        setZoomGesturesEnabled(false)
        setRotateGesturesEnabled(false)
        setTiltGesturesEnabled(false)
        setMapToolbarEnabled(false)
      }
    addMapMarker()
  }
  
  fun refreshLayout() {
    // Only the signed-in user's own profile listens: the session holds its newer data (the form's save).
    UserSession.INSTANCE.user?.let { user = it }
    bindUserInfo()
  }
  
  fun updateFollowButton() {
    // The first FollowingStatus constant gets the "followed" label on a light gray button; every
    // other status shows "follow" on blue.
    if (user.followingStatus == AnyUser.FollowingStatus.entries[0]) {
      binding.followButtonText.text = getString(R.string.followed)
      binding.followButtonText.setTextColor(resources.getColor(R.color.softBlack, null))
      binding.followButtonLayout.setBackgroundResource(R.drawable.rounded_light_gray_6dp)
    } else {
      binding.followButtonText.text = getString(R.string.follow)
      binding.followButtonText.setTextColor(resources.getColor(R.color.white, null))
      binding.followButtonLayout.setBackgroundResource(R.drawable.rounded_blue_6dp)
    }
  }
  
  fun changeFollowStatus(status: AnyUser.FollowingStatus?, isFollow: Boolean) {
    val context = context ?: return
    // The holder is created before the call and filled with its result, so the dispatcher, given
    // the holder, can reach the request once it has been assigned.
    val followRequest = Ref.ObjectRef<Any?>()
    followRequest.element = ApiRequests.followUser(
      context,
      isFollow,
      user,
      DepartureClickListener(context, 13),
      UserActionCallback(7, this, status),
      ServiceCallDispatcher(context, followRequest, 26),
    )
  }
  
}
