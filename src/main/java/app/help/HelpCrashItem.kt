package app.help

import com.cybenia.tv.vod.activity.my.help.HelpQuestionBean

data class HelpCrashItem(
    var id: Int? = null,
    var name: String? = null,
    val isCheck: Boolean = false,
    val isSwitch: Boolean = false,
    var content: HelpQuestionBean? = null
)
