/*
 * Shows an app-open ad whenever the app comes to the foreground, judged by a count of started
 * activities. onCreate loads the first ad with the application context. Each foreground start
 * shows that ad; with none loaded, it tells the listener and loads one for next time. The show
 * callback shares the manager's ad and isShowingAd fields.
 */
package com.lorrorix.android.tubeforfloat

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.firebase.analytics.FirebaseAnalytics
import util.AppConfig

/**
 * Loads an app-open ad when the app starts and shows it each time the app comes to the foreground.
 */
class AdsApplication : Application(), Application.ActivityLifecycleCallbacks {

    val logTag: String = AdsApplication::class.java.simpleName
    lateinit var firebaseAnalytics: FirebaseAnalytics
    lateinit var appOpenAdManager: AppOpenAdManager
    /**
     * Rises in onActivityStarted and falls in onActivityStopped; only the step from 0 to 1 counts
     * as coming to the foreground.
     */
    private var startedActivities = 0

    override fun onCreate() {
        super.onCreate()
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        appOpenAdManager = AppOpenAdManager()
        appOpenAdManager.loadAd(null)
        registerActivityLifecycleCallbacks(this)
    }

    /** The app comes to the foreground when its first activity starts. */
    override fun onActivityStarted(activity: Activity) {
        startedActivities++
        if (startedActivities == 1) {
            // Moving from MainActivity to SettingsActivity starts the new activity before the old
            // one stops, so the count goes 1, 2, 1 and no ad shows.
            appOpenAdManager.showAdIfAvailable(activity, EmptyAdsCallback())
        }
    }

    override fun onActivityStopped(activity: Activity) {
        startedActivities--
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}

    /** Told once the app-open ad is gone, or when there was none to show. */
    interface DismissCallback {
        fun onDismissed()
    }

    inner class AppOpenAdManager {
        var ad: AppOpenAd? = null
        var isShowingAd: Boolean = false

        fun loadAd(activity: Activity?) {
            // With no activity, as in onCreate, the application itself serves as the load's
            // context.
            AppOpenAd.load(activity ?: this@AdsApplication, AD_UNIT_ID, AdRequest.Builder().build(),
                object : AppOpenAd.AppOpenAdLoadCallback() {
                    override fun onAdLoaded(ad: AppOpenAd) {
                        if (AppConfig.isDebug) {
                            Log.d(AppConfig.tag, "$logTag onAdLoaded")
                        }
                        // The label is needed because the parameter ad shadows the manager's
                        // field.
                        this@AppOpenAdManager.ad = ad
                    }
                })
        }

        /** Shows the loaded ad unless one is showing; without one, tells [listener] and loads one. */
        fun showAdIfAvailable(activity: Activity, listener: DismissCallback) {
            // Keeps a second foreground start from showing the ad again while it is on screen.
            if (isShowingAd) {
                return
            }
            val loaded = ad
            if (loaded == null) {
                listener.onDismissed()
                loadAd(activity)
                return
            }
            // Attached before show, which reports through it.
            loaded.fullScreenContentCallback = AppOpenAdCallback(activity, this@AdsApplication, this, listener)
            // Set before show too: the callback is expected to clear it, and a show that reports
            // dismissal inside the call would otherwise leave it true.
            isShowingAd = true
            loaded.show(activity)
        }
    }

    companion object {
        /** Google's sample app-open ad unit. */
        const val AD_UNIT_ID: String = "ca-app-pub-3940256099942544/9257395921"
    }
}
