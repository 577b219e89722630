package app.setting2

/**
 * Only type 1 is bound by SettingItemPresenter; the selector routes type 0 and type 2 items.
 */
data class SettingItem(
    /*1 switch
    * 2 tip
    * */
    val type: Int = -1,
    /** The group an option or tip row belongs to (one name for the group with [title]). */
    val tipsType: String? = null,
    /** A header's text; for an option, the group whose setting its click changes. */
    val title: String? = tipsType,
    val content: String? = null,
    val selected: Boolean = false,
    val tips: String? = null,
    val showImgTips: Boolean = false, val tipsImgRes: Int = -1,
    val id: String? = null,
    val focusable: Boolean = true,
    @JvmField val nextKeyDown:Boolean=true
) {
}
