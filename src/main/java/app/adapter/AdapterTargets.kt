package app.adapter

import app.review.ProductDetailFragment
import com.brivovik.dat.models.place.PoiCategory

// The names this package's Kotlin reads on other areas' classes, each handing on to the member
// that class has.

/** Redraws the product's like button and count (ToggleAction kind 1). */
fun ProductDetailFragment.updateLikes() = updateLikeViews()

/** A POI category's numeric value: its id (1 dive site, 2 wreck). */
val PoiCategory.value: Long
    get() = id
