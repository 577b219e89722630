/*
 * Optional message text, empty by default, with an optional numeric code.
 */
package app.launcher

data class ResultMessage(val message: String? = "", val code: Int? = null) {
    override fun toString(): String = "Message(message=$message, code=$code)"
}
