/*
 * Shows the settings screen. After binding its rows by hand from the inflated view, it gives each
 * row a click action that opens a browser dialog, starts another activity or goes back, and it
 * fills the version row from the package manager. Activity launches are wrapped in try blocks that
 * log any exception through Timber, so a failed start leaves the screen as it was. The home menu
 * item leaves by finishing, while the back row goes through the back dispatcher.
 */
package com.lorrorix.android.tubeforfloat

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import databinding.ActivitySettingsBinding
import timber.log.Timber

class SettingsActivity : AppCompatActivity() {

    private lateinit var binding: ActivitySettingsBinding
    /**
     * Holds this same instance and is assigned first in onCreate. The click handlers read it, so
     * it must be set before any listener can run.
     */
    private lateinit var activity: SettingsActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        activity = this

        // Inflate the layout and bind its views, failing on any missing view
        val view = layoutInflater.inflate(2131558435, null, false)
        val layoutBack = ViewBindings.findChildViewById<LinearLayout>(view, 2131362216)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362216))
        val layoutRate = ViewBindings.findChildViewById<LinearLayout>(view, 2131362218)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362218))
        val layoutWeb = ViewBindings.findChildViewById<LinearLayout>(view, 2131362219)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362219))
        val layoutLog = ViewBindings.findChildViewById<LinearLayout>(view, 2131362220)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362220))
        val layoutLibraries = ViewBindings.findChildViewById<LinearLayout>(view, 2131362221)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362221))
        val layoutHomepage = ViewBindings.findChildViewById<LinearLayout>(view, 2131362222)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362222))
        val layoutVersion = ViewBindings.findChildViewById<LinearLayout>(view, 2131362223)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362223))
        val textVersion = ViewBindings.findChildViewById<TextView>(view, 2131362224)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362224))
        binding = ActivitySettingsBinding(
            view as ConstraintLayout, layoutBack, layoutRate, layoutWeb, layoutLog,
            layoutLibraries, layoutHomepage, layoutVersion, textVersion
        )

        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        setContentView(binding.rootView)

        binding.layoutRate.setOnClickListener {
            // The dialog helper receives the application context, not the activity.
            val contextActivity = activity.application.applicationContext
            val websiteUrl = "https://play.google.com/store/apps/details?id=com.example.app"
            dialog.showBrowserDialog(contextActivity, websiteUrl)
        }

        binding.layoutHomepage.setOnClickListener {
        }

        binding.layoutHomepage.setOnClickListener {
            activity?.let { it1 ->
                val websiteUrl = "https://www.company.example/app/index.html"
                val contextActivity = activity.application.applicationContext
                dialog.showBrowserDialog(contextActivity, websiteUrl)
            }
        }

        binding.layoutLibraries.setOnClickListener {
            try {
                activity?.let {
                    val browserActivityClass: Class<*> = BrowserActivity::class.java
                    // The message body goes to BrowserActivity under the intentMessageBody extra.
                    // The two categories are added, but the explicit class still fixes the target.
                    val messageBody = "Declaration for your reference.\n" +
                            "You can literally use all the libraries those are included in this app.\n\n" +
                            "Especially I have used below for official usage.\n" +
                            "- Google ADMOB ( GAds ) + Open App Ad + Interstitial +  Intent + Banner\n" +
                            "- Google Firebase ( Analytics ) + Intent\n" +
                            "- Liquid Player ( Single Video )\n" +
                            "- PopupWindow\n" +
                            "- RecyclerView\n" +
                            "- YouTube Player of player-author ( YouTube + Channel + Playlist )\n"
                    val intent =
                        Intent(it, browserActivityClass)
                            .putExtra("intentMessageBody", messageBody)
                            .addCategory(Intent.CATEGORY_DEFAULT)
                            .addCategory(Intent.CATEGORY_BROWSABLE)
                    this@SettingsActivity.startActivity(intent)
                }
            } catch (e: Exception) {
                // Timber.d(e) logs the exception at debug level; nothing is shown to the user.
                Timber.d(e)
            }
        }

        binding.layoutLog.setOnClickListener {
            try {
                activity?.let {
                    val logActivityClass: Class<*> = LogActivity::class.java
                    val intent = Intent(it, logActivityClass)
                    this@SettingsActivity.startActivity(intent)
                }
            } catch (e: Exception) {
                Timber.d(e)
            }
        }

        binding.layoutWeb.setOnClickListener {
            try {
                activity?.let {
                    val webActivityClass: Class<*> = WebActivity::class.java
                    val intent = Intent(it, webActivityClass)
                    this@SettingsActivity.startActivity(intent)
                }
            } catch (e: Exception) {
                Timber.d(e)
            }
        }

        // Back goes through the dispatcher, so any registered back callbacks run before the
        // default behaviour.
        binding.layoutBack.setOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }
        try {
            // ZERO is passed as the flags argument, so no extra package details are requested.
            val pinfo = packageManager?.getPackageInfo(
                packageName,
                ZERO
            )
            // A null package info throws here, and the catch then hides the whole version row,
            // just as it does when the package lookup itself fails.
            val versionName = pinfo!!.versionName
            val versionFormat = getString(R.string.main_menu_version)
            // The resource string is used as a format pattern, with the version name as its single
            // argument.
            binding.textVersion.text = String.format(versionFormat, versionName)
        } catch (e: Exception) {
            binding.layoutVersion.visibility = View.GONE
        }

        binding.textVersion.setOnClickListener {
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // android.R.id.home is the up arrow enabled in onCreate. It finishes directly instead of
        // going through the back dispatcher.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {

        /**
         * Used only as the package-info flags in onCreate.
         */
        const val ZERO: Int = 0
    }
}
