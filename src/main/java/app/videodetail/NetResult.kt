/*
 * Represents a network outcome: either a success carrying a value, or a failure with optional
 * message, code and cause.
 */
package app.videodetail

sealed class NetResult<out T> {
    data class NetSuccess<out T>(val result: T) : NetResult<T>()

    data class NetFailure(val message: String? = null, val code: Int? = null, val throwable: Throwable? = null) : NetResult<Nothing>()
}
