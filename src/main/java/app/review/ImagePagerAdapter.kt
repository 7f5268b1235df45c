/*
 * Supplies ViewPager pages of images for one of three item kinds: a product, a wall post or a
 * biology animal. The constructor used sets type, and every override switches on it. getCount and
 * instantiateItem must agree on page numbering. Each page inflates the same layout, loads the
 * image at that position with Glide and attaches a click listener that gets the adapter back. The
 * listener can then reach item and caller.
 */
package app.review

import android.content.Context
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.viewpager.widget.PagerAdapter
import app.ui.category.AnimalFragmentHost as AnimalImageCallback
import app.feed.PostActionListener as PostImageCallback
import app.feed.DoubleTapListener as PostImageClickListener
import com.bumptech.glide.Glide
import com.brivovik.dat.R
import com.brivovik.dat.models.biology.BiologyAnimal
import com.brivovik.dat.models.market.Product
import com.brivovik.dat.models.wall.Post

class ImagePagerAdapter : PagerAdapter {

    // 0 = product, 1 = post, 2 = biology animal
    val type: Int
    val context: Context
    @JvmField
    val item: Parcelable
    @JvmField
    val caller: Any?

    // Java callers (place/ui/DeferredTask) read the caller under this name.
    @JvmField
    val host: Any?

    fun getCaller(): Any? = caller

    /**
     * The three constructors differ only in the type code and item kind. caller and host always
     * hold the same object.
     */
    constructor(context: Context, biologyAnimal: BiologyAnimal, caller: AnimalImageCallback) : super() {
        type = 2
        this.context = context
        item = biologyAnimal
        this.caller = caller
        host = caller
    }

    constructor(context: Context, product: Product, caller: ProductImageCallback) : super() {
        type = 0
        this.context = context
        item = product
        this.caller = caller
        host = caller
    }

    constructor(mContext: Context, post: Post, caller: PostImageCallback?) : super() {
        type = 1
        context = mContext
        item = post
        this.caller = caller
        host = caller
    }

    override fun getCount(): Int {
        return when (type) {
            0 -> {
                (item as Product).medias.size
            }
            // A post with a logbook uses the logbook's media. For example, a logbook with 3 medias
            // gives 3 pages, and one with none gives 1 page showing a fixed drawable. A post
            // without a logbook counts its own medias.
            1 -> {
                val logbook = (item as Post).logbook
                if (logbook != null) {
                    if (logbook.medias.isNotEmpty()) logbook.medias.size else 1
                } else {
                    (item as Post).medias.size
                }
            }
            else -> {
                (item as BiologyAnimal).medias.size
            }
        }
    }

    /**
     * All three branches are the same identity check. The cast throws if a page object is not a
     * RelativeLayout, so this relies on the root of pager_product_image being one.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return when (type) {
            0 -> {
                view === `object` as RelativeLayout
            }
            1 -> {
                view === `object` as RelativeLayout
            }
            else -> {
                view === `object` as RelativeLayout
            }
        }
    }

    /**
     * The layout is inflated with attachToRoot false and then added by hand. The returned root
     * view is the key object that isViewFromObject and destroyItem later receive.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        return when (type) {
            0 -> {
                val inflater = LayoutInflater.from(context)
                val viewLayout = inflater.inflate(R.layout.pager_product_image, container, false) as ViewGroup
                val imageView = viewLayout.findViewById<ImageView>(R.id.image)!!

                Glide.with(context).load((item as Product).getMediaRequest(context, position)).into(imageView)

                container.addView(viewLayout)
                // Product pages pass their position and 0. Animal pages pass 1 instead.
                imageView.setOnClickListener(ImageClickListener(this, position, 0))
                viewLayout
            }
            1 -> {
                val inflater = LayoutInflater.from(context)
                val viewLayout = inflater.inflate(R.layout.pager_product_image, container, false) as ViewGroup
                val imageView = viewLayout.findViewById<ImageView>(R.id.image)!!
                val logbook = (item as Post).logbook
                if (logbook != null) {
                    // This mirrors getCount: an empty logbook produces a single page whose image
                    // comes from postImage instead of Glide.
                    if (logbook.medias.isNotEmpty()) {
                        Glide.with(context).load(logbook.getMediaRequest(context, position)).into(imageView)
                    } else {
                        // no media: a fixed drawable chosen by postImage
                        imageView.setImageResource(
                            when (logbook.postImage) {
                                1 -> 2131165521
                                2 -> 2131165522
                                else -> 2131165523
                            }
                        )
                    }
                } else {
                    // Throws if the post has no media source for this position.
                    Glide.with(context).load((item as Post).getMediaSource(context, position)!!).into(imageView)
                }

                container.addView(viewLayout)
                // Unlike the other branches, the post listener gets no position.
                imageView.setOnClickListener(PostImageClickListener(this))
                viewLayout
            }
            else -> {
                val inflater = LayoutInflater.from(context)
                val viewLayout = inflater.inflate(R.layout.pager_product_image, container, false) as ViewGroup
                val imageView = viewLayout.findViewById<ImageView>(R.id.image)!!

                Glide.with(context).load((item as BiologyAnimal).getMediaImage(context, position)).into(imageView)

                container.addView(viewLayout)
                imageView.setOnClickListener(ImageClickListener(this, position, 1))
                viewLayout
            }
        }
    }

    /**
     * This removes the same root view that instantiateItem added. Every branch does the same.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        when (type) {
            0 -> {
               container.removeView(`object` as RelativeLayout)
            }
            1 -> {
                container.removeView(`object` as RelativeLayout)
            }
            else -> {
                container.removeView(`object` as RelativeLayout)
            }
        }
    }
}
