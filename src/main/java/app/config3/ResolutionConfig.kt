/*
 * Gson model for the "resolutions" list of the player config; equality, hash and text form are all
 * derived from that one list.
 */
package app.config3

import com.google.gson.annotations.SerializedName

/**
 * 播放器清晰度配置
 */
class ResolutionConfig {
    /**
     * 清晰度信息列表
     */
    @SerializedName("resolutions")
    private var resolutions: List<ResolutionInfo>? = null

	fun getResolutions(): List<ResolutionInfo>? = this.resolutions

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ResolutionConfig) return false
        // Lists compare item by item with ResolutionInfo.equals, so two configs match only with
        // equal items in the same order; two null lists are equal.
        return this.resolutions == other.resolutions
    }

    override fun hashCode(): Int {
        // A null list hashes to 0.
        return this.resolutions.hashCode()
    }

    override fun toString(): String {
        return "AppPlayerConfig(resolutions=${this.resolutions})"
    }
}
