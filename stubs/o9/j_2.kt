// Library name from ../shared/NAMES.md: list helpers, handed on to the Kotlin standard library.
package o9

object j_2 {
    /** Removes and returns the list's last element. */
    fun <T> l(list: MutableList<T>): T = list.removeLast()
}
