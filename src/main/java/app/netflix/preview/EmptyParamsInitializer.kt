/*
 * A parameter-map initializer function object that adds nothing to the given map.
 */
package app.netflix.preview

object EmptyParamsInitializer : (HashMap<String, Any>) -> Unit {
    override fun invoke(params: HashMap<String, Any>) = Unit
}
