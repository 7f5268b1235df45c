/*
 * Handles both outcomes of a request made from ProfileEditFragment, picking the branch by mode.
 * Mode 0 takes a VolleyError, hides the main activity's loading state and toasts either a generic
 * error or the server's first validation message. Any other mode takes a Boolean and hides the
 * activation screen's loading state. On true it closes the keyboard and routes the user; on false
 * it toasts a no-internet message.
 */
package app.profile2

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import app.session.UserSession
import com.android.volley.VolleyError
import com.brivovik.dat.R
import com.brivovik.dat.login.ActivateUserActivity
import com.brivovik.dat.main.MainActivity
import org.json.JSONException
import org.json.JSONObject

class ResultHandler(
    val mode: Int,
    val context: Context,
    val fragment: ProfileEditFragment
) : (Any?) -> Any? {

    override fun invoke(obj: Any?): Any? {
        when (mode) {
            0 -> {
                val error = obj as VolleyError
                val main = fragment.activity as? MainActivity
                main?.hideLoading()
                val response = error.networkResponse
                // Without a network response there is no body to parse, so only the generic
                // message is shown.
                if (response == null) {
                    Toast.makeText(context, fragment.getString(R.string.error_generic_message), Toast.LENGTH_SHORT).show()
                    return Unit
                }
                // A response with no parseable JSON body shows the generic error message; only the
                // first message of the first key under "errors" is shown.
                try {
                    val body = String(response.data, Charsets.UTF_8)
                    val json = JSONObject(body)
                    if (json.has("errors")) {
                        val errors = json.getJSONObject("errors")
                        // For a body of {"errors":{"email":["taken"]}} this toasts taken; a body
                        // without errors, or with an empty errors object, shows nothing.
                        if (errors.keys().hasNext()) {
                            val key = errors.keys().next() as String
                            val message = errors.getJSONArray(key).getString(0)
                            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                        }
                    }
                } catch (e: JSONException) {
                    Toast.makeText(context, fragment.getString(R.string.error_generic_message), Toast.LENGTH_SHORT).show()
                }
            }
            else -> {
                val success = obj as Boolean
                val activateActivity = fragment.activity as? ActivateUserActivity
                activateActivity?.hideLoading()
                if (success) {
                    // The fragment's root view supplies the window token used to hide the
                    // keyboard; with no view or no host activity that step is skipped, and routing
                    // still happens.
                    val focusedView = fragment.view
                    if (focusedView != null) {
                        val host = fragment.activity
                        if (host != null) {
                            val imm = host.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                            imm.hideSoftInputFromWindow(focusedView.windowToken, 0)
                        }
                    }
                    UserSession.INSTANCE.routeUser(context)
                } else {
                    Toast.makeText(context, fragment.getString(R.string.error_no_internet_message), Toast.LENGTH_SHORT).show()
                }
            }
        }
        // Every path returns Unit; the callback's result carries no data.
        return Unit
    }
}
