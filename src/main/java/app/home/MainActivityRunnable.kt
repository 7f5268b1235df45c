/*
 * Runs one MainActivity action chosen by mode: 0 resets the menu fragment's action bar, 1
 * refreshes the profile fragment, and any other value shows a notifications prompt dialog.
 */
package app.home

import android.text.Html
import app.home.PermissionDialogListener as MainActivityDialogListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.brivovik.dat.main.MainActivity

/**
 * Meant to be posted to a handler so the chosen action runs later on that handler's thread.
 */
class MainActivityRunnable(val activity: MainActivity, val mode: Int) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                // the menu fragment sits at index 4 of the activity's fragments
                val fragment = activity.supportFragmentManager.fragments[4] as MenuFragment
                fragment.resetActionBar()
            }

            1 -> {
                // Assumes the profile fragment is the activity's first fragment; another type
                // throws ClassCastException.
                val fragment = activity.supportFragmentManager.fragments[0] as CustomUserFragment
                fragment.refreshContent()
            }

            else -> {
                val builder = MaterialAlertDialogBuilder(activity)
                val title = Html.fromHtml("<b>\u00a1Atenci\u00f3n! De vez en cuando lanzamos ofertas irresistibles</b>")
                val params = builder
                params.setTitle(title)
                params.setMessage("ACTIVA LAS NOTIFICACIONES PUSH Y NO TE PIERDAS NADA")
                // The positive choice is handed to the permission dialog listener with argument 0.
                builder.setPositiveButton(activity.getString(2131886108), MainActivityDialogListener(activity, 0))
                // The empty handler leaves only the dialog's own dismissal on the negative button.
                builder.setNegativeButton(activity.getString(2131886146)) { _, _ -> }
                builder.create().show()
            }
        }
    }
}
