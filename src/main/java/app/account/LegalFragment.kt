/*
 * Shows one of two legal documents in a WebView inside a fragment. onCreate reads the document
 * kind from the fragment arguments, and onCreateView inflates and binds the layout. onViewCreated
 * then uses both to set the toolbar title and load the matching page. The up button is handled
 * only when MainActivity reports this fragment as the topmost one.
 */
package app.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import app.parcel.BaseFragment
import app.parcel.DimensionUtils
import com.brivovik.dat.R
import com.brivovik.dat.main.MainActivity
import androidx.appcompat.app.AppCompatActivity
import views.FragmentLegalBinding

class LegalFragment : BaseFragment() {

    lateinit var binding: FragmentLegalBinding

    enum class LegalType {
        RPGD,
        TERMS
    }

    lateinit var legalType: LegalType

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)

        // requireArguments throws if the fragment has no arguments, and the cast fails if the key
        // is absent or holds another type. legalType must be set here because onViewCreated reads
        // it.
        legalType = requireArguments().getSerializable("INTENT_LEGAL_TYPE") as LegalType
    }

    /**
     * No items are added, but setHasOptionsMenu keeps home-button selections routed to
     * onOptionsItemSelected.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_legal, container, false)
        binding = FragmentLegalBinding.bind(root)
        return root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returning false, when not topmost or for other items, leaves the selection to other
        // handlers.
        return when {
            (activity as? MainActivity)?.isTopFragment(this) == true -> {
                when (item.itemId) {
                    android.R.id.home -> {
                        (activity as? MainActivity)?.popToCurrentTag()
                        true
                    }
                    else -> false
                }
            }
            else -> false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val activity = activity
        when (activity){
            is AppCompatActivity -> {
                // The toolbar and title are set only for an AppCompatActivity host; otherwise the
                // layout's own title text stays.
                DimensionUtils.setupToolbar(activity, binding.toolbar, true)
                binding.title.text = when(legalType){
                    LegalType.RPGD -> getString(R.string.title_rpgd)
                    LegalType.TERMS -> getString(R.string.title_terms)
                }
            }
        }

        binding.webView.webViewClient = HelloWebViewClient(this)
        val url = when(legalType){
            LegalType.RPGD -> "https://docs.legalsite.example/reglamento-general-de-proteccion-de-datos"
            LegalType.TERMS -> "https://docs.legalsite.example/terminos-y-condiciones-de-uso"
        }
        binding.webView.loadUrl(url)
        binding.webView.settings.javaScriptEnabled = false
        binding.webView.settings.setSupportZoom(true)
        if (activity is MainActivity) {
            activity.showLoading()
        }
    }
}
