/*
 * Sets pageId to 1070 in the given map for the id 9 renew click report.
 */
package app.help

object RenewTypeOneClickStat : (HashMap<String, String>) -> Unit {
    override fun invoke(it: HashMap<String, String>) { it["pageId"] = "1070" }
}
