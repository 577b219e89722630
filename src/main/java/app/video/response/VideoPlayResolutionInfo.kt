/*
 * Describes one playable resolution of a video: its URL, trial URL, logo flag and version ids.
 */
package app.video.response

import com.sh.ott.video.base.component.Resolution

data class VideoPlayResolutionInfo(
    var url: String? = null,
    var resolution: Resolution =  Resolution.MEDIA_UNKNOW,
    var serviceVersionId: Int = 0,
    var hasLogo: Boolean = false,
    var tvVerId: Int = 0,
    var tryPlayUrl: String? = null
)
