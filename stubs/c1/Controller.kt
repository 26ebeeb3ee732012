// Library code from ../shared/NAMES.md: the controller and destination objects that MainActivity uses,
// handed on to androidx.navigation 2.7.5.
package c1

import android.app.Activity
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph

class Controller(val controller: NavController, val b: Activity?) {
    /** Adds a destination-changed listener. */
    fun b(listener: NavController.OnDestinationChangedListener) = controller.addOnDestinationChangedListener(listener)

    /** The current destination, or null. */
    fun g(): Destination? = Destination.of(controller.currentDestination)

    /** How many destinations that are not graphs stand on the back stack. */
    fun h(): Int = controller.currentBackStack.value.count { it.destination !is NavGraph }

    /** Whether the controller handled the deep link it was launched with. */
    val f: Boolean
        get() = controller.saveState()?.getBoolean("android-support-nav:controller:deepLinkHandled") ?: false

    val c_4: q_2?
        get() = q_2(controller.graph)

    fun i(): q_2 = c_4!!

    /** The destination with [id] in [graph]. */
    fun e(graph: q_2, id: Int): Destination? =
        Destination.of(if (graph.destination.id == id) graph.destination else controller.findDestination(id))

    /** Pops the back stack. */
    fun n(): Boolean = controller.popBackStack()
}

open class Destination(open val destination: NavDestination) {
    val j: Int get() = destination.id
    val d: q_2? get() = destination.parent?.let { q_2(it) }

    /** [args] with the destination's default arguments added. */
    fun e(args: Bundle?): Bundle? = destination.addInDefaultArgs(args)

    companion object {
        fun of(destination: NavDestination?): Destination? = when (destination) {
            null -> null
            is NavGraph -> q_2(destination)
            else -> Destination(destination)
        }
    }
}

/** A deep-link match: [c] the matched destination, [d] its matching arguments. */
class Match(match: NavDestination.DeepLinkMatch) {
    val c: Destination = Destination.of(match.destination)!!
    val d: Bundle? = match.matchingArgs
}
