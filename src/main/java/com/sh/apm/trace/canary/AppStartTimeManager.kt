/*
 * Keeps one process-wide AppStartCounter behind a lazily created singleton; the on* methods, which
 * the calls AppStartTransform injects reach through getManger, record phase stamps, and the two
 * getters subtract them into durations in milliseconds.
 */
package com.sh.apm.trace.canary

@Suppress("all")
class AppStartTimeManager {
    private var mAppStartCounter = AppStartCounter()

    companion object {
        private var manager: AppStartTimeManager? = null

        @JvmStatic
        fun getManger(): AppStartTimeManager {
            if (manager == null) {
                synchronized(this) {
                    if (manager == null) {
                        manager = AppStartTimeManager()
                    }
                }
            }
            return manager!!
        }
    }

    /**
     * Attach start to create end: attach at 1000 and create end at 1350 give 350, and before
     * onAppCreateEnd runs the result is negative because the end is still 0.
     */
    fun getAppInitTotalCostTime() = mAppStartCounter.mCreateEndTime - mAppStartCounter.mAttachTime

    fun getAppLauncherTotalCostTime() = mAppStartCounter.mLauncherResumeEndTime - mAppStartCounter.mAttachTime

    fun onAppAttachBaseContextStart() {
        mAppStartCounter.attachStart()
    }

    fun onAppAttachBaseContextEnd() {
        mAppStartCounter.attachEnd()
    }

    fun onAppCreateStart() {
        mAppStartCounter.createStart()
    }

    fun onAppCreateEnd() {
        mAppStartCounter.createEnd()
    }

    fun onLauncherResumeStart() {
        mAppStartCounter.resumeStart()
    }

    fun onLauncherResumeEnd() {
        mAppStartCounter.resumeEnd()
    }
}
