// Library name from ../shared/NAMES.md: finds a view by id, handed on to androidx.databinding:viewbinding.
package r1

import android.view.View
import androidx.viewbinding.ViewBindings

object a_2 {
    /** The view with [id] below [view], or null. */
    fun a(view: View, id: Int): View? = ViewBindings.findChildViewById<View>(view, id)
}
