/*
 * Reacts to the lifecycle of a full-screen app-open ad. Each callback logs in debug builds, and
 * the show, click, dismiss and failure callbacks also write to shared preferences, send analytics
 * events or reset the shared ad manager state. On dismissal or a failure to show, it clears the
 * held ad and the showing flag, tells the listener, and then asks the manager to load the next ad,
 * in that order. Only dismissal also broadcasts an intent with the configured close action.
 */
package com.lorrorix.android.tubeforfloat

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import util.AppConfig
import java.time.LocalDateTime

/**
 * The activity may be null. In that case no preference writes happen, and loadAd receives null.
 */
class AppOpenAdCallback( private val activity: Activity?, private val application: AdsApplication, private val state: AdsApplication.AppOpenAdManager, private val listener: AdsApplication.DismissCallback )
: FullScreenContentCallback() {

    override fun onAdClicked() {
        val msg = application.logTag + " onAdClicked"
        if (AppConfig.isDebug) {
            Log.d(AppConfig.tag, msg)
        }

        super.onAdClicked()
        val contextActivity = activity
        // LocalDate.toString gives the ISO year-month-day form, so only the day of the click is
        // stored, not its time.
        val strLast = LocalDateTime.now().toLocalDate().toString()
        val msg1 = "setAppOpenAdMobClicked : $strLast"
        if (AppConfig.isDebug) {
            Log.d(AppConfig.tag, msg1)
        }

        contextActivity?.let {
            val prefs = it.getSharedPreferences(AppConfig.prefsName, Context.MODE_PRIVATE)
            val editor = prefs.edit()
            editor.putString("setting_key_admob_app_open_clicked", strLast)
            editor.apply()
            editor.commit()
        }

        // An empty Bundle is sent, so the analytics event carries only its name.
        val bundle = Bundle()
        application.firebaseAnalytics.logEvent("NAME_ADMOB_OPEN_CLICKED", bundle)

    }

    override fun onAdDismissedFullScreenContent() {
        val msg = application.logTag + " onAdDismissedFullScreenContent"
        if (AppConfig.isDebug) {
            Log.d(AppConfig.tag, msg)
        }

        // The ad and the showing flag are cleared before onDismissed, so the listener already sees
        // the manager as idle when it runs.
        state.ad = null
        state.isShowingAd = false
        listener.onDismissed()
        state.loadAd(activity)

        val msg1 = "${application.logTag} appOpenAdsClose : "
        if (AppConfig.isDebug) {
            Log.d(AppConfig.tag, msg1)
        }
        application.sendBroadcast(
            Intent().setAction(AppConfig.appOpenCloseAction)
        )
    }

    /**
     * A failure to show is handled like a dismissal, including the reload, but without the close
     * broadcast.
     */
    override fun onAdFailedToShowFullScreenContent(adError: AdError) {

        val msg = "${application.logTag} onAdFailedToShowFullScreenContent adError : $adError"
        if (AppConfig.isDebug) {
            Log.d(AppConfig.tag, msg)
        }

        state.ad = null
        state.isShowingAd = false
        listener.onDismissed()
        state.loadAd(activity)
    }

    override fun onAdImpression() {
        val msg = application.logTag + " onAdImpression"
        if (AppConfig.isDebug) {
            Log.d(AppConfig.tag, msg)
        }

        super.onAdImpression()
    }

    override fun onAdShowedFullScreenContent() {

        // Two preference keys are written here: a flag that an app-open ad has been seen, and the
        // current epoch time in milliseconds of this showing.
        val contextActivity = activity
        contextActivity?.let {

            val key = "setting_key_admob_app_open_view"

            val prefs = it.getSharedPreferences(AppConfig.prefsName, Context.MODE_PRIVATE)
            val editor = prefs.edit()
            editor.putBoolean(key, true)
            editor.apply()
            editor.commit()
        }

        val msg = application.logTag + " onAdShowedFullScreenContent"
        if (AppConfig.isDebug) {
            Log.d(AppConfig.tag, msg)
        }

        val contextActivity1 = activity
        contextActivity1?.let {

            val key = "setting_key_admob_app_open_last"

            val prefs = it.getSharedPreferences(AppConfig.prefsName, Context.MODE_PRIVATE)
            val editor = prefs.edit()
            editor.putLong(key, System.currentTimeMillis())
            editor.apply()
            editor.commit()
        }
        val bundle = Bundle()
        application.firebaseAnalytics.logEvent("NAME_ADMOB_OPEN_SHOWED", bundle)

    }
}
