package app.player

/**
 * The episode lists and navigators reach the screen that plays through here: that screen sets
 * itself as [player] while it is shown, and episode clicks and screen changes are handed to it.
 */
class PlayerController private constructor() {

    interface Player {
        /** Plays episode [vid] of album [aid]; dataType 0 is a VRS album, anything else PGC. */
        fun playEpisode(aid: Int, vid: Int, dataType: Int, isTrailer: Boolean)

        fun stopPlayback()
    }

    var player: Player? = null

    /** Whether the episode list shows the trailers tab. */
    private var trailer = false

    fun isTrailerMode(): Boolean = trailer

    fun setTrailerMode(trailerMode: Boolean) {
        trailer = trailerMode
    }

    fun stopPlayback() {
        player?.stopPlayback()
    }

    fun playEpisode(aid: Int, vid: Int, tvVerId: Int, dataType: Int, isTrailer: Boolean, isMenu: Boolean) {
        player?.playEpisode(aid, vid, dataType, isTrailer)
    }

    fun play(episodeId: Int, videoId: Int, tvName: Int, playType: Int, isTrailer: Boolean, isPay: Boolean) {
        player?.playEpisode(episodeId, videoId, playType, isTrailer)
    }

    class Builder {
        fun build(): PlayerController = getInstance()
    }

    companion object {
        private val instance = PlayerController()

        @JvmField
        val builder = Builder()

        @JvmStatic
        fun getInstance(): PlayerController = instance

        @JvmStatic
        fun provide(): PlayerController = instance
    }
}
