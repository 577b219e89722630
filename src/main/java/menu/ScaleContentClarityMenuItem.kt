/*
 * A mutable clarity-menu entry with optional title and entry text, plus flags for current
 * selection, VIP, required login and an image tip.
 */
package menu

/**
 * Every property is a var with a default, so an entry can be created empty and filled in later.
 */
data class ScaleContentClarityMenuItem(var hasTitle: Boolean = false,
                                var titleContent: String? = null,
                                var content: String? = null,
                                var hasCurrentSelected: Boolean = false,
                                var isVip: Boolean = false,
                                var isMustLogin: Boolean = false,
                                var isShowImgTips: Boolean = false)
