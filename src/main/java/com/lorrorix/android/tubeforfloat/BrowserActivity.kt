/*
 * Displays one string extra as scrollable plain text.
 */
package com.lorrorix.android.tubeforfloat

import android.os.Bundle
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/**
 * Shows the text that it gets in the "intentMessageBody" extra.
 */
class BrowserActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val text = TextView(this)
        // A missing extra gives null, which TextView shows as empty text.
        text.text = intent.getStringExtra("intentMessageBody")
        setContentView(ScrollView(this).apply { addView(text) })
    }
}
