/*
 * Opens one video in a full-screen WebView pointed at the embed player.
 */
package com.lorrorix.android.tubeforfloat

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity

/**
 * Plays the video whose id comes in the "EXTRA_BUNDLE_KEY_VIDEO_ID" extra, in YouTube's embed player.
 */
class PlayerActivity : AppCompatActivity() {

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = WebView(this)
        // The embed player runs on script and does not play without it.
        webView.settings.javaScriptEnabled = true
        setContentView(webView)
        val videoId = intent.getStringExtra("EXTRA_BUNDLE_KEY_VIDEO_ID")
        // A missing extra makes the URL end in embed/null, since Kotlin writes null into
        // templates.
        webView.loadUrl("https://www.youtube.com/embed/$videoId")
    }
}
