/*
 * Edits a ProductFilter taken from the fragment arguments, with min and max price fields, a reset
 * action and an apply button. onCreate must load the filter before onViewCreated fills the fields
 * from it. Half a second after setup, a FilterDelayedTask runs on the main looper with this
 * fragment. Leaving via home posts a fragment result to the parent and, inside MainActivity, pops
 * back.
 */
package app.productfilter

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import app.parcel.BaseFragment
import app.click.ClickDispatcher
import app.core.FilterDelayedTask
import app.parcel.DimensionUtils
import com.brivovik.dat.R
import com.brivovik.dat.main.MainActivity
import com.brivovik.dat.models.market.ProductFilter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class FilterFragment : BaseFragment() {

    lateinit var binding: FragmentFilterBinding

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the others, and
     * Dispatchers.Main lets them touch views.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /** The scope app.core.FilterDelayedTask starts the category loader in. */
    fun categoryScope(): CoroutineScope = scope

    lateinit var productFilter: ProductFilter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)
        // The arguments must hold a parcelable under this key; if they are missing,
        // requireArguments throws, and if the entry is absent, the !! throws.
        productFilter = requireArguments().getParcelable("INTENT_PRODUCT_FILTER")!!

    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.filter_menu, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // binding is lateinit, so the menu handlers and onViewCreated depend on this assignment
        // happening first.
        binding = FragmentFilterBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                closeWithResult()
                return true
            }

            R.id.action_reset -> {
                productFilter.clear()
                binding.minAmountEdit.setText("")
                binding.maxAmountEdit.setText("")
                for (i in (0 until binding.categoriesLayout.childCount)) {
                    // Every child of categoriesLayout must be a CheckBox, or this cast throws.
                    val child = binding.categoriesLayout.getChildAt(i) as CheckBox
                    child.isChecked = false
                }
            }
        }
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (activity as? AppCompatActivity)?.let {
            DimensionUtils.setupToolbar(it, binding.toolbar, true)
        }

        context?.let { context ->
            productFilter.minAmount?.let { binding.minAmountEdit.setText(it.toDouble().toString()) }
            // Watchers are attached after setText, so filling in the stored amounts does not fire
            // them; index 0 marks the min field and 1 the max field.
            binding.minAmountEdit.addTextChangedListener(PriceTextWatcher(this, 0))
            productFilter.maxAmount?.let { binding.maxAmountEdit.setText(it.toDouble().toString()) }
            binding.maxAmountEdit.addTextChangedListener(PriceTextWatcher(this, 1))
            binding.applyButton.setOnClickListener(ClickDispatcher(9, this))
            // Runs the delayed task half a second after the view is set up
            Handler(Looper.getMainLooper()).postDelayed(
                FilterDelayedTask(13, this, context),
                500,
            )
        }
    }

    fun closeWithResult() {
        // parentFragmentManager throws when the fragment is not attached, so the result is posted
        // only while isAdded holds.
        if (isAdded) {
            val resultBundle = bundleOf("PRODUCT_FILTER_RESULT_KEY" to true)
            parentFragmentManager.setFragmentResult("SELLING_PRODUCTS_FRAGMENT_RESULT_KEY", resultBundle)
        }
        if (activity is MainActivity) {
            (activity as MainActivity).popToCurrentTag()
        }
    }

}
