/*
 * Updates a liked item in place when a like or unlike finishes, then refreshes the view that shows
 * it. The kind code decides which fragment type owner is cast to and where the item lives. For
 * kinds 0 and 1 it sits directly on the fragment; for kind 2 and any other value it is reached
 * through the fragment's adapter.
 */
package app.adapter

import androidx.fragment.app.Fragment
import com.android.volley.VolleyError as Event
import app.feed.PostListFragment
import app.place.ui.PoiDetailFragment
import app.review.ProductDetailFragment
import com.brivovik.dat.models.logbook.LogBook
import com.brivovik.dat.models.wall.Post

// Applies a finished like or unlike to the item shown by the owner; kind selects the owner's type.
class ToggleAction(
    fragment: Fragment,
    isRemoval: Boolean,
    kind: Int
) : (Event) -> Unit {

    /**
     * Shortcut for the log-book case that fixes kind 0, so owner is always a
     * LogBookDetailFragment.
     */
    constructor(isRemoval: Boolean, fragment: LogBookDetailFragment) : this(fragment, isRemoval, 0)

    val owner: Fragment = fragment
    val isRemoval: Boolean = isRemoval
    val action: Int = kind

    /**
     * The event itself is not read. owner must be the class its kind expects, or the cast throws
     * ClassCastException. Example: likeCount 3 with isRemoval false becomes 4 and liked becomes
     * true; with isRemoval true it becomes 2 and liked becomes false.
     */
    override fun invoke(event: Event) {
        when (action) {
            0 -> {
                val detail = owner as LogBookDetailFragment
                if (isRemoval) {
                    val book = detail.logbook as LogBook
                    book.likeCount = book.likeCount - 1
                } else {
                    val book = detail.logbook as LogBook
                    book.likeCount = book.likeCount + 1
                }
                (detail.logbook as LogBook).liked = !isRemoval
                detail.updateLikes()
            }
            1 -> {
                val detail = owner as ProductDetailFragment
                if (!isRemoval) {
                    val product = detail.product
                    product.likeCount = product.likeCount + 1
                } else {
                    val product = detail.product
                    product.likeCount = product.likeCount - 1
                }
                detail.product.liked = !isRemoval
                detail.updateLikes()
            }
            2 -> {
                val adapter = (owner as PoiDetailFragment).mAdapter
                if (!isRemoval) {
                    val poi = adapter.poi!!
                    poi.likeCount = poi.likeCount + 1
                } else {
                    val poi = adapter.poi!!
                    poi.likeCount = poi.likeCount - 1
                }
                adapter.poi!!.liked = !isRemoval
                // Only adapter position 0 is redrawn after the change, and the post branch below
                // does the same.
                adapter.notifyItemChanged(0)
            }
            else -> {
                val adapter = (owner as PostListFragment).mAdapter
                val item = adapter.item
                if (!isRemoval) {
                    val post = item as Post
                    post.likeCount = post.likeCount + 1
                } else {
                    val post = item as Post
                    post.likeCount = post.likeCount - 1
                }
                (item as Post).liked = !isRemoval
                adapter.notifyItemChanged(0)
            }
        }
    }
}
