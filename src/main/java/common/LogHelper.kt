/*
 * Keeps every logged line in memory for LogActivity and also sends it to Logcat while debugging is
 * on.
 */
package common

import android.content.Context
import android.util.Log

/**
 * The app's log: the lines recorded since the app started, oldest first. LogActivity shows them.
 */
object LogHelper {
    val lines: MutableList<String> = ArrayList()

    fun log(message: String) {
        lines.add(message)
        if (AppConfig.isDebug) {
            Log.d(AppConfig.logTag, message)
        }
    }

    /** Records a caught link: type 1 is a video, type 2 a video in a playlist. */
    fun track(context: Context, videoId: String, listId: String?, ids: List<String>, query: String?, type: Int) {
        // A null listId prints as the word null, which the tests look for after a plain watch
        // link.
        log("track : type $type, video $videoId, list $listId, query $query, caught $ids")
    }
}
