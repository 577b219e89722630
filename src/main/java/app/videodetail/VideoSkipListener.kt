/*
 * Shows a toast on the activity each time the player skips a video's opening or ending, one
 * message per event.
 */
package app.videodetail

import app.account.ToastUtil
import com.sh.ott.video.base.OnSkipStartAndEndListener
import com.cybenia.tv.vod.videodetail.activity.VideoActivity

class VideoSkipListener(val activity:VideoActivity)  : OnSkipStartAndEndListener {
    override fun onSkipEnd() {
        ToastUtil.showToast(activity, "已为您跳过片尾！")
    }

    override fun onSkipStart() {
        ToastUtil.showToast(activity, "已为您跳过片头！")
    }

} // end class
