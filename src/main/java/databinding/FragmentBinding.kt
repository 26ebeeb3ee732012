/*
 * Inflates the home page layout and keeps its root and the WebView found by the id youtube_web.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import com.lorrorix.android.tubeforfloat.R

/**
 * Views of layout fragment, the home page of WebSearchFragment.
 */
class FragmentBinding private constructor(private val rootView: View, val youtubeWeb: WebView) {

    fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater): FragmentBinding {
            // With no parent, the root gets no layout params from a container and is returned
            // unattached.
            val view = inflater.inflate(R.layout.fragment, null, false)
            return FragmentBinding(view, view.findViewById(R.id.youtube_web))
        }
    }
}
