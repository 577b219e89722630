package w7

import com.cybenia.tv.vod.activity.dlna.DlnaPlayerActivity

/** The DLNA player's page object: the album and video it plays, marked as cast. */
class ActivityImpressionParams(private val activity: DlnaPlayerActivity) : (HashMap<String, String>) -> Unit {
    override fun invoke(params: HashMap<String, String>) {
        params["playlistId"] = activity.albumId.toString()
        params["vid"] = activity.videoId.toString()
        params["dlna"] = "1"
    }
}
