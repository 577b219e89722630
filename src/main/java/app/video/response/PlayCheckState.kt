/*
 * A closed set of play-check results: play info, permission limits, or an integer SouthMedia check
 * code.
 */
package app.video.response

import app.videodetail.NetResult
import com.cybenia.tv.vod.lib.model.PermissionCheck

/**
 * Because the class is sealed, a when over PlayCheckState can cover all three subclasses without
 * an else branch.
 */
sealed class PlayCheckState {
    /**
     * 播放信息信息
     */
    data class PlayInfoState(val detailVideoResult: NetResult<VideoPlayInfoResponse>? = null) : PlayCheckState()

    /**
     * 权限限制信息
     */
    data class PermissionCheckState(val permissionCheck: PermissionCheck?) : PlayCheckState()

    /**
     * 南方传媒
     */
    data class SouthMediaCheckState(val southMediaCheckResult: Int) : PlayCheckState()
}
