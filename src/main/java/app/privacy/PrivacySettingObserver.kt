/*
 * Receives a PrivacySettingList and uses Gson with PrivacySettingBeanListType to parse its data
 * string into a mutable list of PrivacySettingBean. A fixed withdraw group holding one
 * "user_withdraw" entry is then appended, and PrivacySettingItemListener handles that id. The list
 * goes to the fragment, and the grid takes the loading view's place. On error the failure is
 * logged and the error view takes the grid's place.
 */
package app.privacy

import app.styles.AppLog
import app.view2.hide
import app.view2.replaceView
import com.google.gson.Gson
import com.cybenia.tv.vod.activity.setting.privacy.PrivacySettingFragment
import com.cybenia.tv.vod.lib.model.privacy.PrivacySettingBean
import com.cybenia.tv.vod.lib.model.privacy.PrivacySettingList
import com.cybenia.tv.vod.lib.model.privacy.PrivacySettingSubList
import io.reactivex.observers.DisposableObserver

class PrivacySettingObserver(val fragment: PrivacySettingFragment) :
    DisposableObserver<PrivacySettingList>() {
    override fun onNext(privacySettingList: PrivacySettingList) {
        val list = privacySettingList
        if (list != null) {
            var data = list.data
            // Null or empty data does nothing, so the loading view stays on screen.
            if (data != null && data.isNotEmpty()) {
                // 将返回的data进行反序列化为集合
                val privacySettingBean = Gson().fromJson<MutableList<PrivacySettingBean>>(
                    list.data,
                    PrivacySettingBeanListType().type
                )
                // 除了返回的json数据之外再添加一个撤回
                val withdrawList = arrayListOf(
                    PrivacySettingSubList(
                        id = "user_withdraw",
                        name = "撤回",
                        isSwitch = false,
                        isShow = true
                    )
                )
                // 撤回用户协议和隐私政策写死
                privacySettingBean.add(
                    PrivacySettingBean(
                        groupName = "撤回用户协议和隐私政策",
                        isShow = true,
                        subList = withdrawList
                    )
                )
                // The fragment receives the items before the views are swapped, so the grid is
                // filled when it replaces the loading view.
                fragment.getPrivacySettingItemData(privacySettingBean)
                fragment.errorView?.hide()
                fragment.loadingView?.replaceView(fragment.privacyGridView)
            }
        }
    }

    override fun onError(s: Throwable) {
        AppLog.logVerbose(s.toString())
        fragment.errorView?.hide()
        // Errors are only logged at verbose level; hide() is called on errorView before the grid
        // is replaced with it.
        fragment.privacyGridView?.replaceView(fragment.errorView)
    }

    override fun onComplete() {
    }
}
