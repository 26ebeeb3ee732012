/*
 * Logs each value a LiveData delivers, tagged with the observing fragment's class name.
 */
package observer

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import common.LogHelper

/**
 * Records in the app's log the data that reaches [fragment].
 */
class ObserverAdapter<T>(private val fragment: Fragment) : Observer<T> {
    override fun onChanged(value: T) {
        // The value is written through its toString; null prints as null.
        LogHelper.log("${fragment.javaClass.simpleName} onChanged : $value")
    }
}
