package com.lorrorix.android.tubeforfloat

import android.os.Bundle
import android.view.Menu
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.l0_2
import c1.n_2
import c1.o_2
import c1.q_2
import c4.r1_2
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.navigation.NavigationView
import databinding.ActivityMainBinding
import databinding.AppBarMainBinding
import e1.b_2
import java.lang.ref.WeakReference
import n9.d_2
import o9.j_2

/**
 * Hosts the navigation drawer and app bar. Up is handled by hand in onSupportNavigateUp.
 */
class MainActivity : AppCompatActivity() {

    private lateinit var appBarConfiguration: b_2
    private lateinit var binding: ActivityMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflate the layout and bind its views, failing on any missing view
        val view = layoutInflater.inflate(2131558431, null, false)
        // Each child is looked up by ID. A missing one throws with its resource name, so the
        // message shows which ID failed.
        val appBarView = r1.a_2.a(view, 2131361936)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131361936))
        val appBarFab = r1.a_2.a(appBarView, 2131362123) as FloatingActionButton?
            ?: throw NullPointerException("Missing required view with ID: " + appBarView.resources.getResourceName(2131362123))
        val appBarToolbar = r1.a_2.a(appBarView, 2131362559) as Toolbar?
            ?: throw NullPointerException("Missing required view with ID: " + appBarView.resources.getResourceName(2131362559))
        // The result is unused; the cast only checks the type, and any other root class throws
        // ClassCastException here.
        appBarView as CoordinatorLayout
        val appBarMain = AppBarMainBinding(appBarFab, appBarToolbar)
        // The same DrawerLayout is given to the binding twice, once as the root view and once as
        // the drawer.
        val rootLayout = view as DrawerLayout
        val navigationView = r1.a_2.a(view, 2131362365) as NavigationView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362365))
        binding = ActivityMainBinding(rootLayout, appBarMain, rootLayout, navigationView)
        setContentView(rootLayout)

        val toolbar: Toolbar = binding.appBarMain.toolbar
        setSupportActionBar(toolbar)

        // The dialog gets the clicked view's context, not the application context.
        binding.appBarMain.fab.setOnClickListener { fabView ->
            val contextActivity = fabView.context
            val websiteUrl = "https://site.example/"
            dialog.showBrowserDialog(contextActivity, websiteUrl)
        }

        val drawerLayout: DrawerLayout = binding.drawerLayout
        val navView: NavigationView = binding.navView
        val navController = l0_2.g(this)

        // On these destinations the Up button opens the drawer instead of navigating back.
        val topLevelDestinations = setOf(
            R.id.nav_home,
            R.id.nav_settings,
            R.id.nav_share
        )
        val topLevelDestinationIds = HashSet<Int>()
        topLevelDestinationIds.addAll(topLevelDestinations)

        appBarConfiguration = b_2(topLevelDestinationIds, drawerLayout, b_2.a_2 { false }, null)

        navController.b(e1.a_2(this, appBarConfiguration))
        navView.setNavigationItemSelectedListener(e1.c_2(navController, navView, ZERO))
        // The WeakReference keeps this listener from holding the navigation view alive once the
        // activity's views are gone.
        navController.b(e1.d_2(WeakReference(navView), navController))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main, menu)
        return true
    }

    /**
     * Opens the drawer at a top-level destination. Otherwise it tries the controller, relaunching
     * the task when h() is 1, then appBarConfiguration.c, then the superclass.
     */
    override fun onSupportNavigateUp(): Boolean {
        val navController = l0_2.g(this)
        val openableLayout = appBarConfiguration.b
        val currentDestination = navController.g()
        val topLevelDestinations = appBarConfiguration.a
        val navigatedUp: Boolean
        // All three are needed: a drawer, a current destination, and that destination in the
        // top-level set.
        if (openableLayout != null && currentDestination != null &&
            r1_2.t(currentDestination, topLevelDestinations)
        ) {
            // At a top-level destination the drawer is opened instead
            openableLayout.open()
            navigatedUp = true
        } else {
            var handled = false
            if (navController.h() == 1) {
                val extras = navController.b?.intent?.extras
                // When the launching intent has no deep link ids, the parent chain of the current
                // destination is walked.
                if (extras?.getIntArray("android-support-nav:controller:deepLinkIds") == null) {
                    // Relaunch the task at the first parent graph whose start destination is not the current one
                    val destination = navController.g()!!
                    var destinationId = destination.j
                    var parent = destination.d
                    // destinationId is the child just left, so the walk stops at the first parent
                    // whose n_3 differs from it. A graph that starts at the current destination is
                    // skipped, and its own j becomes the next value compared.
                    while (parent != null) {
                        if (parent.n_3 != destinationId) {
                            val args = Bundle()
                            val activity = navController.b
                            if (activity != null && activity.intent != null) {
                                // The launching intent is forwarded only when it carries a data
                                // URI, along with arguments from any match found for it.
                                if (activity.intent.data != null) {
                                    args.putParcelable(
                                        "android-support-nav:controller:deepLinkIntent",
                                        activity.intent
                                    )
                                    val match = navController.c_4!!.i(o_2(activity.intent))
                                    if (match != null) {
                                        args.putAll(match.c.e(match.d))
                                    }
                                }
                            }
                            val builder = n_2(navController)
                            // Cleared so that the relaunched stack starts from this parent alone.
                            builder.d.clear()
                            builder.d.add(n_2.a_2(parent.j, null))
                            if (builder.c != null) {
                                builder.c()
                            }
                            // Attached even when empty, so the extras key is always present.
                            builder.b.putExtra("android-support-nav:controller:deepLinkExtras", args)
                            builder.a().g()
                            // This activity is finished after the builder runs. The loop stops at
                            // the first parent that qualifies.
                            navController.b?.finish()
                            handled = true
                            break
                        }
                        destinationId = parent.j
                        parent = parent.d
                    }
                } else if (navController.f) {
                    // Relaunch the task along the explicit deep link stack
                    val intent = navController.b!!.intent
                    val deepLinkExtras = intent.extras!!
                    val deepLinkIds = deepLinkExtras.getIntArray("android-support-nav:controller:deepLinkIds")!!
                    val ids = ArrayList<Int>(deepLinkIds.size)
                    for (id in deepLinkIds) {
                        ids.add(id)
                    }
                    val deepLinkArgs =
                        deepLinkExtras.getParcelableArrayList<Bundle>("android-support-nav:controller:deepLinkArgs")
                    val leafDestinationId = j_2.l(ids) as Int
                    if (deepLinkArgs != null) {
                        j_2.l(deepLinkArgs)
                    }
                    if (ids.isNotEmpty()) {
                        val leafDestination = navController.e(navController.i(), leafDestinationId)
                        val startDestinationId =
                            if (leafDestination is q_2) q_2.q.a(leafDestination).j else leafDestinationId
                        val current = navController.g()
                        // A relaunch happens only when the computed id equals the current
                        // destination; otherwise handled stays false.
                        if (current != null && startDestinationId == current.j) {
                            val builder = n_2(navController)
                            // The original intent is stored under the deep link intent key, and
                            // any saved extras bundle is merged over it.
                            val args = e0.d_2.a(d_2("android-support-nav:controller:deepLinkIntent", intent))
                            val extrasBundle = deepLinkExtras.getBundle("android-support-nav:controller:deepLinkExtras")
                            if (extrasBundle != null) {
                                args.putAll(extrasBundle)
                            }
                            builder.b.putExtra("android-support-nav:controller:deepLinkExtras", args)
                            // Ids and args are paired by index. Without deepLinkArgs, every entry
                            // gets null args.
                            ids.forEachIndexed { index, id ->
                                builder.d.add(n_2.a_2(id, deepLinkArgs?.get(index)))
                                if (builder.c != null) {
                                    builder.c()
                                }
                            }
                            builder.a().g()
                            navController.b?.finish()
                            handled = true
                        }
                    }
                }
            } else {
                handled = navController.n()
            }
            // A null appBarConfiguration.c counts as not handled.
            navigatedUp = handled || (appBarConfiguration.c?.b() ?: false)
        }
        // The superclass runs only when nothing above handled Up.
        return navigatedUp ||
                super.onSupportNavigateUp()
    }

    companion object {
        const val ZERO: Int = 0
    }
}
