package app.setting2

/**
 * Only type 1 is bound by SettingItemPresenter; the selector routes type 0 and type 2 items.
 */
data class SettingItem(
    /*1 switch
    * 2 tip
    * */
    val type: Int = -1,
    val title: String? = null,
    val content: String? = null,
    val selected: Boolean = false,
    val tips: String? = null,
    val showImgTips: Boolean = false, val tipsImgRes: Int = -1,
    val tipsType: String? = null,
    val id: String? = null,
    val focusable: Boolean = true,
    @JvmField val nextKeyDown:Boolean=true
) {
}
