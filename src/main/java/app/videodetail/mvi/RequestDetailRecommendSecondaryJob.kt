/*
 * Uses the same flow as the full recommendation job but sends PgcRecommendAllRequest; the awaited
 * data, or null on any Throwable, replaces recommendState.
 */
package app.videodetail.mvi

import app.userrepo.PgcRecommendAllRequest
import app.video.response.NewVideoState
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.update

class RequestDetailRecommendSecondaryJob constructor(
    private val viewModel: VideoDetailViewModel,
    private val pageNo: Int?
) {
    suspend fun run() {
        try {
            val videoDetailRecommendData = coroutineScope(
                PgcRecommendAllRequest(
                    pageNo
                )
            ).await()

            // update replaces the whole value, so earlier recommendations are dropped, not merged.
            viewModel.recommendState.update { NewVideoState(videoDetailRecommendData) }

        } catch (ex: Throwable) {
            viewModel.recommendState.update { NewVideoState(null) }
        }
    }
}
