/*
 * Spaces the recycler's items and paints a month-and-year header above each item that starts a new
 * month or section. getItemOffsets reserves the gaps, giving each section start topSpacing above
 * it so the header has room. onDraw inflates and measures one header view on first use, then for
 * each visible child rebinds its text and draws it just above that child.
 */
package app.posts

import android.graphics.Canvas
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.graphics.withTranslation
import androidx.recyclerview.widget.RecyclerView
import app.items.ItemsProvider
import com.brivovik.dat.R
import com.brivovik.dat.models.trip.Departure
import java.util.Locale
import kotlin.math.max

/**
 * A decoration that draws a Date header inside the recycler, above the first item of each section.
 */
class DateHeaderDecoration(val topSpacing: Int,
                           val spacing: Int,
                           val sections: ItemsProvider): RecyclerView.ItemDecoration() {

    /**
     * Inflated once on the first onDraw and reused for every header drawn; headerText is its title
     * view.
     */
    lateinit var headerView: View
    lateinit var headerText: TextView

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val itemCount = parent.adapter!!.itemCount
        val position  = parent.getChildAdapterPosition(view)
        outRect.left   = 0
        outRect.right  = 0
        // With spacing 16, the first item gets 16 above and 8 below, the last gets 8 above and 16
        // below, and the others get 8 each, so neighbours sit 16 apart; a single-item list takes
        // the first branch.
        when (position) {
            0            -> {
                outRect.top  = spacing
                outRect.bottom = spacing / 2
            }
            itemCount -1 -> {
                outRect.top  = spacing / 2
                outRect.bottom = spacing
            }
            else    -> {
                outRect.top  = spacing / 2
                outRect.bottom = outRect.top
            }
        }
        // A section start gets topSpacing as its top gap whatever its position.
        if(sections.isSectionStart(position)) {
            outRect.top = topSpacing
        }
    }

    override fun onDraw(canvas: Canvas, view: RecyclerView, state: RecyclerView.State) {
        if (!::headerView.isInitialized) {
            headerView = LayoutInflater.from(view.context).inflate(R.layout.item_date_header, view, false)
            headerText = headerView.findViewById(R.id.tvHeaderTitle)!!

            fixLayoutSize(headerView, view)
        }
        var previousHeader = ""
        for(i in 0 until view.childCount) {
            val child    = view.getChildAt(i)
            val position = view.getChildAdapterPosition(child)
            val title    : String
            if (position >= 0) {
                val items = sections.items
                // A position past the end of the items reuses the previous item's date.
                val item  = items.getOrElse(position) { items[position - 1] } as Departure
                title = DateFormatter.formatDate("MMMM yyyy", DateFormatter.parseDateTime(DateFormatter.INSTANCE, item.dateFrom))
                    .replaceFirstChar { char -> char.titlecase(Locale.ROOT) }
            }
            else {
                title = ""
            }
            headerText.text = title
            // previousHeader starts empty, so the first titled child always draws; later children
            // draw only when the month changes or a section begins.
            if (previousHeader != title || sections.isSectionStart(position)) {
                drawHeader(canvas, child, headerView)
                previousHeader = title
            }
        }
    }

    private fun drawHeader(c: Canvas, child: View, headerView: View) {
        // Puts the header's bottom at the child's top, clamped to the canvas top: a child at top
        // 40 with a 60-pixel header draws it at 0.
        c.withTranslation(0f, max(0, (child.top - headerView.height)).toFloat()) {
            headerView.draw(this)
        }
    }

    /**
     * Measures the header view to make sure its size is greater than 0 and will be drawn
     */
    private fun fixLayoutSize(view: View, parent: ViewGroup) {
        // Specs for parent (RecyclerView)
        val widthSpec  = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)

        // Specs for children (headers)
        val childWidthSpec  = ViewGroup.getChildMeasureSpec(widthSpec, parent.paddingLeft + parent.paddingRight, view.layoutParams.width)
        val childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, parent.paddingTop + parent.paddingBottom, view.layoutParams.height)

        // Width matches the recycler minus its padding and height is unspecified, so the header
        // takes its natural height; laying out at the origin gives the detached view a size to
        // draw with.
        view.measure(childWidthSpec, childHeightSpec)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }
}
