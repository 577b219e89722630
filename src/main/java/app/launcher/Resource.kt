/*
 * Pairs a result status with optional data and an optional message for handlers.
 */
package app.launcher

data class Resource<out T>(
    val status: ResultStatus,
    val data: T?,
    val message: ResultMessage?,
) {
    override fun toString(): String = "State(status=$status, data=$data, message=$message)"
}
