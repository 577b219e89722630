package app.videodetail.mvi

import app.userrepo.FetchTopBarData
import sc.f_2

/**
 * 顶部栏数据加载器
 */
class TopDataLoader(
    private val viewModel: VideoDetailViewModel,
    private val categoryId: String,
    private val sortId: String
) {
    /**
     * Success replaces topInfo and any Throwable sets it to null, so the state never keeps stale
     * top bar data.
     */
    suspend fun load() {
        try {
            val topInfo = f_2.d(FetchTopBarData(categoryId, sortId)).await()
            viewModel.setState { copy(topInfo = topInfo) }
        } catch (t: Throwable) {
            viewModel.setState { copy(topInfo = null) }
        }
    }
}
