// Library name from ../shared/NAMES.md: a destination's hierarchy test, handed on to androidx.navigation.
package c4

import androidx.navigation.NavDestination.Companion.hierarchy
import c1.Destination

object r1_2 {
    /** Whether [destination] or one of its parents has an id in [ids]. */
    fun t(destination: Destination, ids: Set<Int>): Boolean =
        destination.destination.hierarchy.any { it.id in ids }
}
