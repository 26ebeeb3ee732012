// Library name from ../shared/NAMES.md: a Bundle of pairs, handed on to core-ktx.
package e0

import android.os.Bundle
import androidx.core.os.bundleOf

object d_2 {
    fun a(vararg pairs: Pair<String, Any?>): Bundle = bundleOf(*pairs)
}
