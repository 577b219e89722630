package appinit

import trace.StartupTrace

/**
 * Native crash capture of the deferred start. The native crash library is not served and this
 * runtime loads no native code of the app, so the step only marks the start trace.
 */
class XCrashInitTask : Runnable {
    override fun run() {
        StartupTrace.mark("xcrash_init", "native=unavailable")
    }
}
