package app.account

import app.logancore.LoganCore
import app.logancore.LoganLogSink

/**
 * Holds the personal-information text of the privacy settings' "download" item between the
 * settings row that stores it and DownloadUserInfoActivity, which shows it; and the log core that
 * app.logan.LoganLogger writes through, with its print switch and status listener.
 */
object PlayHistoryManager {
    var userMessage: String? = null
    private var core: LoganCore? = null

    fun setUserInfoContent(content: String?) {
        userMessage = content
    }

    fun setCore(core: LoganCore?) {
        this.core = core
    }

    fun getCore(): LoganCore? = core

    fun setLoggerEnabled(enabled: Boolean) {
        core?.debug = enabled
    }

    fun setLogger(logger: LoganLogSink) {
        core?.sink = logger
    }
}
