package app.mavericks.subscription

/**
 * The state of one request in a screen state: not started, loading, succeeded with its value,
 * or failed with its error; each may carry data.
 */
sealed class Resource<out T> {
    abstract val data: T?
}

data class SuccessResource<out T>(val value: T) : Resource<T>() {
    override val data: T
        get() = value
}

data class ErrorResource<out T>(override val data: T?, val throwable: Throwable) : Resource<T>()

data class Loading<out T>(override val data: T? = null) : Resource<T>()

object Idle : Resource<Nothing>() {
    override val data: Nothing?
        get() = null
}

object Uninitialized : Resource<Nothing>() {
    override val data: Nothing?
        get() = null
}
