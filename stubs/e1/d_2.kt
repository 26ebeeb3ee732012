// Library name from ../shared/NAMES.md: checks the drawer item of the current destination, as
// androidx.navigation.ui's setupWithNavController(navView, controller) does.
package e1

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import c1.Controller
import com.google.android.material.navigation.NavigationView
import java.lang.ref.WeakReference

class d_2(private val navView: WeakReference<NavigationView>, private val controller: Controller) :
    NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        val view = navView.get()
        if (view == null) {
            this.controller.controller.removeOnDestinationChangedListener(this)
            return
        }
        val menu = view.menu
        for (index in 0 until menu.size()) {
            val item = menu.getItem(index)
            // Checking one item of the drawer's single-choice group unchecks the others.
            if (destination.hierarchy.any { it.id == item.itemId }) item.isChecked = true
        }
    }
}
