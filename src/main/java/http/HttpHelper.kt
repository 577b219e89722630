package http

/**
 * App-wide holder of request results that outlive a screen: the pay screen leaves here whether the
 * payment went through, the ticket screen whether the user chose to watch the video after using a
 * ticket.
 */
class HttpHelper private constructor() {
    var payResult: Boolean = false
    var watchVideo: Boolean = false

    companion object {
        private val instance = HttpHelper()

        @JvmStatic
        fun getInstance(): HttpHelper = instance
    }
}
