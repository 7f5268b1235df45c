/*
 * Runs one deferred UI action picked by kind, casting target to the type that branch needs, so a
 * target of another type throws ClassCastException: kind 2 focuses the fragment's edit text and
 * opens the soft keyboard, kind 3 attaches the session store to the tagging activity, and any
 * other kind opens the keyboard for target as a plain view.
 */
package app.parcel

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import app.feed.PostListFragment
import app.session.SessionStore
import com.brivovik.dat.wall.create.SelectPostTaggedUsersActivity

class ActionRunnable(
    val kind: Int,
    val target: Any?
) : Runnable {

    override fun run() {
        when (kind) {
            2 -> {
                val fragment = target as PostListFragment
                val input = fragment.binding.rootView.editText as EditText
                val host = fragment.activity
                // A fragment detached from its activity gets neither focus nor keyboard.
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
            else -> {
                val view = target as View
                val service = view.context.getSystemService(InputMethodManager::class.java)
                service?.showSoftInput(view, 1)
            }
        }
    }
}
