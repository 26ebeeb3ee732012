/*
 * One list for the whole process; each caught watch link adds its id at the end.
 */
package app.webview

/**
 * The video ids that the home page has caught so far, oldest first.
 */
object ResultRegistry {
    val items: MutableList<String> = ArrayList()
}
