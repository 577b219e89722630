/*
 * Gson model for one help tab in the help response; HelpDataRequest sorts these by tabOrder and
 * turns each one, with its helpDetails questions, into a HelpItem.
 */
package app.help

import com.google.gson.annotations.SerializedName

data class HelpCrashTabResponse(
        @SerializedName("tabId")
        val tabId: Int?,

        @SerializedName("tabName")
        val tabName: String?,

        @SerializedName("tabOrder")
        val tabOrder: Int?,

        @SerializedName("helpDetails")
        val helpDetails: MutableList<HelpQuestionDetailsResponse>
) {
    override fun toString(): String {
        return "HelpCrashTabResponse(tabId=$tabId, tabName=$tabName, tabOrder=$tabOrder, helpQuestionDetails=$helpDetails)"
    }
}
