/*
 * Reports one playback's lifecycle through VvPushManger. Three flags ensure that each stage is
 * reported at most once per creation. create closes any earlier playback first; start needs a
 * session that is created, not yet started and not completed. complete and close report only for a
 * created session that has not completed.
 */
package app.launcher

import app.styles.AppLog
import com.sh.ott.video.base.component.Resolution
import com.sh.ott.video.base.component.ShDataSource
import com.sh.ott.video.vv.VvConfig
import com.sh.ott.video.vv.VvPushManger

class VvPlaybackTracker(val tag: String) {
    val enterPageId = "0"
    var created = false
    var started = false
    var completed = false

    fun create(source: ShDataSource?, resolution: Resolution?) {
        close("create_next")
        applyVvConfig()
        resolution?.let { VvPushManger.getInstance().setVVResolution(it) }
        VvPushManger.getInstance().onVVCreate(source)
        created = true
        started = false
        completed = false
        AppLog.logInfo(tag, "vv create url=${source?.url} resolution=$resolution")
    }

    fun start() {
        if (!created || started || completed) {
            return
        }
        VvPushManger.getInstance().onStart()
        started = true
        AppLog.logInfo(tag, "vv start")
    }

    fun complete() {
        if (!created || completed) {
            return
        }
        VvPushManger.getInstance().onComplete()
        completed = true
        AppLog.logInfo(tag, "vv complete")
    }

    /**
     * A session that was never created or has already completed is reset without reporting. In
     * every case the flags are cleared, so start and complete do nothing until create runs again.
     */
    fun close(source: String) {
        if (!created || completed) {
            created = false
            started = false
            completed = false
            return
        }
        VvPushManger.getInstance().onClose()
        AppLog.logInfo(tag, "vv close source=$source started=$started")
        created = false
        started = false
        completed = false
    }

    /**
     * Writes fixed values into the shared VvConfig params, if they exist, before each creation is
     * reported.
     */
    private fun applyVvConfig() {
        VvConfig.vvParamsItem?.enterPageid = enterPageId
        VvConfig.vvParamsItem?.isTry = false
        VvConfig.vvParamsItem?.drmType = 0
    }
}
