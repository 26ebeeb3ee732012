// Library name from ../shared/NAMES.md: an activity's navigation controller, handed on to androidx.navigation.
package androidx.lifecycle

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import c1.Controller

object l0_2 {
    /** The controller of the NavHostFragment in [activity]'s layout. */
    fun g(activity: Activity): Controller {
        val host = (activity as FragmentActivity).supportFragmentManager.fragments
            .first { it is NavHostFragment } as NavHostFragment
        return Controller(host.navController, activity)
    }
}
