package databinding

import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.navigation.NavigationView

/**
 * Views of layout activity_main, bound by MainActivity.
 */
class ActivityMainBinding(
    val rootView: DrawerLayout,
    val appBarMain: AppBarMainBinding,
    val drawerLayout: DrawerLayout,
    val navView: NavigationView
)
