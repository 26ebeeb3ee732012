/*
 * Passes JSON sent by page script into the owner's PlayerViewModel, whose observers receive it on
 * the main thread.
 */
package app.webview

import android.content.Context
import android.webkit.JavascriptInterface
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import viewmodel.PlayerViewModel

/**
 * The page's "Android" object: hands what the page sends to [owner]'s PlayerViewModel.
 */
class JsBridge(context: Context, owner: ViewModelStoreOwner) {
    private val viewModel = ViewModelProvider(owner)[PlayerViewModel::class.java]

    /** Called by the page, off the main thread, with its data as JSON; [type] 1 is ytInitialData. */
    @JavascriptInterface
    fun getJson(json: String, type: Int) {
        // postValue because these calls arrive off the main thread, where setValue throws;
        // observers get the value once the main looper runs.
        viewModel.eventAction.postValue(json)
    }
}
