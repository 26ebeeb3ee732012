/*
 * Launches the app as Android would and prints its application class, activity, title, drawer
 * items and the URL its home WebView loaded. It then tries to save a picture of the window to
 * target/screen.png, and a failed drawing is printed instead of failing the run.
 */
package com.lorrorix.android.tubeforfloat

import android.graphics.Bitmap
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.navigation.NavigationView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start: Robolectric is the host that runs the app here. Run by the README's start command
 * (mvn -q test -Dtest=StartApp), not by the test suite. It starts the app as Android does, from the
 * manifest's launcher intent, prints what the screen shows and saves target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // Calls App.kt's top-level start, since this class's own start method takes no argument.
        val activity = start<AppCompatActivity>(launch)

        println("application: ${app.javaClass.name}")
        println("activity: ${activity.javaClass.name}")
        println("title: ${activity.supportActionBar?.title}")
        val menu = activity.findViewById<NavigationView>(R.id.nav_view).menu
        println("drawer: " + (0 until menu.size()).joinToString { menu.getItem(it).title.toString() })
        val webView = activity.findViewById<WebView>(R.id.youtube_web)
        println("home page: ${shadowOf(webView).lastLoadedUrl}")

        try {
            val root = activity.window.decorView
            // createBitmap throws when the window has zero width or height, which the catch turns
            // into a printed line.
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(android.graphics.Canvas(bitmap))
            // PNG ignores the quality 100. The path is relative to the working directory, so
            // target must already exist.
            File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("screen: target/screen.png")
        } catch (e: Throwable) {
            println("screen: not drawn here ($e)")
        }
    }
}
