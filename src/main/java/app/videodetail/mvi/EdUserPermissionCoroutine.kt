/*
 * Fetches the user's permission check for a video and album id, passing 0 for a null id, and
 * stores it in edVideoPermissionCheck.
 */
package app.videodetail.mvi

import app.userrepo.FetchUserPermission
import com.cybenia.tv.vod.lib.model.PermissionCheck
import kotlinx.coroutines.coroutineScope

suspend fun edUserPermission(
    mVideoRequest: VideoDetailViewModel,
    vid: Int?,
    cid: Int?
){
    try {
        val permission: PermissionCheck = coroutineScope(
            FetchUserPermission(
                vid ?: 0,
                cid ?: 0
            )
        ).await()
        mVideoRequest.reduce {copy(
            edVideoPermissionCheck = permission
        )
        }
    } catch (th: Throwable) {
        // A failed request clears the field to null, so an earlier result is not left in place.
        mVideoRequest.reduce {
            copy(edVideoPermissionCheck = null)
        }
    }
}
