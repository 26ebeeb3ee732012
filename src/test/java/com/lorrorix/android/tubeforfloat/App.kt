/*
 * Helpers for the Robolectric tests: they start the main screen or the activity of a recorded
 * intent fully set up, run due main-thread work, finish a drawer's slide and find the current home
 * fragment.
 */
package com.lorrorix.android.tubeforfloat

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.fragment.NavHostFragment
import app.webview.WebSearchFragment
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The app as Android starts it: MainActivity from the manifest's launcher intent. */
fun startMain(): MainActivity {
    val app = RuntimeEnvironment.getApplication()
    // The manifest must declare a launcher activity; otherwise this is null and !! throws.
    val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    // setup runs create, start, post-create and resume, then makes the activity visible.
    return Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
}

/** Starts the activity that [intent] names, as Android would after startActivity. */
fun <T : Activity> start(intent: Intent): T {
    @Suppress("UNCHECKED_CAST")
    val type = Class.forName(intent.component!!.className) as Class<T>
    return Robolectric.buildActivity(type, intent).setup().get()
}

/** Runs the main thread's work, animations included. */
fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

/** Runs the drawer's slide to its end, as the screen's frames would. */
fun settle(drawer: DrawerLayout) {
    idle()
    // The drawer advances its slide in computeScroll, which no frame calls here, so it is called
    // by hand between the idles.
    drawer.computeScroll()
    idle()
}

/** The main screen's home page. */
fun home(main: MainActivity): WebSearchFragment =
    (main.supportFragmentManager.fragments.single() as NavHostFragment).childFragmentManager
        .primaryNavigationFragment as WebSearchFragment
