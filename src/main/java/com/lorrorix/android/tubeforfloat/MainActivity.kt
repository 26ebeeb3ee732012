/*
 * Hosts the main screen. It builds the drawer, toolbar and floating button by hand from the
 * inflated view, then wires a navigation controller to the action bar and the drawer. Up presses
 * go through onSupportNavigateUp, which opens the drawer at top-level destinations. Otherwise it
 * pops the back stack when it holds more than one destination; with a single destination, it
 * rebuilds the task from the graph or from deep-link extras in the launching intent. Both lateinit
 * fields are set in onCreate, and onSupportNavigateUp reads appBarConfiguration, so onCreate must
 * have run first.
 */
package com.lorrorix.android.tubeforfloat

import android.os.Bundle
import android.view.Menu
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.viewbinding.ViewBindings
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.navigation.NavigationView
import databinding.ActivityMainBinding
import databinding.AppBarMainBinding

class MainActivity : AppCompatActivity() {

    /**
     * Built in onCreate and read again in onSupportNavigateUp for the drawer, the top-level set
     * and the fallback listener.
     */
    private lateinit var appBarConfiguration: AppBarConfiguration
    private lateinit var binding: ActivityMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflate the layout and bind its views, failing on any missing view
        val view = layoutInflater.inflate(2131558431, null, false)
        // The fab and toolbar are searched for under the app bar view rather than under the root.
        val appBarView = ViewBindings.findChildViewById<View>(view, 2131361936)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131361936))
        val appBarFab = ViewBindings.findChildViewById<FloatingActionButton>(appBarView, 2131362123)
            ?: throw NullPointerException("Missing required view with ID: " + appBarView.resources.getResourceName(2131362123))
        val appBarToolbar = ViewBindings.findChildViewById<Toolbar>(appBarView, 2131362559)
            ?: throw NullPointerException("Missing required view with ID: " + appBarView.resources.getResourceName(2131362559))
        val appBarMain = AppBarMainBinding(appBarFab, appBarToolbar)
        val rootLayout = view as DrawerLayout
        val navigationView = ViewBindings.findChildViewById<NavigationView>(view, 2131362365)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362365))
        // The root view is itself the drawer, so it fills both the root slot and the drawerLayout
        // slot of the binding.
        binding = ActivityMainBinding(rootLayout, appBarMain, rootLayout, navigationView)
        setContentView(rootLayout)

        val toolbar: Toolbar = binding.appBarMain.toolbar
        setSupportActionBar(toolbar)

        // A click opens the browser dialog for a fixed site, using the button's own context.
        binding.appBarMain.fab.setOnClickListener { fabView ->
            val contextActivity = fabView.context
            val websiteUrl = "https://site.example/"
            dialog.showBrowserDialog(contextActivity, websiteUrl)
        }

        val drawerLayout: DrawerLayout = binding.drawerLayout
        val navView: NavigationView = binding.navView
        val navController =
            (supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment).navController

        // At these three destinations the toolbar shows the drawer toggle instead of an up arrow,
        // and up opens the drawer.
        val topLevelDestinations = setOf(
            R.id.nav_home,
            R.id.nav_settings,
            R.id.nav_share
        )

        // The fallback listener returns false, so when nothing else handles up,
        // onSupportNavigateUp defers to the superclass.
        appBarConfiguration = AppBarConfiguration.Builder(topLevelDestinations)
            .setOpenableLayout(drawerLayout)
            .setFallbackOnNavigateUpListener { false }
            .build()

        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration)
        NavigationUI.setupWithNavController(navView, navController)
        // Settings is an activity destination: it is started, not shown, so navigation-ui reports
        // it unhandled and would leave the drawer open. The drawer closes after every choice.
        navView.setNavigationItemSelectedListener { item ->
            NavigationUI.onNavDestinationSelected(item, navController).also { drawerLayout.close() }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main, menu)
        return true
    }

    /**
     * Opens the drawer at a top-level destination. Otherwise it tries the controller, relaunching
     * the task when only one destination is on the back stack, then the fallback listener, then
     * the superclass.
     */
    override fun onSupportNavigateUp(): Boolean {
        // The controller is looked up again rather than stored. The cast throws if the host
        // fragment is missing or of another type.
        val navController =
            (supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment).navController
        val openableLayout = appBarConfiguration.openableLayout
        val currentDestination = navController.currentDestination
        val topLevelDestinations = appBarConfiguration.topLevelDestinations
        val navigatedUp: Boolean
        // hierarchy runs from the destination up through its parent graphs, so a destination
        // nested inside a top-level graph also counts.
        if (openableLayout != null && currentDestination != null &&
            currentDestination.hierarchy.any { it.id in topLevelDestinations }
        ) {
            // At a top-level destination the drawer is opened instead
            openableLayout.open()
            navigatedUp = true
        } else {
            var handled = false
            // Graph entries are left out of the count. A stack holding a root graph plus one
            // screen therefore counts as 1 and takes the relaunch path instead of popBackStack.
            if (navController.currentBackStack.value.count { it.destination !is NavGraph } == 1) {
                val extras = intent?.extras
                // Without a deep-link id array in the intent extras, the parent to relaunch at is
                // derived from the graph structure.
                if (extras?.getIntArray("android-support-nav:controller:deepLinkIds") == null) {
                    // Relaunch the task at the first parent graph whose start destination is not the current one
                    val destination = navController.currentDestination!!
                    var destinationId = destination.id
                    var parent = destination.parent
                    // destinationId is the child just left, so the walk stops at the first parent
                    // whose start destination differs from it. A graph that starts at the current
                    // destination is skipped, and its own id becomes the next value compared.
                    while (parent != null) {
                        // Example: current 5 sits in graph 10, whose start is 5, and graph 10 sits
                        // in graph 20, whose start is 7. Graph 10 is skipped, destinationId
                        // becomes 10, and graph 20 is chosen because 7 differs from 10.
                        if (parent.startDestinationId != destinationId) {
                            val args = Bundle()
                            if (intent != null) {
                                // The launching intent is forwarded, along with any arguments from
                                // matching its data URI against the graph, including that
                                // destination's defaults, so the rebuilt stack still receives
                                // them.
                                if (intent.data != null) {
                                    args.putParcelable(
                                        "android-support-nav:controller:deepLinkIntent",
                                        intent
                                    )
                                    val match = navController.graph.matchDeepLink(NavDeepLinkRequest(intent))
                                    if (match != null) {
                                        args.putAll(match.destination.addInDefaultArgs(match.matchingArgs))
                                    }
                                }
                            }
                            val builder = navController.createDeepLink()
                            builder.setDestination(parent.id)
                            builder.setArguments(args)
                            // finish follows startActivities at once, so this activity does not
                            // stay beneath the rebuilt stack.
                            builder.createTaskStackBuilder().startActivities()
                            finish()
                            handled = true
                            // Only the first qualifying parent is used. If no parent qualifies,
                            // handled stays false and the fallback listener decides.
                            break
                        }
                        destinationId = parent.id
                        parent = parent.parent
                    }
                } else if (navController.saveState()?.getBoolean("android-support-nav:controller:deepLinkHandled") == true) {
                    // Relaunch the task along the explicit deep link stack
                    val deepLinkExtras = intent.extras!!
                    // The last id and its argument bundle are dropped together, so the remaining
                    // ids still line up with deepLinkArgs by index. For example, ids 1, 4, 9 leave
                    // 1, 4, with 9 as the leaf.
                    val deepLinkIds = deepLinkExtras.getIntArray("android-support-nav:controller:deepLinkIds")!!
                    val ids = ArrayList<Int>(deepLinkIds.size)
                    for (id in deepLinkIds) {
                        ids.add(id)
                    }
                    val deepLinkArgs =
                        deepLinkExtras.getParcelableArrayList<Bundle>("android-support-nav:controller:deepLinkArgs")
                    val leafDestinationId = ids.removeLast()
                    if (deepLinkArgs != null) {
                        deepLinkArgs.removeLast()
                    }
                    // With a single id there is no parent left to rebuild, so handled stays false.
                    if (ids.isNotEmpty()) {
                        val leafDestination = navController.findDestination(leafDestinationId)
                        // A graph leaf is resolved to its innermost start destination before
                        // comparison. The task is rebuilt only when that matches the current
                        // destination.
                        val startDestinationId =
                            if (leafDestination is NavGraph) leafDestination.findStartDestination().id else leafDestinationId
                        val current = navController.currentDestination
                        if (current != null && startDestinationId == current.id) {
                            val builder = navController.createDeepLink()
                            val args = bundleOf("android-support-nav:controller:deepLinkIntent" to intent)
                            val extrasBundle = deepLinkExtras.getBundle("android-support-nav:controller:deepLinkExtras")
                            if (extrasBundle != null) {
                                // Extras stored with the deep link are merged over the bundle
                                // holding the intent.
                                args.putAll(extrasBundle)
                            }
                            builder.setArguments(args)
                            // Each remaining id gets the bundle at the same index, or null when no
                            // argument list was stored.
                            ids.forEachIndexed { index, id ->
                                builder.addDestination(id, deepLinkArgs?.get(index))
                            }
                            builder.createTaskStackBuilder().startActivities()
                            finish()
                            handled = true
                        }
                    }
                }
            } else {
                // With more than one destination on the stack, up is a plain pop.
                handled = navController.popBackStack()
            }
            // A missing fallback listener counts as not handled.
            navigatedUp = handled || (appBarConfiguration.fallbackOnNavigateUpListener?.onNavigateUp() ?: false)
        }
        // The superclass runs only when the drawer, the controller and the fallback listener all
        // declined.
        return navigatedUp ||
                super.onSupportNavigateUp()
    }
}
