/*
 * Shows a profile form that edits the session user's professional profile or, when the session has
 * no user, signs a new professional up. onCreate records the starting province and city ids and
 * registers picker result listeners, onCreateView binds the layout, and onViewCreated fills the
 * fields from the user snapshot, attaches watchers and starts the map. Watchers, map callbacks and
 * image pickers write selectedLocation, coverMedia, profileMedia and formValid, and each input
 * change or new location runs refreshSaveButton again. Up navigation compares the form with the
 * user and asks before discarding edits.
 */
package app.profile2

import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.bumptech.glide.Glide
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.util.Patterns
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.google.android.gms.maps.model.LatLng
import com.brivovik.dat.R
import com.brivovik.dat.main.MainActivity
import com.brivovik.dat.models.media.MediaUri
import com.brivovik.dat.models.user.AnyUser
import com.brivovik.dat.utils.ScrollableSupportMapFragment

import androidx.activity.result.contract.ActivityResultContracts

import androidx.fragment.app.Fragment
import androidx.core.content.ContextCompat
import app.session.UserSession
import app.session.LocationCallback
import app.posts.MapTouchListener
import app.posts.HtmlUtils
import app.posts.DebouncedClickListener
import app.followers.CameraMoveTask
import app.clicks.ClickDispatcher
import app.click.DismissClickListener
import app.core.MapLoadedCallback
import views.FormBinding
import androidx.fragment.app.setFragmentResultListener
import androidx.appcompat.app.AlertDialog
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.MarkerOptions
import androidx.appcompat.app.AppCompatActivity

/**
 * Acts as its own map callback, as the map fragment's touch overlay and as the receiver of device
 * location updates.
 */
class ProfileEditFragment:Fragment(), OnMapReadyCallback, MapTouchListener, LocationCallback {
    /**
     * Assigned in onCreateView. refreshSaveButton, onMapTouch and the Up check read it, so calling
     * them before the view exists throws UninitializedPropertyAccessException.
     */
    lateinit var binding:FormBinding
    @JvmField
    var initialProvinceId:Long? = null
    @JvmField
    var initialCityId:Long? = null
    @JvmField
    var imageTarget:ImageTarget? = null
    @JvmField
    var cameraImageUri: Uri? = null

    /** The picked cover and profile images (null while unchanged); the save click reads these fields. */
    @JvmField
    var coverPhoto: MediaUri? = null
    @JvmField
    var profilePhoto: MediaUri? = null
    var coverMedia: MediaUri?
        get() = coverPhoto
        set(value) { coverPhoto = value }
    var profileMedia: MediaUri?
        get() = profilePhoto
        set(value) { profilePhoto = value }

    /**
     * Null until onMapReady runs. onLocationChanged still stores a location that arrives earlier,
     * but it places no marker.
     */
    var googleMap: GoogleMap? = null
    /** The chosen position on the map; the save click reads this field. */
    @JvmField
    var location: LatLng? = null
    var selectedLocation: LatLng?
        get() = location
        set(value) { location = value }

    /** Whether the form passes refreshSaveButton's checks; the save click reads it as isConnected. */
    @JvmField
    var isConnected = false
    var formValid: Boolean
        get() = isConnected
        set(value) { isConnected = value }
    /**
     * Read once when the fragment is constructed, so later session changes do not reach this form.
     * Null switches on sign-up mode: email and username stay editable, and the password fields are
     * shown and required.
     */
    val user:AnyUser? = UserSession.INSTANCE.user
    /** The same snapshot under the name the save click reads: null signs a new professional up. */
    @JvmField
    val editedUser: AnyUser? = user
    /**
     * Selects which image view and which media field setPickedMedia updates.
     */
    enum class ImageTarget { COVER, PROFILE }

    /**
     * All three launchers are registered during construction, as the Activity Result API requires.
     * Each one forwards its result to a MediaResultCallback, and they differ only in the int code
     * they pass.
     */
    @JvmField
    val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { MediaResultCallback(this, 2).onActivityResult(it) }

    @JvmField
    val galleryLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { MediaResultCallback(this, 0).onActivityResult(it) }

    /**
     * Used by launchCamera, which supplies the output URI in the intent.
     */
    @JvmField
    val cameraLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { MediaResultCallback(this, 1).onActivityResult(it) }

    /**
     * Returns silently when detached. Otherwise it loads the URI into the chosen view and stores
     * the media. A non-null cover or profile media then counts as an unsaved change in the Up
     * check.
     */
    fun setPickedMedia(mediaUri:MediaUri){
        val context = context ?: return

        when(imageTarget!!){
            ImageTarget.COVER -> {
                Glide.with(context).load(mediaUri.uri)
                    .placeholder(R.drawable.default_cover)
                    .into(binding.coverImage)
                coverMedia = mediaUri
            }
            ImageTarget.PROFILE -> {
                Glide.with(context).load(mediaUri.uri)
                    .placeholder(R.drawable.default_rounded)
                    .into(binding.profileImage)
                profileMedia = mediaUri
            }
        }

    }

    /**
     * Gallery is the positive button (listener code 1) and camera is the negative button (code 0).
     * The dialog has no third option.
     */
    fun showImagePickerDialog(){
        val ctx = context ?:return

        val builder = AlertDialog.Builder(ctx)
        val params = builder
        params.setTitle(getString(R.string.select_source))
        params.setMessage(getString(R.string.change_profile_image))
        builder.setPositiveButton(getString(R.string.gallery), PickerDialogClickListener(this, 1))
        builder.setNegativeButton(getString(R.string.camera), PickerDialogClickListener(this, 0))
        builder.create().show()

    }

    /**
     * Creates the output URI before launching, so the camera has somewhere to write. Any exception
     * from creating the file or starting the activity is caught and shown as a short toast.
     */
    fun launchCamera(){
        val ctx = context ?: return

        try {
            cameraImageUri = HtmlUtils.getTempFileUri(ctx, null)
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
                putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            cameraLauncher.launch(intent)
        } catch (e: Exception) {
            Toast.makeText(ctx, getString(R.string.unable_to_open_camera), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * setHasOptionsMenu is needed for onOptionsItemSelected to receive the Up arrow. The result
     * listeners are registered here so province and city choices reach this fragment when the
     * picker fragments return.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        initialProvinceId = user?.city?.province?.id
        initialCityId = user?.city?.id

        setFragmentResultListener(PROVINCES_FRAGMENT_RESULT_KEY, LocationResultListener(this, 0)::invoke)

        setFragmentResultListener(CITIES_FRAGMENT_RESULT_KEY, LocationResultListener(this, 1)::invoke)


    }

    /**
     * attachToRoot is false because the fragment manager attaches the returned view itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.form, container, false)

        binding = FormBinding.bind(rootView)

        return rootView
    }

    /**
     * Inside MainActivity the toolbar shows an Up arrow and the profile-information title. In any
     * other AppCompatActivity there is no Up arrow and the edit-profile title is shown.
     * supportActionBar!! is non-null right after setSupportActionBar.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val appCompatActivity = activity as? AppCompatActivity
        if (appCompatActivity != null) {
            appCompatActivity.setSupportActionBar(binding.toolbar)
            if (activity is MainActivity) {
                appCompatActivity.supportActionBar!!.setDisplayShowTitleEnabled(false)
                appCompatActivity.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
                appCompatActivity.supportActionBar!!.setDisplayShowHomeEnabled(true)
                binding.toolbarTitle.text = getString(R.string.text_information_profile)
            } else {
                appCompatActivity.supportActionBar!!.setDisplayShowTitleEnabled(false)
                appCompatActivity.supportActionBar!!.setDisplayHomeAsUpEnabled(false)
                appCompatActivity.supportActionBar!!.setDisplayShowHomeEnabled(true)
                binding.toolbarTitle.text = getString(R.string.edit_profile)
            }
        }

        // Form setup runs only while attached to a context.
        context?.let { context ->
            user ?: run {
                // Only in sign-up mode. The task is posted to the main looper, so it runs after
                // this setup finishes.
                Handler(Looper.getMainLooper()).post(CameraMoveTask(2, context, this))
            }

            // In sign-up mode the URL is null.
            Glide.with(context).load(user?.coverUrl).placeholder(R.drawable.default_cover).into(binding.coverImage)
            binding.coverImage.setOnClickListener(ProfileClickListener(this, 0))

            Glide.with(context).load(user?.profileUrl).placeholder(R.drawable.default_rounded).into(binding.profileImage)
            binding.profileImage.setOnClickListener(ProfileClickListener(this, 1))

            // Each input gets its text before its watcher is added, so prefilling does not trigger
            // validation. A single refreshSaveButton call at the end covers the initial state.
            binding.emailInput.setText(user?.professional?.myProfessional?.email)
            binding.emailInput.addTextChangedListener(ValidationWatcher(this, 2))
            // When editing, email and username are read-only: they cannot take focus, show no
            // cursor and have no key listener.
            if(user != null){
                binding.emailInput.isFocusable = false
                binding.emailInput.isCursorVisible = false
                binding.emailInput.keyListener = null
            }

            binding.usernameInput.setText(user?.professional?.myProfessional?.username)
            binding.usernameInput.addTextChangedListener(ValidationWatcher(this, 3))
            if(user != null){
                binding.usernameInput.isFocusable = false
                binding.usernameInput.isCursorVisible = false
                binding.usernameInput.keyListener = null
            }

            binding.aliasInput.setText(user?.alias)
            binding.aliasInput.addTextChangedListener(ValidationWatcher(this, 4))

            // Password inputs are watched only in sign-up mode. Otherwise they are hidden, and
            // refreshSaveButton also skips them.
            if(user == null){
                binding.passwordInput.addTextChangedListener(ValidationWatcher(this, 5))
                binding.confirmPasswordInput.addTextChangedListener(ValidationWatcher(this, 6))

            }else{
                binding.passwordLayout.visibility = View.GONE
                binding.confirmPasswordLayout.visibility = View.GONE
            }
            binding.nameInput.setText(user?.professional?.myProfessional?.name)
            binding.nameInput.addTextChangedListener(ValidationWatcher(this, 7))

            binding.commercialNameInput.setText(user?.professional?.commercialName)
            binding.commercialNameInput.addTextChangedListener(ValidationWatcher(this, 8))

            binding.phoneInput.setText(user?.professional?.phone)
            binding.phoneInput.addTextChangedListener(ValidationWatcher(this, 9))

            binding.nifInput.setText(user?.professional?.myProfessional?.nif)
            binding.nifInput.addTextChangedListener(ValidationWatcher(this, 10))

            // Province and city inputs work as buttons. Typing is disabled, and clicks are
            // debounced so a quick double tap does not open the picker twice.
            binding.provinceInput.isFocusable = false
            binding.provinceInput.isCursorVisible = false
            binding.provinceInput.keyListener = null
            binding.provinceInput.setText(user?.city?.province?.name)
            val provinceListener = ProfileClickListener(this, 2)
            binding.provinceInput.setOnClickListener(DebouncedClickListener(provinceListener))

            binding.cityInput.isFocusable = false
            binding.cityInput.isCursorVisible = false
            binding.cityInput.keyListener = null
            binding.cityInput.setText(user?.city?.name)
            val cityListener = ProfileClickListener(this, 3)
            binding.cityInput.setOnClickListener(DebouncedClickListener(cityListener))

            binding.addressInput.setText(user?.professional?.address)
            binding.addressInput.addTextChangedListener(ValidationWatcher(this, 0))

            binding.postalCodeInput.setText(user?.professional?.cp)
            binding.postalCodeInput.addTextChangedListener(ValidationWatcher(this, 1))

            binding.saveButton.setOnClickListener(ClickDispatcher(1, this, context))

            // The cast is non-null, so it throws if the layout lacks map_fragment. Setting
            // mapOverlay routes map touches to onMapTouch.
            val mapFragment = childFragmentManager.findFragmentById(R.id.map_fragment) as ScrollableSupportMapFragment
            mapFragment.mapOverlay = this
            mapFragment.getMapAsync(this)

            refreshSaveButton()
        }
    }

    /**
     * Keeps the ScrollView from taking the gesture, so dragging on the map pans the map instead of
     * scrolling the form.
     */
    override fun onMapTouch() {
        binding.scrollView.requestDisallowInterceptTouchEvent(true)
    }

    /**
     * The handle is stored before the context check. The my-location layer is enabled only with
     * fine location permission, because setMyLocationEnabled throws SecurityException without it.
     */
    override fun onMapReady(mapHandle: GoogleMap) {
        googleMap = mapHandle
        val ctx = context ?: return

        if (ContextCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            mapHandle.setMyLocationEnabled(true)
        }

        // When editing and the stored latitude and longitude are both non-null, the map starts
        // there at zoom 13.5 with a white marker and the form is validated again. Otherwise the
        // camera is not moved here.
        user?.let {
            if (it.professional?.latitude != null && it.professional?.longitude != null) {
                selectedLocation = LatLng(it.professional!!.latitude!!, it.professional!!.longitude!!)

                refreshSaveButton()

                mapHandle.moveCamera(CameraUpdateFactory.newLatLngZoom(selectedLocation!!, 13.5f))

                val markerOptions = MarkerOptions()
                markerOptions.position(selectedLocation!!)
                val drawable = ctx.getDrawable(R.drawable.markerwhite)
                // A missing drawable gives a null icon, and the map then draws its default marker.
                markerOptions.icon(if (drawable != null) {
                    // Render the drawable into a bitmap to use it as the marker icon
                    drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                    val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
                    drawable.draw(Canvas(bitmap))
                    BitmapDescriptorFactory.fromBitmap(bitmap)
                } else {
                    null
                })
                mapHandle.addMarker(markerOptions)
            }
        }

        // Map taps go to a MapLoadedCallback with code 4.
        mapHandle.setOnMapClickListener(MapLoadedCallback(this, mapHandle, ctx, 4))
    }

    /**
     * Only sign-up mode takes the device position. When editing, the stored position is kept. The
     * location is stored and validated even if the map is not ready yet, and the blue marker is
     * added only once a map exists.
     */
    override fun onLocationChanged(location: Location?) {
       run {
            if(user != null) return
            val ctx = context ?: return
            if(location == null) return
            selectedLocation = LatLng(location.latitude,location.longitude)

            refreshSaveButton()

            (googleMap ?: return).also {
                it.moveCamera(CameraUpdateFactory.newLatLngZoom(selectedLocation!!, 13.5f))
                val markerOptions = MarkerOptions()
                markerOptions.position(selectedLocation!!)
                val drawable = ctx.getDrawable(R.drawable.markerblue)
                markerOptions.icon(if (drawable != null) {
                    // Render the drawable into a bitmap to use it as the marker icon
                    drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                    val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
                    drawable.draw(Canvas(bitmap))
                    BitmapDescriptorFactory.fromBitmap(bitmap)
                } else {
                    null
                })
                it.addMarker(markerOptions)
            }

        }
    }

    /** Name ValidationWatcher uses for refreshSaveButton(). */
    fun refreshValidity() = refreshSaveButton()

    /**
     * Sets formValid from trimmed input. For example, username "ab" (length 2) fails, NIF
     * "12345678Z" (length 9) passes and postal code "28001" (length 5) passes. A province or city
     * id of null or 0 fails, and so does a null selectedLocation.
     */
    fun refreshSaveButton(){
        val validEmail = Patterns.EMAIL_ADDRESS.matcher(binding.emailInput.text.toString().trim()).matches()
        var isValid = validEmail
                && binding.usernameInput.text.toString().trim().length > 2
                && binding.aliasInput.text.toString().trim().length > 2
                && binding.nameInput.text.toString().trim().length > 2
                && binding.commercialNameInput.text.toString().trim().length > 2
                && binding.phoneInput.text.toString().trim().length > 2
                && binding.nifInput.text.toString().trim().length == 9
                && (initialProvinceId ?: 0L) != 0L
                && (initialCityId ?: 0L) != 0L
                && binding.addressInput.text.toString().trim().length > 2
                && binding.postalCodeInput.text.toString().trim().length == 5
                && selectedLocation != null

        // Sign-up only: the password must be at least 6 characters after trimming and must equal
        // the confirmation. For example, "abc123" with "abc123 " passes, and "abc12" fails.
        if(user == null){
            val isPasswordOK = binding.passwordInput.text.toString().trim().length >= 6
            val p1 = binding.confirmPasswordInput.text.toString().trim()
            val p2 = binding.passwordInput.text.toString().trim()
            val match = p1 == p2
            // Checked only if everything else already passed, which gives the same result as one
            // combined AND.
            if(isValid) isValid = isPasswordOK && match
        }

        // The button stays clickable. Only its background changes, and the save click reads the
        // flag itself.
        formValid = isValid
        binding.saveButton.setBackgroundResource(if (isValid) R.drawable.rounded_filled else R.drawable.rounded_filled_disabled)
    }

    /**
     * Left empty, so the toolbar shows only the Up arrow.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // No menu items are added for this screen
    }


    /**
     * Acts only inside MainActivity when this fragment is on top, so fragments lower in the stack
     * ignore the Up arrow.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {


        val mainActivity = activity as? MainActivity ?: return false

        if(!mainActivity.isTopFragment(this)) return false

        return when(item.itemId){
            android.R.id.home -> {
                // When editing, leaving without a prompt needs every field unchanged. Texts are
                // compared raw with the user's values, so a null stored alias against "" counts as
                // a change. A null selection or equal coordinates counts as unchanged. The !!
                // calls throw for a user without professional data.
                if(user != null){

                    var exit = false

                    if ((
                                coverMedia == null && profileMedia == null
                                        && binding.aliasInput.text.toString() == user.alias
                                        && binding.nameInput.text.toString() == user.professional!!.myProfessional!!.name
                                        && binding.commercialNameInput.text.toString() == user.professional!!.commercialName
                                        && initialProvinceId == user.city?.province?.id
                                        && initialCityId == user.city?.id
                                        && binding.phoneInput.text.toString() == user.professional!!.phone
                                        && binding.nifInput.text.toString() == user.professional!!.myProfessional!!.nif
                                        && binding.addressInput.text.toString() == user.professional!!.address
                                        && binding.postalCodeInput.text.toString() == user.professional!!.cp
                                        && (selectedLocation == null
                                        || (selectedLocation!!.latitude == user.professional!!.latitude
                                        && selectedLocation!!.longitude == user.professional!!.longitude)))) {

                        exit = true
                    }

                    if(exit) {
                        (activity as? MainActivity)?.popToCurrentTag()
                        true
                    }
                    else {
                        // If the activity is gone, the event is still consumed.
                        val ctx = activity ?: return true
                        val builder = AlertDialog.Builder(ctx)
                        val params = builder
                        params.setTitle(getString(R.string.back_alert_title))
                        params.setMessage(getString(R.string.back_alert_message))
                        // The only button leaves without saving. Dismissing the dialog runs
                        // DismissClickListener(19).
                        builder.setPositiveButton(R.string.exit_without_saving, PickerDialogClickListener(this, 2))
                        builder.setOnDismissListener(DismissClickListener(19))
                        builder.create().show()
                        true
                    }
                }else{
                    (activity as? MainActivity)?.popToCurrentTag()
                    true
                }
            }
            else -> false
        }

    }
    /**
     * These result keys must match the ones the province and city picker fragments use with
     * setFragmentResult.
     */
    companion object {
        const val CITIES_FRAGMENT_RESULT_KEY = "CITIES_FRAGMENT_RESULT_KEY"
        const val PROVINCES_FRAGMENT_RESULT_KEY = "PROVINCES_FRAGMENT_RESULT_KEY"

    }
}
