/*
 * Kotlin extension members that give ClickActionListener uniform names for rows, adapters,
 * fragments and places. Each one only reads or writes a member the target class already has, and
 * none adds state.
 */
package app.actions

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.clicks.UserAdapter
import app.place.ui.ImageClickListener
import app.place.ui.PoiDetailAdapter
import app.place.ui.PoiDetailFragment
import app.place.ui.PoiEditFragment
import com.brivovik.dat.models.place.Place
import com.brivovik.dat.models.place.SimplePoi
import com.brivovik.dat.models.user.SimpleProfessional
import com.brivovik.dat.models.wall.Comment

// The names ClickActionListener reads on other areas' classes, each handing on to the member
// that class has.

/** A row's position in its adapter (the holders of app.actions declare it themselves). */
fun RecyclerView.ViewHolder.position(): Int = adapterPosition

/** The screen a user list belongs to: the adapter's listener. */
val UserAdapter.fragment: Fragment
    get() = listener

/**
 * Typed as PoiDetailFragment, unlike the user list's plain Fragment, so callers reach the detail
 * screen's members without a cast.
 */
val PoiDetailAdapter.fragment: PoiDetailFragment
    get() = listener

/** The comment the POI detail's reply panel answers. */
var PoiDetailFragment.replyComment: Comment?
    get() = replyTo
    set(value) { replyTo = value }

/**
 * Nullable, so callers must handle a missing type.
 */
val PoiEditFragment.poiType: Int?
    get() = getPoiType()

fun ImageClickListener.onImageClick(position: Int) = onValueSelected(position)

fun Place.type(): Place.PlaceType = type

/**
 * Like poi below, this may be null.
 */
fun Place.professional(): SimpleProfessional? = professional

fun Place.poi(): SimplePoi? = poi
