package app.parcel

import A.a_2
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import app.feed.PostListFragment
import app.session.SessionStore
import com.google.android.material.carousel.CarouselLayoutManager
import com.brivovik.dat.wall.create.SelectPostTaggedUsersActivity
import app.parcel.B_2
import app.parcel.V_2

class ActionRunnable(
    val kind: Int,
    val target: Any?
) : Runnable {

    /**
     * kind selects the action and fixes the type target is cast to; a mismatched target throws
     * ClassCastException.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val fragment = target as B_2
                fragment.i0.u.e(fragment.t)
                // t is cleared after being passed on, so a second run passes null.
                fragment.t = null
            }
            1 -> {
                val holder = target as V_2
                val iterator = holder.o.iterator()
                // Throws the result of a_2.h whenever o holds any element; an empty o does
                // nothing.
                if (iterator.hasNext()) {
                    throw a_2.h(iterator)
                }
            }
            2 -> {
                val fragment = target as PostListFragment
                val input = fragment.binding.rootView.editText as EditText
                val host = fragment.activity
                // Focus and the keyboard are requested only while the fragment is attached to an
                // activity.
                if (host != null) {
                    input.requestFocus()
                    val imm = host.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(input, 1)
                }
            }
            3 -> {
                val activity = target as SelectPostTaggedUsersActivity
                SessionStore.instanceLazy.get(activity).attach(activity, activity, false)
            }
            4 -> {
                val request = target as q2.i_2
                val executor = request.d
                val taskExecutor = executor as r2.g_2
                val handler = i2.b(10, request)
                taskExecutor.i(handler)
            }
            5 -> {
                (target as CarouselLayoutManager).o0()
            }
            else -> {
                // Default kind: target must be a View, and the keyboard is requested for it
                // through the view's own context.
                val view = target as View
                val service = view.context.getSystemService(InputMethodManager::class.java)
                service.showSoftInput(view, 1)
            }
        }
    }
}
