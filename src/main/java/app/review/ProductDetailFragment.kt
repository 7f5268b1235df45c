/*
 * Shows one marketplace product: its photos, price, seller, favorite state, a map circle around
 * its position and a horizontal list of related products. Arguments read in onCreate fill the
 * product and the list of already-seen ids, onCreateView builds the binding, and onViewCreated
 * wires the toolbar, map and list before bindProduct fills the views. onLocationChanged sends the
 * related-products request once, appending the user's position and the seen ids.
 * changeProductState posts a state change for the owner's product. Choosing a related product
 * opens a new copy of this screen with the grown seen list.
 */
package app.review

import androidx.viewbinding.ViewBindings
import app.parcel.DimensionUtils

import views.FragmentHost
import androidx.fragment.app.setFragmentResultListener
import app.adapter.ActionCallback
import app.adapter.ActionClickListener2
import app.adapter.FragmentResultHandler
import app.adapter.MultiTypeAdapter
import app.productfilter.SpacingItemDecoration
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import bindings.MediaRowBinding
import app.core.ContactClickAction
import app.core.DispatchTask
import app.session.LocationCallback
import app.parcel.BaseFragment
import app.posts.DebouncedClickListener
import app.posts.DateFormatter
import app.posts.MapTouchListener
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import api.ApiEndpoint
import app.network.ApiRequest
import app.network.ApiErrorListener
import app.network.ApiRequestQueue
import config.ApiConfig
import app.util.BitmapDescriptors
import androidx.appcompat.app.AppCompatActivity
import com.brivovik.dat.main.MainActivity
import com.brivovik.dat.models.market.Product
import com.brivovik.dat.models.market.Product.ProductState
import com.brivovik.dat.models.user.AnyUser
import com.brivovik.dat.utils.ScrollableSupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.CircleOptions
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.bumptech.glide.Glide
import kotlin.jvm.internal.Ref
import android.annotation.SuppressLint
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.tabs.TabLayout
import androidx.viewpager.widget.ViewPager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import de.hdodenhof.circleimageview.CircleImageView
import com.brivovik.dat.utils.SvgRatingBar
import org.json.JSONException
import org.json.JSONObject
import java.text.NumberFormat
import java.util.Currency

class ProductDetailFragment : BaseFragment(), OnMapReadyCallback, MapTouchListener,
    LocationCallback, ProductCallback, ProductImageCallback {

    /**
     * Assembled by hand in onCreateView; every method that reads it assumes onCreateView has
     * already run.
     */
    lateinit var binding: FragmentHost
    lateinit var mRecyclerView: RecyclerView
    /**
     * Set once in onCreate from the required argument; bindProduct, the map and both requests all
     * read it.
     */
    lateinit var product: Product
    lateinit var mAdapter: MultiTypeAdapter
    /**
     * Last non-null position received; a null update keeps the previous value.
     */
    var location: Location? = null
    /**
     * Starts true so that the first location callback, and only that one, sends the
     * related-products request.
     */
    var locationPending = true
    /**
     * Ids of products the user has opened in this chain of screens, handed on to each new screen
     * and sent with the related-products request.
     */
    lateinit var seenProductIds: ArrayList<Long>
    @JvmField
    val selectBuyerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), MarketCallback(this, 2) as ActivityResultCallback<ActivityResult>)

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        // The product argument is required: the !! throws at creation if it is missing or null.
        product = requireArguments().getParcelable<Parcelable>("INTENT_PRODUCT")!! as Product
        // A missing id array yields an empty list, so seenProductIds is never null after onCreate;
        // the map step copies each id unchanged.
        seenProductIds = requireArguments().getLongArray("INTENT_SEEN_PRODUCT_IDS")?.toTypedArray()?.map{
            it
        }?.toCollection(ArrayList()) ?: ArrayList()

        // Results sent under this key by other fragments are passed on to FragmentResultHandler(4,
        // this) with their key and bundle.
        setFragmentResultListener(
            "PRODUCT_FRAGMENT_RESULT_KEY"
        ) { key, bundle -> FragmentResultHandler(4, this).invoke(key, bundle) }
    }

    /**
     * Adds no menu items; setHasOptionsMenu(true) still routes the toolbar home button to
     * onOptionsItemSelected.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {}
    @SuppressLint("SetTextI18n")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val inflate: View = inflater.inflate(2131493098, container, false)
        // Every child view is required; a missing one aborts inflation
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(id))
        // Each lookup ends in missingView, so a layout lacking any one of these ids makes
        // inflation throw with that id's resource name.
        val actions = ViewBindings.findChildViewById(inflate, 2131296330) as LinearLayout? ?: missingView(2131296330)
        val appbar = ViewBindings.findChildViewById(inflate, 2131296358) as AppBarLayout? ?: missingView(2131296358)
        val contactButton = ViewBindings.findChildViewById(inflate, 2131296416) as ImageView? ?: missingView(2131296416)
        // Checked for presence only; these two views are not kept in the binding.
        ViewBindings.findChildViewById(inflate, 2131296443) as CollapsingToolbarLayout? ?: missingView(2131296443)
        ViewBindings.findChildViewById(inflate, 2131296497) as RelativeLayout? ?: missingView(2131296497)
        val date = ViewBindings.findChildViewById(inflate, 2131296536) as TextView? ?: missingView(2131296536)
        val description = ViewBindings.findChildViewById(inflate, 2131296551) as TextView? ?: missingView(2131296551)
        val favorite = ViewBindings.findChildViewById(inflate, 2131296713) as ImageView? ?: missingView(2131296713)
        val favoriteCount = ViewBindings.findChildViewById(inflate, 2131296745) as TextView? ?: missingView(2131296745)
        val infos = ViewBindings.findChildViewById(inflate, 2131296868) as NestedScrollView? ?: missingView(2131296868)
        val price = ViewBindings.findChildViewById(inflate, 2131297026) as TextView? ?: missingView(2131297026)
        val productName = ViewBindings.findChildViewById(inflate, 2131297037) as TextView? ?: missingView(2131297037)
        val picture = ViewBindings.findChildViewById(inflate, 2131297038) as CircleImageView? ?: missingView(2131297038)
        val displayName = ViewBindings.findChildViewById(inflate, 2131297039) as TextView? ?: missingView(2131297039)
        val rating = ViewBindings.findChildViewById(inflate, 2131297060) as SvgRatingBar? ?: missingView(2131297060)
        val ratingCount = ViewBindings.findChildViewById(inflate, 2131297070) as TextView? ?: missingView(2131297070)
        val relatedList = ViewBindings.findChildViewById(inflate, 2131297074) as RecyclerView? ?: missingView(2131297074)
        val reservationProgress = ViewBindings.findChildViewById(inflate, 2131297075) as ProgressBar? ?: missingView(2131297075)
        val reservationText = ViewBindings.findChildViewById(inflate, 2131297081) as TextView? ?: missingView(2131297081)
        val reservedBadge = ViewBindings.findChildViewById(inflate, 2131297082) as ImageView? ?: missingView(2131297082)
        val sellerText = ViewBindings.findChildViewById(inflate, 2131297137) as TextView? ?: missingView(2131297137)
        val content = ViewBindings.findChildViewById(inflate, 2131297152) as LinearLayout? ?: missingView(2131297152)
        val toolbar = ViewBindings.findChildViewById(inflate, 2131297262) as Toolbar? ?: missingView(2131297262)
        val userName = ViewBindings.findChildViewById(inflate, 2131297265) as TextView? ?: missingView(2131297265)
        val userStatus = ViewBindings.findChildViewById(inflate, 2131297326) as LinearLayout? ?: missingView(2131297326)
        val mediaView = ViewBindings.findChildViewById<View>(inflate, 2131297339) ?: missingView(2131297339)
        val mediaBinding = MediaRowBinding.bind(mediaView)

        // The root view itself must be a RelativeLayout, or this cast throws.
        this.binding = FragmentHost(
            inflate as RelativeLayout,
            actions,
            appbar,
            contactButton,
            date,
            description,
            favorite,
            favoriteCount,
            infos,
            price,
            productName,
            picture,
            displayName,
            rating,
            ratingCount,
            relatedList,
            reservationProgress,
            reservationText,
            reservedBadge,
            sellerText,
            content,
            toolbar,
            userName,
            userStatus,
            mediaBinding
        )
        // The related-products list, configured later in onViewCreated.
        mRecyclerView = relatedList
        return inflate
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Toolbar setup only runs when the host is an AppCompatActivity; any other host keeps the
        // toolbar as inflated.
        val baseActivity = activity
        if (baseActivity is AppCompatActivity) {
            DimensionUtils.setupToolbar(
                baseActivity,
                binding.toolbar,
                true
            )
        }

        // Without a context every later step is skipped, so the map, the related list and the
        // contact button stay unset.
        val context = this.context ?: return
        // Posted to the main looper, so ContactClickAction runs after this method and the current
        // frame's work are done.
        Handler(Looper.getMainLooper())
            .post(ContactClickAction(16, context, this))

        // Ref holders let the offset listener read and change these two values across calls; they
        // start as true and -1.
        val mayInterceptEvents = Ref.BooleanRef().apply { element = true }
        val timer = Ref.IntRef().apply { element = -1 }
        binding.appbar.addOnOffsetChangedListener(CollapsingToolbarListener(timer, this, context, mayInterceptEvents, 0))
        // Fills the views before the map and list are configured; bindProduct reads only product
        // and binding.
        bindProduct()

        // The map fragment must be a child of this fragment with this id, or the cast throws.
        val mapFragment: ScrollableSupportMapFragment = childFragmentManager
            .findFragmentById(2131296765) as ScrollableSupportMapFragment
        // Registers this fragment so map touches reach onMapTouch; getMapAsync later calls
        // onMapReady.
        mapFragment.mapOverlay = this
        mapFragment.getMapAsync(this)

        // Orientation 0 is horizontal, so related products scroll sideways.
        val layoutManager = LinearLayoutManager(context, 0, false)
        mAdapter = MultiTypeAdapter(context, this)
        mRecyclerView.layoutManager = layoutManager
        mRecyclerView.addItemDecoration(
            SpacingItemDecoration(
                DimensionUtils.applyDimension(1, 16f).toInt(),
                DimensionUtils.applyDimension(1, 12f).toInt(),
            ),
        )
        mRecyclerView.adapter = mAdapter

        // The owner gets equal top and bottom padding and no contact button; the early return also
        // leaves the button without a click handler.
        if (product.isSelf) {
            binding.content.setPadding(
                DimensionUtils.applyDimension(1, 0f).toInt(),
                DimensionUtils.applyDimension(1, 20f).toInt(),
                DimensionUtils.applyDimension(1, 0f).toInt(),
                DimensionUtils.applyDimension(1, 20f).toInt(),
            )
            binding.contactButton.visibility = View.GONE
            return
        }
        // Others get a bottom padding of 92 instead of 20 units, leaving room for the visible
        // contact button.
        binding.content.setPadding(
            DimensionUtils.applyDimension(1, 0f).toInt(),
            DimensionUtils.applyDimension(1, 20f).toInt(),
            DimensionUtils.applyDimension(1, 0f).toInt(),
            DimensionUtils.applyDimension(1, 92f).toInt(),
        )
        binding.contactButton.visibility = View.VISIBLE
        binding.contactButton.setOnClickListener(ProductActionClickListener(this, 2))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the home button is handled here; returning false lets other handlers process any
        // other item.
        if (item.itemId == android.R.id.home) {
            (activity as? MainActivity)?.popToCurrentTag()
            return true
        }
        return false
    }

    @SuppressLint("SetTextI18n", "PotentialBehaviorOverride")
    override fun onMapReady(map: GoogleMap) {
        val context = this.context ?: return
        // Comparing with 0 checks for a granted permission; enabling the my-location layer without
        // it would throw a SecurityException.
        if (ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == 0) {
            map.isMyLocationEnabled = true
        }
        val latLng = LatLng(product.latitude, product.longitude)
        // Centers on the product at zoom 13.5 and marks a 500-metre circle, so the area is shown
        // without placing a pin.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 13.5f))
        val circleOptions = CircleOptions()
        circleOptions.center(latLng)
        circleOptions.radius(500.0)
        circleOptions.fillColor(context.getColor(2131034946))
        circleOptions.strokeColor(context.getColor(2131034918))
        map.addCircle(circleOptions)
    }

    override fun onMapTouch() {
        // Stops the scroll container and its parents from intercepting the current gesture, so
        // dragging inside the map pans the map instead of scrolling the page.
        binding.infos.requestDisallowInterceptTouchEvent(true)
    }

    override fun onProductSelected(product: Product) {
        // The list holds each id at most once; reopening a seen product does not add it again.
        if (!seenProductIds.contains(product.id)) {
            seenProductIds.add(product.id)
        }
        (activity as? MainActivity)?.let {
            val newInstance = ProductDetailFragment()
            val bundle = Bundle()
            bundle.putParcelable("INTENT_PRODUCT", product)
            bundle.putLongArray("INTENT_SEEN_PRODUCT_IDS", seenProductIds.toTypedArray().map {
                it
            }.toLongArray())
            newInstance.arguments = bundle
            it.replaceCurrentFragment(newInstance, null as String?)
        }
    }

    override fun onLocationChanged(newLocation: Location?) {
        // A null update keeps the earlier location, which is still used for the request below.
        if (newLocation != null) {
            location = newLocation
        }
        if (locationPending) {
            // The flag is cleared before the context check, so a call made while the fragment has
            // no context still uses up the single request.
            locationPending = false
            val context = this.context ?: return

            // The ref is filled only after the request is built, giving the error callback,
            // created first, a way to reach the request.
            val requestRef = Ref.ObjectRef<ApiRequest>()
            val productId = product.id
            val successListener = MarketCallback(this, 0)
            val errorListener = ViewHideAction(this, 2)
            val errorCallback = ActionCallback(context, requestRef, 17)

            val endpoint = ApiEndpoint.GET_RELATED_PRODUCTS
            val appConfigUri = DimensionUtils.newUriBuilder(endpoint, "e")
                .scheme(ApiConfig.scheme)
                .encodedAuthority(ApiConfig.authority)

            // The URL is the configured scheme and authority, then the configured path segments,
            // then api/v1, then the endpoint's name.
            ApiConfig.pathSegments.forEach(appConfigUri::appendPath)
            appConfigUri.appendPath("api").appendPath("v1")
            appConfigUri.appendPath(BitmapDescriptors.getEndpointName(endpoint))

            // Pass parameters as query parameters
            appConfigUri.appendQueryParameter("product_id", productId.toString())
            
            // Add user location if available
            location?.let { loc ->
                appConfigUri.appendQueryParameter("latitude", loc.latitude.toString())
                // Latitude and longitude are sent only once some non-null location has arrived;
                // otherwise the request carries just the product id and any seen ids.
                appConfigUri.appendQueryParameter("longitude", loc.longitude.toString())
            }
            
            // Add seen product IDs as indexed query parameters
            if (seenProductIds.isNotEmpty()) {
                for (i in seenProductIds.indices) {
                    // Each id gets its own indexed key; seen ids [7, 12] produce
                    // seen_products[0]=7 and seen_products[1]=12.
                    appConfigUri.appendQueryParameter("seen_products[$i]", seenProductIds[i].toString())
                }
            }

            val uriString = appConfigUri.build().toString()
            val getRequest = ApiRequest(
                context,
                uriString,
                successListener,
                ApiErrorListener(context, BitmapDescriptors.getEndpointName(endpoint), errorListener, errorCallback)
            )

            val apiRequestQueue = ApiRequestQueue.getInstance(context) as ApiRequestQueue
            apiRequestQueue.add(getRequest)
            // Set after add, so anything reading requestRef before this line finds it empty.
            requestRef.element = getRequest
        }
    }

    /**
     * Shows the host's loading indicator before the context check, so a call with no context shows
     * it and sends nothing.
     */
    fun changeProductState(state: ProductState, user: AnyUser?) {
        (activity as? MainActivity)?.showLoading()
        val context = this.context ?: return

        val requestRef = Ref.ObjectRef<ApiRequest>()
        val productId = product.id
        
        // DispatchTask handles success, while ViewHideAction and ActionCallback go into the error
        // listener, matching the related-products request.
        val successListener = DispatchTask(5, this, context)
        val errorListener = ViewHideAction(this, 1)
        val errorCallback = ActionCallback(context, requestRef, 15)

        val endpoint = ApiEndpoint.CHANGE_STATE_PRODUCT
        val appConfigUri = DimensionUtils.newUriBuilder(endpoint, "e")
            .scheme(ApiConfig.scheme)
            .encodedAuthority(ApiConfig.authority)

        // Builds the same base path as the related-products request, ending in this endpoint's
        // name.
        ApiConfig.pathSegments.forEach(appConfigUri::appendPath)
        appConfigUri.appendPath("api")
        appConfigUri.appendPath("v1")
        appConfigUri.appendPath(BitmapDescriptors.getEndpointName(endpoint))

        val requestBody = JSONObject()
        try {
            requestBody.put("product_id", productId.toString())
            requestBody.put("state", state.text)

            // Buyer fields are sent only for SOLD with a non-null user whose id is not 0; for
            // example RESERVED sends just product_id and state.
            if (state == ProductState.SOLD && (user?.id ?: 0L) != 0L) {
                requestBody.put("user_id", user!!.id.toString())
                requestBody.put(
                    "user_type",
                    when (user.userType) {
                        // The user type is sent as a string code: "2" for PROFESSIONAL, "1" for
                        // PARTICULAR.
                        AnyUser.UserType.PROFESSIONAL -> "2"
                        AnyUser.UserType.PARTICULAR -> "1"
                    }
                )
            }
        } catch (e: JSONException) {
            // A JSON failure is only printed; the request is still sent with whatever fields were
            // put before it.
            e.printStackTrace()
        }

        val uriString = appConfigUri.build().toString()
        val changeStateRequest = ApiRequest(
            context,
            1,
            true,
            uriString,
            requestBody,
            successListener,
            ApiErrorListener(context, BitmapDescriptors.getEndpointName(endpoint), errorListener, errorCallback)
        )

        val apiRequestQueue = ApiRequestQueue.getInstance(context) as ApiRequestQueue
        apiRequestQueue.add(changeStateRequest)
        // As in onLocationChanged, the ref gets the request only after it is queued.
        requestRef.element = changeStateRequest
    }

    @SuppressLint("SetTextI18n")
    fun bindProduct() {
        val context = this.context ?: return
        val product = product

        // Photos page through a ViewPager; the tab strip beside it is hidden unless there are at
        // least two media items.
        val adapterImage = ImagePagerAdapter(context, product, this)
        (binding.media.viewPager as ViewPager).adapter = adapterImage
        (binding.media.tabLayout as TabLayout).setupWithViewPager(binding.media.viewPager as ViewPager, false)
        binding.media.tabLayout.visibility = if (product.medias.size > 1) View.VISIBLE else View.GONE
        binding.reservedBadge.visibility = if (product.state == ProductState.RESERVED) View.VISIBLE else View.GONE

        // Owner controls appear only while the product is unsold; ON_SALE gets one label, colour
        // and background, and every other unsold state gets the second set.
        if (product.isSelf && product.state != ProductState.SOLD) {
            binding.actions.visibility = View.VISIBLE
            if (product.state == ProductState.ON_SALE) {
                binding.reservationText.text = getString(2131886617)
                binding.reservationText.setTextColor(context.getColor(2131034948))
                binding.reservationText.setBackgroundResource(2131165344)
            } else {
                binding.reservationText.text = getString(2131886657)
                binding.reservationText.setTextColor(context.getColor(2131034915))
                binding.reservationText.setBackgroundResource(2131165342)
            }
            binding.reservationText.setOnClickListener(ProductActionClickListener(this, 3))
            binding.sellerText.setOnClickListener(
                DebouncedClickListener(
                    ActionClickListener2(13, context, this)
                )
            )
        } else {
            binding.actions.visibility = View.GONE
        }

        // Always formatted as euros with at most two fraction digits; the symbol's place and the
        // separators follow the device's default locale.
        val priceValue = product.price
        val priceFormat = NumberFormat.getCurrencyInstance()
        priceFormat.maximumFractionDigits = 2
        priceFormat.currency = Currency.getInstance("EUR")
        binding.price.text = priceFormat.format(priceValue)
        binding.productName.text = product.name

        // Sold products hide the favorite button; the owner always sees a fixed icon, while others
        // see the liked or unliked icon.
        if (product.state != ProductState.SOLD) {
            binding.favorite.visibility = View.VISIBLE
            if (product.isSelf) {
                binding.favorite.setImageResource(2131165458)
            } else {
                binding.favorite.setImageResource(
                    if (product.liked) 2131165491 else 2131165490
                )
            }
            binding.favorite.setOnClickListener(
                DebouncedClickListener(
                    ProductActionClickListener(this, 0)
                )
            )
        } else {
            binding.favorite.visibility = View.GONE
        }

        binding.favoriteCount.text = product.likes.toString()
        binding.userStatus.setOnClickListener(
            DebouncedClickListener(
                ProductActionClickListener(this, 1)
            )
        )

        Glide.with(context)
            .load(product.user.profileUrl)
            .placeholder(2131165669)
            .into(binding.picture)
        binding.displayName.text = product.user.displayName
        // The average is halved for the bar; an average of 7 shows 3.5 stars.
        binding.rating.rating = product.user.reviewsAverage.toFloat() / 2f
        // The review count is passed twice: once to pick the plural form and once as the format
        // argument.
        binding.ratingCount.text = resources.getQuantityString(
            2131755016,
            product.user.reviews,
            product.user.reviews
        )
        binding.description.text = product.description
        val dateFormat = DateFormatter.INSTANCE
        // createdAt is parsed first and then shown in day/month/year with 24-hour time.
        val parsedDate = DateFormatter.parseDateTime(dateFormat, product.createdAt)
        binding.date.text = DateFormatter.formatDate("d/M/yyyy - HH:mm", parsedDate)
        binding.favoriteCount.text = product.likes.toString()
    }

    /** The same as updateFavoriteView (ProductActionClickListener). */
    fun updateLikeViews() {
        updateFavoriteView()
    }

    /**
     * Uses the liked or unliked icon from the current product, even for the owner, and refreshes
     * the like count.
     */
    fun updateFavoriteView() {
        binding.favorite.setImageResource(
            if (product.liked) 2131165491 else 2131165490
        )
        binding.favoriteCount.text = product.likes.toString()
        // parentFragmentManager throws when the fragment is not attached, so the updated product
        // is published only while it is added.
        if (isAdded) {
            bundleOf(
                Pair("PRODUCT_RESULT_KEY", product)
            ).let {
                // Listeners registered under this key receive the whole updated product in the
                // bundle under PRODUCT_RESULT_KEY.
                parentFragmentManager.setFragmentResult(
                    "SELLING_PRODUCTS_FRAGMENT_RESULT_KEY",
                    it
                )
            }
        }
    }
}
