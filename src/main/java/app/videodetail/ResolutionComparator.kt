/*
 * Orders ResolutionInfo items by ascending priority for sorting the list that filterResolutions
 * returns.
 */
package app.videodetail

import app.config3.ResolutionInfo

/**
 * 自定义比较器，按 priority 升序排序
 */
class ResolutionComparator : Comparator<ResolutionInfo> {
    override fun compare(
        first: ResolutionInfo,
        second: ResolutionInfo
    ): Int {
        return compareValues(first.priority, second.priority)
    }

}
