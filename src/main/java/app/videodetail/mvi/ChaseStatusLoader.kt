/*
 * Loads whether the album is followed or collected and stores the answer as enableCollect through
 * viewModel.reduce; load picks the request by chaseType, and each request's deferred result is
 * awaited before reducing.
 */
package app.videodetail.mvi

import app.userrepo.ChaseStatusRequest
import app.userrepo.IsCollectedCoroutine
import kotlinx.coroutines.coroutineScope

/**
 * 追剧状态加载器
 */
class ChaseStatusLoader(
    private val chaseType: Int,
    private val viewModel: VideoDetailViewModel,
    private val albumId: Int?
) {
    suspend fun load() {
        // A null albumId is sent as 0, so the chosen request still runs.
        val id = albumId ?: 0
        when (chaseType) {
            // 119 类型查询教育收藏状态，其余查询追剧状态
            119 -> loadCollectStatus(id)
            else -> loadChaseStatus(id)
        }
    }

    private suspend fun loadCollectStatus(albumId: Int) {
        try {
            val defer = coroutineScope(IsCollectedCoroutine(albumId))
            val result = defer.await()
            // A null result counts as not collected.
            viewModel.reduce { copy(enableCollect = result?.isData() ?: false) }
        } catch (t: Throwable) {
            viewModel.reduce { copy(enableCollect = false) }
        }
    }

    private suspend fun loadChaseStatus(albumId: Int) {
        // There is no catch here, so a failed request propagates out of load and leaves
        // enableCollect unchanged; only data equal to 1 sets it true.
        val result = coroutineScope(ChaseStatusRequest(albumId)).await()
        viewModel.reduce { copy(enableCollect = result?.data == 1) }
    }
}
