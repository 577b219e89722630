/*
 * Fills the cast fields of a VideoActivity from the intent that started it, when its onCreate
 * calls ARouter's inject: the parcelable "mDlnaMode" becomes dlnaMediaModel and "isAllFull" sets
 * isDlnaCast.
 */
package com.cybenia.tv.vod.videodetail.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `VideoActivity$$ARouter$$Autowired`: ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = `object` as VideoActivity
        substitute.dlnaMediaModel = substitute.intent.getParcelableExtra("mDlnaMode")
        // Without an "isAllFull" extra, the activity keeps its current isDlnaCast, which starts as
        // false.
        substitute.isDlnaCast = substitute.intent.getBooleanExtra("isAllFull",substitute.isDlnaCast);
    }
}
