/*
 * Gson model of the player config response: the "data" field holds a ResolutionConfig, and
 * equality, hash and text form are all derived from that single field.
 */
package app.config3

import com.google.gson.annotations.SerializedName

/**
 * 播放器配置接口返回数据
 */
class PlayerConfigInfo {
    /**
     * 播放器清晰度配置
     */
    @SerializedName("data")
    private var data: ResolutionConfig? = null

	fun getData(): ResolutionConfig? = this.data

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlayerConfigInfo) return false
        return this.data == other.data
    }

    override fun hashCode(): Int {
        // A null data hashes to 0 through Kotlin's nullable hashCode extension.
        return this.data.hashCode()
    }

    override fun toString(): String {
        return "AppPlayerConfigInfo(data=${this.data})"
    }
}
