package app.gallery

import android.content.Context
import android.database.DataSetObservable
import android.database.DataSetObserver
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.brivovik.dat.R

class ImagePagerAdapter(val context: Context) : PagerAdapter() {

    @JvmField
    var uris: ArrayList<Uri> = ArrayList()

    /** Java callers change uris and then notify through these (SelectionClickListener): observer
     *  runs notifyDataSetChanged, which tells the ViewPager and the registered observers. */
    @JvmField
    val observer: DataSetObserver? = object : DataSetObserver() {
        override fun onChanged() {
            notifyDataSetChanged()
        }
    }

    /** Holds no observers of its own (registered ones are reached through observer above). */
    @JvmField
    val observable: DataSetObservable = DataSetObservable()

    override fun getCount(): Int {
        return uris.size
    }

    // Inflates the page for the given position and loads its image
    override fun instantiateItem(viewPager: ViewGroup, position: Int): Any {
        val uri = uris[position]
        // Inflated with attachToRoot false so the page is added only once, by the explicit addView
        // below.
        val view = LayoutInflater.from(context).inflate(R.layout.pager_image, viewPager, false) as ViewGroup
        val image = view.findViewById<ImageView>(R.id.image)

        Glide.with(context).load(uri).into(image!!)

        viewPager.addView(view)
        return view
    }

    override fun isViewFromObject(view: View, o: Any): Boolean {
        // The returned object is the page view itself, so identity comparison matches them; the
        // cast throws unless the page root is a RelativeLayout.
        return view === o as RelativeLayout
    }

    // Removes a page's view from the pager
    override fun destroyItem(viewPager: ViewGroup, position: Int, item: Any) {
        // Expects the object returned for that page, whose root must be a RelativeLayout.
        viewPager.removeView(item as RelativeLayout)
    }

    /**
     * Builds a new list, so later changes to uris do not affect it.
     */
    /** The selected images as strings (the same as getUriStrings). */
    fun getSelectedImages(): ArrayList<String> = getUriStrings()

    /** The selected images as strings (SelectPostGalleryImagesActivity's name for getUriStrings). */
    fun getSelectedPaths(): ArrayList<String> = getUriStrings()

    fun getUriStrings(): ArrayList<String> {
        val strings = ArrayList<String>()

        for (uri in uris) {
            strings.add(uri.toString())
        }

        return strings
    }

}
