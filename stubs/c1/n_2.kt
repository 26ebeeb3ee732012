// Library name from ../shared/NAMES.md: a deep-link builder, handed on to androidx.navigation's NavDeepLinkBuilder.
package c1

import android.content.Intent
import android.os.Bundle
import androidx.core.app.TaskStackBuilder

class n_2(controller: Controller) {
    private val builder = controller.controller.createDeepLink()

    /** The destinations of the deep link, outermost first. */
    val d: MutableList<a_2> = ArrayList()

    /** The graph, or null. */
    val c: q_2? = controller.c_4

    /** The intent whose "android-support-nav:controller:deepLinkExtras" extra holds the arguments. */
    val b = Intent()

    /** Hands the listed destinations to the builder, which checks that each is in the graph. */
    fun c() {
        d.forEachIndexed { index, destination ->
            if (index == 0) builder.setDestination(destination.id, destination.args)
            else builder.addDestination(destination.id, destination.args)
        }
    }

    /** The task stack that opens the deep link. */
    fun a(): Stack {
        c()
        builder.setArguments(b.getBundleExtra("android-support-nav:controller:deepLinkExtras"))
        return Stack(builder.createTaskStackBuilder())
    }

    class a_2(val id: Int, val args: Bundle?)

    class Stack(private val stack: TaskStackBuilder) {
        /** Starts the task stack. */
        fun g() = stack.startActivities()
    }
}
