/*
 * Fetches the user's permission for the video and category IDs, then emits it to the view model's
 * intent channel as a PermissionCheckState.
 */
package app.videodetail.mvi

import app.userrepo.FetchUserPermission
import app.video.response.PlayCheckState
import kotlinx.coroutines.coroutineScope

class RequestUserVideoPermission(
    private val viewModel: VideoDetailViewModel,
    private val vid: Int?,
    private val cid: Int?) {
    suspend operator fun invoke() {
        // Any failure, including the emit of the result, reports a null permission.
        try {
            // A null vid or cid is sent as 0, and the call suspends until the fetch has finished.
            val userPermission = coroutineScope(FetchUserPermission(vid ?: 0, cid ?: 0)).await()
            viewModel.intentChannel.emit(PlayCheckState.PermissionCheckState(userPermission))
        } catch (e: Throwable) {
            viewModel.intentChannel.emit(PlayCheckState.PermissionCheckState(null))
        }
    }
}
