package notification

import android.content.Context
import android.content.ContextWrapper

/**
 * The play notification's context. WebSearchFragment makes one and posts through its own manager.
 */
class NotificationHelper(context: Context) : ContextWrapper(context)
