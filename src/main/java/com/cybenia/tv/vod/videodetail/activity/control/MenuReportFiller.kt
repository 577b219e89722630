package com.cybenia.tv.vod.videodetail.activity.control

import app.setting2.isAutoClarity
import kotlin.jvm.internal.Ref

/**
 * Fills the value parameters of a clarity click in the play menu: the chosen clarity's report code
 * (left out under auto clarity) and the login and VIP state the menu sees (the phone's under DLNA).
 */
class MenuReportFiller(
    private val clarity: Ref.IntRef,
    private val component: VideoPlayMenuConfigComponent,
) : (HashMap<String, Any>) -> Unit {

    override fun invoke(map: HashMap<String, Any>) {
        if (!isAutoClarity) {
            map["options"] = clarity.element
        }
        map["is_login"] = if (component.hasLogin) 1 else 0
        map["is_vip"] = if (component.hasVip) 1 else 0
        map["is_automatic"] = if (!isAutoClarity) 1 else 0
    }
}
