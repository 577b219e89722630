/*
 * Parameter-map initializer that puts pageId "1071" into the map, replacing any existing entry.
 */
package app.netflix.preview

object PageIdParamsInitializer : (HashMap<String, Any>) -> Unit {
    override fun invoke(params: HashMap<String, Any>) {
        params.put("pageId", "1071")
    }
}
