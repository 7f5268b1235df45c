/*
 * Builds a report screen for either a user or a post that is passed in through the fragment
 * arguments. onCreate reads the type and the parcelable model, and onCreateView inflates the
 * layout and binds the required views into binding. onViewCreated then fills the header and adds a
 * preview card of the reported item to the fields container. The type decides how model is cast,
 * so the two arguments must agree. The text input and send button get their listeners only after
 * the preview is built, and the toolbar's home button pops back only when this fragment is on top.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.brivovik.dat.R
import com.brivovik.dat.main.MainActivity
import de.hdodenhof.circleimageview.CircleImageView
import app.adapter.ValidationTextWatcher
import app.clicks.ClickDispatcher
import app.core.InfoBinding
import app.media.ItemMedia
import app.parcel.BaseFragment
import app.posts.DateFormatter
import app.review.ImagePagerAdapter
import androidx.appcompat.app.AppCompatActivity
import app.parcel.DimensionUtils
import views.ItemLogbook
import com.brivovik.dat.models.user.AnyUser
import com.brivovik.dat.models.wall.Post

class ReportFragment : BaseFragment() {

    /**
     * Read once in onCreate; selects both the header text and the kind of preview card built in
     * onViewCreated.
     */
    lateinit var modelType: UserPostType
    /**
     * Must be an AnyUser when modelType is USER and a Post when it is POST, or the casts in
     * onViewCreated throw ClassCastException.
     */
    lateinit var model: Parcelable
    /**
     * Assigned in onCreateView and read in onViewCreated, so it must not be touched before the
     * view exists.
     */
    lateinit var binding: InfoBinding
    @JvmField var hasLoaded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onOptionsItemSelected would not be called for the toolbar's home button.
        setHasOptionsMenu(true)

        // requireArguments throws IllegalStateException when no arguments were set, and a missing
        // key makes the cast of null to a non-null type fail.
        modelType = requireArguments().getSerializable("INTENT_MODEL_TYPE") as UserPostType
        // The !! turns a missing model into an immediate NullPointerException instead of a later
        // failure.
        model = requireArguments().getParcelable("INTENT_MODEL")!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_place_info, container, false)

        // The root is cast to LinearLayout, and each required child lookup fails fast with the
        // resource name in the message.
        binding = InfoBinding(
            view as LinearLayout,
            view.findViewById<EditText>(R.id.input_text)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.input_text)),
            view.findViewById<LinearLayout>(R.id.fields_container)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.fields_container)),
            view.findViewById<Button>(R.id.send_button)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.send_button)),
            view.findViewById<Toolbar>(R.id.toolbar)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.toolbar)),
            view.findViewById<TextView>(R.id.header_title_text)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.header_title_text))
        )

        return view
    }

    /**
     * No items are added here; the home button still reaches onOptionsItemSelected through the
     * toolbar setup.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the fragment on top of the host's stack handles the home press, so one hidden
        // behind it does not pop as well.
        if ((activity as? MainActivity)?.isTopFragment(this) == true) {
            when (item.itemId) {
                android.R.id.home -> {
                    (activity as? MainActivity)?.popToCurrentTag()
                    // Returning true consumes the event so no other handler acts on it.
                    return true
                }
            }
        }

        // Returning false lets the activity or other fragments handle the item.
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val host = activity as? AppCompatActivity
        if (host != null) {
            // The toolbar is installed on the host before the header text is set.
            DimensionUtils.setupToolbar(host, binding.toolbar, true)

            // The header title is only set when the activity is an AppCompatActivity; otherwise the
            // header text is left as inflated.
            when (modelType) {
                UserPostType.USER -> {
                    val model = model as AnyUser
                    // The formatted string embeds the reported user's display name.
                    binding.headerTitleText.text = getString(R.string.report_user_format, model.displayName)
                }
                UserPostType.POST -> {
                    val model = model as Post
                    // For a post, the header names the post's author rather than the post itself.
                    binding.headerTitleText.text = getString(R.string.report_post_format, model.user.displayName)
                }
            }
        }

        // When the fragment has no context, no preview is built and neither listener is attached.
        context?.let { context ->
            when (modelType) {
                UserPostType.USER -> {
                    // It is inflated with a null parent, so the root's layout attributes are
                    // ignored and addView later gives it default layout params.
                    val modelCard: LinearLayout = LayoutInflater.from(context).inflate(R.layout.item_model, null, false) as LinearLayout
                    val profileImage: CircleImageView = modelCard.findViewById<CircleImageView>(R.id.profile_image_view)
                        ?: throw NullPointerException("Missing required view with ID: " + modelCard.resources.getResourceName(R.id.profile_image_view))
                    val aliasText: TextView = modelCard.findViewById<TextView>(R.id.alias_text_view)
                        ?: throw NullPointerException("Missing required view with ID: " + modelCard.resources.getResourceName(R.id.alias_text_view))
                    val displayNameText: TextView = modelCard.findViewById<TextView>(R.id.display_name_text_view)
                        ?: throw NullPointerException("Missing required view with ID: " + modelCard.resources.getResourceName(R.id.display_name_text_view))
                    val model = model as AnyUser

                    // Glide is bound to this fragment, so the load follows the fragment's
                    // lifecycle; the placeholder shows until the image arrives.
                    Glide.with(this)
                        .load(model.profileUrl)
                        .placeholder(R.drawable.placeholder)
                        .into(profileImage)
                    displayNameText.text = model.displayName
                    aliasText.text = model.aliasTag

                    // The card is appended after whatever the fields container already holds.
                    binding.container.addView(modelCard)
                }
                UserPostType.POST -> {
                    val itemPostCard: LinearLayout = LayoutInflater.from(context).inflate(R.layout.item_post, null, false) as LinearLayout
                    val topContainer: RelativeLayout = itemPostCard.findViewById<RelativeLayout>(R.id.top_container)
                        ?: throw NullPointerException("Missing required view with ID: " + itemPostCard.resources.getResourceName(R.id.top_container))
                    val bodyText: TextView = itemPostCard.findViewById<TextView>(R.id.body_text)
                        ?: throw NullPointerException("Missing required view with ID: " + itemPostCard.resources.getResourceName(R.id.body_text))
                    val profileImage: CircleImageView = itemPostCard.findViewById<CircleImageView>(R.id.profile_image_view)
                        ?: throw NullPointerException("Missing required view with ID: " + itemPostCard.resources.getResourceName(R.id.profile_image_view))
                    val dateText: TextView = itemPostCard.findViewById<TextView>(R.id.date_text_view)
                        ?: throw NullPointerException("Missing required view with ID: " + itemPostCard.resources.getResourceName(R.id.date_text_view))
                    val aliasText: TextView = itemPostCard.findViewById<TextView>(R.id.alias_text_view)
                        ?: throw NullPointerException("Missing required view with ID: " + itemPostCard.resources.getResourceName(R.id.alias_text_view))
                    val displayNameText: TextView = itemPostCard.findViewById<TextView>(R.id.display_name_text_view)
                        ?: throw NullPointerException("Missing required view with ID: " + itemPostCard.resources.getResourceName(R.id.display_name_text_view))
                    val post = model as Post

                    Glide.with(this)
                        .load(post.user.profileUrl)
                        .placeholder(R.drawable.placeholder)
                        .into(profileImage)
                    displayNameText.text = post.user.displayName
                    aliasText.text = post.user.aliasTag

                    // One adapter serves whichever card is built below, logbook or plain media.
                    val adapter = ImagePagerAdapter(context, post, null)

                    // A post with a logbook gets the logbook card; otherwise the run branch builds
                    // a plain media card.
                    post.logbook?.let { book ->
                        val logbookCard: ItemLogbook = ItemLogbook.bind(
                            LayoutInflater.from(context)
                                .inflate(R.layout.item_logbook, null, false)
                        )
                        val viewPager: ViewPager = logbookCard.viewPager
                        viewPager.adapter = adapter
                        val tabLayout: TabLayout = logbookCard.tabLayout
                        // Passing false means the tabs are built from the adapter now and are not
                        // rebuilt if the adapter changes later.
                        tabLayout.setupWithViewPager(viewPager, false)
                        // With one page (count 1) the dots are hidden; with 2 or more they show.
                        tabLayout.visibility = if (adapter.count > 1) View.VISIBLE else View.GONE

                        // The date is shown as two-digit day, month and year separated by slashes.
                        val date = DateFormatter.formatDate("dd/MM/yy", DateFormatter.toDate(book.date))
                        logbookCard.date.text = date
                        // A duration of 45 shows as "45'" and a maxDeep of 18 as "18m".
                        logbookCard.duration.text = "${book.duration}'"
                        logbookCard.depth.text = "${book.maxDeep}m"

                        val dive = book.dive
                        // Without a dive image, the avatar falls back to the gradient drawable
                        // instead of a Glide load.
                        if (dive.image != null) {
                            val mainMedia = dive.image!!
                            Glide.with(context)
                                .load(mainMedia.url!!)
                                .placeholder(R.drawable.placeholder)
                                .into(logbookCard.avatar)
                        } else {
                            logbookCard.avatar.setImageResource(R.drawable.gradient)
                        }
                        logbookCard.mediaName.text = dive.getStyledName(context)
                        logbookCard.description.text = dive.name

                        // This visibility and text are replaced further down in this branch by the
                        // companions line.
                        post.text?.let { text ->
                            bodyText.visibility = View.VISIBLE
                            bodyText.text = text
                        } ?: run {
                            bodyText.visibility = View.GONE
                        }

                        topContainer.addView(logbookCard.root)

                        // The caption is replaced by a line naming the dive companions
                        var message = getString(R.string.also_portraited_in)

                        // With no companions the message stays the bare string resource, with no "
                        // con" suffix.
                        if (book.companions.isNotEmpty()) {
                            message += " con"

                            for (user in book.companions) {
                                // Each companion is cast to AnyUser and its alias is appended
                                // after a space, so companions "a" and "b" give the resource text
                                // followed by " con a b".
                                message = "$message ${(user as AnyUser).aliasTag}"
                            }
                        }

                        // In the logbook branch the body always ends up visible with this message,
                        // whatever post.text held.
                        bodyText.visibility = View.VISIBLE
                        bodyText.text = message
                    } ?: run {
                        val mediaCard: ItemMedia = ItemMedia.bind(LayoutInflater.from(context).inflate(R.layout.item_media, null, false))
                        val viewPager: ViewPager = mediaCard.viewPager
                        viewPager.adapter = adapter
                        val tabLayout: TabLayout = mediaCard.tabLayout
                        tabLayout.setupWithViewPager(viewPager, false)
                        // As in the logbook card, the tabs show only when the adapter has more
                        // than one page.
                        tabLayout.visibility = if (adapter.count > 1) View.VISIBLE else View.GONE

                        topContainer.addView(mediaCard.root)

                        // The post text is shown as is, and the body is hidden when the post has
                        // no text.
                        post.text?.let { text ->
                            bodyText.visibility = View.VISIBLE
                            bodyText.text = text
                        } ?: run {
                            bodyText.visibility = View.GONE
                        }
                    }
                    // The relative time is set after either branch, so both card kinds show it.
                    dateText.text = DateFormatter.INSTANCE.timeAgoLocalized(context, post.createdAt)
                    // The post card is added only after its top container has received the logbook
                    // or media card.
                    binding.container.addView(itemPostCard)
                }
            }

            // The watcher receives this fragment along with its numeric argument, so it is tied to
            // this screen's input field.
            binding.inputText.addTextChangedListener(ValidationTextWatcher(8, this))
            // The click handler also receives the context captured above, so the send button is
            // wired only when a context exists.
            binding.sendButton.setOnClickListener(ClickDispatcher(15, this, context))
        }
    }
}
