package registry

import android.content.Context

/** Keeps the application context of the launch for the start tasks that run without one. */
class LaunchRegistry private constructor() {
    @Volatile
    var context: Context? = null
        private set

    fun attach(context: Context) {
        this.context = context.applicationContext ?: context
    }

    companion object {
        private val instance = LaunchRegistry()

        @JvmStatic
        fun getInstance(): LaunchRegistry = instance
    }
}
