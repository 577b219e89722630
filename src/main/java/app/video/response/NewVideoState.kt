/*
 * Holds an optional recommendation model for a video detail screen, null by default.
 */
package app.video.response

import com.cybenia.tv.vod.videodetail.data.model.VideoDetailRecommendModel

data class NewVideoState(
    val videoDetailRecommendModel: VideoDetailRecommendModel? = null,
)
