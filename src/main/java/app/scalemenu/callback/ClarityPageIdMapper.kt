/*
 * Adds this mapper's pageId string to a report parameter map under the "pageId" key.
 */
package app.scalemenu.callback

class ClarityPageIdMapper(private val pageId:String):(HashMap<String, Any>) -> Unit {
    override fun invoke(params: HashMap<String, Any>) {
        params["pageId"] = pageId
    }
}
