/*
 * Opens an app chooser for viewing a web address.
 */
package dialog

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.lorrorix.android.tubeforfloat.R

/**
 * Offers [url] to a browser through a chooser. It starts a new task, so any context will do.
 */
fun showBrowserDialog(context: Context, url: String) {
    val view = Intent(Intent.ACTION_VIEW, Uri.parse(url))
    val chooser = Intent.createChooser(view, context.getString(R.string.browser_dialog_title))
    // Without this flag, starting from a non-activity context such as the application throws.
    chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    context.startActivity(chooser)
}
