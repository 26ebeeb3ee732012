// Library name from ../shared/NAMES.md: the action bar's destination-changed listener, handed on to
// androidx.navigation.ui, which makes the action bar's title and drawer/Up indicator follow the destination.
package e1

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.ui.NavigationUI

class a_2(private val activity: AppCompatActivity, private val configuration: b_2) :
    NavController.OnDestinationChangedListener {
    /** On the first change, installs navigation-ui's own listener, which takes over from here. */
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        controller.removeOnDestinationChangedListener(this)
        NavigationUI.setupActionBarWithNavController(activity, controller, configuration.configuration)
    }
}
