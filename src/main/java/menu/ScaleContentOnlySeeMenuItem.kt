/*
 * A menu entry whose id and name default to empty strings and whose images default to an empty
 * list. Its OnlySeeSegment ranges are optional, and only isUseOnlySeeModel is read-only.
 */
package menu

data class ScaleContentOnlySeeMenuItem(var itemId: String = "",
                                var itemName: String = "",
                                var imagesUrl: List<String> = mutableListOf(),
                                var allTime: String? = null,
                                var hasCurrentSelected: Boolean = false,
                                val isUseOnlySeeModel: Boolean = false,
                                var timeArray:List<OnlySeeSegment>? = null)
