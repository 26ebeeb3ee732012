// Stand-in for the Google Mobile Ads SDK (see ../AdError.kt). There is no ad server: load hands back a
// blank ad at once, and show reports showed and impression, then dismissed, as a blank ad that closes at
// once. Clicks and failed shows come only from the real SDK's screen, which this stand-in doesn't have.
package com.google.android.gms.ads.appopen

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback

class AppOpenAd private constructor(val adUnitId: String) {
    var fullScreenContentCallback: FullScreenContentCallback? = null

    fun show(activity: Activity) {
        val callback = fullScreenContentCallback ?: return
        callback.onAdShowedFullScreenContent()
        callback.onAdImpression()
        callback.onAdDismissedFullScreenContent()
    }

    abstract class AppOpenAdLoadCallback {
        abstract fun onAdLoaded(ad: AppOpenAd)
    }

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, loadCallback: AppOpenAdLoadCallback) {
            // Answers inside load and never fails; the SDK answers later, after a network request,
            // and can fail.
            loadCallback.onAdLoaded(AppOpenAd(adUnitId))
        }
    }
}
