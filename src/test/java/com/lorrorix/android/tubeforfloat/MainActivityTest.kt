/*
 * Checks the main screen: it opens on the home page under a Home title with the drawer toggle, and
 * the drawer starts the settings screen and keeps Home checked. Up at the home page opens the
 * drawer, and the floating button offers the site to a browser.
 */
package com.lorrorix.android.tubeforfloat

import android.content.Intent
import android.view.Gravity
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.fragment.NavHostFragment
import app.webview.WebSearchFragment
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun opensOnTheHomePageWithTheDrawerIndicator() {
        val activity = startMain()
        val toolbar = activity.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)
        // The same title on both shows that the toolbar serves as the support action bar.
        assertEquals("Home", activity.supportActionBar!!.title)
        assertEquals("Home", toolbar.title)
        assertEquals("Open navigation drawer", toolbar.navigationContentDescription)
        val host = activity.supportFragmentManager.fragments.single() as NavHostFragment
        assertTrue(host.childFragmentManager.primaryNavigationFragment is WebSearchFragment)
    }

    @Test
    fun drawerStartsSettingsAndChecksHome() {
        val activity = startMain()
        val drawer = activity.findViewById<NavigationView>(R.id.nav_view).parent as DrawerLayout
        val navView = activity.findViewById<NavigationView>(R.id.nav_view)
        drawer.open()
        // Opening slides, and the drawer does not count as open until the slide ends.
        settle(drawer)
        assertTrue(drawer.isOpen)
        navView.menu.performIdentifierAction(R.id.nav_settings, 0)
        settle(drawer)
        assertFalse(drawer.isOpen)
        // Robolectric records the started activity instead of starting it.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(SettingsActivity::class.java.name, started.component!!.className)

        // Choosing Home after Settings must leave Home, not Settings, checked.
        navView.menu.performIdentifierAction(R.id.nav_home, 0)
        idle()
        assertTrue(navView.menu.findItem(R.id.nav_home).isChecked)
        assertFalse(navView.menu.findItem(R.id.nav_settings).isChecked)
    }

    @Test
    fun upAtTheHomePageOpensTheDrawer() {
        val activity = startMain()
        val drawer = activity.findViewById<NavigationView>(R.id.nav_view).parent as DrawerLayout
        assertTrue(activity.onSupportNavigateUp())
        settle(drawer)
        assertTrue(drawer.isDrawerOpen(Gravity.START))
    }

    @Test
    fun fabOffersTheWebsiteToABrowser() {
        val activity = startMain()
        activity.findViewById<android.view.View>(R.id.fab).performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The class-taking getParcelableExtra exists from API 33 on.
        val view = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_VIEW, view.action)
        // The chooser wraps the real view intent, whose data is the site address.
        assertEquals("https://site.example/", view.dataString)
    }
}
