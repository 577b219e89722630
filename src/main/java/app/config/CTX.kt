package app.config

/** The log tag of the app's HTTP interceptors. */
object CTX {
    const val TAG = "HttpInterceptor"
}
