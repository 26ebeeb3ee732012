package databinding

import android.webkit.WebView
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Views of layout activity_web, bound by WebActivity.
 */
class ActivityWebBinding(val rootView: ConstraintLayout, val youtubeWeb: WebView)
