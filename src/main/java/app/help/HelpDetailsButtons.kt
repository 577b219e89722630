/*
 * Gson model for one button on a help question; HelpDataRequest copies each one into a
 * HelpQuestionContentButton.
 */
package app.help

import com.google.gson.annotations.SerializedName

data class HelpDetailsButtons(
        @SerializedName("buttonName")
        val buttonName: String? = null,

        @SerializedName("buttonId")
        val buttonId: Int? = null,
) {
    override fun toString(): String {
        return "HelpDetailsResponseButtons(buttonName=$buttonName, buttonId=$buttonId)"
    }
}
