/*
 * Screen for rating a user after a product deal. onCreate reads the required product and
 * entry-point arguments. onViewCreated names the person being reviewed and wires the rating bar
 * and submit button to this fragment. The home button pops back to the current tab.
 */
package app.review

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.parcel.BaseFragment
import app.adapter.ActionClickListener2
import com.brivovik.dat.R
import com.brivovik.dat.main.MainActivity
import com.brivovik.dat.models.market.Product
import app.parcel.DimensionUtils
import views.ProductReviewBinding

class NewProductReviewFragment : BaseFragment() {

    lateinit var binding: ProductReviewBinding
    lateinit var product: Product
    private lateinit var comingFrom: NewReviewComingFrom
    /**
     * Public and JVM-visible so that other code can read or set it. Nothing in this class changes
     * it.
     */
    @JvmField var submitted = false

    enum class NewReviewComingFrom {
        PRODUCT_DETAIL,
        NOTIFICATIONS,
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        // Both arguments must be present. A missing product throws, and a missing or wrong-typed
        // entry point fails the cast.
        product = requireArguments().getParcelable("INTENT_PRODUCT")!!
        comingFrom = requireArguments().getSerializable("INTENT_COMING_FROM") as NewReviewComingFrom
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ProductReviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        activity?.let {
            if (it is AppCompatActivity) {
                DimensionUtils.setupToolbar(it, binding.toolbar, true)
            }
        }
        context?.let { it ->
            val userReviewed = if (product.isSelf) product.buyUser!! else product.user
            binding.explainText.text = getString(R.string.how_was_your_experience_with, userReviewed.displayName)
            binding.ratingBar.onRatingBarChangeListener = RatingChangeListener(0, this)
            binding.submitReview.setOnClickListener(ActionClickListener2(12, this, it))
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                (activity as? MainActivity)?.popToCurrentTag()
                true
            }
            else -> false
        }
    }

    /**
     * Left empty, so the enabled options menu shows only the home button handled above.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    }
}
