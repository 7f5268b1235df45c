/*
 * Extension properties and one function that read users from untyped lists and from AnyUser, so
 * callers need no casts. filterIsInstance skips elements that are not AnyUser, but notEmpty counts
 * every element.
 */
package app.feed

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan

import com.brivovik.dat.models.media.Media
import com.brivovik.dat.models.user.AnyUser

// What WallAdapter and CommentClickListener read on a logbook's companions (a list of AnyUser)
// and on a comment's author.

/** True when the logbook has at least one companion. */
val List<*>.notEmpty: Boolean
    get() = isNotEmpty()

/** The first companion's picture, or null without companions. */
val List<*>.first: Media?
    get() = (firstOrNull() as? AnyUser)?.let { Media(it.profileUrl, it.id) }

/** The companions' names, each in bold, separated by commas. */
fun List<*>.toSpannable(context: Context): CharSequence {
    val users = filterIsInstance<AnyUser>()
    val text = users.joinToString(", ") { it.displayName }
    val spannable = SpannableString(text)
    // Each name's span starts two characters after the previous end, skipping the ", " separator.
    // Example: for "Ana, Bo", characters 0 to 3 and 5 to 7 are bold.
    var start = 0
    for (user in users) {
        val end = start + user.displayName.length
        spannable.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        start = end + 2
    }
    return spannable
}

/** The companions' alias tags ("@ana @bo"). */
val List<*>.subtitle: String
    get() = filterIsInstance<AnyUser>().joinToString(" ") { it.aliasTag }

/** The user's picture URL. */
val AnyUser.pictureUrl: String?
    get() = profileUrl

/** The name shown for the user (a particular's name or a professional's commercial name). */
val AnyUser.name: String
    get() = displayName

/** The user's mention ("@alias"), as typed in a reply. */
val AnyUser.username: String
    get() = aliasTag
