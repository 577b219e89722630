package app.account

/**
 * Holds the personal-information text of the privacy settings' "download" item between the
 * settings row that stores it and DownloadUserInfoActivity, which shows it.
 */
object PlayHistoryManager {
    var userMessage: String? = null

    fun setUserInfoContent(content: String?) {
        userMessage = content
    }
}
