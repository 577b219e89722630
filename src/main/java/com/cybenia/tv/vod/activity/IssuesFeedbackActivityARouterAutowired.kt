/*
 * Fills IssuesFeedbackActivity.reportTime from the launching intent when ARouter injects that
 * activity.
 */
package com.cybenia.tv.vod.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `IssuesFeedbackActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        ARouter.getInstance()
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        val substitute = `object` as IssuesFeedbackActivity
        // Falls back to the field's current value, 0L by default, when the intent has no
        // "reportTime" long extra.
        substitute.reportTime =
            substitute.intent.getLongExtra("reportTime", substitute.reportTime)
    }
}
