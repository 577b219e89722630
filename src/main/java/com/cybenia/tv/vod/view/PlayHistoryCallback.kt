/*
 * Turns loaded play history into a resume position. The first record's watch time is set on the
 * view and passed to the callback. If the list is empty or that record belongs to another video,
 * -1 is reported instead.
 */
package com.cybenia.tv.vod.view

import android.text.TextUtils
import com.cybenia.tv.vod.lib.db.greendao.PlayHistory
import history.HistoryManager
import app.debug.VodLogger
import playrecord.PlayRecordRepository

class PlayHistoryCallback(scaleScreenView: ScaleScreenView, resetPosition:  Boolean, callback: PlayRecordRepository.PlayRecordCallback) :
    HistoryManager.HistoryLoadListener {
    private val view = scaleScreenView
    private val callback = callback
    private val resetPosition = resetPosition


    override fun onHistoryLoaded(list: List<PlayHistory>?) {
        var watchTime = -1
        if (!list.isNullOrEmpty()) {
            // Only the first record is compared with the view's video.
            if (list[0].videoId.toInt() == view.videoId) {
                var isTry: Boolean = list[0].isTryVideo
                watchTime = list[0].watchTime
                view.currentPosition = list[0].watchTime
                if (resetPosition) {
                    view.currentPosition = 0
                    watchTime = 0
                } else {
                    if (isTry) {
                        //试看不判断
                        callback.onResult(watchTime)
                        return
                    }
                    // A fee video with no authKey and isDts false restarts once watchTime reaches
                    // 300: 400 becomes 0, but 200 is kept.
                    if (view.isFee > 0 && TextUtils.isEmpty(view.authKey)
                        && watchTime >= 5 * 60 && !view.isDts
                    ) {
                        view.currentPosition = 0
                        watchTime = 0
                    }
                }
            }
        }
        callback.onResult(watchTime)
    }

    override fun onHistoryError(message: String?) {
        // A failure thrown by the callback is logged here, not rethrown.
        kotlin.runCatching {
            callback.onError(Throwable(message))
        }.onFailure {
            VodLogger.error("播放记录查找 error ", it)
        }
    }
}
