/*
 * Checks each row of the settings screen: the version text, the rate and homepage links, the
 * libraries declaration, the log screen, the web screen, and leaving by the back row or up.
 * Screens opened by a row are started from the recorded intent and read through their first text
 * view.
 */
package com.lorrorix.android.tubeforfloat

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import com.google.android.material.navigation.NavigationView
import common.LogHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem

@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {

    /** The settings screen, reached from the main screen's drawer. */
    private fun openSettings(main: MainActivity = startMain()): SettingsActivity {
        main.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_settings, 0)
        // The drawer only records the intent; start creates the settings screen from it.
        return start(shadowOf(main).nextStartedActivity)
    }

    /** Clicks the row with [id] and returns the activity that it started. */
    private fun click(settings: SettingsActivity, id: Int): Intent {
        settings.findViewById<View>(id).performClick()
        // Reads the intent that the click left in Robolectric's record.
        return shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    }

    /**
     * Reads the TextView inside the ScrollView that BrowserActivity and LogActivity set as
     * content.
     */
    private fun text(activity: android.app.Activity): String =
        ((activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(0) as TextView)
            .text.toString()

    @Test
    fun versionRowShowsTheVersionName() {
        assertEquals("Version 1.0", openSettings().findViewById<TextView>(R.id.settings_version_text).text)
    }

    @Test
    fun rateAndHomepageOfferTheirUrlsToABrowser() {
        val settings = openSettings()
        // Each row must give a chooser around a view intent for its own address.
        for ((id, url) in listOf(
            R.id.settings_rate to "https://play.google.com/store/apps/details?id=com.example.app",
            R.id.settings_homepage to "https://www.company.example/app/index.html"
        )) {
            val chooser = click(settings, id)
            assertEquals(Intent.ACTION_CHOOSER, chooser.action)
            assertEquals(url, chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.dataString)
        }
    }

    @Test
    fun librariesShowsTheDeclaration() {
        val browser = start<BrowserActivity>(click(openSettings(), R.id.settings_libraries))
        assertTrue(text(browser).startsWith("Declaration for your reference."))
    }

    @Test
    fun logShowsTheLinesRecordedSoFar() {
        val main = startMain()
        val home = home(main)
        // A caught watch link logs a track line, so the log holds a known entry, video logged1.
        home.webViewClient.doUpdateVisitedHistory(home.view as WebView, "https://m.youtube.com/watch?v=logged1", false)
        val log = start<LogActivity>(click(openSettings(main), R.id.settings_log))
        // The whole list is compared because it holds every line logged before, from the app's
        // start on.
        assertEquals(LogHelper.lines.joinToString("\n"), text(log))
        assertTrue(text(log).contains("video logged1"))
    }

    @Test
    fun webLoadsTheMobileSiteWithJavaScript() {
        val web = start<WebActivity>(click(openSettings(), R.id.settings_web)).findViewById<WebView>(R.id.web_view)
        assertEquals("https://m.youtube.com/", shadowOf(web).lastLoadedUrl)
        assertTrue(web.settings.javaScriptEnabled)
    }

    @Test
    fun backRowAndUpCloseTheScreen() {
        val settings = openSettings()
        settings.findViewById<View>(R.id.settings_back).performClick()
        assertTrue(settings.isFinishing)
        // A second settings screen, since the first is finishing.
        val again = openSettings()
        // Up shows only when the action bar has DISPLAY_HOME_AS_UP among its options.
        assertTrue(again.supportActionBar!!.displayOptions and ActionBar.DISPLAY_HOME_AS_UP != 0)
        // Selecting home must be reported as handled and must close the screen.
        assertTrue(again.onOptionsItemSelected(RoboMenuItem(android.R.id.home)))
        assertTrue(again.isFinishing)
    }
}
