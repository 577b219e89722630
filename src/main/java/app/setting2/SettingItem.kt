package app.setting2

/**
 * Only type 1 is bound by SettingItemPresenter; the selector routes type 0 and type 2 items.
 */
data class SettingItem(
    /*1 switch
    * 2 tip
    * */
    val type: Int = -1,
    val groupName: String? = null,
    val content: String? = null,
    val isSelected: Boolean = false,
    val tips: String? = null,
    val isShowImgTips: Boolean = false, val imgTipsResId: Int = -1,
    val id: String? = null,
    val focusable: Boolean = true,
    val nextKewDown:Boolean=true
) {
}
