package app.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.adapter.UserLogBookFragment
import app.ratings.ProfessionalRatingsFragment
import app.session.UserSession
import com.brivovik.dat.models.user.AnyUser
import app.parcel.B_2
import views.CustomUserBinding

/**
 * Hosts one child fragment chosen by the session user's type, shown under the bottom menu.
 */
class CustomUserFragment : B_2() {

    lateinit var binding: CustomUserBinding

    override fun Y(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = CustomUserBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun l0(view: View) {
        this.F().apply {
            val transaction = m0.a_2(this)
            val toReplace = binding.root.id

            // opcode 1 adds the fragment to the container
            transaction.i(
                toReplace,
                when (UserSession.user!!.userType) {
                    AnyUser.UserType.PARTICULAR -> {
                        val user = UserSession.user!!
                        val fragment = UserLogBookFragment()
                        val bundle = Bundle()
                        // PARTICULAR users see their own log book, so the session user is passed
                        // as the book's owner.
                        bundle.putParcelable("INTENT_USER", user)
                        bundle.putBoolean("INTENT_IS_BOTTOM_MENU", true)
                        fragment.v0(bundle)
                        fragment
                    }
                    AnyUser.UserType.PROFESSIONAL -> {
                        val user = UserSession.user!!
                        val fragment = ProfessionalRatingsFragment()
                        val bundle = Bundle()
                        bundle.putParcelable("INTENT_PROFESSIONAL_USER", user)
                        bundle.putBoolean("INTENT_IS_BOTTOM_MENU", true)
                        fragment.v0(bundle)
                        fragment
                    }
                },
                null,
                1
            )
            // Committed at once; refreshContent finds the child at index 0 only after this runs.
            transaction.h()
        }
    }

    fun refreshContent() {
        // Empty before the child is added; then nothing is refreshed.
        if (this.F().c.j().isNotEmpty()) {
            when (UserSession.user!!.userType) {
                AnyUser.UserType.PARTICULAR -> {
                    // The cast at index 0 holds only while the user type matches the one used when
                    // the child was added.
                    val fragment =
                        this.F().c.j()[0] as UserLogBookFragment

                    fragment.reload()
                }
                AnyUser.UserType.PROFESSIONAL -> {
                    val fragment =
                        this.F().c.j()[0] as ProfessionalRatingsFragment

                    fragment.reload()
                }
            }

        }
    }

}
