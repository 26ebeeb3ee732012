/*
 * Checks the app-open ad's life: a foreground start shows the loaded ad, records it in
 * preferences, broadcasts the close and loads a new ad. A click stores the date, and a failed show
 * resets and reloads without a broadcast.
 */
package com.lorrorix.android.tubeforfloat

import android.content.Context
import com.google.android.gms.ads.AdError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import util.AppConfig
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class AppOpenAdTest {

    /**
     * The cast holds only because the manifest names AdsApplication as the application class.
     */
    private val app = RuntimeEnvironment.getApplication() as AdsApplication
    private val prefs = app.getSharedPreferences(AppConfig.prefsName, Context.MODE_PRIVATE)
    private var dismissals = 0
    private val listener = object : AdsApplication.DismissCallback {
        override fun onDismissed() {
            dismissals++
        }
    }

    /**
     * Counts close broadcasts sent so far; each test gets a new application, so the first show
     * makes this 1.
     */
    private fun closeBroadcasts() = shadowOf(app).broadcastIntents.count { it.action == AppConfig.appOpenCloseAction }

    @Test
    fun foregroundShowsTheLoadedAdThenLoadsTheNext() {
        // Already loaded: AdsApplication.onCreate asked for it, and AppOpenAd.load answers within
        // the call.
        val loaded = app.appOpenAdManager.ad!!
        startMain()
        assertTrue(prefs.getBoolean("setting_key_admob_app_open_view", false))
        assertTrue(prefs.getLong("setting_key_admob_app_open_last", 0) > 0)
        assertFalse(app.appOpenAdManager.isShowingAd)
        // A different object proves the dismissal loaded a fresh ad.
        assertNotSame(loaded, app.appOpenAdManager.ad)
        assertNotNull(app.appOpenAdManager.ad)
        assertEquals(1, closeBroadcasts())
    }

    @Test
    fun clickRecordsTodaysDate() {
        // AppOpenAd.show never reports clicks, so the callback is called directly.
        AppOpenAdCallback(startMain(), app, app.appOpenAdManager, listener).onAdClicked()
        assertEquals(LocalDate.now().toString(), prefs.getString("setting_key_admob_app_open_clicked", null))
    }

    @Test
    fun failedShowResetsAndReloadsWithoutBroadcast() {
        val main = startMain()
        val manager = app.appOpenAdManager
        val failed = manager.ad!!
        // Taken after startMain, whose own show already broadcast once.
        val broadcasts = closeBroadcasts()
        // Stands for an ad on screen, which the failure must clear.
        manager.isShowingAd = true
        AppOpenAdCallback(main, app, manager, listener).onAdFailedToShowFullScreenContent(AdError(0, "failed", "test"))
        assertFalse(manager.isShowingAd)
        assertEquals(1, dismissals)
        assertNotSame(failed, manager.ad)
        assertEquals(broadcasts, closeBroadcasts())
    }
}
