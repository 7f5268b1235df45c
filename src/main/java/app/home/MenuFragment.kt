package app.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.account.DashboardFragment as MenuOptionsFragment
import com.brivovik.dat.main.MainActivity
import androidx.fragment.app.Fragment
import views.MenuBinding

class MenuFragment : Fragment() {

    lateinit var binding: MenuBinding
    var openNotifications = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Read in onCreate, before the view exists, so onViewCreated can pass the flag to the child; false when no
        // arguments or key are given.
        openNotifications =
            this.arguments?.getBoolean("INTENT_GO_NOTIFICATIONS") ?: false
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = MenuBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        this.childFragmentManager.apply {
            if (this.fragments.isNotEmpty()) return
            val transaction = this.beginTransaction()
            val toReplace = binding.root.id

            val fragment = MenuOptionsFragment()
            val bundle = Bundle()
            bundle.putBoolean("INTENT_GO_NOTIFICATIONS", openNotifications)
            fragment.arguments = bundle

            // opcode 1 adds the fragment to the container
            transaction.add(toReplace, fragment, null)
            transaction.commit()
        }
    }

    /**
     * Makes the child's toolbar the activity's action bar again; does nothing until the child is
     * added or while its binding is null.
     */
    fun resetActionBar() {
        if (this.childFragmentManager.fragments.isNotEmpty()) {
            val fragment =
                this.childFragmentManager.fragments[0] as MenuOptionsFragment

            val activity = fragment.activity as? MainActivity

            activity?.apply {
                val binding = fragment.binding
                if (binding != null) {
                    this.setSupportActionBar(binding.toolbar)
                    // The !! calls assume setSupportActionBar has just set an action bar from the toolbar.
                    supportActionBar!!.show()
                    supportActionBar!!.setDisplayHomeAsUpEnabled(false)
                    supportActionBar!!.hide()
                }
            }
        }
    }
}
