/*
 * Shows one point of interest: the id, name and optional distance come from the fragment
 * arguments. The view step builds a list adapter seeded with them, then a detail request fills in
 * the POI, its header image and its comments. The collapsing app bar switches the toolbar title
 * and icon once for each change between collapsed and not collapsed. A bottom comment panel holds
 * an optional reply target and enables sending only while the input has text. Photo taps open a
 * full-screen gallery at a given index.
 */
package app.place.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.recyclerview.widget.LinearLayoutManager
import api.ApiRequests
import com.brivovik.dat.databinding.FragmentDetailPoiBinding
import app.adapter.FragmentResultHandler
import app.parcel.DimensionUtils
import app.session.UserSession
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.brivovik.dat.R
import com.brivovik.dat.common.gallery.ZoomableImageGallery
import com.brivovik.dat.main.MainActivity
import com.brivovik.dat.models.place.Poi
import com.brivovik.dat.models.wall.Comment
import app.network.ApiRequest
import kotlin.math.abs

class PoiDetailFragment : Fragment() {

    /**
     * Set in onCreateView; every method that touches views must run after that, because reading it
     * earlier throws.
     */
    lateinit var binding : FragmentDetailPoiBinding

    /**
     * Null until the detail response is parsed; updatePoiImage and onActionButtonClick do nothing
     * while it is null.
     */
    @JvmField var poi: Poi? = null
    var poiId : Long = 0
    lateinit var name : String
    /**
     * Stays null when the arguments hold no Long under "INTENT_DISTANCE", because the safe cast
     * turns a missing or differently typed value into null.
     */
    var distance : Long? = null
    /**
     * Created in onViewCreated only when a context is present; any use before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mAdapter: PoiDetailAdapter
    /** The same adapter under the name the Java helpers read (null until the view exists). */
    @JvmField var adapter: PoiDetailAdapter? = null

    /**Comments **/
    @JvmField var replyTo : Comment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        // requireArguments throws if the fragment was created without arguments, and the !! below
        // throws if "INTENT_NAME" is missing.
        poiId = requireArguments().getLong("INTENT_ID")
        name = requireArguments().getString("INTENT_NAME")!!
        distance = arguments?.get("INTENT_DISTANCE") as? Long

        // Uses mAdapter, which is only set in onViewCreated when a context exists.
        // The star dialog is shown on (and answers to) this fragment's child fragment manager.
        childFragmentManager.setFragmentResultListener("RATE_POI_FRAGMENT_RESULT_KEY", this) { _, bundle ->
            FragmentResultHandler(7, this).invoke("RATE_POI_FRAGMENT_RESULT_KEY", bundle)
        }
    }

    /**
     * Inflates without attaching to the container and keeps the binding for all later view access.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_detail_poi, container, false)
        binding = FragmentDetailPoiBinding.bind(view)
        return binding.root
    }

    /**
     * Adds no items, but setHasOptionsMenu still routes selections such as the home arrow to
     * onOptionsItemSelected.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handles the up arrow only when this fragment is on top in MainActivity, so an instance
        // further down does not pop the stack; other items return false so other handlers can run.
        if ((activity as? MainActivity)?.isTopFragment(this) == true) {
            when (item.itemId) {
                android.R.id.home -> {
                    (activity as? MainActivity)?.popToCurrentTag()
                    return true
                }
            }
        }
        return false
    }

    /**
     * Sets the toolbar as the action bar, wires the app bar, the list and the comment panel, and
     * then starts the detail request; all context-dependent work is skipped while detached.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        (activity as? AppCompatActivity)?.let {
            it.setSupportActionBar(binding.toolbar)
            it.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }

        context?.let { context ->

            /** Toolbar title follows the collapsing state of the app bar **/
            var isFullTitle = true
            // Both flags live in the listener's closure; currentState starts at -1 so the first
            // offset always counts as a change.
            var currentState = -1

            binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                // 1 = fully collapsed, 0 = expanded or in between
                val state = if (abs(verticalOffset) >= appBarLayout.totalScrollRange) 1 else 0
                // Offsets arrive on every scrolled pixel, so returning early keeps the code below
                // running only on a transition.
                if (state == currentState) return@OnOffsetChangedListener
                currentState = state
                // Example: with totalScrollRange 300, verticalOffset -300 gives state 1 and shows
                // the title, while -120 gives state 0 and hides the title again if it was shown.
                if (state == 1) {
                    if (isFullTitle) {
                        isFullTitle = false
                        binding.toolbarTitle.visibility = View.VISIBLE
                        binding.appBar.setExpanded(false, true)
                        binding.recyclerView.scrollToPosition(0)
                        (activity as? MainActivity)?.supportActionBar?.setIcon(ColorDrawable(context.getColor(R.color.white)))
                    }
                } else {
                    if (!isFullTitle) {
                        isFullTitle = true
                        binding.toolbarTitle.visibility = View.INVISIBLE
                        binding.appBar.setExpanded(true, true)
                        binding.recyclerView.scrollToPosition(0)
                        (activity as? MainActivity)?.supportActionBar?.setIcon(ColorDrawable(Color.TRANSPARENT))
                    }
                }
            })

            /**CONFIG RECYCLER*/

            mAdapter = PoiDetailAdapter(
                context,
                fragmentManager,
                childFragmentManager,
                binding.recyclerView,
                name,
                distance,
                poi,
                ArrayList<Comment>(),
                this
            )
            // Both fields must point to the same instance, because the Java-facing field and the
            // Kotlin code read different names.
            adapter = mAdapter
            binding.recyclerView.layoutManager = LinearLayoutManager(context)
            binding.recyclerView.adapter = mAdapter

            /** Comment Actions **/

            Glide.with(context).load(UserSession.INSTANCE.user!!.profileUrl).error(R.drawable.custom_avatar_default).into((binding.commentViews.userAvatar))

            // Goes through resetCommentInput, which also drops any reply target and hides the
            // keyboard.
            binding.commentViews.closeButton.setOnClickListener {
                resetCommentInput()
            }

            binding.commentViews.commentInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {

                    // The send button is enabled and in the primary colour only while the input
                    // holds at least one character; emptying it greys and disables the button
                    // again.
                    binding.commentViews.sendButton.setTextColor(
                        if (!s.isNullOrEmpty()) {
                            binding.commentViews.sendButton.isEnabled = true
                            ResourcesCompat.getColor(resources, R.color.colorPrimary, null)
                        } else {
                            binding.commentViews.sendButton.isEnabled = false
                            ResourcesCompat.getColor(resources, R.color.grey_400, null)
                        }
                    )
                }
            })

            binding.commentViews.sendButton.setOnClickListener(CommentClickListener2(this, 2))


            context?.let { context ->
                (activity as? MainActivity)?.showLoading()
                // Declared before assignment so the third callback can cancel this same request.
                // On success the loading indicator is hidden, the POI is parsed, the image
                // refreshed and the comments reloaded; the failure callback only hides the
                // indicator.
                var request: ApiRequest? = null
                request = ApiRequests.getPoiDetail(context, poiId, { response ->
                    (activity as? MainActivity)?.hideLoading()
                    // Assigned before updatePoiImage, which reads poi.
                    poi = PoiRequests.parsePoi(response)
                    updatePoiImage()
                    reloadComments()
                }, {
                    (activity as? MainActivity)?.hideLoading()
                }, {
                    request?.cancel()
                })
            }
        }
    }

    /**
     * Loads the first media url into the header and makes the header open the gallery at index 0.
     * The adapter receives the POI and rebinds whenever poi is non-null, even when there are no
     * media.
     */
    fun updatePoiImage() {
        context?.let { context ->
            poi?.let { poi ->
                poi.medias.firstOrNull()?.let { media ->
                    media.url?.let { url ->
                        Glide.with(context).load(url).placeholder(context.getDrawable(R.drawable.default_image_background)).into(binding.poiImage)
                        binding.poiImage.setOnClickListener { openImageGallery(0) }
                    }
                }
                mAdapter.poi = poi
                mAdapter.notifyDataSetChanged()
            }
        }

    }

    fun openImageGallery(position: Int) {
        (activity as? MainActivity)?.let { activity ->
            val intent = Intent(activity, ZoomableImageGallery::class.java)
            // The !! calls throw if poi is still null or if any media url is null.
            intent.putStringArrayListExtra("INTENT_IMAGES_ARRAY", (poi!!.medias.map { it.url!! }).toCollection(ArrayList()))
            intent.putExtra("INTENT_IMAGE_POSITION", position)
            startActivity(intent)
            // Called right after startActivity so the slide-up animation applies to that
            // transition.
            activity.overridePendingTransition(R.anim.slide_up, R.anim.stay)
        }
    }

    /**
     * Hiding resets the input and removes the bottom padding. Showing adds bottom padding from
     * DimensionUtils.applyDimension(1, 54f), truncated to whole pixels, so the panel does not
     * cover the last rows.
     */
    fun toggleCommentPanel() {
        if (binding.commentViews.commentPanel.visibility == View.VISIBLE) {
            resetCommentInput()
            binding.commentViews.commentPanel.visibility = View.GONE
            binding.recyclerView.setPadding(0, 0, 0, 0)
        } else {
            binding.commentViews.commentPanel.visibility = View.VISIBLE
            val paddingDp = DimensionUtils.applyDimension(1, 54f)
            binding.recyclerView.setPadding(0, 0, 0, paddingDp.toInt())
        }
    }

    /**
     * Keeps the bottom padding because the panel stays open, clears the reply target and reply
     * bar, and empties the input, which disables send through the watcher. It then hides the
     * keyboard using the fragment view's window token.
     */
    fun resetCommentInput() {
        val paddingDp = DimensionUtils.applyDimension(1, 54f)
        binding.recyclerView.setPadding(0, 0, 0, paddingDp.toInt())
        replyTo = null
        binding.commentViews.replyPanel.visibility = View.GONE
        binding.commentViews.commentInput.setText("")
        view?.run {
            activity?.let {
                (it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .hideSoftInputFromWindow(windowToken, 0)
            }
        }
    }

    /**
     * Returns null while detached, so callers can check before use.
     */
    fun getSafeContext(): Context? = context

    /** Opens the image gallery at a photo of the POI (the detail row's photo grid). */
    fun selectTab(position: Int) {
        openImageGallery(position)
    }

    /** Opens the image gallery at a photo of the POI (the header image). */
    fun showTab(position: Int) {
        openImageGallery(position)
    }

    /** Drops the reply target and empties the comment input after a comment was sent. */
    fun clearReplyTarget() {
        resetCommentInput()
    }

    /** Shares the POI's name and a map link to it. */
    fun onActionButtonClick() {
        // Does nothing until the POI is loaded. Example: name Cafe at 45.1, 7.6 shares "Cafe", a
        // new line and a map query ending in q=45.1,7.6.
        val poi = poi ?: return
        val text = poi.name + "\nhttp://maps.google.com/maps?q=" + poi.latitude + "," + poi.longitude
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_SUBJECT, poi.name)
        intent.putExtra(Intent.EXTRA_TEXT, text)
        startActivity(Intent.createChooser(intent, getString(R.string.places_share_poi)))
    }

    /** Loads the POI's comments (GET_POI_COMMENTS) into the list below the detail row. */
    fun reloadComments() {
        // Returns silently while detached.
        val context = context ?: return
        PoiRequests.getPoiComments(context, poiId, { response ->
            if (isAdded) {
                val comments = PoiRequests.parseComments(response)
                mAdapter.comments.clear()
                mAdapter.comments.addAll(comments)
                mAdapter.notifyDataSetChanged()
            }
        }, { _ -> Unit })
    }
}
