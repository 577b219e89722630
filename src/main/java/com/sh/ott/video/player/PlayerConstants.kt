/*
 * Groups the shared integer and string constants of the player: playback states, aspect-ratio
 * modes, error codes, screen modes, keys for extras maps, and info codes passed with onInfo.
 */
package com.sh.ott.video.player

object PlayerConstants {
    /**
     * 播放状态
     */
    object VideoState {
        /**
         * ERROR is the only negative state, so it sits apart from the lifecycle states 0 to 11.
         */
        const val ERROR = -1
        const val IDLE = 0
        const val PREPARING = 1
        const val PREPARED = 2
        const val PLAYING = 3
        const val PAUSED = 4
        const val PLAYBACK_COMPLETED = 5
        const val BUFFERING = 6
        const val BUFFERED = 7
        const val START_ABORT = 8
        const val STOPPED = 9
        const val PLAYING_BACK = 10 // 回放/本地文件播放
        const val STOPING = 11
    }

    object ScreenAspectRatio {
        const val DEFAULT = 0 // 默认
        const val SCALE_4_3 = 1 // 4:3
        const val SCALE_16_9 = 2 // 16:9
        const val SCALE_18_9 = 3 // 18:9
        const val SCALE_ORIGINAL = 4 // 原始视频尺寸的比例
        /**
         * Values jump to 10 and 20, so ratio modes can't be treated as one contiguous range.
         */
        const val CENTER_CROP = 10 // 铺满剧中裁剪+拉伸
        const val MATCH_PARENT = 20
    }

    /**
     * error错误信息
     */
    object ErrorCode {
        /**
         * Error codes are all negative, from -1 to -4.
         */
        const val UNKNOWN = -1
        const val URL = -2
        const val SYSTEM_ERROR = -3
        const val SEEK_TO = -4
    }

    object ScreenMode {
        /**
         * Screen modes start at 10 and so share the values 10 and 11 with VideoState, so the two
         * sets can't be told apart in one field.
         */
        const val NORMAL = 10
        const val FULL = 11
        const val TINY = 12
    }

    object MapExtKey {
        /**
         * Each key starts with an underscore.
         */
        const val ERROR_INFO = "_ERROR_INFO"
        const val ERROR_CODE = "_ERROR_CODE"
        const val DATA_SOURCE = "_DATA_SOURCE"
        const val VIDEO_SIZE = "_VIDEO_SIZE"
    }

    object MediaInfoWhat {
        // see IMediaPlayer
        const val BUFFERING_START = 701
        const val BUFFERING_END = 702
        const val RENDERING_START = 3

        // fit tv
        const val MEDIA_INFO_RESOLUTION_START = 9
        const val MEDIA_INFO_RESOLUTION_END = 10
        const val MEDIA_INFO_DROP_FRAME = 11

        // custom
        const val VIDEO_ROTATION_CHANGED = 10001
    }
}
