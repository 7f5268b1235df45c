/*
 * Shows one chat room's messages in a reversed list and lets the user send text and camera
 * pictures to it. onCreate reads the ChatRoom from the arguments, registers the room with the
 * shared ChatConnectionManager and stores it as the current room in shared preferences; onDetach
 * clears the manager's link to this fragment and resets the stored room to 0. onCreateView builds
 * the binding, then onViewCreated sets up the toolbar, the list, the loader animation and the
 * buttons and requests the first page. Pages arrive through loadMessages, new messages enter at
 * index 0 through addIncomingMessage, and the connection manager drives the status line while this
 * fragment is its chatMessagesFragment.
 */
package app.chat

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brivovik.dat.chat.ImagePreviewActivity
import com.brivovik.dat.common.gallery.ZoomableImageGallery
import com.brivovik.dat.main.MainActivity
import com.brivovik.dat.models.chat.ChatMessage
import com.brivovik.dat.models.chat.ChatRoom
import com.brivovik.dat.models.chat.MyPresenceChatMessagesListener
import com.brivovik.dat.models.media.MediaUri

import de.hdodenhof.circleimageview.CircleImageView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import app.adapter.AnimatorUpdateListener
import app.adapter.FragmentResultHandler
import app.home.ChatConnectionManager
import app.home.MainActivityCallback
import app.actions.UserActionCallback
import app.feed.RequestEnqueuer
import app.profile.SpacingDecoration
import app.posts.DebouncedClickListener
import app.posts.HtmlUtils
import app.core.DispatchTask
import app.response.ResponseCallback
import app.network.ApiErrorListener
import app.network.ApiRequest
import app.network.ApiRequestQueue
import config.ApiConfig
import app.util.BitmapDescriptors
import api.ApiEndpoint
import api.MediaMultipartRequest
import app.ui.category.AnimalChatAdapter
import views.ShapeModel

import kotlin.jvm.internal.Ref

import org.json.JSONException
import org.json.JSONObject

/**
 * Extends app.parcel.BaseFragment and implements MyPresenceChatMessagesListener; the one-line
 * members near the end forward to the methods above under second names.
 */
class ChatRoomMessagesFragment : app.parcel.BaseFragment(), MyPresenceChatMessagesListener {

    /**
     * Holds the views found in onCreateView under ShapeModel's own field names; for example
     * leftEdge is the toolbar, topRightSize the message field and topLeftCorner the loading
     * layout. It is assigned only when every view is found, so any read before onCreateView
     * returns throws.
     */
    lateinit var binding: ShapeModel

    lateinit var mRecyclerView: RecyclerView
    lateinit var mAdapter: AnimalChatAdapter
    lateinit var mLinearLayoutManager: LinearLayoutManager

    lateinit var chatRoom: ChatRoom
    @JvmField var chatRoomId: Long? = null

    /**
     * Whether the status line under the title is shown; seeded in onCreate from the connection
     * manager's channel for this room, then set by showTypingIndicator and hideTypingIndicator.
     */
    @JvmField var typingVisible = false
    /**
     * Set when loadMessages starts a request and cleared in updateEmptyState.
     */
    var loadingMessages = false
    /**
     * Kept so onDestroyView can cancel it, since its repeat count of -1 never ends on its own.
     */
    private var loaderAnimator: ValueAnimator? = null

    /**
     * Temporary file URI handed to the camera as its output; set by openCamera just before the
     * camera starts.
     */
    @JvmField var cameraImageUri: Uri? = null
    /**
     * Passed to ImagePreviewActivity by openImagePreview, where it may be null.
     */
    @JvmField var pendingMedia: MediaUri? = null

    /**
     * Sent as the page query parameter by loadMessages; starts at 1.
     */
    @JvmField var page = 1


    /**
     * The launchers are registered in field initializers because the Activity Result API only
     * allows registration while the fragment is still being created; each hands its result to a
     * ChatCallback built with its own number.
     */
    @JvmField val cameraPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { ChatCallback(this, 1).onActivityResult(it) }


    @JvmField val selectImageLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { ChatCallback(this, 2).onActivityResult(it) }


    /**
     * Started by openCamera with an image capture intent.
     */
    val cameraLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { ChatCallback(this, 3).onActivityResult(it) }


    /**
     * Started by openImagePreview.
     */
    val previewLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { ChatCallback(this, 4).onActivityResult(it) }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so onCreateOptionsMenu and onOptionsItemSelected are called for this fragment.
        setHasOptionsMenu(true)
        // requireArguments throws when there is no bundle, and the !! throws when the
        // INTENT_CHAT_ROOM entry is missing, both before any view is built.
        chatRoom = requireArguments().getParcelable<ChatRoom>("INTENT_CHAT_ROOM")!!
        chatRoomId = chatRoom.lastReadMessageId
        lastReadMessageId = chatRoom.lastReadMessageId
        // Everything up to the result listener is skipped when the host is not a MainActivity.
        val activity = getActivity() as? MainActivity
        if (activity != null) {
            activity.hideNavigation()
            val chatRoomId = chatRoom.id
            val chatConnectionManager = ChatConnectionManager.holder.get(activity)
            // Checking the list first keeps the room from being added twice and calls connect only
            // when the room was newly registered.
            if (!chatConnectionManager.roomIds.contains(chatRoomId)) {
                chatConnectionManager.roomIds.add(chatRoomId)
                ChatConnectionManager.holder.get(activity).connect()
            }
            // The status line starts visible only when a channel exists for the room and reports
            // the other user connected; a missing channel gives false.
            typingVisible = ChatConnectionManager.holder.get(activity).channels[chatRoom.id]?.isOtherUserConnected == true
            // Makes this fragment the receiver of the manager's calls; onDetach sets it back to
            // null.
            ChatConnectionManager.holder.get(activity).chatMessagesFragment = this@ChatRoomMessagesFragment
            val chatRoomId2 = chatRoom.id
            // Stores the open room's id; onDetach writes 0 to the same key.
            activity.getSharedPreferences("DIVEAPP_PREFS", 0).edit().also { it.putLong("CURRENT_CHAT_ROOM_ID", chatRoomId2).apply() }
        }
        // Results posted under this key go to a FragmentResultHandler built with 11 and this
        // fragment.
        setFragmentResultListener("CHAT_OPTIONS_FRAGMENT_RESULT_KEY") { key, bundle -> FragmentResultHandler(11, this).invoke(key, bundle) }
    }


    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(2131623936, menu)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without attaching to container; the fragment manager adds the returned view
        // itself.
        val root = inflater.inflate(2131492908, container, false)
        // Each child view is required; the first one missing is reported by its resource name
        var id = 2131296398
        val galleryButton = ViewBindings.findChildViewById<View>(root, id) as ImageView?
        if (galleryButton != null) {
            id = 2131296417
            val avatarImageView = ViewBindings.findChildViewById<View>(root, id) as CircleImageView?
            if (avatarImageView != null) {
                id = 2131296420
                val productImageView = ViewBindings.findChildViewById<View>(root, id) as ImageView?
                if (productImageView != null) {
                    id = 2131296665
                    val sendButton = ViewBindings.findChildViewById<View>(root, id) as ImageView?
                    if (sendButton != null) {
                        id = 2131296812
                        val messageEditText = ViewBindings.findChildViewById<View>(root, id) as EditText?
                        if (messageEditText != null) {
                            id = 2131296901
                            val emptyTextView = ViewBindings.findChildViewById<View>(root, id) as TextView?
                            if (emptyTextView != null) {
                                id = 2131297021
                                val loadingLayout = ViewBindings.findChildViewById<View>(root, id) as LinearLayout?
                                if (loadingLayout != null) {
                                    id = 2131297074
                                    val recyclerView = ViewBindings.findChildViewById<View>(root, id) as RecyclerView?
                                    if (recyclerView != null) {
                                        id = 2131297144
                                        val cameraButton = ViewBindings.findChildViewById<View>(root, id) as ImageView?
                                        if (cameraButton != null) {
                                            id = 2131297262
                                            val toolbar = ViewBindings.findChildViewById<View>(root, id) as Toolbar?
                                            if (toolbar != null) {
                                                id = 2131297263
                                                val toolbarTitleLayout = ViewBindings.findChildViewById<View>(root, id) as LinearLayout?
                                                if (toolbarTitleLayout != null) {
                                                    id = 2131297264
                                                    val statusTextView = ViewBindings.findChildViewById<View>(root, id) as TextView?
                                                    if (statusTextView != null) {
                                                        id = 2131297265
                                                        val titleTextView = ViewBindings.findChildViewById<View>(root, id) as TextView?
                                                        if (titleTextView != null) {
                                                            // The layout root must be a LinearLayout; any other
                                                            // root type makes this cast throw
                                                            // ClassCastException.
                                                            val rootLayout = root as LinearLayout
                                                            // Filled field by field; the rest of the class
                                                            // reaches these views only through these fields,
                                                            // cast back to their view types.
                                                            binding = ShapeModel(0).apply {
                                                                bottomLeftCorner = galleryButton
                                                                bottomEdge = avatarImageView
                                                                topLeftSize = productImageView
                                                                bottomRightCorner = sendButton
                                                                topRightSize = messageEditText
                                                                bottomRightSize = emptyTextView
                                                                topLeftCorner = loadingLayout
                                                                rightEdge = cameraButton
                                                                leftEdge = toolbar
                                                                topRightCorner = toolbarTitleLayout
                                                                bottomLeftSize = statusTextView
                                                                topEdge = titleTextView
                                                            }
                                                            // Also kept in mRecyclerView, which onViewCreated
                                                            // configures and addIncomingMessage scrolls.
                                                            mRecyclerView = recyclerView
                                                            return rootLayout
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }


    override fun onDestroyView() {
        // Stops the endless colour loop from outliving the view; nulling lets the next
        // onViewCreated store a fresh animator.
        loaderAnimator?.cancel()
        loaderAnimator = null
        super.onDestroyView()
    }

    override fun onDetach() {
        // Undoes the links made in onCreate: the manager stops calling this fragment, navigation
        // is shown again and the stored current room becomes 0.
        val activity = getActivity() as? MainActivity
        if (activity != null) {
            ChatConnectionManager.holder.get(activity).chatMessagesFragment = null
            activity.showNavigation()
            activity.getSharedPreferences("DIVEAPP_PREFS", 0).edit().also { it.putLong("CURRENT_CHAT_ROOM_ID", 0L).apply() }
        }
        super.onDetach()
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // Opens ChatOptionsFragment as a dialog, passing the room under the same argument key
        // onCreate reads; this branch still ends in return false.
        if (id == 2131296419) {
            val chatRoom = chatRoom
            ChatOptionsFragment().apply {
                val args = Bundle()
                args.putParcelable("INTENT_CHAT_ROOM", chatRoom as Parcelable)
                arguments = args
            }.show(parentFragmentManager, "ChatOptionsBottomSheetDialogFragment")
        } else if (id == android.R.id.home) {
            (getActivity() as? MainActivity)?.popToCurrentTag()
            // Only the home branch reports the item as handled.
            return true
        }
        return false
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // All toolbar and header setup needs MainActivity; without it only the list part below
        // runs.
        val activity = getActivity() as? MainActivity
        if (activity != null) {
            val toolbar = binding.leftEdge
            // Setting the toolbar as the support action bar is what lets supportActionBar be read
            // with !! on the next line.
            activity.setSupportActionBar(toolbar as Toolbar)
            val actionBar = activity.supportActionBar!!
            actionBar.setDisplayShowTitleEnabled(false)
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowHomeEnabled(true)
            val imageUrl = chatRoom.getImageUrl(activity)
            // An empty URL skips Glide and shows the placeholder drawable directly; otherwise the
            // GlideUrl carries headers from MainActivityCallback(activity, 4) and the placeholder
            // shows until the image loads.
            if (imageUrl.length > 0) {
                val glideUrl = GlideUrl(imageUrl, MainActivityCallback(activity, 4))
                Glide.with(activity).load(glideUrl).placeholder(2131165669).into(binding.bottomEdge as CircleImageView)
            } else {
                (binding.bottomEdge as CircleImageView).setImageResource(2131165669)
            }
            (binding.topLeftSize as ImageView).visibility = if (chatRoom.type == ChatRoom.ChatRoomType.PRODUCT) View.VISIBLE else View.GONE
            (binding.topEdge as TextView).text = chatRoom.title
            (binding.bottomLeftSize as TextView).visibility = if (typingVisible) View.VISIBLE else View.GONE
            (binding.topRightCorner as LinearLayout).setOnClickListener(ChatClickHandler(this, 0))
        }
        // Without a context the adapter, list setup, animator, buttons and first load are all
        // skipped.
        val context = getContext()
        if (context != null) {
            val messages = ArrayList<ChatMessage>()
            // The adapter starts with an empty list; pages and new messages are added into
            // mAdapter.items.
            mAdapter = AnimalChatAdapter(context, chatRoom, messages, this)
            // The same adapter and layout manager are also stored in the @JvmField fields declared
            // near the end of the class.
            adapter = mAdapter
            mLinearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            layoutManager = mLinearLayoutManager
            // Throws if called during a layout or scroll pass, before reverseLayout is changed
            // below.
            mLinearLayoutManager.assertNotInLayoutOrScroll(null)
            // With reverseLayout, position 0 is drawn at the bottom, so index 0 holds the newest
            // message; addIncomingMessage inserts there and scrolls to 0.
            if (true != mLinearLayoutManager.reverseLayout) {
                mLinearLayoutManager.reverseLayout = true
                mLinearLayoutManager.requestLayout()
            }
            mRecyclerView.layoutManager = mLinearLayoutManager
            // 12 dp converted to pixels with the system display density and truncated; for example
            // density 2.625 gives 31.5, stored as 31.
            val spacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, Resources.getSystem().displayMetrics).toInt()
            mRecyclerView.addItemDecoration(SpacingDecoration(spacing, 3))
            mRecyclerView.adapter = mAdapter
            mRecyclerView.addOnScrollListener(ChatScrollListener(0, this))
            // Animates between the two colours for 700 ms each way in REVERSE mode, with
            // repeatCount -1 so it runs until onDestroyView cancels it; each frame goes to
            // AnimatorUpdateListener(22, this).
            val animator = ValueAnimator.ofObject(ArgbEvaluator(), context.getColor(2131034242), context.getColor(2131034243))
            animator.duration = 700L
            animator.repeatMode = ValueAnimator.REVERSE
            animator.repeatCount = -1
            animator.addUpdateListener(AnimatorUpdateListener(22, this))
            animator.start()
            loaderAnimator = animator
            (binding.bottomRightCorner as ImageView).setOnClickListener(DebouncedClickListener(ChatClickHandler(this, 1)))
            (binding.bottomLeftCorner as ImageView).setOnClickListener(ChatClickHandler(this, 2))
            (binding.rightEdge as ImageView).setOnClickListener(ChatClickHandler(this, 3))
            // First page request, sent with the current page value.
            loadMessages()
        }
    }


    /**
     * Inserts at index 0, the bottom of the reversed list, notifies only that row and
     * smooth-scrolls to it; own messages are marked isLoading first, and messages from others also
     * cause a 200 ms vibration.
     */
    fun addIncomingMessage(message: ChatMessage) {
        if (message.isSelf) {
            message.isLoading = true
        }
        mAdapter.items.add(0, message)
        mAdapter.notifyItemInserted(0)
        mLinearLayoutManager.smoothScrollToPosition(mRecyclerView, null, 0)
        if (!message.isSelf) {
            val context: Context? = getActivity()
            if (context != null) {
                val vibrator = context.getSystemService("vibrator") as Vibrator
                // API 26 and up use a one-shot effect at the default amplitude (-1); the early
                // return leaves the older vibrate(long) call to lower versions only.
                if (Build.VERSION.SDK_INT >= 26) {
                    vibrator.vibrate(VibrationEffect.createOneShot(200L, -1))
                    return
                }
                vibrator.vibrate(200L)
            }
        }
    }


    /**
     * Ignores events for any other room id; the view change is posted to the main looper, so it
     * runs on the main thread whatever thread calls this.
     */
    fun showTypingIndicator(chatRoomId: Long) {
        if (chatRoom.id == chatRoomId) {
            typingVisible = true
            Handler(Looper.getMainLooper()).post(VisibilityUpdater(this, 1))
        }
    }


    /**
     * Same room check and main-thread post as showTypingIndicator, with the flag cleared.
     */
    fun hideTypingIndicator(chatRoomId: Long) {
        if (chatRoom.id == chatRoomId) {
            typingVisible = false
            Handler(Looper.getMainLooper()).post(VisibilityUpdater(this, 0))
        }
    }


    /**
     * Requests one page of this room's messages; the response goes to ChatCallback(this, 0) and
     * failures to an ApiErrorListener named for the same endpoint. Returns without sending when
     * there is no context.
     */
    fun loadMessages() {
        val context = getContext() ?: return
        loadingMessages = true
        // The holder is filled only after the request exists, because the RequestEnqueuer that
        // receives it is built as part of that same request.
        val stringRequest = Ref.ObjectRef<Any?>()
        val chatRoomId = chatRoom.id
        val page = page
        val builder = Uri.Builder()
        builder.scheme(ApiConfig.scheme).encodedAuthority(ApiConfig.authority)
        for (segment in ApiConfig.basePath) {
            builder.appendPath(segment)
        }
        builder.appendPath("api")
        builder.appendPath("v1")
        builder.appendPath(BitmapDescriptors.getEndpointName(ApiEndpoint.GET_CHAT_ROOM_MESSAGES))
        // For example room 42 on page 3 gives the query chat_room_id=42&page=3 after the api, v1
        // and endpoint path segments.
        builder.appendQueryParameter("chat_room_id", chatRoomId.toString())
        builder.appendQueryParameter("page", page.toString())
        val url = builder.build().toString()
        val request = ApiRequest(context, 0, true, url, null, ChatCallback(this, 0), ApiErrorListener(context, BitmapDescriptors.getEndpointName(ApiEndpoint.GET_CHAT_ROOM_MESSAGES), ResponseCallback(4, this), RequestEnqueuer(context, stringRequest, 15)))
        ApiRequestQueue.Instance.get(context).add(request)
        stringRequest.element = request
    }


    /**
     * Posts the text and room id as a JSON body to the send endpoint, passing the message itself
     * to the request, to the success task DispatchTask(27, this, message) and to the error
     * callback.
     */
    fun sendMessage(message: ChatMessage) {
        val context = getContext() ?: return
        val stringRequest = Ref.ObjectRef<Any?>()
        val chatRoomId = chatRoom.id
        val builder = Uri.Builder()
        builder.scheme(ApiConfig.scheme).encodedAuthority(ApiConfig.authority)
        for (segment in ApiConfig.basePath) {
            builder.appendPath(segment)
        }
        builder.appendPath("api")
        builder.appendPath("v1")
        builder.appendPath(BitmapDescriptors.getEndpointName(ApiEndpoint.SEND_MESSAGE))
        val url = builder.build().toString()
        val body = JSONObject()
        // A JSONException is only printed; the request is still sent with whatever fields were
        // put.
        try {
            body.put("text", message.text)
            body.put("chat_room_id", chatRoomId.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val request = MediaMultipartRequest(context, url, body, DispatchTask(27, this, message), message, ApiErrorListener(context, BitmapDescriptors.getEndpointName(ApiEndpoint.SEND_MESSAGE), UserActionCallback(10, this, message), RequestEnqueuer(context, stringRequest, 16)), 0)
        ApiRequestQueue.Instance.get(context).add(request)
        stringRequest.element = request
    }


    /**
     * Creates a temporary file URI, asks the camera app to write its picture there and starts
     * cameraLauncher; any exception on the way shows a short toast instead.
     */
    fun openCamera() {
        val context = getContext() ?: return
        try {
            // Kept in a field, so the URI is still there after the capture returns.
            cameraImageUri = HtmlUtils.getTempFileUri(context, null)
            val intent = Intent("android.media.action.IMAGE_CAPTURE").apply {
                // "output" is the extra an image capture intent reads as its target URI; the read
                // grant flag is added to the same intent.
                putExtra("output", cameraImageUri as Parcelable?)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            cameraLauncher.launch(intent)
        } catch (e: Exception) {
            Toast.makeText(context, getString(2131886145), Toast.LENGTH_SHORT).show()
        }
    }


    /**
     * Opens ZoomableImageGallery with a one-element image list; nothing happens when the host is
     * not a MainActivity.
     */
    fun openImageGallery(imageUrl: String) {
        val activity = getActivity() as? MainActivity ?: return
        val intent = Intent(activity, ZoomableImageGallery::class.java)
        intent.putStringArrayListExtra("INTENT_IMAGES_ARRAY", arrayListOf(imageUrl))
        startActivity(intent)
        activity.overridePendingTransition(2130771997, 2130771998)
    }


    /**
     * Hands the pending media and the current text of the message field to ImagePreviewActivity
     * and gets its result through previewLauncher.
     */
    fun openImagePreview() {
        val activity = getActivity() as? MainActivity ?: return
        val intent = Intent(activity, ImagePreviewActivity::class.java).apply {
            putExtra("INTENT_IMAGE", pendingMedia as Parcelable?)
            putExtra("INTENT_TEXT", (binding.topRightSize as EditText).text.toString())
        }
        previewLauncher.launch(intent)
        activity.overridePendingTransition(2130772020, 2130771998)
    }


    /**
     * Ends the loading state: the loader becomes INVISIBLE, keeping its space, and the empty text
     * shows only when the adapter has no items, so 0 items shows it and 5 hide it.
     */
    fun updateEmptyState() {
        loadingMessages = false
        (binding.topLeftCorner as LinearLayout).visibility = View.INVISIBLE
        (binding.bottomRightSize as TextView).visibility = if (mAdapter.itemCount != 0) View.GONE else View.VISIBLE
    }

    /** The adapter, layout manager and last read message under the names the Java helpers read. */
    @JvmField var adapter: AnimalChatAdapter? = null
    @JvmField var layoutManager: LinearLayoutManager? = null
    @JvmField var lastReadMessageId: Long? = null

    /**
     * Both entry points insert through addIncomingMessage, so an own message is marked loading
     * either way.
     */
    fun addMessage(message: ChatMessage) = addIncomingMessage(message)

    fun addPendingMessage(message: ChatMessage) = addIncomingMessage(message)

    /** Sends a message again after its send failed (the retry on its row). */
    fun reloadMessages(message: ChatMessage) = sendMessage(message)

    /**
     * Opens ImagePreviewActivity through openImagePreview.
     */
    fun showPendingMedia() = openImagePreview()

    /** Opens a message's image (its URI or URL) in the zoomable gallery. */
    fun openMedia(url: String) = openImageGallery(url)

    /**
     * Starts the camera capture, not a gallery picker.
     */
    fun openPicker() = openCamera()

    /**
     * Ends the loading state and updates the empty text through updateEmptyState.
     */
    fun onPageLoaded() = updateEmptyState()

    /**
     * Requests whatever page the page field holds; this member does not change it.
     */
    fun loadMore() = loadMessages()

    /**
     * True while the fragment is added to an activity.
     */
    fun isAttached(): Boolean = isAdded

    // What the realtime connection (app.home.ChatConnectionManager) calls on the open room.

    /** The other user joined the room's presence channel: the status line shows. */
    fun showOtherUserOnline(chatRoomId: Long) = showTypingIndicator(chatRoomId)

    /**
     * Clears the status line for that room through hideTypingIndicator.
     */
    fun showOtherUserOffline(chatRoomId: Long) = hideTypingIndicator(chatRoomId)

    /** True while a page of messages is loading. */
    var isLoadingMore: Boolean
        get() = loadingMessages
        set(value) { loadingMessages = value }

    /** The page the next loadMessages() asks for (1 reloads from the newest messages). */
    var loadState: Int
        get() = page
        set(value) { page = value }

    /** The own message the other user read last, which gets the read mark. */
    var messageIdToMarkAsRead: Long?
        get() = lastReadMessageId
        set(value) { lastReadMessageId = value }
}
