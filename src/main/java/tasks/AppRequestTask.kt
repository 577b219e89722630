package tasks

import android.content.Context
import com.cybenia.tv.vod.account.user.UserApi
import com.cybenia.tv.vod.data.HomeData

/** A request of the deferred start: 1 the logged-in user's ad and pay message, 2 the location config. */
class AppRequestTask(
    private val context: Context,
    private val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            1 -> UserApi.getUserAdPayMsg(context)
            else -> HomeData.getLocationConfigInfo(context)
        }
    }
}
