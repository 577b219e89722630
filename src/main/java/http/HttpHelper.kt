package http

/**
 * App-wide holder of request state that outlives a screen; the ticket screen leaves here whether
 * the user chose to watch the video after using a ticket.
 */
class HttpHelper private constructor() {
    var watchVideo: Boolean = false

    companion object {
        private val instance = HttpHelper()

        @JvmStatic
        fun getInstance(): HttpHelper = instance
    }
}
