package w7

/** The DLNA player's page path: it is the detail page (page 1041) in cast mode. */
class ImpressionParams : (HashMap<String, String>) -> Unit {
    override fun invoke(params: HashMap<String, String>) {
        params["pageId"] = "1041"
    }
}
