/*
 * Constants of the app-open ad: log switch and tag, preference file and close broadcast action.
 */
package util

/**
 * Settings of the app-open ad.
 */
object AppConfig {
    const val isDebug: Boolean = true
    const val tag: String = "AppOpenAd"
    const val prefsName: String = "ads_prefs"
    const val appOpenCloseAction: String = "com.lorrorix.android.tubeforfloat.APP_OPEN_CLOSE"
}
