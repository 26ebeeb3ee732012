/*
 * Constants of the home page: the log switch and tag that LogHelper uses, the notification channel
 * id, and the patterns that pick ids out of watch links.
 */
package common

/**
 * Settings of the home page: logging, the play notification's channel and the video link patterns.
 */
object AppConfig {
    const val isDebug: Boolean = true
    const val logTag: String = "WebSearch"
    const val channelId: String = "play"

    /** A watch URL; group 1 is the video id. It matches a watch URL with a playlist too. */
    val patternOne = Regex("""watch\?v=([\w-]+)""")

    /** A watch URL with a playlist; group 1 is the video id, group 2 the playlist id. */
    val patternTwo = Regex("""watch\?v=([\w-]+)&list=([\w-]+)""")
}
