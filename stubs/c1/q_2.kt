// Library name from ../shared/NAMES.md: a navigation graph, handed on to androidx.navigation's NavGraph.
package c1

import androidx.navigation.NavGraph
import androidx.navigation.NavGraph.Companion.findStartDestination

class q_2(override val destination: NavGraph) : Destination(destination) {
    /** The start destination's id. */
    val n_3: Int get() = destination.startDestinationId

    /** The best deep-link match for [request], or null. */
    fun i(request: o_2): Match? = destination.matchDeepLink(request)?.let { Match(it) }

    companion object q {
        /** The start destination of [graph], followed through nested graphs. */
        fun a(graph: q_2): Destination = Destination.of(graph.destination.findStartDestination())!!
    }
}
