/*
 * A dismiss listener whose onDismissed does nothing.
 */
package com.lorrorix.android.tubeforfloat

class EmptyAdsCallback : AdsApplication.DismissCallback {
    override fun onDismissed() {
        // Do nothing.
    }
}
