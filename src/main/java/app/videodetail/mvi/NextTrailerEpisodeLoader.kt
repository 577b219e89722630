package app.videodetail.mvi

import app.userrepo.VrsEpisodesFetcher
import com.cybenia.tv.vod.lib.model.VrsEpisodeVideos
import sc.f_2

/**
 * 下一个预告片的分集信息加载器
 */
class NextTrailerEpisodeLoader(
    private val viewModel: VideoDetailViewModel,
    private val episodeId: Int
) {
    /**
     * Any failure, including in the conversion, clears nextTrailerEpisodeVideos to null, so an
     * earlier list from a previous load never stays on screen.
     */
    suspend fun load() {
        try {
            val response = f_2.d(VrsEpisodesFetcher(episodeId, 0, 1, 30)).await()
            val videos = VrsEpisodeVideos.vrsConvert2Videos(response.data)
            viewModel.setState { copy(nextTrailerEpisodeVideos = videos) }
        } catch (t: Throwable) {
            // Catching Throwable also catches coroutine cancellation, so a cancelled load still
            // writes null.
            viewModel.setState { copy(nextTrailerEpisodeVideos = null) }
        }
    }
}
