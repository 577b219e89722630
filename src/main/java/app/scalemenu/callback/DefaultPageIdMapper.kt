/*
 * One shared instance that always writes the integer 1045 under "pageId"; it stores an Int, unlike
 * the String-based mappers.
 */
package app.scalemenu.callback

object DefaultPageIdMapper : (HashMap<String, Any>) -> Unit {
    override fun invoke(params: HashMap<String, Any>) {
        params["pageId"] = 1045
    }
}
