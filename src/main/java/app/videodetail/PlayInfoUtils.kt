/*
 * Turns server play-list entries into the resolution choices offered to the player, and also holds
 * small helpers for URLs, player types and version ids. buildPlayInfoList merges PgcPlayInfo items
 * with matching album data and hands them to filterResolutions. filterResolutions reads a
 * resolution config, keeps the usable entries, picks one PlayInfo per chosen entry and sorts the
 * result by priority. Entries with a serviceIdPriority list first get a pool of candidates, and
 * each pool is used at most once. Only switchPlayerType has side effects: it writes MMKV flags and
 * replaces the shared player factory.
 */
package app.videodetail

import android.content.Context
import app.account.AppUtil
import app.compress.MmkvUtils
import app.setting2.setSkipEnabled
import app.styles.AppLog
import com.google.gson.Gson
import com.sh.ott.video.ShPlayerConfig
import com.sh.ott.video.ad.AdTsManger
import com.sh.ott.video.player.base.SystemPlayerFactory
import com.sh.ott.video.player.sofa.SofaPlayerFactory
import com.sh.ott.video.util.serverValueTransformMedia
import com.cybenia.tv.vod.lib.model.PgcAlbumInfo
import com.cybenia.tv.vod.lib.model.PgcAlbumInfo.DataEntity.PlayListEntity
import com.cybenia.tv.vod.lib.model.PgcPlayList
import app.video.response.VideoPlayResolutionInfo
import app.config3.ResolutionConfig
import app.config3.ResolutionInfo
import app.account.PlayInfo
import app.teenager.TeenagerMode
import java.util.Arrays

object PlayInfoUtils {

    /** 将 PgcPlayInfo 转换为 PlayListEntity 并过滤 */
    fun buildPlayInfoList(
        pgcPlayInfos: List<PgcPlayList.PgcPlayInfo>,
        pgcAlbumInfo: PgcAlbumInfo?,
    ): ArrayList<ResolutionInfo> {
        // Each PgcPlayInfo becomes one entity keyed by its versionCode. Empty input yields an
        // empty list, which filterResolutions turns into an empty result.
        val result = ArrayList<PlayListEntity>()
        AppLog.logInfo("addPgcVideoPlayInfo")
        if (pgcPlayInfos.isNotEmpty()) {
            for (pi in pgcPlayInfos) {
                val entity = PlayListEntity()
                entity.versionId = pi.versionCode
                entity.url = pi.m3u8PlayUrl
                // tvVerId and hasLogo come from the first album play-list item with the same
                // version id. With no album data or no match they keep the entity's defaults.
                val match = pgcAlbumInfo?.data?.playList?.firstOrNull { it.versionId == pi.versionCode }
                match?.let {
                    entity.tvVerId = it.tvVerId
                    entity.hasLogo = it.hasLogo
                }
                result.add(entity)
            }
        }

        return  filterResolutions(result)
    }

    /** 核心过滤与选中逻辑 */
    fun filterResolutions(playListEntities: List<PlayListEntity>): ArrayList<ResolutionInfo> {
        // A config stored under this key wins; the inline JSON is used only when nothing is
        // stored.
        val configJson = MmkvUtils.getString(
            "config_info_player_config",
            "{\"resolutions\":[ {\"name\":\"\u6807\u6e05 360P\",\"isVip\":false,\"isLogin\":false,\"enable\":true,\"enableTips\":false,\"tips\":\"\",\"priority\":0,\"serviceIds\":[2,263],\"serviceIdPriority\":null,\"id\":0,\"teenagerEnable\":true}, {\"name\":\"\u6807\u6e05 540P\",\"isVip\":false,\"isLogin\":false,\"enable\":true,\"enableTips\":false,\"tips\":\"\",\"priority\":1,\"serviceIds\":[1,261],\"serviceIdPriority\":null,\"id\":1,\"default\":true,\"teenagerEnable\":true}, {\"name\":\"\u51c6\u9ad8\u6e05 720P\",\"isVip\":false,\"isLogin\":true,\"enable\":true,\"enableTips\":false,\"tips\":\"\",\"priority\":2,\"serviceIds\":[21,265],\"serviceIdPriority\":null,\"id\":2,\"teenagerEnable\":true}, {\"name\":\"\u9ad8\u6e05 1080P\",\"isVip\":true,\"isLogin\":true,\"enable\":true,\"enableTips\":false,\"tips\":\"\",\"priority\":3,\"serviceIds\":[31,267,32,269],\"serviceIdPriority\":[32,269],\"id\":3,\"teenagerEnable\":false}, {\"name\":\"\u9ad8\u6e05 HDR 1080P\",\"isVip\":true,\"isLogin\":true,\"enable\":true,\"enableTips\":false,\"tips\":\"\u4e86\u89e3HDR\",\"priority\":4,\"serviceIds\":[33,285],\"serviceIdPriority\":null,\"id\":4,\"teenagerEnable\":false}, {\"name\":\"\u8d85\u9ad8\u6e05 4K\" ,\"isVip\":true,\"isLogin\":true,\"enable\":false,\"enableTips\":false,\"tips\":\"\",\"priority\":5,\"serviceIds\":[51,53],\"serviceIdPriority\":null,\"id\":5,\"default\":false,\"teenagerEnable\":false}]}"
        )
        val gson = Gson()
        // Gson builds fresh objects on every call, so setting selectedPlayInfo below changes only
        // this call's entries.
        val config = gson.fromJson(configJson, ResolutionConfig::class.java)
        // Disabled entries are dropped first. A null config leaves resolutionList null, which
        // skips pool building, and then no entity finds a matching entry.
        var resolutionList: ArrayList<ResolutionInfo>? = config?.getResolutions()?.filterTo(ArrayList(), { it.enable })

        AppLog.logInfo("addVideoPlayInfo configResolutionInfos :" + resolutionList?.toString())

        val serviceVersionMap = LinkedHashMap<List<Int>?, ArrayList<PlayInfo>?>()

        if (TeenagerMode.isTeenager()) {
            resolutionList = resolutionList?.filterTo(ArrayList(), { i -> i.isTeenagerEnabled })
            AppLog.logInfo("addVideoPlayInfo 过滤青少年之后 ：" + resolutionList.toString())
        }

        if (resolutionList != null) {
            // For each entry with a non-empty serviceIdPriority, every entity whose versionId is
            // in that entry's serverIds is copied into a PlayInfo, in input order.
            val priorityList =
                resolutionList.filterTo(ArrayList(), { !it.serviceIdPriority.isNullOrEmpty() })
            AppLog.logInfo("addVideoPlayInfo csm配置的清晰度优先级为 ：" + priorityList.toString())
            for (resolutionInfo in priorityList) {
                val priorityTemplate = ArrayList<PlayInfo>()
                AppLog.logInfo("addVideoPlayInfo 遍历csm配置的清晰度优先级为 ：" + resolutionInfo.toString())
                for (info in playListEntities) {
                    if (resolutionInfo.serverIds != null && resolutionInfo.serverIds?.contains(
                            info.versionId
                        ) != false
                    ) {
                        val newInfo = PlayInfo()
                        // An empty param only guarantees a '?' in the URL, so '&'-joined
                        // parameters such as the one appendAdTs adds stay well formed.
                        newInfo.url = info.url?.let { ensureParam(it, "") }
                        newInfo.setHasLogo(info.hasLogo != 0)
                        newInfo.tvVerId = info.tvVerId
                        newInfo.tryPlayUrl = info.tryPlayUrl
                        newInfo.versionId = info.versionId
                        priorityTemplate.add(newInfo)
                    }
                }
                // The pool is keyed by the priority list itself, so the lookup below finds it
                // through list equality with the same entry's serviceIdPriority.
                serviceVersionMap[resolutionInfo.serviceIdPriority!!] =
                    priorityTemplate as ArrayList<PlayInfo>?
                AppLog.logInfo("addVideoPlayInfo 过滤的清晰度集合为 key is " + resolutionInfo.serviceIdPriority + "   ：" + priorityTemplate.toString())
            }
        }

        val resultList = ArrayList<ResolutionInfo>()
        if (playListEntities.isNotEmpty()) {
            for (entity in playListEntities) {
                val versionId = entity.versionId
                // An entity maps to the first remaining entry whose serverIds contains its
                // versionId. Entities that match no entry are left out of the result.
                val findInfo =
                    resolutionList?.firstOrNull { it.serverIds?.contains(versionId) == true }

                // A null serviceIdPriority counts as empty, so such entries take the entity's own
                // URL directly.
                val isEmpty = findInfo?.serviceIdPriority?.isEmpty() ?: true
                if (findInfo != null) {
                    // In the direct case a new PlayInfo is built from this entity. This path never
                    // reads or changes serviceVersionMap.
                    if (isEmpty) {
                        val newInfo = PlayInfo()
                        val url = entity.url
                        newInfo.url = url?.let { ensureParam(it, "") }
                        newInfo.setHasLogo(entity.hasLogo != 0)
                        newInfo.tvVerId = entity.tvVerId
                        newInfo.tryPlayUrl = entity.tryPlayUrl
                        newInfo.versionId = entity.versionId
                        findInfo.selectedPlayInfo = newInfo
                        AppLog.logInfo("addVideoPlayInfo findInfo：" + findInfo.toString())
                        resultList.add(findInfo)
                    } else {
                        var findInfoNext: PlayInfo? = null
                        val serviceIdPriority = findInfo.serviceIdPriority
                        // The candidates come from the pool built above. Once that pool has been
                        // removed the lookup gives null, and both loops below see an empty list.
                        val playInfoList = serviceIdPriority?.let { serviceVersionMap[serviceIdPriority] }
                        // 正序遍历，取第一个在优先级列表中的匹配项
                        var targetInfo: PlayInfo? = null
                        // Example: an entry has serverIds [31,32] and priority [32], and entities
                        // arrive with versionIds 31 then 32, so the pool is [31,32]. Entity 31
                        // selects the PlayInfo for 32 and removes the pool. Entity 32 then adds
                        // nothing, so the entry appears once.
                        for (info in playInfoList ?: emptyList()) {
                            if (serviceIdPriority?.contains(info.versionId) == true) {
                                targetInfo = info
                                break  // 找到第一个立即停止
                            }
                        }
                        if (targetInfo != null) {
                            findInfo.selectedPlayInfo = targetInfo
                            resultList.add(findInfo)
                            // Removing this entry's pool after a selection means a later entity
                            // mapping to the same entry finds no candidates and adds nothing more.
                            serviceVersionMap.remove(serviceIdPriority)
                            AppLog.logInfo("addVideoPlayInfo findInfo：" + targetInfo.toString())
                        } else {
                            // 没有优先匹配时，取第一个不在优先级列表中的
                            for (info in playInfoList ?: emptyList()) {
                                // Fallback: with a pool of [31] and priority [32], the PlayInfo
                                // for 31 is chosen.
                                if (serviceIdPriority != null && !serviceIdPriority.contains(info.versionId)) {
                                    findInfoNext = info
                                    break
                                }
                            }
                        }
                        // findInfoNext stays null whenever targetInfo was found, so this block
                        // runs only after the fallback loop picked something.
                        if (findInfoNext != null) {
                            findInfo.selectedPlayInfo = findInfoNext
                            resultList.add(findInfo)
                            serviceVersionMap.remove(serviceIdPriority)
                            AppLog.logInfo("addVideoPlayInfo findInfoNext：" + findInfoNext.toString())
                        }
                    }
                }
            }
        }

        // Sorts by ascending priority with ResolutionComparator; lists of zero or one item are
        // returned as built.
        if (resultList.size > 1) {
            resultList.sortWith(ResolutionComparator())
        }
        AppLog.logInfo("addVideoPlayInfo 清晰度集合为：" + resultList.toString())
        return resultList
    }


    /**
     * Makes url carry a query, so that later "&name=value" parameters (the ad ts) can be appended;
     * a non-empty param is added to it.
     */
    fun ensureParam(url: String, param: String): String = when {
        // Examples with an empty param: "a.m3u8" becomes "a.m3u8?" and "a.m3u8?x=1" is unchanged.
        // With param "y=2", "a.m3u8?x=1" becomes "a.m3u8?x=1&y=2".
        !url.contains("?") -> "$url?$param"
        param.isEmpty() -> url
        else -> "$url&$param"
    }

    /** 拼接广告 ts 参数 */
    fun appendAdTs(url: String?): String? {
        // Ad data is requested on every call. Without ad ts the url is returned as it came, and a
        // null url stays null.
        val data = AdTsManger.getInstants().requestAdTsData()
        var result = url
        if (data.hasAdTs) {
            // The ts and its duration are joined by '|' and URL-encoded as one value. The leading
            // '&' relies on the url already carrying a query, as ensureParam ensures.
            result = result?.plus("&adinfo=" + AppUtil.urlEncode("${data.ts}|${data.tsDuration}"))
        }
        return result
    }

    /** 格式化两位数字字符串 */
    fun formatTwoDigits(value: Long): String {
        // Examples: 7 gives "07" and 12 gives "12".
        return if (value < 10) "0$value" else "$value"
    }

    /** 根据服务器返回值类型选择最终播放类型 */
    fun resolveType(serverType: Int, defaultType: Int, numberKing: Int, versionCode: Int, isZhQingOrDolby: Boolean): Int {
        // The first matching branch wins, so order matters. serverType 106 with numberKing 2 gives
        // 2, not 1, and isZhQingOrDolby with versionCode 38 falls through to the serverType
        // checks.
        return when {
            isZhQingOrDolby && versionCode != 38 -> 3
            // Server types 101 and 115 defer to the caller's defaultType.
            serverType == 101 || serverType == 115 -> defaultType
            serverType == 106 -> 2
            numberKing == 2 || serverType == 107 || serverType == 119 -> 1
            serverType == 100 -> 3
            else -> 0
        }
    }

    /** 将 PlayListEntity 列表转换为 VideoPlayResolutionInfo 列表 */
    fun convertPlayInfos(playInfos: List<PlayListEntity>): ArrayList<VideoPlayResolutionInfo> {
        val list = ArrayList<VideoPlayResolutionInfo>()
        if (playInfos.isNotEmpty()) {
            for (pl in playInfos) {
                val version = pl.versionId
                var videoPlayResolutionInfo = VideoPlayResolutionInfo()
                videoPlayResolutionInfo.url = pl.url + ""
                videoPlayResolutionInfo.hasLogo = pl.hasLogo != 0
                videoPlayResolutionInfo.tvVerId = pl.tvVerId
                videoPlayResolutionInfo.tryPlayUrl = pl.tryPlayUrl
                // resolution is derived from the version id by serverValueTransformMedia, while
                // the raw id is kept in serviceVersionId.
                videoPlayResolutionInfo.resolution = serverValueTransformMedia(version)
                videoPlayResolutionInfo.serviceVersionId = version
                list.add(videoPlayResolutionInfo)
            }
        }
        return list
    }

    /**
     * Trailing empty pieces are dropped: "a,b," gives [a, b], "a,,b" keeps the inner empty item,
     * and "" gives an empty list. Arrays.asList makes the result fixed-size.
     */
    fun splitToList(str: String): List<String> =
        Arrays.asList(*str.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray())

    /** 判断 versionId 是否属于特殊版本 */
    fun isSpecialVersion(versionId: Int): Boolean {
        return versionId == -1
                || versionId == 0
                || versionId == 1
                || versionId == 8
                || versionId == 5
                || versionId == 9
    }

    /** 判断 versionId 是否属于普通版本 */
    fun isOrdinaryVersion(versionId: Int): Boolean {
        // This is not the complement of isSpecialVersion: 4 is excluded here but is not special
        // there, so versionId 4 is neither.
        return versionId != -1
                && versionId != 0
                && versionId != 1
                && versionId != 8
                && versionId != 5
                && versionId != 4
                && versionId != 9
    }

    /** 切换播放器类型 */
    fun switchPlayerType(type: Int, context: Context) {
        // Type 1 selects the system player, turns speed and skip off and stores play_type 1. Any
        // other type selects Sofa, turns both on and stores 0. The factory is set on the shared
        // ShPlayerConfig.
        if (type == 1) {
            MmkvUtils.putBoolean("play_speed_open", false)  // 1 系统播放器
            setSkipEnabled(false)
            MmkvUtils.putInt(1, "play_type")
            ShPlayerConfig.filmPlayerFactory = SystemPlayerFactory.create()
        } else {
            MmkvUtils.putBoolean("play_speed_open", true)  // Sofa 播放器
            setSkipEnabled(true)
            MmkvUtils.putInt(0, "play_type")
            ShPlayerConfig.filmPlayerFactory = SofaPlayerFactory.create()
        }
    }
}
