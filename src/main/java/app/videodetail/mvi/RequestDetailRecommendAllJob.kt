/*
 * Loads the full recommendation list for one page and puts the awaited data into the view model's
 * recommendState flow, wrapped in NewVideoState.
 */
package app.videodetail.mvi

import app.userrepo.RecommendAllRequest
import app.video.response.NewVideoState
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.update

class RequestDetailRecommendAllJob constructor(
    private val viewModel: VideoDetailViewModel,
    private val pageNo: Int?
) {
    suspend fun run() {
        try {
            val videoDetailRecommendData = coroutineScope(
                RecommendAllRequest(
                    pageNo
                )
            ).await()

            viewModel.recommendState.update { NewVideoState(videoDetailRecommendData) }

        } catch (ex: Throwable) {
            // On any failure the state becomes NewVideoState(null), so collectors see an empty
            // result, not the last page's data.
            viewModel.recommendState.update { NewVideoState(null) }
        }
    }
}
