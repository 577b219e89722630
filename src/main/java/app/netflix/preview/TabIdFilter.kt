/*
 * Accepts only tab ids 2, 16, 5 and 0; a null id is never accepted.
 */
package app.netflix.preview

object TabIdFilter {
    private val allowedTabIds = setOf(2, 16, 5, 0)

    fun isAllowedTab(tabId: Int?): Boolean {
        return tabId in allowedTabIds
    }
}
