// Stand-in for the Google Mobile Ads SDK, which no registry here serves with this class: only what the
// project calls. There is no ad server; see appopen/AppOpenAd.kt.
package com.google.android.gms.ads

open class AdError(val code: Int, val message: String, val domain: String) {
    override fun toString() = "AdError(code=$code, message=$message, domain=$domain)"
}
