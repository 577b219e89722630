/*
 * Fetches education privilege data for a channel and page, then stores it as educationPrivilege in
 * the view model state.
 */
package app.videodetail.mvi

import app.userrepo.FetchEducationPrivilege
import kotlinx.coroutines.coroutineScope

/**
 * 教育特权数据加载器，协程封装
 */
class EducationPrivilegeLoader(
    private val viewModel: VideoDetailViewModel,
    private val channelId: Int?,
    private val pageIndex: Int?
) {
    suspend fun load() {
        try {
            // Null channelId or pageIndex are sent as 0.
            val response = coroutineScope(
                FetchEducationPrivilege(channelId ?: 0, pageIndex ?: 0)
            ).await()
            viewModel.reduce { copy(educationPrivilege = response) }
        } catch (t: Throwable) {
            // Any failure clears educationPrivilege to null.
            viewModel.reduce { copy(educationPrivilege = null) }
        }
    }
}
