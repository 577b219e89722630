/*
 * Shows or hides the pay screen's auto-sign view from the login response. The view is shown when
 * the WeChat sign entry has status "1". Failing that, it is shown when the Alipay entry has status
 * "1". Otherwise, when sign info is missing, it is hidden. A response that is not status 200, has
 * no data or no user info leaves the view unchanged. Errors are ignored.
 */
package app.ui

import app.view2.hide
import app.view2.show
import com.cybenia.tv.vod.account.common.Listener
import com.cybenia.tv.vod.account.login.CarouselLogin
import com.cybenia.tv.vod.activity.PayInfoActivity
import app.debug.VodLogger as SohuLogger

class PayInfoLoginListener(val activity: PayInfoActivity) : Listener<CarouselLogin> {
    override fun onSuccess(o: CarouselLogin?) {
        val response = o
        SohuLogger.info("getCarouselLogin(): response = $response")
        val data = response?.getData()
        val status = response?.getStatus()
        // A null response gives null status and data here, so nothing changes.
        if (status == 200 && data != null) {
            val userInfo = data.getUserInfo()
            if (userInfo != null) {

                if (userInfo.getSignInfo() != null) {
                    // Alipay is checked only when the WeChat entry is missing or its status is not
                    // "1"; status is compared as the string "1".
                    if (userInfo.getSignInfo().getWechat() != null && userInfo.getSignInfo().getWechat().getStatus() == "1") {
                        if (activity.binding != null) {
                            if (activity.binding?.autoSign != null) {
                                activity.binding?.autoSign?.show()
                            }
                        }
                    } else if (userInfo.getSignInfo().getAlipay() != null && userInfo.getSignInfo().getAlipay().getStatus() == "1") {
                        if (activity.binding != null) {
                            if (activity.binding?.autoSign != null) {

                                activity.binding?.autoSign?.show()
                            }
                        }
                    } else {

                        if (activity.binding != null) {
                            if (activity.binding?.autoSign != null) {

                                activity.binding?.autoSign?.hide()
                            }
                        }
                    }
                } else {
                    if (activity.binding != null) {
                        if (activity.binding?.autoSign != null) {

                            activity.binding?.autoSign?.hide()
                        }
                    }
                }
            }
        }
    }

    /**
     * On error the auto-sign view keeps whatever state it had.
     */
    override fun onError(t: Throwable) {
    }
}
