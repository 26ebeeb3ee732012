// Library name from ../shared/NAMES.md: an app bar configuration, handed on to androidx.navigation.ui.
package e1

import androidx.customview.widget.Openable
import androidx.navigation.ui.AppBarConfiguration

/** [a] the top-level destination ids, [b] the layout that Up opens, [c] the fallback Up listener. */
class b_2(val a: Set<Int>, val b: Openable?, val c: a_2?, @Suppress("UNUSED_PARAMETER") marker: Any?) {
    val configuration: AppBarConfiguration = AppBarConfiguration.Builder(a)
        .setOpenableLayout(b)
        .setFallbackOnNavigateUpListener { c?.b() ?: false }
        .build()

    fun interface a_2 {
        fun b(): Boolean
    }
}
