/*
 * Holds millisecond wall-clock stamps for the start and end of app attach, app create and launcher
 * resume; a field still at 0 has not been recorded.
 */
package com.sh.apm.trace.canary

data class AppStartCounter(
    var mCreateTime: Long = 0,
    var mCreateEndTime: Long = 0,
    var mAttachTime: Long = 0,
    var mAttachEndTime: Long = 0,
    var mLauncherResumeTime: Long = 0,
    var mLauncherResumeEndTime: Long = 0
) {

    fun attachStart() {
        mAttachTime = System.currentTimeMillis()
    }

    fun attachEnd() {
        mAttachEndTime = System.currentTimeMillis()
    }

    fun createStart() {
        mCreateTime = System.currentTimeMillis()
    }

    fun createEnd() {
        mCreateEndTime = System.currentTimeMillis()
    }

    /**
     * Unlike attach and create, the resume stamps keep only their first value, so later resumes of
     * the launcher do not move them.
     */
    fun resumeStart() {
        if (mLauncherResumeTime != 0L) return
        mLauncherResumeTime = System.currentTimeMillis()
    }

    fun resumeEnd() {
        if (mLauncherResumeEndTime != 0L) return
        mLauncherResumeEndTime = System.currentTimeMillis()
    }
}
