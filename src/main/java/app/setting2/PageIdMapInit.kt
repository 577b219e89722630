/*
 * Map initializer that stores the fixed page id under pageId.
 */
package app.setting2

val PAGE_ID_MAP_INIT: HashMap<String, Any>.() -> Unit = {
    this["pageId"] = "1046"
}
