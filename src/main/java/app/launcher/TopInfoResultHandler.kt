/*
 * Applies a top info result: on success it passes the data, which may be null, to the activity's
 * top bar. Error and other statuses are only logged, and the error log includes the message.
 */
package app.launcher

import app.debug.VodLogger as SohuLogger
import com.cybenia.tv.vod.activity.launcher.MainActivity
import com.cybenia.tv.vod.lib.model.TopInfo

class TopInfoResultHandler(val activity: MainActivity) : Function1<Resource<TopInfo>, Unit> {
    override fun invoke(result: Resource<TopInfo>) {
        when (result.status) {
            ResultStatus.SUCCESS -> {
                val topInfo = result.data
                SohuLogger.info("requestTopData  success" + topInfo)

                activity.mViewBinding.topBar.setData(topInfo)
            }

            ResultStatus.ERROR -> SohuLogger.debug("requestTopData  error" + result.message)
            else -> SohuLogger.debug("requestTopData  else ")
        }
    }
}
