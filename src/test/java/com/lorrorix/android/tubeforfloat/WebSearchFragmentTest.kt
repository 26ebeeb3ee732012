/*
 * Checks the home fragment: the URL it loads for each query and how it catches watch links. A
 * catch updates the registry and log, posts the play notification and reloads the page. The
 * notification must play the last caught video, requests get {} while a catch is handled, and page
 * data reaches the log through JsBridge.
 */
package com.lorrorix.android.tubeforfloat

import android.app.NotificationManager
import android.content.Context
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import app.webview.JsBridge
import app.webview.ResultRegistry
import common.LogHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebSearchFragmentTest {

    /**
     * A new main screen for each test, as JUnit makes a new instance of the class per test.
     */
    private val main = startMain()
    private val notifications = shadowOf(
        RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    )

    private fun webView() = home(main).view as WebView

    /** Visits [url] as the WebView would, with the page reset first so that a reload shows. */
    private fun visit(url: String) {
        webView().loadUrl("about:blank")
        home(main).webViewClient.doUpdateVisitedHistory(webView(), url, false)
    }

    private fun body(url: String): String? {
        val request = object : WebResourceRequest {
            override fun getUrl() = Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        // Null means the client let the WebView load the request normally; otherwise the body is
        // read as text.
        return home(main).webViewClient.shouldInterceptRequest(webView(), request)?.data?.readBytes()?.decodeToString()
    }

    @Test
    fun loadsTheQueryPage() {
        assertEquals("https://m.youtube.com/", shadowOf(webView()).lastLoadedUrl)
        val controller = (main.supportFragmentManager.fragments.single() as NavHostFragment).navController
        for ((query, page) in listOf(
            "https://m.youtube.com/feed/trending" to "https://m.youtube.com/feed/trending",
            "https://m.youtube.com/channel/UC1" to "https://m.youtube.com/channel/UC1",
            "https://m.youtube.com/c/name" to "https://m.youtube.com/c/name",
            "https://m.youtube.com/user/name" to "https://m.youtube.com/user/name",
            "https://m.youtube.com/@name" to "https://m.youtube.com/@name",
            "https://m.youtube.com/mbignews?itct=N1" to "https://m.youtube.com/mbignews?itct=N1",
            "https://m.youtube.com/feed/library" to "https://m.youtube.com/feed/library",
            "cats" to "https://m.youtube.com/results?search_query=cats",
            "rock & roll #1" to "https://m.youtube.com/results?search_query=rock%20%26%20roll%20%231"
        )) {
            // Site URLs load unchanged and other text becomes a percent-encoded search: rock &
            // roll #1 gives rock%20%26%20roll%20%231, with space as %20, & as %26 and # as %23.
            controller.navigate(R.id.nav_home, bundleOf("param1" to query))
            // Navigation and the load run on the main looper, so they happen only here.
            idle()
            assertEquals(page, shadowOf(webView()).lastLoadedUrl)
        }
    }

    @Test
    fun catchesWatchUrlsAndPostsThePlayNotification() {
        visit("https://m.youtube.com/watch?v=video1")
        assertEquals("video1", ResultRegistry.items.last())
        // A plain watch link is type 1 with no playlist.
        assertTrue(LogHelper.lines.last().contains("type 1, video video1, list null"))
        // single also proves that exactly one notification stands, on the channel named by
        // common.AppConfig.channelId.
        assertEquals("play", notifications.allNotifications.single().channelId)
        // visit reset the page to about:blank, so this address shows that the fragment reloaded
        // the site's root after the catch.
        assertEquals("https://m.youtube.com/", shadowOf(webView()).lastLoadedUrl)

        visit("https://m.youtube.com/watch?v=video2&list=list2")
        assertEquals("video2", ResultRegistry.items.last())
        // With &list=, the same kind of link is type 2 and the playlist id is logged.
        assertTrue(LogHelper.lines.last().contains("type 2, video video2, list list2"))
        assertEquals("https://m.youtube.com/", shadowOf(webView()).lastLoadedUrl)
    }

    @Test
    fun notificationTapPlaysTheVideo() {
        // The second video tapped from one search is the one the notification plays.
        (main.supportFragmentManager.fragments.single() as NavHostFragment).navController
            .navigate(R.id.nav_home, bundleOf("param1" to "cats"))
        idle()
        visit("https://m.youtube.com/watch?v=video2")
        visit("https://m.youtube.com/watch?v=video3")
        // The tap intent is read from the notification's PendingIntent; single shows that only one
        // notification stands after two catches.
        val tap = shadowOf(notifications.allNotifications.single().contentIntent).savedIntent
        val player = start<PlayerActivity>(tap)
        val playerView = player.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as WebView
        assertEquals("https://www.youtube.com/embed/video3", shadowOf(playerView).lastLoadedUrl)
    }

    @Test
    fun requestsGetTheEmptyResponseWhileACaughtLinkIsHandled() {
        assertNull(body("https://m.youtube.com/results?search_query=cats"))
        // Watch pages and the next endpoint are answered with {} even before any catch.
        assertEquals("{}", body("https://m.youtube.com/watch?v=video4"))
        assertEquals("{}", body("https://m.youtube.com/youtubei/v1/next?key=k"))
        // The WebView reports history off the main thread here, so the reload waits for it.
        Thread { home(main).webViewClient.doUpdateVisitedHistory(webView(), "https://m.youtube.com/watch?v=video4", false) }
            .apply { start(); join() }
        // The catch has happened but its reload waits on the main looper, so meanwhile requests,
        // even a search page, get {}.
        assertEquals("{}", body("https://m.youtube.com/results?search_query=cats"))
        idle()
        // Once the looper has run the reload, requests pass through again.
        assertNull(body("https://m.youtube.com/results?search_query=cats"))
    }

    @Test
    fun pageDataReachesTheLogThroughTheBridge() {
        home(main).webViewClient.onPageFinished(webView(), "https://m.youtube.com/")
        // After the page finishes, the fragment runs script that sends ytInitialData to the
        // Android object as JSON, type 1.
        assertEquals("javascript:window.Android.getJson(JSON.stringify(ytInitialData), 1);", shadowOf(webView()).lastLoadedUrl)
        val bridge = shadowOf(webView()).getJavascriptInterface("Android") as JsBridge
        // Called from another thread, as the WebView calls bridge methods, so the postValue path
        // is the one tested.
        Thread { bridge.getJson("""{"page":"home"}""", 1) }.apply { start(); join() }
        idle()
        assertEquals("""WebSearchFragment onChanged : {"page":"home"}""", LogHelper.lines.last())
    }
}
