// Library name from ../shared/NAMES.md: the drawer's item listener, handed on to androidx.navigation.ui.
package e1

import android.view.MenuItem
import androidx.customview.widget.Openable
import c1.Controller
import com.google.android.material.navigation.NavigationView

class c_2(
    private val controller: Controller,
    private val navView: NavigationView,
    @Suppress("UNUSED_PARAMETER") flags: Int
) : NavigationView.OnNavigationItemSelectedListener {
    /** Goes to the item's destination and closes the drawer. */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val handled = androidx.navigation.ui.NavigationUI.onNavDestinationSelected(item, controller.controller)
        // An activity destination (Settings) is started, not shown, so navigation-ui reports it unhandled.
        (navView.parent as? Openable)?.close()
        return handled
    }
}
