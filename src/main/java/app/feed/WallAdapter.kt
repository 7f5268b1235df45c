/*
 * Feeds a RecyclerView with one header row for the shown Post or LogBook, then one row per entry
 * in comments, then a loader row when hasLoader is set. Row count, ids, view types and binding all
 * share one offset: comment i sits at adapter position i + 1. When hasMap is set, each bind of the
 * post header rebuilds its media area, as either a logbook summary pager or a plain media pager.
 * Both headers show a progress bar while loading is true. Comment rows wire listeners for profile,
 * like, reply and sub-comment actions, and setCommentLiked updates one comment in place.
 */
package app.feed

import android.content.Context
import android.graphics.Typeface
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import app.actions.EmptyNotificationHolder
import app.clicks.ClickDispatcher
import app.feed.MediaRowBinding
import app.parcel.DimensionUtils
import app.posts.DateFormatter
import app.posts.DebouncedClickListener
import app.session.LoaderRowBinding
import bindings.LogBookHeaderBinding
import views.ItemModel

import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.brivovik.dat.R
import com.brivovik.dat.models.logbook.LogBook
import com.brivovik.dat.models.media.Media
import com.brivovik.dat.models.wall.Comment
import com.brivovik.dat.models.wall.Post

import de.hdodenhof.circleimageview.CircleImageView

class WallAdapter(@JvmField val context: Context, @JvmField val hasMap: Boolean, @JvmField val model: Parcelable, @JvmField val fragment: PostListFragment, @JvmField val secondaryFragment: PostListFragment): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * When true, getItemCount counts one extra row after the last comment, and getItemViewType and
     * getItemId recognise it as any position past comments.size.
     */
    @JvmField
    var hasLoader = false

    /** The post or logbook shown in the header (app.adapter.ToggleAction). */
    val item: Parcelable
        get() = model

    /** Whether the header shows the post's author row and actions (PostViewHolder2); same as hasMap. */
    @JvmField
    val showLogBook: Boolean = hasMap
    /**
     * Read on every header bind: while it is true the post or logbook header shows its progress
     * bar, otherwise the bar is hidden.
     */
    @JvmField
    var loading = true
    /**
     * Comment rows in order; entry i is drawn at adapter position i + 1 because the header takes
     * position 0.
     */
    @JvmField
    var comments = ArrayList<Comment>()
    /**
     * A single StyleSpan instance is set on the name range of every comment row's text.
     */
    @JvmField
    val boldSpan = StyleSpan(Typeface.BOLD)

    init {
        // Stable ids let RecyclerView match rows across updates. getItemId gives the header 0, the
        // loader -1 and each comment its own id, so comment ids must be unique and must not be 0
        // or -1.
        setHasStableIds(true)
    }

    /**
     * Example: 3 comments give 4 rows, or 5 with hasLoader, in which case position 4 is the
     * loader.
     */
    override fun getItemCount() = when {

        hasLoader -> {

            comments.size + 2
        }

        else -> {

            comments.size + 1
        }
    }

    override fun getItemId(position: Int) = when {

        position == 0 -> 0L

        position > comments.size -> -1L

        else -> comments[position - 1].id
    }

    override fun getItemViewType(position: Int): Int {

        return when {

            // Position 0 is always a header, and its type follows the model's class, so any model
            // other than a LogBook is treated as a post.
            position == 0 -> {
                when (model) {
                    is LogBook -> ViewType.LOGBOOK_HEADER.type
                    else -> ViewType.POST_HEADER.type
                }
            }

            // Positions past the last comment can only be the loader row.
            position > comments.size -> ViewType.LOADER.type

            else -> ViewType.COMMENT.type
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // Header views are looked up one by one; the first one missing aborts the inflation
        fun missingView(view: View, id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        return when (viewType) {

            ViewType.POST_HEADER.type -> {

                val view = LayoutInflater.from(context).inflate(R.layout.item_post, parent, false)

                val likeButton = ViewBindings.findChildViewById<View>(view, 2131296740) as ImageView? ?: missingView(view, 2131296740)
                val container = ViewBindings.findChildViewById<View>(view, 2131296742) as LinearLayout? ?: missingView(view, 2131296742)
                val likes = ViewBindings.findChildViewById<View>(view, 2131296745) as TextView? ?: missingView(view, 2131296745)
                val progress = ViewBindings.findChildViewById<View>(view, 2131296754) as ProgressBar? ?: missingView(view, 2131296754)
                val mediaContainer = ViewBindings.findChildViewById<View>(view, 2131296801) as RelativeLayout? ?: missingView(view, 2131296801)
                val textD = ViewBindings.findChildViewById<View>(view, 2131297013) as TextView? ?: missingView(view, 2131297013)
                val textE = ViewBindings.findChildViewById<View>(view, 2131297014) as TextView? ?: missingView(view, 2131297014)
                val picture = ViewBindings.findChildViewById<View>(view, 2131297325) as CircleImageView? ?: missingView(view, 2131297325)

                // The ItemModel is filled by hand. The bind code reads the like button as viewF,
                // the likes count as textB, the progress bar as textH and the media area as
                // containerI.
                val binding = ItemModel()
                binding.root = view as LinearLayout
                binding.viewF = likeButton
                binding.container = container
                binding.textB = likes
                binding.textH = progress
                binding.containerI = mediaContainer
                // PostViewHolder2 shows or hides the same container as the post's user header.
                binding.userHeader = mediaContainer
                binding.textD = textD
                binding.textE = textE
                binding.viewG = picture
                // The header type is POST_HEADER for every non-LogBook model, so a model that is
                // neither a LogBook nor a Post fails this cast with ClassCastException.
                val p = model as Post
                PostViewHolder2(this, binding, p)
            }

            ViewType.LOGBOOK_HEADER.type -> {

                val view = LayoutInflater.from(context).inflate(R.layout.item_logbook_header, parent, false)

                val progress = ViewBindings.findChildViewById<View>(view, 2131296754) as ProgressBar? ?: missingView(view, 2131296754)
                val textD = ViewBindings.findChildViewById<View>(view, 2131297013) as TextView? ?: missingView(view, 2131297013)
                val textE = ViewBindings.findChildViewById<View>(view, 2131297014) as TextView? ?: missingView(view, 2131297014)
                val picture = ViewBindings.findChildViewById<View>(view, 2131297325) as CircleImageView? ?: missingView(view, 2131297325)

                val binding = LogBookHeaderBinding(view as LinearLayout, progress, textD, textE, picture, 3)
                val l = model as LogBook

                LogBookHeaderHolder(this, binding, l)
            }

            ViewType.COMMENT.type -> {

                // Comment rows get a CommentHeaderHolder; onBindViewHolder fills in their content
                // by position.
                val binding = ItemModel.inflateComment(LayoutInflater.from(context), parent)
                CommentHeaderHolder(this, binding)
            }

            else -> {

                // Any other view type, which after getItemViewType can only be the loader, gets a
                // plain holder around the loader layout's root.
                val binding = LoaderRowBinding.inflate(LayoutInflater.from(context), parent)
                EmptyNotificationHolder(binding.root as RelativeLayout)
            }
        }
    }

    /**
     * Dispatches on the holder's view type. Header holders carry their own model and adapter,
     * while comment rows look up their comment by position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when (holder.itemViewType) {

            ViewType.POST_HEADER.type -> {

                val h = holder as PostViewHolder2
                val p = h.adapter
                val m = p.hasMap

                h.binding.run {

                    // Without hasMap, only the progress bar at the end of this block is updated,
                    // and the media area, like button and like count are left as they are.
                    if (m) {

                        // The media row of an earlier bind of this holder gives way to this one.
                        (containerI as RelativeLayout).removeAllViews()

                        with(h.post) {

                            // A post with a logbook gets the logbook summary pager; otherwise a
                            // plain media pager is built for the post's medias.
                            val l = logbook

                            when {

                                l != null -> {

                                    // A fresh page layout is inflated on every bind and put in
                                    // the emptied media container.
                                    val bi = ItemModel.bind(LayoutInflater.from(p.context).inflate(
                                        R.layout.item_view_pager,
                                        null,
                                        false
                                    ))

                                    (bi.container as ViewPager).apply {

                                        adapter = h.pagerAdapter
                                        clearOnPageChangeListeners()
                                        addOnPageChangeListener(PageChangeListener(h, 0))
                                        (bi.root as TabLayout).setupWithViewPager(this, false)
                                        (bi.root as TabLayout).visibility =
                                            if (h.pagerAdapter.count > 1) View.VISIBLE else View.GONE
                                        // Opens the pager on the post's currentMediaItem rather
                                        // than on the first page.
                                        currentItem = currentMediaItem
                                    }

                                    // The logbook date goes through DateFormatter.toDate and is
                                    // shown as day/month/two-digit year.
                                    val date = DateFormatter.format(
                                        "dd/MM/yy",
                                        DateFormatter.toDate(l.date))
                                    (bi.textB as TextView).text = date
                                    // Units are appended as text: a duration of 45 shows as 45'
                                    // and a maxDeep of 30 shows as 30m.
                                    val duration = "${l.duration}'"
                                    (bi.textD as TextView).text = duration
                                    val deep = "${l.maxDeep}m"
                                    (bi.textE as TextView).text = deep

                                    val picture = bi.viewG as CircleImageView

                                    // The first companion's media sets the round picture, with the
                                    // profile placeholder shown while it loads; with no companions
                                    // a fixed logo is shown. The two !! assertions throw if that
                                    // first entry or its url is null.
                                    if (l.companions.notEmpty) {

                                        val media: Media = l.companions.first!!
                                        Glide.with(p.context).load(media.url!!)
                                            .placeholder(R.drawable.ic_profile_picture)
                                            .into(picture)

                                    } else {

                                        picture.setImageResource(R.drawable.ic_logo_gab)
                                    }

                                    (bi.textH as TextView).text = l.companions.toSpannable(p.context)
                                    (bi.viewF as TextView).text = l.companions.subtitle
                                    (containerI as RelativeLayout).addView(bi.containerI as RelativeLayout)
                                }

                                else -> {

                                    // Media row: the pager setup is the same, but the tabs appear
                                    // only when the post has more than one media, whereas the
                                    // logbook branch counts the pager adapter's pages.
                                    val bi = MediaRowBinding.bind(LayoutInflater.from(p.context).inflate(
                                        R.layout.item_media_row,
                                        null,
                                        false
                                    ))
                                    (bi.pager as ViewPager).apply {

                                        adapter = h.pagerAdapter
                                        clearOnPageChangeListeners()
                                        addOnPageChangeListener(PageChangeListener(h, 1))
                                        (bi.tabs as TabLayout).setupWithViewPager(this, false)
                                        (bi.tabs as TabLayout).visibility =
                                            if (medias.size > 1) View.VISIBLE else View.GONE
                                        currentItem = currentMediaItem
                                    }
                                    (containerI as RelativeLayout).addView(bi.content as RelativeLayout)
                                }
                            }
                        }

                        (viewF as ImageView).setOnClickListener(ClickDispatcher(4, h, this))

                        // The heart icon follows the post's current isLiked flag at bind time.
                        val liked = if (h.post.isLiked) {

                            R.drawable.ic_heart_pink
                        } else {

                            R.drawable.ic_heart
                        }

                        (viewF as ImageView).setImageResource(liked)

                        (textB as TextView).text = when {

                            // With zero or fewer likes the count text is emptied rather than
                            // hidden.
                            h.post.likes > 0 -> p.context.getString(R.string.total_likes, h.post.likes)

                            else -> ""
                        }
                    }

                    (textH as ProgressBar).visibility = if (!p.loading) View.GONE else View.VISIBLE
                }
            }

            ViewType.LOGBOOK_HEADER.type -> {

                val h = holder as LogBookHeaderHolder

                h.binding.run {

                    (progress as ProgressBar).visibility = if (!h.adapter.loading) View.GONE else View.VISIBLE
                }
            }

            ViewType.COMMENT.type -> {

                val h = holder as CommentHeaderHolder

                // Offset by one because position 0 is the header.
                val c = comments[position - 1]

                h.adapter.run {

                    // Loads the author's picture with a placeholder. Avatar taps then open the
                    // author's profile through a debounced CommentClickListener with action 0.
                    Glide.with(context).load(c.user.pictureUrl).placeholder(R.drawable.ic_profile_picture)
                        .into(h.binding.viewG as CircleImageView)

                    (h.binding.viewG as CircleImageView).setOnClickListener(DebouncedClickListener(CommentClickListener(this, c, 0)))
                    // The name and text are joined by a space and only the name is bold: a
                    // 3-letter name with the text hi gives 6 characters, with bold over indices 0
                    // to 3.
                    val commentTex = SpannableString("${c.user.name} ${c.text}")
                    commentTex.setSpan(boldSpan, 0, c.user.name.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    (h.binding.textD as TextView).text = commentTex
                    (h.binding.viewF as ImageView).setOnClickListener(CommentClickListener3(this, h, c, 1))
                    (h.binding.viewF as ImageView).setImageResource(if (c.isLiked) R.drawable.ic_heart_pink else R.drawable.ic_heart)

                    (h.binding.textH as TextView).run {

                        when {

                            // The likes label is hidden at zero or fewer likes; otherwise it shows
                            // the total_likes string with the count.
                            c.likes <= 0 -> visibility = View.GONE

                            else -> {

                                visibility = View.VISIBLE
                                text = h.adapter.context.getString(R.string.total_likes, c.likes)
                            }
                        }
                    }

                    (h.binding.textE as TextView).text = DateFormatter.INSTANCE.timeAgo(c.createdAt)
                    (h.binding.textB as TextView).run {

                        // Tapping this text starts a reply to the comment through
                        // CommentClickListener with action 1.
                        setOnClickListener(CommentClickListener(h.adapter, c, 1))
                    }

                    val s = c.subComments

                    (h.binding.containerI as LinearLayout).apply {

                        when {

                            // The sub-comment toggle shows only when the comment has at least one
                            // sub-comment and its answers are not yet expanded. Once expanded, or
                            // when there are none, it is hidden.
                            s != null && s.size > 0 && !c.isAnswersExpanded -> {

                                visibility = View.VISIBLE
                                setOnClickListener(CommentClickListener3(h.adapter, h, c, 0))
                            }

                            else -> visibility = View.GONE
                        }
                    }

                    (h.binding.container as LinearLayout).apply {

                        when (c.subComments) {

                            null -> {

                                // Comments whose subComments is null get a wide start inset (74
                                // converted by DimensionUtils.toPixels), no top padding, and 16 on
                                // the end and bottom sides. A non-null list, even an empty one,
                                // gives 16 on all sides.
                                val p = DimensionUtils.toPixels(1, 74.toFloat())
                                val p1 = DimensionUtils.toPixels(1, 16.toFloat())
                                setPadding(p.toInt(), 0, p1.toInt(), p1.toInt())
                            }

                            else -> {

                                val p5 = 16.toFloat()
                                val res = DimensionUtils.toPixels(1, p5).toInt()
                                setPadding(res, res, res, res)
                            }
                        }
                    }
                }
            }
        }
    }

    fun setCommentLiked(isLiked: Boolean, commentId: Long) {

        // Looks up by id, not by position. When no comment matches, index is -1 and nothing
        // changes, and with duplicate ids only the first match is updated.
        val index = comments.indexOfFirst { it.id == commentId }

        when {

            index >= 0 -> {

                // The count moves by one on each call and is not clamped, so a repeated call with
                // the same flag changes it again.
                if (isLiked) comments[index].likes++ else comments[index].likes--
                comments[index].isLiked = isLiked
                // Adds one for the header row: the comment at list index 2 is redrawn at adapter
                // position 3.
                notifyItemChanged(index + 1)
            }
        }
    }
}
