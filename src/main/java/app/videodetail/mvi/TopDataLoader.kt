/*
 * Fetches top bar data for a category and sort id, then stores it as topData in the view model
 * state.
 */
package app.videodetail.mvi

import app.userrepo.FetchTopBarData
import kotlinx.coroutines.coroutineScope

/**
 * 顶部栏数据加载器
 */
class TopDataLoader(
    private val viewModel: VideoDetailViewModel,
    private val categoryId: String,
    private val sortId: String
) {
    suspend fun load() {
        try {
            val topInfo = coroutineScope(FetchTopBarData(categoryId, sortId)).await()
            viewModel.reduce { copy(topData = topInfo) }
        } catch (t: Throwable) {
            // Any failure sets topData to null instead of keeping the previous value.
            viewModel.reduce { copy(topData = null) }
        }
    }
}
