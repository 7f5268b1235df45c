/*
 * Hosts the profile screen of the bottom menu, choosing the child by the signed-in user's type: a
 * log book fragment for particular users, a ratings fragment for professionals. onViewCreated adds
 * that child once into the root view, and refreshContent later asks the same child to reload. Both
 * read UserSession.INSTANCE.user with !!, so a signed-in user is a precondition.
 */
package app.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.adapter.UserProfileFragment as UserLogBookFragment
import app.ratings.ProfessionalRatingsFragment
import app.session.UserSession
import com.brivovik.dat.models.user.AnyUser
import androidx.fragment.app.Fragment
import views.CustomUserBinding

/**
 * The child's type must keep matching the user type, because refreshContent casts by the current
 * type.
 */
class CustomUserFragment : Fragment() {

    lateinit var binding: CustomUserBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The root view doubles as the container for the child fragment, so it needs an id.
        binding = CustomUserBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A child restored from saved state is already in the container.
        if (this.childFragmentManager.fragments.isNotEmpty()) return
        this.childFragmentManager.apply {
            val transaction = this.beginTransaction()
            val toReplace = binding.root.id

            // opcode 1 adds the fragment to the container
            transaction.add(
                toReplace,
                when (UserSession.INSTANCE.user!!.userType) {
                    // Exhaustive when over UserType, so a new user type will not compile without
                    // its own branch here.
                    AnyUser.UserType.PARTICULAR -> {
                        val user = UserSession.INSTANCE.user!!
                        val fragment = UserLogBookFragment()
                        val bundle = Bundle()
                        bundle.putParcelable("INTENT_USER", user)
                        bundle.putBoolean("INTENT_IS_BOTTOM_MENU", true)
                        fragment.arguments = bundle
                        fragment
                    }
                    AnyUser.UserType.PROFESSIONAL -> {
                        val user = UserSession.INSTANCE.user!!
                        val fragment = ProfessionalRatingsFragment()
                        val bundle = Bundle()
                        // Professionals get a different argument key than particular users, and
                        // the ratings fragment reads it under that name.
                        bundle.putParcelable("INTENT_PROFESSIONAL_USER", user)
                        bundle.putBoolean("INTENT_IS_BOTTOM_MENU", true)
                        fragment.arguments = bundle
                        fragment
                    }
                },
                null
            )
            // commit schedules the add rather than running it at once, so the child appears after
            // this call returns.
            transaction.commit()
        }
    }

    fun refreshContent() {
        // Does nothing before the child is added.
        if (this.childFragmentManager.fragments.isNotEmpty()) {
            // Casting fragments[0] assumes the only child is the one onViewCreated added for this
            // same user type.
            when (UserSession.INSTANCE.user!!.userType) {
                AnyUser.UserType.PARTICULAR -> {
                    val fragment =
                        this.childFragmentManager.fragments[0] as UserLogBookFragment

                    fragment.refreshLayout()
                }
                AnyUser.UserType.PROFESSIONAL -> {
                    val fragment =
                        this.childFragmentManager.fragments[0] as ProfessionalRatingsFragment

                    fragment.onRefresh()
                }
            }

        }
    }

}
