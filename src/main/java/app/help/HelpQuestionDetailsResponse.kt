/*
 * Gson-mapped help question record with a title, description, id, order and button list. Every
 * field is nullable and defaults to null.
 */
package app.help

import com.google.gson.annotations.SerializedName

data class HelpQuestionDetailsResponse(
        @SerializedName("buttonsJson")
        val buttonsJson: List<HelpDetailsButtons>? = null,
        @SerializedName("desc")
        val desc: String? = null,
        @SerializedName("id")
        val id: Int? = null,
        @SerializedName("order")
        val order: Int? = null,
        @SerializedName("title")
        val title: String? = null
)
