/*
 * Displays LogHelper's lines, one per line, in a scrolling text view.
 */
package com.lorrorix.android.tubeforfloat

import android.os.Bundle
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import common.LogHelper

/**
 * Shows the app's log, oldest line first.
 */
class LogActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val text = TextView(this)
        // A copy taken at creation: lines logged later show only when the screen is opened again.
        text.text = LogHelper.lines.joinToString("\n")
        setContentView(ScrollView(this).apply { addView(text) })
    }
}
