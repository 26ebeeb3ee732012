/*
 * Holds one LiveData that carries page JSON from the bridge to the home page's observer.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Shared by the main screen's activity: JsBridge sets eventAction, WebSearchFragment observes it.
 */
class PlayerViewModel : ViewModel() {
    val eventAction: MutableLiveData<Any?> = MutableLiveData()
}
