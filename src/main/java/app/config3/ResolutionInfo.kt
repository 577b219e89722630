package app.config3

import app.account.PlayInfo
import com.google.gson.annotations.SerializedName

/**
 * 播放器清晰度配置中的一项：名称、排序、对应的服务端版本号和会员/青少年限制。
 * selectedPlayInfo is not part of the config; it holds the play address chosen for this entry.
 */
class ResolutionInfo {
    @SerializedName("id")
    var id: Int? = null

    @SerializedName("default")
    private var default: Boolean? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("isVip")
    var isVip: Boolean = false

    @SerializedName("enable")
    var enable: Boolean = false

    @SerializedName("priority")
    var priority: Int = 0

    @SerializedName("serviceIds")
    var serverIds: List<Int>? = null

    @SerializedName("serviceIdPriority")
    var serviceIdPriority: List<Int>? = null

    @SerializedName("teenagerEnable")
    var isTeenagerEnabled: Boolean = false

    @SerializedName("isLogin")
    var isLogin: Boolean = false

    /** Whether the menu shows [tips] beside the name. */
    @SerializedName("enableTips")
    var enableTips: Boolean = false

    @SerializedName("tips")
    var tips: String? = null

    @Transient
    var selectedPlayInfo: PlayInfo? = null

    fun getResolutionId(): Int? = id

    fun isDefault(): Boolean? = default

    override fun toString(): String {
        return "ResolutionInfo(id=$id, name=$name, priority=$priority, serviceIds=$serverIds, " +
            "serviceIdPriority=$serviceIdPriority, selectedPlayInfo=$selectedPlayInfo)"
    }
}
