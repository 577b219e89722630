/*
 * Fetches episode data for one episode id, converts it to video items and stores them as
 * trailerEpisodeVideos in the view model state.
 */
package app.videodetail.mvi

import app.userrepo.VrsEpisodesFetcher
import com.cybenia.tv.vod.lib.model.VrsEpisodeVideos
import kotlinx.coroutines.coroutineScope

/**
 * 下一个预告片的分集信息加载器
 */
class NextTrailerEpisodeLoader(
    private val viewModel: VideoDetailViewModel,
    private val episodeId: Int
) {
    suspend fun load() {
        try {
            val response = coroutineScope(VrsEpisodesFetcher(episodeId, 0, 1, 30)).await()
            // The conversion runs inside the try, so an exception here also reaches the catch
            // below.
            val videos = VrsEpisodeVideos.vrsConvert2Videos(response.data)
            viewModel.reduce { copy(trailerEpisodeVideos = videos) }
        } catch (t: Throwable) {
            // Any failure sets the list to null rather than keeping the previous videos.
            viewModel.reduce { copy(trailerEpisodeVideos = null) }
        }
    }
}
