package app.home

import android.text.Html
import com.brivovik.dat.main.MainActivity

class MainActivityRunnable(val activity: MainActivity, val mode: Int) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                // the menu fragment sits at index 4 of the activity's fragments
                val fragment = activity.m().c.j()[4] as MenuFragment
                fragment.resetActionBar()
            }

            1 -> {
                // Expects the custom user fragment first in the activity's fragment list.
                val fragment = activity.m().c.j()[0] as CustomUserFragment
                fragment.refreshContent()
            }

            else -> {
                val builder = F1.r_2(activity)
                val title = Html.fromHtml("<b>\u00a1Atenci\u00f3n! De vez en cuando lanzamos ofertas irresistibles</b>")
                val params = builder.r as l.b
                params.d = title
                params.f = "ACTIVA LAS NOTIFICACIONES PUSH Y NO TE PIERDAS NADA"
                builder.k(activity.getString(2131886108), MainActivityDialogListener(activity, 0))
                // The negative button only closes the dialog.
                builder.h(activity.getString(2131886146)) { _, _ -> }
                builder.d().show()
            }
        }
    }
}
