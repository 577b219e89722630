/*
 * Handles the result of the server logout request: a Logout with status 200 makes the presenter
 * clear local data and exit, while any other status or a stream error shows the logout-failed
 * toast. Subscription is ignored and completion is only logged.
 */
package app.privacy

import app.account.ToastUtil
import app.debug.VodLogger as SohuLogger
import io.reactivex.Observer
import com.cybenia.tv.vod.R
import com.cybenia.tv.vod.lib.model.Logout
import io.reactivex.disposables.Disposable

class LogoutObserver(private val obj: LogoutPresenter) : Observer<Logout> {
    override fun onSubscribe(d: Disposable) {}

    override fun onNext(logout: Logout) {
        SohuLogger.info("requestLogout(): onNext()")
        logout?.let {
            // Only status 200 counts as success; every other code, including other 2xx values,
            // takes the failure branch.
            when (it.status) {
                200 -> {
                    obj.clearLocalDataAndExit()
                }
                else -> {
                    ToastUtil.showToast(obj.context, obj.context.resources?.getString(R.string.txt_fragment_my_user_logout_fail))
                }
            }
        }
    }

    override fun onError(e: Throwable) {
        ToastUtil.showToast(obj.context, obj.context.resources?.getString(R.string.txt_fragment_my_user_logout_fail))
    }

    override fun onComplete() {
        SohuLogger.info("requestLogout(): onComplete()")
    }
}
