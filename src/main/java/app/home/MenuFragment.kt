package app.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.account.MenuOptionsFragment
import com.brivovik.dat.main.MainActivity
import app.parcel.B_2
import views.MenuBinding

class MenuFragment : B_2() {

    lateinit var binding: MenuBinding
    var openNotifications = false

    override fun W(savedInstanceState: Bundle?) {
        super.W(savedInstanceState)

        // Read in W, before the view exists, so l0 can pass the flag to the child; false when no
        // arguments or key are given.
        openNotifications =
            this.v?.getBoolean("INTENT_GO_NOTIFICATIONS") ?: false
    }

    override fun Y(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = MenuBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun l0(view: View) {
        this.F().apply {
            val transaction = m0.a_2(this)
            val toReplace = binding.root.id

            val fragment = MenuOptionsFragment()
            val bundle = Bundle()
            bundle.putBoolean("INTENT_GO_NOTIFICATIONS", openNotifications)
            fragment.v0(bundle)

            // opcode 1 adds the fragment to the container
            transaction.i(toReplace, fragment, null, 1)
            transaction.h()
        }
    }

    /**
     * Makes the child's toolbar the activity's action bar again; does nothing until the child is
     * added or while its binding is null.
     */
    fun resetActionBar() {
        if (this.F().c.j().isNotEmpty()) {
            val fragment =
                this.F().c.j()[0] as MenuOptionsFragment

            val activity = fragment.E() as? MainActivity

            activity?.apply {
                val binding = fragment.binding
                if (binding != null) {
                    this.r(binding.toolbar)
                    // The !! calls assume r has just set an action bar from the toolbar.
                    p()!!.x()
                    p()!!.v(false)
                    p()!!.w()
                }
            }
        }
    }
}
