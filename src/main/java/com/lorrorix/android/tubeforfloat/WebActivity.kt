/*
 * Shows a full-screen web view that loads a fixed mobile site with JavaScript turned on. The
 * layout is bound by hand: a search view and an image view must exist in it, but only the web view
 * goes into the binding and is used afterwards.
 */
package com.lorrorix.android.tubeforfloat

import android.os.Bundle
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageView
import android.widget.SearchView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import databinding.ActivityWebBinding

class WebActivity : AppCompatActivity() {

    /**
     * The same view as binding.youtubeWeb, assigned in onCreate before the page is loaded.
     */
    private lateinit var mWebView: WebView
    private lateinit var binding: ActivityWebBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflate the layout and bind its views, failing on any missing view
        val view = layoutInflater.inflate(2131558437, null, false)
        // These lookups only check that the views exist; a missing one throws with its resource
        // name.
        ViewBindings.findChildViewById<SearchView>(view, 2131362225)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362225))
        ViewBindings.findChildViewById<ImageView>(view, 2131362226)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362226))
        val youtubeWeb = ViewBindings.findChildViewById<WebView>(view, 2131362612)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362612))
        val layout = view as ConstraintLayout
        binding = ActivityWebBinding(layout, youtubeWeb)
        setContentView(layout)

        mWebView = binding.youtubeWeb
        mWebView.loadUrl("https://m.youtube.com/")

        val ws: WebSettings = mWebView.settings
        ws.javaScriptEnabled = true

    }
}
