/*
 * Holds one help tab entry with optional id, name, question, and check and switch flags.
 */
package app.help

import com.cybenia.tv.vod.activity.my.help.HelpQuestionBean

/**
 * Both flags are fixed once built, while tab id, name and question can change and start null.
 */
data class HelpItem(
    var tabId: Int? = null,
    var tabName: String? = null,
    val isCheck: Boolean = false,
    val isSwitch: Boolean = false,
    var questionBean: HelpQuestionBean? = null
)
