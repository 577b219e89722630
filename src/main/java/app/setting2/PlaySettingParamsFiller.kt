/*
 * Fills a parameter map with the current play settings: login and VIP state as 1 or 0, where VIP
 * needs an expiry time later than now, plus is_automatic, with options added only when auto
 * clarity is off. The fragment's vipManager must be non-null, since it is read twice with !!.
 */
package app.setting2

import com.cybenia.tv.vod.activity.setting.play.PlaySettingFragment

class PlaySettingParamsFiller(
    val options: Int,
    val fragment: PlaySettingFragment,
) : (HashMap<String, Any>) -> Unit {

    override fun invoke(map: HashMap<String, Any>) {
        if (!isAutoClarity) {
            map["options"] = options
        }

        val vipManager = fragment.vipManager!!
        map["is_login"] = if (vipManager.isLogin()) 1 else 0

        val vipManager2 = fragment.vipManager!!
        map["is_vip"] =
            if (vipManager2.isVip() && System.currentTimeMillis() < java.lang.Long.valueOf(vipManager2.getVipExpireTime())) 1 else 0

        map["is_automatic"] = if (!isAutoClarity) 1 else 0
    }
}
