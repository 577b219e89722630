package app.scalemenu.callback

/**
 * Writes the chosen option's index as "type" into the value parameters of a scale-menu report, as
 * the play settings page reports its options.
 */
class ReportTypeMapper(private val type: Int) : (HashMap<String, Any>) -> Unit {
    override fun invoke(params: HashMap<String, Any>) {
        params["type"] = type.toString()
    }
}
