package app.videodetail.mvi

import app.userrepo.ChaseStatusRequest
import app.userrepo.IsCollectedCoroutine
import sc.f_2

/**
 * 追剧状态加载器
 */
class ChaseStatusLoader(
    private val chaseType: Int,
    private val viewModel: VideoDetailViewModel,
    private val albumId: Int?
) {
    suspend fun load() {
        // A null albumId is queried as 0 rather than skipped.
        val id = albumId ?: 0
        when (chaseType) {
            // 119 类型查询教育收藏状态，其余查询追剧状态
            119 -> loadCollectStatus(id)
            else -> loadChaseStatus(id)
        }
    }

    /**
     * A null result or any thrown error leaves isCollection false.
     */
    private suspend fun loadCollectStatus(albumId: Int) {
        try {
            val defer = f_2.d(IsCollectedCoroutine(albumId))
            val result = defer.await()
            viewModel.setState { copy(isCollection = result?.isData() ?: false) }
        } catch (t: Throwable) {
            viewModel.setState { copy(isCollection = false) }
        }
    }

    /**
     * Unlike the collect path, errors are not caught here and propagate out of load(); only data
     * equal to 1 counts as chased.
     */
    private suspend fun loadChaseStatus(albumId: Int) {
        val result = f_2.d(ChaseStatusRequest(albumId)).await()
        viewModel.setState { copy(isCollection = result?.data == 1) }
    }
}
