package app.adapter

import android.animation.ValueAnimator
import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import app.actions.NotificationsFragment
import app.chat.ChatRoomMessagesFragment
import app.chat.ChatRoomsFragment
import app.clicks.UserListFragment
import app.departure.DepartureListener
import app.departure.DestinationListener
import app.feed.PostsFragment
import app.followers.FollowersFragment
import app.followers.FollowingFragment
import app.followers.UserSelectFragment
import app.place.ui.PlacesFragment
import app.productfilter.ProductsFragment
import app.profile.ImageRowController
import app.ratings.ProfessionalRatingsFragment
import app.ui.category.AnimalsFragment
import app.ui.category.BiologyAnimalsFragment
import app.ui.category.BiologyCategoryListener
import com.brivovik.dat.wall.create.SelectPostTaggedUsersActivity

/**
 * Shared animator callback; [mode] selects which [target] gets updated, mostly by tinting
 * the icons of one of its containers with the animated color.
 */
class AnimatorUpdateListener(
    val mode: Int,
    val target: Any?
) : ValueAnimator.AnimatorUpdateListener {


    /**
     * Runs once per animation frame, and each call re-tints every icon of one container with the
     * current animated value. For example, with three icons in the container each frame makes
     * three setColorFilter calls with the same color. The animator must produce Int values (for
     * example a color animator), because animatedValue is cast to Int for every icon.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Mode numbers pick the branch, and each branch assumes target is the matching type. A
        // null target or a target of another type makes the cast throw. Modes 3, 6, 18 and any
        // other unlisted value fall through to the else branch.
        when (mode) {
            0 -> {
                // Every child of the container must be an ImageView, or the cast inside the loop
                // throws on that frame.
                val companionListener = target as CompanionListener
                // Walks all direct children by index, so icons added to or removed from the
                // container between frames are picked up on the next update. An empty container
                // makes this a no-op.
                repeat(companionListener.binding.container.childCount) { childIndex ->
                    (companionListener.binding.container.getChildAt(childIndex) as ImageView).setColorFilter(
                        animation.animatedValue as Int,
                        PorterDuff.Mode.SRC_IN
                    )
                }
            }
            // Same single-row tinting as mode 0, applied to the fragment's container.
            1 -> {
                val fragment = target as LogbookCountriesFragment
                repeat(fragment.binding.container.childCount) { childIndex ->
                    (fragment.binding.container.getChildAt(childIndex) as ImageView).setColorFilter(
                        animation.animatedValue as Int,
                        PorterDuff.Mode.SRC_IN
                    )
                }
            }
            // Same single-row tinting, but target must be the listener type rather than a
            // fragment.
            2 -> {
                val logBookListener = target as LogBookListener
                repeat(logBookListener.binding.container.childCount) { childIndex ->
                    (logBookListener.binding.container.getChildAt(childIndex) as ImageView).setColorFilter(
                        animation.animatedValue as Int,
                        PorterDuff.Mode.SRC_IN
                    )
                }
            }
            // The only branch that tints a standalone view as well as a container: the top-right
            // corner icon is tinted first, then the icon grid below it.
            4 -> {
                val fragment = target as ProductsFragment
                val fragmentBinding = fragment.binding
                (fragmentBinding.topRightCorner as ImageView).setColorFilter(
                    animation.animatedValue as Int,
                    PorterDuff.Mode.SRC_IN
                )
                // Treats bottomRightSize as a grid, with outer children as rows and each row a
                // LinearLayout of ImageViews. For example, 2 rows of 4 icons plus the corner icon
                // gives 9 tints per frame. A row that is not a LinearLayout, or a cell that is not
                // an ImageView, throws.
                repeat((fragmentBinding.bottomRightSize as LinearLayout).childCount) { rowIndex ->
                    repeat(((fragmentBinding.bottomRightSize as LinearLayout).getChildAt(rowIndex) as LinearLayout).childCount) { columnIndex ->
                        (((fragmentBinding.bottomRightSize as LinearLayout).getChildAt(rowIndex) as LinearLayout).getChildAt(
                            columnIndex
                        ) as ImageView).setColorFilter(
                            animation.animatedValue as Int,
                            PorterDuff.Mode.SRC_IN
                        )
                    }
                }
            }
            // Tints the icon row held by the controller's binding. It works like the fragment
            // branches, but the target is a controller object.
            5 -> {
                val imageRowController = target as ImageRowController
                repeat(imageRowController.binding.container.childCount) { collectionIndex ->
                    (imageRowController.binding.container.getChildAt(collectionIndex) as ImageView).setColorFilter(
                        animation.animatedValue as Int,
                        PorterDuff.Mode.SRC_IN
                    )
                }
            }
            // The container is cast to LinearLayout before its children are counted and fetched.
            // The binding's declared type for it is therefore broader or different, and the cast
            // fails if the layout uses another view group.
            7 -> {
                val fragment = target as NotificationsFragment
                val fragmentBinding = fragment.binding
                repeat((fragmentBinding.container as LinearLayout).childCount) { rowIndex ->
                    ((fragmentBinding.container as LinearLayout).getChildAt(rowIndex) as ImageView).setColorFilter(
                        animation.animatedValue as Int,
                        PorterDuff.Mode.SRC_IN
                    )
                }
            }
            // Same LinearLayout-cast pattern as mode 7, applied to the places screen's container.
            8 -> {
                val fragment = target as PlacesFragment
                val fragmentBinding = fragment.binding
                repeat((fragmentBinding.container as LinearLayout).childCount) { rowIndex ->
                    ((fragmentBinding.container as LinearLayout).getChildAt(rowIndex) as ImageView).setColorFilter(
                        animation.animatedValue as Int,
                        PorterDuff.Mode.SRC_IN
                    )
                }
            }
            // Tints the ratings screen's container, reading childCount and children straight from
            // the binding without a LinearLayout cast.
            9 -> {
                val fragment = target as ProfessionalRatingsFragment
                repeat(fragment.binding.container.childCount) { rowIndex ->
                    (fragment.binding.container.getChildAt(rowIndex) as ImageView).setColorFilter(
                        animation.animatedValue as Int,
                        PorterDuff.Mode.SRC_IN
                    )
                }
            }
            // Casts the listener's container to LinearLayout, then tints each child icon.
            10 -> {
                val departureListener = target as DepartureListener
                repeat((departureListener.binding.container as LinearLayout).childCount) { assetIndex ->
                    ((departureListener.binding.container as LinearLayout).getChildAt(assetIndex) as ImageView).setColorFilter(
                        animation.animatedValue as Int,
                        PorterDuff.Mode.SRC_IN
                    )
                }
            }
            // Tints the destination listener's container children directly, with no LinearLayout
            // cast.
            11 -> {
                val destinationListener = target as DestinationListener
                repeat(destinationListener.binding.container.childCount) { childIndex ->
                    (destinationListener.binding.container.getChildAt(childIndex) as ImageView).setColorFilter(
                        animation.animatedValue as Int,
                        PorterDuff.Mode.SRC_IN
                    )
                }
            }
            // Tints the user-selection screen's container. The index name is only a loop counter
            // over the children.
            12 -> {
                val selectFragment = target as UserSelectFragment
                val selectBinding = selectFragment.binding
                repeat(selectBinding.container.childCount) { animatorCount ->
                    (selectBinding.container.getChildAt(animatorCount) as ImageView).setColorFilter(
                        animation.animatedValue as Int,
                        PorterDuff.Mode.SRC_IN
                    )
                }
            }
            // Followers screen, using the same LinearLayout-cast container loop as modes 7 and 8.
            13 -> {
                val fragment = target as FollowersFragment
                val fragmentBinding = fragment.binding
                repeat((fragmentBinding.container as LinearLayout).childCount) { rowIndex ->
                    ((fragmentBinding.container as LinearLayout).getChildAt(rowIndex) as ImageView).setColorFilter(
                        animation.animatedValue as Int,
                        PorterDuff.Mode.SRC_IN
                    )
                }
            }
            // Following screen. It is identical in shape to mode 13 but expects a
            // FollowingFragment target.
            14 -> {
                val followingFragment = target as FollowingFragment
                val followingBinding = followingFragment.binding
                repeat((followingBinding.container as LinearLayout).childCount) { rowIndex ->
                    ((followingBinding.container as LinearLayout).getChildAt(rowIndex) as ImageView).setColorFilter(
                        animation.animatedValue as Int,
                        PorterDuff.Mode.SRC_IN
                    )
                }
            }
            // Tints the user list fragment's container children with no extra cast on the
            // container.
            15 -> {
                val userListFragment = target as UserListFragment
                repeat(userListFragment.binding.container.childCount) { childIndex ->
                    (userListFragment.binding.container.getChildAt(childIndex) as ImageView).setColorFilter(
                        animation.animatedValue as Int,
                        PorterDuff.Mode.SRC_IN
                    )
                }
            }
            // Feed screen, where the container is cast to LinearLayout before iteration.
            16 -> {
                val postsFragment = target as PostsFragment
                val postsBinding = postsFragment.binding
                repeat((postsBinding.container as LinearLayout).childCount) { rowIndex ->
                    ((postsBinding.container as LinearLayout).getChildAt(rowIndex) as ImageView).setColorFilter(
                        animation.animatedValue as Int,
                        PorterDuff.Mode.SRC_IN
                    )
                }
            }
            17 -> {
                SelectPostTaggedUsersActivity.NONE
                // Unlike the other branches, the target here is an activity, so this listener also
                // serves screens outside the fragment set.
                val selectPostTaggedUsersActivity = target as SelectPostTaggedUsersActivity
                val selectionBinding = selectPostTaggedUsersActivity.binding
                repeat(selectionBinding.container.childCount) { childIndex ->
                    (selectionBinding.container.getChildAt(childIndex) as ImageView).setColorFilter(
                        animation.animatedValue as Int,
                        PorterDuff.Mode.SRC_IN
                    )
                }
            }
            // Reads icons from iconRow instead of container. Only this view is tinted, even if the
            // layout has other icons.
            19 -> {
                val fragment = target as BiologyAnimalsFragment
                val fragmentBinding = fragment.binding
                repeat((fragmentBinding.iconRow as LinearLayout).childCount) { rowIndex ->
                    ((fragmentBinding.iconRow as LinearLayout).getChildAt(rowIndex) as ImageView).setColorFilter(
                        animation.animatedValue as Int,
                        PorterDuff.Mode.SRC_IN
                    )
                }
            }
            // Second grid-shaped branch, which tints every cell of iconGrid row by row like mode 4
            // but without a separate corner icon.
            20 -> {
                val biologyCategoryListener = target as BiologyCategoryListener
                // Outer loop over rows and inner loop over each row's cells. All rows must be
                // LinearLayouts and all cells ImageViews, and an empty row is simply skipped.
                repeat((biologyCategoryListener.binding.iconGrid as LinearLayout).childCount) { rowIndex ->
                    repeat(((biologyCategoryListener.binding.iconGrid as LinearLayout).getChildAt(rowIndex) as LinearLayout).childCount) { columnIndex ->
                        (((biologyCategoryListener.binding.iconGrid as LinearLayout).getChildAt(rowIndex) as LinearLayout).getChildAt(
                            columnIndex
                        ) as ImageView).setColorFilter(
                            animation.animatedValue as Int,
                            PorterDuff.Mode.SRC_IN
                        )
                    }
                }
            }
            // Tints the animals screen's container children. It expects AnimalsFragment, not the
            // biology variants handled by modes 19 and 20.
            21 -> {
                val animalsFragment = target as AnimalsFragment
                val animalsBinding = animalsFragment.binding
                repeat(animalsBinding.container.childCount) { animatorCount ->
                    (animalsBinding.container.getChildAt(animatorCount) as ImageView).setColorFilter(
                        animation.animatedValue as Int,
                        PorterDuff.Mode.SRC_IN
                    )
                }
            }
            // Tints icons inside topLeftCorner, which is cast to LinearLayout. Here the animated
            // views sit in a corner holder rather than a container.
            22 -> {
                val chatMessagesFragment = target as ChatRoomMessagesFragment
                val messageBinding = chatMessagesFragment.binding
                repeat((messageBinding.topLeftCorner as LinearLayout).childCount) { animatorCount ->
                    ((messageBinding.topLeftCorner as LinearLayout).getChildAt(animatorCount) as ImageView).setColorFilter(
                        animation.animatedValue as Int,
                        PorterDuff.Mode.SRC_IN
                    )
                }
            }
            else -> {
                // Catch-all branch. Any mode not matched above lands here and is handled as a chat
                // rooms screen, so a new mode needs its own branch above this one.
                val chatRoomsFragment = target as ChatRoomsFragment
                val roomBinding = chatRoomsFragment.binding
                // Tints each icon in the chat rooms iconRow, cast to LinearLayout, with the same
                // SRC_IN color as the other branches.
                repeat((roomBinding.iconRow as LinearLayout).childCount) { childIndex ->
                    ((roomBinding.iconRow as LinearLayout).getChildAt(childIndex) as ImageView).setColorFilter(
                        animation.animatedValue as Int,
                        PorterDuff.Mode.SRC_IN
                    )
                }
            }
        }
    }
}
